package com.quanorel.yoteshin.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AnimationUtils$ShowOnEndListener extends AnimatorListenerAdapter
{

    public void onAnimationEnd(Animator animator)
    {
        // true sets VISIBLE (0), false sets GONE (8). view and showAtEnd must be assigned before
        // the animation ends.
        view.setVisibility(showAtEnd ? 0 : 8);
    }

    View view;
    boolean showAtEnd;

    AnimationUtils$ShowOnEndListener()
    {
    }
}
