/*
 * Base for ViewPager page animations. Each transformPage call first resets the page to a neutral
 * state, then applies the subclass's applyPageEffect, then the optional applyExtraTransform hook.
 * Because of this, a subclass only sets what it changes and never sees values left over from the
 * previous frame.
 */
package com.quanorel.yoteshin.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BaseTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        applyBaseTransform(view, position);

        applyPageEffect(view, position);

        applyExtraTransform(view, position);
    }

    protected abstract void applyPageEffect(View page, float position);

    protected void applyExtraTransform(View view, float position) {}


    protected boolean isReversed() {
        return false;
    }

    /**
     * The translation -width * position cancels the pager's own scroll offset. For example, a
     * 1000-pixel page at position 0.5 gets -500, so pages stay in place unless isReversed is true.
     */
    protected void applyBaseTransform(View view, float position) {
        final float width = view.getWidth();

        view.setRotationX(0);
        view.setRotationY(0);
        view.setRotation(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setPivotX(0);
        view.setPivotY(0);
        view.setTranslationY(0);
        view.setTranslationX(isReversed() ? 0 : -width * position);

        if (isFadeEnabled()) {
            // With fading on, a page at -1 or beyond, or at 1 or beyond, is fully off-screen and
            // becomes invisible. Pages in between stay opaque.
            view.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        } else {
            view.setAlpha(1f);
        }
    }

    protected boolean isFadeEnabled() {
        return true;
    }

}
