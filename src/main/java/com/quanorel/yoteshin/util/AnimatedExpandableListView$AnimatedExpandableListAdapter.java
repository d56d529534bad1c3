/*
 * Base adapter that lets a group's children animate open or shut. While a group is flagged as
 * animating, getChildrenCount and getChildView show one DummyView in place of its children from
 * firstAnimatedChild onward. That dummy draws pre-measured real child views, and an
 * ExpandAnimation drives its height; earlier children become zero-height rows. Subclasses supply
 * the real rows through getRealChildView and getRealChildrenCount. The list view sets the flags
 * before it expands or refreshes, and the end listeners clear them, so the list, this adapter and
 * the listeners all share the per-group state.
 */
package com.quanorel.yoteshin.util;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

public abstract class AnimatedExpandableListView$AnimatedExpandableListAdapter extends BaseExpandableListAdapter
{
    public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    public abstract int getRealChildrenCount(int groupPosition);

    /**
     * Creates the state on first use, so any position, even one never animated, yields a record
     * with animating false and animatedHeight -1.
     */
    private AnimatedExpandableListView$GroupInfo getGroupInfo(int pos)
    {
        AnimatedExpandableListView$GroupInfo groupInfo = groupInfos.get(pos);
        if(groupInfo == null)
        {
            groupInfo = new AnimatedExpandableListView$GroupInfo();
            groupInfos.put(pos, groupInfo);
        }
        return groupInfo;
    }

    /**
     * Takes effect at the next rebuild, which swaps in the dummy; firstAnimatedChild is the first
     * child the dummy draws.
     */
    final void setGroupCollapsing(int pos, int firstAnimatedChild)
    {
        AnimatedExpandableListView$GroupInfo groupInfo = getGroupInfo(pos);
        groupInfo.animating = true;
        groupInfo.firstAnimatedChild = firstAnimatedChild;
        groupInfo.expanding = false;
    }

    /**
     * Must come before expandGroup, so that when the list lays out the opened group its children
     * come back as one dummy growing from 0.
     */
    void setGroupExpanding(int pos, int firstAnimatedChild)
    {
        AnimatedExpandableListView$GroupInfo groupInfo = getGroupInfo(pos);
        groupInfo.animating = true;
        groupInfo.firstAnimatedChild = firstAnimatedChild;
        groupInfo.expanding = true;
    }

    final void clearGroupAnimating(int pos)
    {
        AnimatedExpandableListView$GroupInfo groupInfo = getGroupInfo(pos);
        groupInfo.animating = false;
    }

    /**
     * Must be set before any group animates, because getChildView reads the duration from it;
     * AnimatedExpandableListView.setAdapter sets it.
     */
    void setListView(AnimatedExpandableListView listView)
    {
        this.listView = listView;
    }

    /**
     * Subclasses with several real child layouts override this together with getRealChildType,
     * which must return values from 0 to this count minus 1.
     */
    public int getRealChildTypeCount()
    {
        return 1;
    }

    public int getRealChildType(int groupPosition, int childPosition)
    {
        return 0;
    }

    /**
     * Type 0 is kept for the dummy row, so real types are shifted up by one and getChildTypeCount
     * adds one; with the defaults a real child is type 1.
     */
    @Override
    public final int getChildType(int groupPosition, int childPosition)
    {
        AnimatedExpandableListView$GroupInfo groupInfo = getGroupInfo(groupPosition);
        if(groupInfo.animating)
            return 0;
        else
            return getRealChildType(groupPosition, childPosition) + 1;
    }

    /**
     * Forgets any height saved by an earlier animation, so the next collapse starts from a freshly
     * measured total.
     */
    public void resetGroupHeight(int groupPosition)
    {
        getGroupInfo(groupPosition).animatedHeight = -1;
    }

    @Override
    public final int getChildTypeCount()
    {
        return 1 + getRealChildTypeCount();
    }

    /**
     * Used for real child views that come back without layout params; WRAP_CONTENT is negative, so
     * such children are measured with an unspecified height.
     */
    protected ViewGroup.LayoutParams createLayoutParams()
    {
        // View type 0.
        return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
    }

    @Override
    public final View getChildView(int groupPos, final int childPos, boolean isLastChild, View convertView, ViewGroup parent)
    {
        AnimatedExpandableListView$GroupInfo groupInfo = getGroupInfo(groupPos);
        View result;
        if(groupInfo.animating)
        {
            int totalHeight;
            // A recycled type-0 row is reused; otherwise a new dummy starts at zero height.
            if(convertView instanceof AnimatedExpandableListView$DummyView)
                result = convertView;
            else
            {
                result = new AnimatedExpandableListView$DummyView(parent.getContext());
                result.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
            if(childPos >= groupInfo.firstAnimatedChild)
            {
                ExpandableListView expandableListView = (ExpandableListView)parent;
                AnimatedExpandableListView$DummyView dummyView = (AnimatedExpandableListView$DummyView)result;
                dummyView.clearChildViews();
                dummyView.setDivider(expandableListView.getDivider(), parent.getMeasuredWidth(), expandableListView.getDividerHeight());
                int height = 0;
                int width = parent.getWidth();
                int listHeight = parent.getHeight();
                int childCount = getRealChildrenCount(groupPos);
                totalHeight = 0;
                int j = groupInfo.firstAnimatedChild;
                while(j < childCount)
                {
                    View childView = getRealChildView(groupPos, j, j == childCount - 1, null, parent);
                    AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams)childView.getLayoutParams();
                    if(layoutParams == null)
                    {
                        layoutParams = (AbsListView.LayoutParams)createLayoutParams();
                        childView.setLayoutParams(layoutParams);
                    }
                    int childHeight = layoutParams.height;
                    // A positive layout height is used exactly; otherwise the child picks its own
                    // height, while its width always matches the list.
                    childView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), childHeight <= 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED) : View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY));
                    int heightSoFar = totalHeight + childView.getMeasuredHeight();
                    // Measuring stops once the content fills the list. Example: in a 1000-pixel
                    // list with 20 children of 120 pixels, starting from child 0, it stops at j =
                    // 8 with 1080, then adds 1080 / 9 * 11 = 1320 for a total of 2400.
                    if(heightSoFar >= listHeight)
                    {
                        dummyView.addChildView(childView);
                        // Estimate the height of the remaining children from the average so far
                        totalHeight = heightSoFar + heightSoFar / (j + 1) * ((childCount - j) - 1);
                        break;
                    }
                    dummyView.addChildView(childView);
                    totalHeight = heightSoFar;
                    j++;
                }

                // The tag records what this dummy already started: 0 or null for nothing, 1 for
                // expanding, 2 for collapsing. Later layout passes that call getChildView again
                // therefore do not restart the animation.
                Integer tag = (Integer)dummyView.getTag();
                int state;
                if(tag == null)
                    state = 0;
                else
                    state = tag;
                if(groupInfo.expanding && state != 1)
                {
                    AnimatedExpandableListView$ExpandAnimation expandAnimation = new AnimatedExpandableListView$ExpandAnimation(dummyView, 0, totalHeight, groupInfo);
                    expandAnimation.setDuration(listView.getAnimationDuration());
                    expandAnimation.setAnimationListener(new AnimatedExpandableListView$AnimatedExpandableListAdapter$ExpandAnimationListener(this, groupPos, dummyView));
                    dummyView.startAnimation(expandAnimation);
                    dummyView.setTag(1);
                } else
                if(!groupInfo.expanding && state != 2)
                {
                    // A height left by an interrupted expand is kept, so the collapse continues
                    // from the row's current height instead of jumping to the full total.
                    if(groupInfo.animatedHeight == -1)
                        groupInfo.animatedHeight = totalHeight;
                    AnimatedExpandableListView$ExpandAnimation collapseAnimation = new AnimatedExpandableListView$ExpandAnimation(dummyView, groupInfo.animatedHeight, 0, groupInfo);
                    collapseAnimation.setDuration(listView.getAnimationDuration());
                    collapseAnimation.setAnimationListener(new AnimatedExpandableListView$AnimatedExpandableListAdapter$CollapseAnimationListener(this, groupPos, expandableListView, groupInfo, dummyView));
                    dummyView.startAnimation(collapseAnimation);
                    dummyView.setTag(2);
                }
                return result;
            } else
            {
                // Children above the first animated one, such as those scrolled off above during a
                // collapse, become zero-height dummies.
                result.getLayoutParams().height = 0;
            }
        } else
        {
            result = getRealChildView(groupPos, childPos, isLastChild, convertView, parent);
        }
        return result;
    }

    @Override
    public final int getChildrenCount(int groupPosition)
    {
        // While animating, the group shows its first firstAnimatedChild children plus one dummy;
        // with firstAnimatedChild 5 that is 6 rows.
        AnimatedExpandableListView$GroupInfo groupInfo = getGroupInfo(groupPosition);
        if(groupInfo.animating)
            return 1 + groupInfo.firstAnimatedChild;
        else
            return getRealChildrenCount(groupPosition);
    }

    private SparseArray<AnimatedExpandableListView$GroupInfo> groupInfos = new SparseArray<>();
    private AnimatedExpandableListView listView;
}
