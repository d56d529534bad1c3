/*
 * Finishes an animated collapse. Once the shrinking dummy row reaches zero height, it clears the
 * group's animating flag, performs the real collapse on the list and has the adapter rebuild its
 * rows. It then sets the stored height back to -1 so the next animation measures afresh, and sets
 * the dummy's tag back to 0 so a recycled dummy can start a new animation.
 */
package com.quanorel.yoteshin.util;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

class AnimatedExpandableListView$AnimatedExpandableListAdapter$CollapseAnimationListener
        implements Animation.AnimationListener
{

    public void onAnimationEnd(Animation animation)
    {
        adapter.clearGroupAnimating(position);
        listView.collapseGroup(position);
        adapter.notifyDataSetChanged();
        groupInfo.animatedHeight = -1;
        dummyView.setTag(0);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }

    final int position;
    final AnimatedExpandableListView$AnimatedExpandableListAdapter adapter;
    final ExpandableListView listView;
    final AnimatedExpandableListView$GroupInfo groupInfo;
    final AnimatedExpandableListView$DummyView dummyView;

    AnimatedExpandableListView$AnimatedExpandableListAdapter$CollapseAnimationListener(AnimatedExpandableListView$AnimatedExpandableListAdapter adapter, int position, ExpandableListView listView, AnimatedExpandableListView$GroupInfo groupInfo, AnimatedExpandableListView$DummyView dummyView)
    {
        this.adapter = adapter;
        this.position = position;
        this.listView = listView;
        this.groupInfo = groupInfo;
        this.dummyView = dummyView;
    }
}
