/*
 * Decides, gesture by gesture, whether this scroll view takes touch events away from its children.
 * From each ACTION_DOWN it adds up the absolute horizontal and vertical travel in four fields.
 * When horizontal travel is larger, it declines to intercept. Otherwise it follows
 * NestedScrollView's own decision, and it also intercepts whenever exactly two pointers are down.
 */
package com.quanorel.yoteshin.util;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyNestedScrollView extends NestedScrollView {
    private float lastTouchX;
    private float lastTouchY;
    private float totalDeltaX;
    private float totalDeltaY;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts from zero travel, so movement from an earlier gesture
                // cannot tip the horizontal-versus-vertical test.
                totalDeltaX = 0;
                totalDeltaY = 0;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;


            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();

                // Absolute values make back-and-forth motion add up: moving right 10 then left 10
                // gives totalDeltaX 20, not 0.
                totalDeltaX += Math.abs(currentX - lastTouchX);
                totalDeltaY += Math.abs(currentY - lastTouchY);

                // Set the last touch locations to the current
                lastTouchX = currentX;
                lastTouchY = currentY;

                // Mostly horizontal gesture: leave it to the children
                if (totalDeltaX > totalDeltaY) {
                    return false;
                }
                break;
        }

        // Super is still called for ACTION_DOWN and vertical moves, so NestedScrollView keeps its
        // own drag tracking in step.
        return super.onInterceptTouchEvent(event) || event.getPointerCount() == 2;
    }

}
