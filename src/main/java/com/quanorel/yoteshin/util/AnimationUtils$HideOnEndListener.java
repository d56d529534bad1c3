package com.quanorel.yoteshin.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AnimationUtils$HideOnEndListener extends AnimatorListenerAdapter
{

    public void onAnimationEnd(Animator animator)
    {
        // view and hideAtEnd must be assigned before the animation ends.
        view.setVisibility(hideAtEnd ? View.GONE : View.VISIBLE);
    }

    View view;
    boolean hideAtEnd;

    AnimationUtils$HideOnEndListener()
    {
    }
}
