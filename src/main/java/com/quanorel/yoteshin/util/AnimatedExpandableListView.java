/*
 * ExpandableListView that animates opening and closing groups by flagging the group in its
 * adapter, which then swaps the children for an animated dummy row. setAdapter must receive an
 * AnimatedExpandableListAdapter before either animated method runs. Expanding calls expandGroup at
 * once. Collapsing only flags the group, and the end listener calls collapseGroup.
 */
package com.quanorel.yoteshin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class AnimatedExpandableListView extends ExpandableListView {
    private static final String TAG = AnimatedExpandableListView$AnimatedExpandableListAdapter.class.getSimpleName();
    private AnimatedExpandableListView$AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);

        if (adapter instanceof AnimatedExpandableListView$AnimatedExpandableListAdapter) {
            this.adapter = (AnimatedExpandableListView$AnimatedExpandableListAdapter) adapter;
            this.adapter.setListView(this);
        } else {
            // A null adapter also lands here, where adapter.toString() throws
            // NullPointerException; super.setAdapter has already run either way.
            throw new ClassCastException(adapter.toString() + " must implement AnimatedExpandableListAdapter");
        }
    }

    @SuppressLint("NewApi")
    public boolean expandGroupAnimated(int groupPos) {
        // On API 14 and up, the last group uses the framework's expandGroup with its animate flag
        // instead of the dummy.
        if (groupPos == adapter.getGroupCount() - 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return expandGroup(groupPos, true);
        } else {
            int flatPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
            if (flatPos != -1) {
                int childIndex = flatPos - getFirstVisiblePosition();
                if (childIndex >= 0 && childIndex < getChildCount()) {
                    View changedView = getChildAt(childIndex);
                    // A header at or below the list's bottom leaves no visible room, so the group
                    // opens without animation after its saved height is cleared.
                    if (changedView.getBottom() >= getBottom()) {
                        adapter.resetGroupHeight(groupPos);
                        return expandGroup(groupPos);
                    }
                }
            }

            adapter.setGroupExpanding(groupPos, 0);
            return expandGroup(groupPos);
        }
    }

    public boolean collapseGroupAnimated(int groupPos) {
        int flatPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
        if (flatPos != -1) {
            int childIndex = flatPos - getFirstVisiblePosition();
            if (childIndex >= 0 && childIndex < getChildCount()) {
                View changedView = getChildAt(childIndex);
                // A header at the bottom, or one outside the visible rows, collapses at once; a
                // group with no flat position falls through to the animated path.
                if (changedView.getBottom() >= getBottom()) {
                    return collapseGroup(groupPos);
                }
            } else {
                return collapseGroup(groupPos);
            }
        }

        long pos = getExpandableListPosition(getFirstVisiblePosition());
        int childPos = getPackedPositionChild(pos);
        int groupPosFirstVisible = getPackedPositionGroup(pos);

        // If the first visible row is child 5 of this group, the dummy starts at child 5;
        // otherwise it starts at child 0.
        if (childPos == -1 || groupPosFirstVisible != groupPos) {
            childPos = 0;
        }

        adapter.setGroupCollapsing(groupPos, childPos);
        adapter.notifyDataSetChanged();
        // collapseGroup has not run yet, so this reports the state before the animation ends.
        return isGroupExpanded(groupPos);
    }

    /**
     * Milliseconds, used for both directions.
     */
    final int getAnimationDuration() {
        return 300;
    }
}
