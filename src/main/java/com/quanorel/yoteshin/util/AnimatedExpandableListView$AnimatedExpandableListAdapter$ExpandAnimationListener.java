/*
 * Finishes an animated expand. When the dummy row reaches full height, it clears the group's
 * animating flag so the adapter returns real child rows again, refreshes the list, and resets the
 * dummy's tag to 0 so a recycled dummy can run another animation.
 */
package com.quanorel.yoteshin.util;

import android.view.animation.Animation;

class AnimatedExpandableListView$AnimatedExpandableListAdapter$ExpandAnimationListener
        implements Animation.AnimationListener
{

    public void onAnimationEnd(Animation animation)
    {
        adapter.clearGroupAnimating(position);
        adapter.notifyDataSetChanged();
        view.setTag(0);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }

    final int position;
    final AnimatedExpandableListView$AnimatedExpandableListAdapter adapter;
    final AnimatedExpandableListView$DummyView view;

    AnimatedExpandableListView$AnimatedExpandableListAdapter$ExpandAnimationListener(AnimatedExpandableListView$AnimatedExpandableListAdapter adapter, int position, AnimatedExpandableListView$DummyView view)
    {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }
}
