/*
 * A plain TextView subclass with no behavior of its own; the three standard constructors let
 * inflation and code create it, with or without attributes and a default style.
 */
package com.quanorel.yoteshin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The action bar's title: the root of view_actionbar_title, which BaseActivity.setupActionBar
 * inflates and sets as the custom view.
 */
public class ActionBarTitleView extends TextView {

    public ActionBarTitleView(Context context) {
        super(context);
    }

    public ActionBarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionBarTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
