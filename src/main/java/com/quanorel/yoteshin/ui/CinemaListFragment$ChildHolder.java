/*
 * Caches one cinema row's name, count and star views for reuse.
 */
package com.quanorel.yoteshin.ui;

import android.widget.ImageView;
import android.widget.TextView;

class CinemaListFragment$ChildHolder {
    TextView nameText;
    TextView countText;
    ImageView favIcon;

}
