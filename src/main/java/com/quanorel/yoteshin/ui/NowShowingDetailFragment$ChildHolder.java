/*
 * Caches the text and button views of one cinema row so a recycled row skips findViewById.
 */
package com.quanorel.yoteshin.ui;

import android.widget.FrameLayout;

import me.grantland.widget.AutofitTextView;

class NowShowingDetailFragment$ChildHolder {
    AutofitTextView nameView;
    AutofitTextView cityView;
    AutofitTextView timesView;
    FrameLayout callLayout;
    FrameLayout shareLayout;
}
