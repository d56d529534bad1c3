/*
 * Loads typefaces from the app's assets fonts folder once and keeps them in a static Hashtable
 * keyed by file name.
 */
package com.quanorel.yoteshin.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {

	private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();
	
	public static Typeface getTypeface(String fontname, Context context) {
		
		Typeface tf = fontCache.get(fontname);
		
        if(tf == null) {
        	
            try {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontname);
            }
            catch (Exception e) {
                // A failed load is not cached, so each later call tries the asset again.
                return null;
            }
            
            fontCache.put(fontname, tf);
        }
        
        return tf;
	}
}
