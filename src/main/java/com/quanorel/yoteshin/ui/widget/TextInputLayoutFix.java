/*
 * A TextInputLayout subclass that only passes its two constructors through, so its error display
 * behaves as the design library's own does.
 */
package com.quanorel.yoteshin.ui.widget;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

/**
 * The design TextInputLayout used by the reset and change password forms, which toggle
 * setErrorEnabled and setError on it.
 */
public class TextInputLayoutFix extends TextInputLayout {

    public TextInputLayoutFix(Context context) {
        super(context);
    }

    public TextInputLayoutFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
