package com.quanorel.yoteshin.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AnimationUtils$HideOnEndListener extends AnimatorListenerAdapter
{

    public void onAnimationEnd(Animator animator)
    {
        // true sets GONE (8), false sets VISIBLE (0). view and hideAtEnd must be assigned before
        // the animation ends.
        view.setVisibility(hideAtEnd ? 8 : 0);
    }

    View view;
    boolean hideAtEnd;

    AnimationUtils$HideOnEndListener()
    {
    }
}
