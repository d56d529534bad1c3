/*
 * Puts a view on a hardware layer while an animator runs and restores its earlier layer type at
 * the end; AnimationUtils attaches one to each animation it starts.
 */
package com.quanorel.yoteshin.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class LayerEnablingAnimatorListener extends AnimatorListenerAdapter {
        private int previousLayerType;
        private final View view;

        public LayerEnablingAnimatorListener(View view) {
            if(view == null) {
                throw new NullPointerException("Target view cannot be null");
            } else {
                this.view = view;
            }
        }

        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            // Saved here so onAnimationEnd can restore it; if the end arrives without a start, the
            // field's default of 0 is restored.
            this.previousLayerType = this.view.getLayerType();
            // A hardware layer keeps the view cached on the GPU while it animates.
            this.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            this.view.setLayerType(this.previousLayerType, null);
        }
    }
