/*
 * A grid RecyclerView that works out its column count again on every measure pass, from the
 * measured width and a column width read once from the layout attributes.
 */
package com.quanorel.yoteshin.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.quanorel.yoteshin.R;

/**
 * A RecyclerView laid out as a grid whose column count follows its width: as many columns of
 * android:columnWidth as fit, at least one. Without a column width the grid keeps one column.
 */
public class AutofitRecyclerView extends RecyclerView {

    private GridLayoutManager manager;
    /**
     * -1 means the attribute was absent, and then onMeasure never changes the span count from 1.
     */
    private int columnWidth = -1;

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutofitRecyclerView);
        columnWidth = array.getDimensionPixelSize(R.styleable.AutofitRecyclerView_android_columnWidth, -1);
        array.recycle();

        manager = new GridLayoutManager(context, 1);
        setLayoutManager(manager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Example: 1080 px wide with 300 px columns gives 3 columns; 200 px wide gives 0,
            // which is raised to 1.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            manager.setSpanCount(spanCount);
        }
    }
}
