/*
 * Caches a city header row's views for reuse when the list recycles it.
 */
package com.quanorel.yoteshin.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class NowShowingDetailFragment$GroupHolder {

    ImageView indicatorView;
    TextView titleView;
    View dividerView;
}
