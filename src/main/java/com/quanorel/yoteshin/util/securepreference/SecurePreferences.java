/*
 * A thin subclass whose getEditor returns the library's edit(); changes made through it take
 * effect only once the editor commits or applies them.
 */
package com.quanorel.yoteshin.util.securepreference;

import android.content.Context;

/**
 * The secure-preferences library's encrypted SharedPreferences, with the single editor accessor
 * MySecurePreference uses.
 */
public class SecurePreferences extends com.securepreferences.SecurePreferences {

    public SecurePreferences(Context context) {
        super(context);
    }

    public Editor getEditor() {
        return edit();
    }
}
