/*
 * Generic abstract BaseAdapter that adds no members, so subclasses implement the abstract Adapter
 * methods themselves.
 */
package com.quanorel.yoteshin.adapter;

import android.widget.BaseAdapter;

public abstract class BindableAdapter<T> extends BaseAdapter {
}
