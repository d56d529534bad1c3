package com.quanorel.yoteshin.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of a city header row, kept in the row's tag.
 */
class CinemaListFragment$GroupHolder {
    TextView nameText;
    ImageView arrowIcon;
    View divider;
}
