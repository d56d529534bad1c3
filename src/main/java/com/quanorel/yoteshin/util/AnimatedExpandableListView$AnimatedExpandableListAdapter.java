package com.quanorel.yoteshin.util;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

public abstract class AnimatedExpandableListView$AnimatedExpandableListAdapter extends BaseExpandableListAdapter
{
    public abstract View getRealChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup);

    public abstract int getRealChildrenCount(int i);

    /**
     * State is created lazily and kept per group position, never removed. If groups are reordered,
     * the state stays with the position, not with the group.
     */
    private AnimatedExpandableListView$GroupInfo getGroupInfo(int pos)
    {
        AnimatedExpandableListView$GroupInfo groupinfo = groupInfos.get(pos);
        if(groupinfo == null)
        {
            groupinfo = new AnimatedExpandableListView$GroupInfo();
            groupInfos.put(pos, groupinfo);
        }
        return groupinfo;
    }

    final void setGroupCollapsing(int pos, int firstAnimatedChild)
    {
        AnimatedExpandableListView$GroupInfo groupinfo = getGroupInfo(pos);
        groupinfo.animating = true;
        groupinfo.firstAnimatedChild = firstAnimatedChild;
        groupinfo.expanding = false;
    }

    void setGroupExpanding(int pos, int firstAnimatedChild)
    {
        AnimatedExpandableListView$GroupInfo groupinfo = getGroupInfo(pos);
        groupinfo.animating = true;
        groupinfo.firstAnimatedChild = firstAnimatedChild;
        groupinfo.expanding = true;
    }

    final void clearGroupAnimating(int pos)
    {
        AnimatedExpandableListView$GroupInfo groupinfo = getGroupInfo(pos);
        groupinfo.animating = false;
    }

    void setListView(AnimatedExpandableListView animatedexpandablelistview)
    {
        listView = animatedexpandablelistview;
    }

    public int getRealChildTypeCount()
    {
        return 1;
    }

    public int getRealChildType(int i, int j)
    {
        return 0;
    }

    @Override
    public final int getChildType(int i, int j)
    {
        AnimatedExpandableListView$GroupInfo groupinfo = getGroupInfo(i);
        if(groupinfo.animating)
            return 0;
        else
            return getRealChildType(i, j) + 1;
    }

    public void resetGroupHeight(int i)
    {
        getGroupInfo(i).animatedHeight = -1;
    }

    @Override
    public final int getChildTypeCount()
    {
        return 1 + getRealChildTypeCount();
    }

    protected ViewGroup.LayoutParams createLayoutParams()
    {
        // MATCH_PARENT width and WRAP_CONTENT height, with view type 0.
        return new AbsListView.LayoutParams(-1, -2, 0);
    }

    @Override
    public final View getChildView(int groupPos, final int childPos, boolean isLastChild, View convertView, ViewGroup parent)
    {
        AnimatedExpandableListView$GroupInfo groupinfo = getGroupInfo(groupPos);
        View result;
        // While animating, the group reports firstAnimatedChild + 1 rows. Rows before
        // firstAnimatedChild get zero height, and the row at firstAnimatedChild is a dummy that
        // draws every remaining child.
        if(groupinfo.animating)
        {
            int viewBottomMargin;
            if(convertView instanceof AnimatedExpandableListView$DummyView)
                result = convertView;
            else
            {
                result = new AnimatedExpandableListView$DummyView(parent.getContext());
                result.setLayoutParams(new AbsListView.LayoutParams(-1, 0));
            }
            if(childPos >= groupinfo.firstAnimatedChild)
            {
                ExpandableListView expandableListView = (ExpandableListView)parent;
                AnimatedExpandableListView$DummyView dummyview = (AnimatedExpandableListView$DummyView)result;
                // Children are rebuilt on each bind, because the same dummy may be rebound for
                // another group or position.
                dummyview.clearChildViews();
                dummyview.setDivider(expandableListView.getDivider(), parent.getMeasuredWidth(), expandableListView.getDividerHeight());
                int height = 0;
                int width = parent.getWidth();
                int measuredWidth = parent.getHeight();
                int childCount = getRealChildrenCount(groupPos);
                viewBottomMargin = 0;
                int j = groupinfo.firstAnimatedChild;
                while(j < childCount)
                {
                    View childView = getRealChildView(groupPos, j, j == childCount - 1, null, parent);
                    AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams)childView.getLayoutParams();
                    if(layoutParams == null)
                    {
                        layoutParams = (AbsListView.LayoutParams)createLayoutParams();
                        childView.setLayoutParams(layoutParams);
                    }
                    int i1 = layoutParams.height;
                    // Width is exactly the list's width. Children with a match or wrap height are
                    // measured unbounded; children with a fixed height use it exactly.
                    childView.measure(View.MeasureSpec.makeMeasureSpec(width, 0x40000000), i1 <= 0 ? View.MeasureSpec.makeMeasureSpec(height, 0) : View.MeasureSpec.makeMeasureSpec(i1, 0x40000000));
                    int k = viewBottomMargin + childView.getMeasuredHeight();
                    // Measuring stops once the children fill the list's height, because anything
                    // further would be hidden during the animation.
                    if(k >= measuredWidth)
                    {
                        dummyview.addChildView(childView);
                        // Estimate the height of the remaining children from the average so far
                        viewBottomMargin = k + k / (j + 1) * ((childCount - j) - 1);
                        break;
                    }
                    dummyview.addChildView(childView);
                    viewBottomMargin = k;
                    j++;
                }

                Integer integer = (Integer)dummyview.getTag();
                int l;
                if(integer == null)
                    l = 0;
                else
                    l = integer.intValue();
                // The tag (1 = expanding, 2 = collapsing) keeps repeated binds during layout from
                // restarting an animation that is already running.
                if(groupinfo.expanding && l != 1)
                {
                    AnimatedExpandableListView$ExpandAnimation expandanimation = new AnimatedExpandableListView$ExpandAnimation(dummyview, 0, viewBottomMargin, groupinfo);
                    expandanimation.setDuration((long)listView.getAnimationDuration());
                    expandanimation.setAnimationListener(new AnimatedExpandableListView$AnimatedExpandableListAdapter$ExpandAnimationListener(this, groupPos, dummyview));
                    dummyview.startAnimation(expandanimation);
                    dummyview.setTag(Integer.valueOf(1));
                } else
                if(!groupinfo.expanding && l != 2)
                {
                    // A collapse that starts mid-expand begins from the current animated height.
                    // Otherwise it starts from the full measured height.
                    if(groupinfo.animatedHeight == -1)
                        groupinfo.animatedHeight = viewBottomMargin;
                    AnimatedExpandableListView$ExpandAnimation expandanimation1 = new AnimatedExpandableListView$ExpandAnimation(dummyview, groupinfo.animatedHeight, 0, groupinfo);
                    expandanimation1.setDuration((long)listView.getAnimationDuration());
                    expandanimation1.setAnimationListener(new AnimatedExpandableListView$AnimatedExpandableListAdapter$CollapseAnimationListener(this, groupPos, expandableListView, groupinfo, dummyview));
                    dummyview.startAnimation(expandanimation1);
                    dummyview.setTag(Integer.valueOf(2));
                }
                return result;
            } else
            {
                // Rows above the animated child are hidden by giving them zero height.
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
        AnimatedExpandableListView$GroupInfo groupinfo = getGroupInfo(groupPosition);
        if(groupinfo.animating)
            return 1 + groupinfo.firstAnimatedChild;
        else
            return getRealChildrenCount(groupPosition);
    }

    private SparseArray<AnimatedExpandableListView$GroupInfo> groupInfos = new SparseArray<>();
    private AnimatedExpandableListView listView;
}
