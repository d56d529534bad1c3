/*
 * Keeps app flags and small values in the default SharedPreferences through one shared singleton.
 * Each key has getter and setter methods, and every setter writes through the one editor created
 * in the constructor and applies asynchronously. The "first time" and "show" boolean flags read as
 * true until a mark or clear method stores false, so a fresh install starts with each of them on.
 * resetSession puts several keys back in a single apply.
 */
package com.quanorel.yoteshin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharePref  {

    /**
     * Built by the first getInstance call; the context of any later call is ignored.
     */
    private static SharePref instance;

    private static final String TAG = L.tagFor(SharePref.class);

    //----------------------------------------------------------------------------------------------
    // Preference keys. We should never change the key (at least its actual value)
    private static final String PREF_USER = "pref_user";
    private static final String PREF_SESSION_TOKEN = "pref_session_token";
    private static final String PREF_FIRST_TIME_CHECK = "pref_first_time_check";
    /**
     * Shared by setSyncTimeText (String) and setSyncTime (long), so the key holds whichever type
     * was written last.
     */
    private static final String PREF_SYNC_TIME = "pref_sync_time";
    private static final String PREF_VERSION = "pref_version";
    private static final String PREF_BG_DOWNLOAD = "pref_bg_download";
    private static final String PREF_SHOW_TIPS = "pref_show_tips";
    private static final String PREF_WHAT_IS_NEW_IN_THIS_VERSION = "pref_what_is_new_in_this_version";
    private static final String PREF_UPDATE_CHECK = "pref_update_check";
    private static final String PREF_DEVICE_REGISTER_STATUS = "pref_device_register_status";

    // MM Only Support
    private static final String PREF_DRAWER_SUCCESSFUL_SIGN_IN = "pref_drawer_successful_sign_in";
    private static final String PREF_DRAWER_FIRST_TIME = "pref_drawer_first_time";
    private static final String PREF_SUPPORT_MM_ONLY_SIGN_IN = "pref_support_mm_only_sign_in";
    private static final String PREF_SUPPORT_MM_ONLY_JOIN_NOW = "pref_support_mm_only_join_now";

    //----------------------------------------------------------------------------------------------
    // Helpful fields
    protected SharedPreferences prefs;
    protected SharedPreferences.Editor prefsEditor;

    //----------------------------------------------------------------------------------------------
    public SharePref(Context context) {
        // Uses the app's default preference file, so these keys share storage with any other users
        // of that file.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances with separate
     * editors.
     */
    public static synchronized SharePref getInstance(Context context) {
        if (instance == null) {
            instance = new SharePref(context);
        }
        return instance;
    }

    //----------------------------------------------------------------------------------------------
    public String getUser() {
        // Null when no user is stored, including after resetSession.
        return prefs.getString(PREF_USER, null);
    }
    public void setUser(String user) {
        prefsEditor.putString(PREF_USER, user).apply();
    }

    public String getSessionToken() {
        // Returns an empty string, not null, when no token has been stored, unlike getUser.
        return prefs.getString(PREF_SESSION_TOKEN, "");
    }
    public void setSessionToken(String token) {
        prefsEditor.putString(PREF_SESSION_TOKEN, token).apply();
    }

    public boolean isFirstTimeCheck() {
        // True until markFirstTimeCheckDone; resetFirstTimeCheck makes it true again.
        return prefs.getBoolean(PREF_FIRST_TIME_CHECK, true);
    }
    public void markFirstTimeCheckDone() {
        prefsEditor.putBoolean(PREF_FIRST_TIME_CHECK, false).apply();
    }
    public void resetFirstTimeCheck() {
        prefsEditor.putBoolean(PREF_FIRST_TIME_CHECK, true).apply();
    }

    public void setSyncTimeText(String updateAt) {
        prefsEditor.putString(PREF_SYNC_TIME, updateAt).apply();
    }



    public void setSyncTime(long millis) {
        prefsEditor.putLong(PREF_SYNC_TIME, millis).apply();
    }

    public int getVersion() {
        // Returns 0 when no version has been stored.
        return prefs.getInt(PREF_VERSION, 0);
    }
    public void setVersion(int versionCode) {
        prefsEditor.putInt(PREF_VERSION, versionCode).apply();
    }

    public boolean isBgDownload() {
        // Reads false when the key has never been written.
        return prefs.getBoolean(PREF_BG_DOWNLOAD, false);
    }

    public void markTipsShown() {
        prefsEditor.putBoolean(PREF_SHOW_TIPS, false).apply();
    }
    public boolean shouldShowTips() {
        // True until markTipsShown; nothing here sets it back to true.
        return prefs.getBoolean(PREF_SHOW_TIPS, true);
    }

    public int getWhatsNewVersion() {
        // Returns 0 when no value has been stored, the same default as getVersion.
        return prefs.getInt(PREF_WHAT_IS_NEW_IN_THIS_VERSION, 0);
    }
    public void setWhatsNewVersion(int versionCode) {
        prefsEditor.putInt(PREF_WHAT_IS_NEW_IN_THIS_VERSION, versionCode).apply();
    }

    // Status code of the last device registration
    public void setDeviceRegisterStatus(String statusCode) {
        prefsEditor.putString(PREF_DEVICE_REGISTER_STATUS, statusCode).apply();
    }

    // Update check
    public String getUpdateCheck() {
        // Returns null when no value has been stored.
        return prefs.getString(PREF_UPDATE_CHECK, null);
    }
    public void setUpdateCheck(String token) {
        prefsEditor.putString(PREF_UPDATE_CHECK, token).apply();
    }


    // Boolean marker for the drawer's first launch
    public void markDrawerFirstTimeDone() {
        prefsEditor.putBoolean(PREF_DRAWER_FIRST_TIME, false).apply();
    }

    public boolean isDrawerFirstTime() {
        // True until markDrawerFirstTimeDone; resetSession makes it true again.
        return prefs.getBoolean(PREF_DRAWER_FIRST_TIME, true);
    }


    // Boolean marker for the MM-only support notice on sign in
    public boolean isSupportMmOnlySignIn() {
        // True until clearSupportMmOnlySignIn stores false.
        return prefs.getBoolean(PREF_SUPPORT_MM_ONLY_SIGN_IN, true);
    }

    public void clearSupportMmOnlySignIn() {
        prefsEditor.putBoolean(PREF_SUPPORT_MM_ONLY_SIGN_IN, false).apply();
    }


    // Boolean marker for the MM-only support notice on join now
    public boolean isSupportMmOnlyJoinNow() {
        // True until clearSupportMmOnlyJoinNow stores false.
        return prefs.getBoolean(PREF_SUPPORT_MM_ONLY_JOIN_NOW, true);
    }

    public void clearSupportMmOnlyJoinNow() {
        prefsEditor.putBoolean(PREF_SUPPORT_MM_ONLY_JOIN_NOW, false).apply();
    }


    /**
     * Restores both drawer flags to true and clears the user. The session token, the first-time
     * check and the tips flag are left as they were.
     */
    public void resetSession() {
        prefsEditor.putBoolean(PREF_DRAWER_SUCCESSFUL_SIGN_IN, true);
        prefsEditor.putBoolean(PREF_DRAWER_FIRST_TIME, true);
        // With SharedPreferences, putting null removes the key, so getUser returns its null
        // default afterwards.
        prefsEditor.putString(PREF_USER, null);
        // One apply writes all three puts together.
        prefsEditor.apply();
    }

}
