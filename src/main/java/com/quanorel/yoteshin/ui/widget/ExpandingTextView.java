/*
 * A TextView whose line limit switches between a collapsed count captured at inflation and no
 * limit, with a flag recording which of the two was set last.
 */
package com.quanorel.yoteshin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows only its first lines until expanded. The collapsed line count is the
 * android:maxLines the layout gives, or 3 when it gives none.
 */
public class ExpandingTextView extends TextView {

    private static final int DEFAULT_COLLAPSED_LINES = 3;

    private int collapsedLines;
    private boolean expanded;

    public ExpandingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxLines = getMaxLines();
        // An unlimited view reports a non-positive value or Integer.MAX_VALUE here, and both of
        // these fall back to 3.
        collapsedLines = (maxLines > 0 && maxLines < Integer.MAX_VALUE) ? maxLines : DEFAULT_COLLAPSED_LINES;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        setMaxLines(Integer.MAX_VALUE);
    }

    public void collapse() {
        expanded = false;
        setMaxLines(collapsedLines);
    }
}
