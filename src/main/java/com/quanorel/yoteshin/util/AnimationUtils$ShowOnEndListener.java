package com.quanorel.yoteshin.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AnimationUtils$ShowOnEndListener extends AnimatorListenerAdapter
{

    public void onAnimationEnd(Animator animator)
    {
        // view and showAtEnd must be assigned before the animation ends.
        view.setVisibility(showAtEnd ? View.VISIBLE : View.GONE);
    }

    View view;
    boolean showAtEnd;

    AnimationUtils$ShowOnEndListener()
    {
    }
}
