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
        Pattern i = null;
        Pattern j = null;
        Matcher current = null;
        Matcher curhwolocal = null;
        // With the ^ anchor only the first character is tested, against the Myanmar block U+1000
        // to U+109F or Myanmar Extended-A U+AA60 to U+AA7F. An empty string gives false.
        i = Pattern.compile("^[\\u1000-\\u109f]");
        j = Pattern.compile("^[\\uaa60-\\uaa7f]");
        current = i.matcher(local);
        curhwolocal = j.matcher(local);
        return current.find() || curhwolocal.find();
    }

    public static void applyDefaultFont(Context context, TextView tv) {
        Typeface tf = FontCache.getTypeface("RobotoCondensed-Regular.ttf", context);
        // If the font cannot be loaded, null is passed straight to setTypeface.
        tv.setTypeface(tf);
    }

    /**
     * Creates a char sequence with the passed appearance
     */
    public static SpannableString createStyledText(Context context, String text, int appearance) {

        SpannableString ss1 =  new SpannableString(text);
        // The appearance covers the whole text. A null text throws.
        ss1.setSpan(new TextAppearanceSpan(context, appearance), 0, text.length(), 0);

        return ss1 ;
    }

}
