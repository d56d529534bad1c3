/*
 * Stands in for the animating children as a single list row. It keeps real child views that are
 * measured but never attached, and draws them itself, stacked top to bottom, with the list's
 * divider after each. The adapter fills it through clearChildViews, setDivider and addChildView,
 * while ExpandAnimation changes its height.
 */
package com.quanorel.yoteshin.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class AnimatedExpandableListView$DummyView extends View
{

    public AnimatedExpandableListView$DummyView(Context context)
    {
        super(context);
    }

    private Drawable divider;
    private int dividerWidth;
    private int dividerHeight;
    private List<View> childViews = new ArrayList<>();

    /**
     * A null divider leaves any earlier divider in place.
     */
    public void setDivider(Drawable drawable, int width, int height)
    {
        if(drawable != null)
        {
            divider = drawable;
            dividerWidth = width;
            dividerHeight = height;
            drawable.setBounds(0, 0, width, height);
        }
    }

    public void addChildView(View view)
    {

        // Gives the child its bounds now, since no parent lays it out.
        view.layout(0, 0, getWidth(), view.getMeasuredHeight());
        childViews.add(view);
    }

    public void clearChildViews()
    {
        childViews.clear();
    }


    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        int childCount = childViews.size();
        for(int i = 0; i < childCount; i++)
        {
            View view = childViews.get(i);
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }

    }

    public void dispatchDraw(Canvas canvas)
    {
        canvas.save();
        if(divider != null)
            divider.setBounds(0, 0, dividerWidth, dividerHeight);
        int childCount = childViews.size();
        for(int i = 0; i < childCount; i++)
        {
            View view = childViews.get(i);
            canvas.save();
            // Each child is clipped to its measured height, then the canvas moves down past it and
            // its divider; with heights 50 and 60 and a 2-pixel divider, the second child starts
            // at y = 52.
            canvas.clipRect(0, 0, getWidth(), view.getMeasuredHeight());
            view.draw(canvas);
            canvas.restore();
            if(divider != null)
            {
                divider.draw(canvas);
                canvas.translate(0.0F, dividerHeight);
            }
            canvas.translate(0.0F, view.getMeasuredHeight());
        }

        canvas.restore();
    }
}
