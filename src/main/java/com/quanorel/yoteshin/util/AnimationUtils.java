/*
 * Slides views with ViewPropertyAnimator over 300 ms using a decelerate interpolator; passing
 * animated false sets the duration to 0, so the view jumps to its end state. Each run keeps the
 * view on a hardware layer while it lasts.
 */
package com.quanorel.yoteshin.util;

import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class AnimationUtils {
    private final Rect bounds = new Rect();
    private int duration = 300;
    private TimeInterpolator interpolator = new DecelerateInterpolator();
    private int offsetY;
    private FrameLayout container;

    public AnimationUtils() {
    }


    public AnimationUtils(int offsetY, FrameLayout container) {
        this.offsetY = offsetY;
        this.container = container;
    }

    public void animateIn(final View fromView, final View toView, boolean animated) {

        toView
                .animate()
                .translationY(0)
                .setDuration(animated ? duration : 0)
                .setInterpolator(interpolator)
                .setListener(new LayerEnablingAnimatorListener(toView))
                .start();
    }



    public void animateOut(final View view, boolean animated) {
        // Moves by offsetY from the current position, so calls add up: with offsetY 100, a view at
        // 0 goes to -100, then to -200. The no-argument constructor leaves offsetY at 0.
        view
                .animate()
                .translationYBy(-offsetY)
                .alpha(1f)
                .setDuration(animated ? duration : 0)
                .setInterpolator(interpolator)
                .setListener(new LayerEnablingAnimatorListener(view))
                .start();
    }



}
