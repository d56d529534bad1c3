package com.quanorel.yoteshin.transformer;

import android.view.View;

/**
 * Depth-style transition. The outgoing page (position <= 0) scrolls normally, because isReversed
 * stops the base from pinning it. The incoming page is held in place while it shrinks and fades in
 * behind.
 */
public class DepthPageTransformer extends BaseTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    protected void applyPageEffect(View view, float position) {
        if (position <= 0){
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        }else if (position <= 1){
            // Scale runs from 1 at position 0 down to MIN_SCALE at position 1. For example,
            // position 0.5 gives 0.75 + 0.25 * 0.5 = 0.875.
            final float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            int pageHeight = view.getHeight();

            view.setAlpha(1 - position); // determine the view's alpha value
            // Pivot X stays at 0 from the base reset, so the page shrinks toward its left edge,
            // centred vertically.
            view.setPivotY(0.5f * pageHeight);
            // Cancels the pager's scroll so the incoming page stays put while the page above
            // slides away.
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    @Override
    protected boolean isReversed() {
        return true;
    }
}
