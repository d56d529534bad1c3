/*
 * Text helpers: a Myanmar script check, the default condensed typeface from FontCache, and text
 * appearance spans over a whole string.
 */
package com.quanorel.yoteshin.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FontUtils {

    public static boolean containsMyanmar(String local) {
        // Both patterns are anchored with ^, so only the first character counts: a string that
        // starts with U+1000 to U+109F or U+AA60 to U+AA7F matches, while "A" followed by Myanmar
        // text does not.
        Matcher myanmar = Pattern.compile("^[\\u1000-\\u109f]").matcher(local);
        Matcher myanmarExtendedA = Pattern.compile("^[\\uaa60-\\uaa7f]").matcher(local);
        return myanmar.find() || myanmarExtendedA.find();
    }

    public static void applyDefaultFont(Context context, TextView tv) {
        Typeface tf = FontCache.getTypeface("RobotoCondensed-Regular.ttf", context);
        tv.setTypeface(tf);
    }

    /**
     * Creates a char sequence with the passed appearance
     */
    public static SpannableString createStyledText(Context context, String text, int appearance) {

        SpannableString styledText = new SpannableString(text);
        styledText.setSpan(new TextAppearanceSpan(context, appearance), 0, text.length(), 0);

        return styledText;
    }

}
