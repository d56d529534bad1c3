/*
 * Animation that changes a view's layout height linearly between two values. It records each
 * height in the group's state, so a collapse that interrupts an expand can start from the current
 * height.
 */
package com.quanorel.yoteshin.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class AnimatedExpandableListView$ExpandAnimation extends Animation
{

    AnimatedExpandableListView$ExpandAnimation(View view, int startHeight, int endHeight, AnimatedExpandableListView$GroupInfo groupInfo)
    {
        this.startHeight = startHeight;
        heightDelta = endHeight - startHeight;
        targetView = view;
        this.groupInfo = groupInfo;
        // The start height applies at once, before the first frame.
        targetView.getLayoutParams().height = startHeight;
        targetView.requestLayout();
    }

    protected void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        super.applyTransformation(interpolatedTime, transformation);
        if(interpolatedTime < 1.0F)
        {
            // The cast truncates toward zero: from 0 to 400, time 0.25 gives 100.
            int h = startHeight + (int)(interpolatedTime * heightDelta);
            targetView.getLayoutParams().height = h;
            groupInfo.animatedHeight = h;
            targetView.requestLayout();
        } else
        {
            // The last frame sets the exact end height.
            int h = startHeight + heightDelta;
            targetView.getLayoutParams().height = h;
            groupInfo.animatedHeight = h;
            targetView.requestLayout();
        }
    }

    private int startHeight;
    private int heightDelta;
    private View targetView;
    private AnimatedExpandableListView$GroupInfo groupInfo;
}
