// Stand-in for the quickreturn library's QuickReturnScrollViewOnScrollChangedListener, which no
// registry serves: the footer slides out as the view scrolls down and back as it scrolls up.
package com.etiennelawlor.quickreturn.library.listeners;

import android.view.View;
import android.widget.ScrollView;

import com.etiennelawlor.quickreturn.library.enums.QuickReturnViewType;
import com.etiennelawlor.quickreturn.library.views.NotifyingScrollView;

public class QuickReturnScrollViewOnScrollChangedListener implements NotifyingScrollView.OnScrollChangedListener {

    private final View footer;
    private final int footerHeight;

    private QuickReturnScrollViewOnScrollChangedListener(Builder builder) {
        footer = builder.footer;
        footerHeight = builder.footerHeight;
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        if (footer == null) {
            return;
        }
        // Scrolling down (t grows) pushes the footer out, by at most its height; scrolling up
        // brings it back.
        float translation = footer.getTranslationY() + (t - oldt);
        footer.setTranslationY(Math.max(0, Math.min(footerHeight, translation)));
    }

    public static class Builder {
        private View footer;
        private int footerHeight;

        /** FOOTER is the only type, so it needs no keeping. */
        public Builder(QuickReturnViewType viewType) {
        }

        /** The footer view. */
        public Builder footer(View footer) {
            this.footer = footer;
            return this;
        }

        /** The footer's height in pixels. */
        public Builder minFooterTranslation(int footerHeight) {
            this.footerHeight = footerHeight;
            return this;
        }

        /** Builds the listener. */
        public QuickReturnScrollViewOnScrollChangedListener build() {
            return new QuickReturnScrollViewOnScrollChangedListener(this);
        }
    }
}
