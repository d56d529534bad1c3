/*
 * An ImageView subclass with no added behavior; it has only the attribute constructor, so it is
 * created from layouts and not from code.
 */
package com.quanorel.yoteshin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView for posters and icons; the foreground drawable it may carry (android:foreground)
 * is drawn over the image by View itself.
 */
public class ForegroundImageView extends ImageView {

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
