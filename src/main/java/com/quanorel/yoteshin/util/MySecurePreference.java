/*
 * Wraps one SecurePreferences store as a process-wide singleton that holds API and verification
 * credentials, session tokens, a registration id and a random UUID. Each credential and token
 * value is copied from string resources by a save method before its getter returns anything but
 * null. Every setter writes through the single editor created in the constructor. The save methods
 * use commit, and the single-value setters use apply.
 */
package com.quanorel.yoteshin.util;

import android.content.Context;

import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.util.securepreference.SecurePreferences;

public class MySecurePreference {
    /**
     * Created on the first getInstance call, and every later call returns it, whatever context is
     * passed.
     */
    private static MySecurePreference instance;

    protected SecurePreferences securePrefs;
    protected SecurePreferences.Editor prefsEditor;
    protected Context context;

    /**
     * The editor is created once and reused by every setter, so puts pile up on one shared editor
     * until the next commit or apply.
     */
    public MySecurePreference(Context context) {
        securePrefs = new SecurePreferences(context);
        prefsEditor = securePrefs.getEditor();
        this.context = context;
    }

    /**
     * Synchronized so that two threads cannot each build a separate instance on the first call.
     */
    public static synchronized MySecurePreference getInstance(Context context) {
        if (instance == null) {
            instance = new MySecurePreference(context);
        }
        return instance;
    }

    /**
     * Copies the API username and password from string resources into the secure store; commit
     * writes synchronously, unlike apply in the setters.
     */
    public void saveCredentials() {
        prefsEditor.putString("USERNAME", context.getString(R.string.api_username));
        prefsEditor.putString("PASSWORD", context.getString(R.string.api_password));
        prefsEditor.commit();
    }

    public void saveSessionTokens() {
        prefsEditor.putString("mask_session", context.getString(R.string.mask_session));
        prefsEditor.putString("client_session", context.getString(R.string.client_session));
        prefsEditor.commit();
    }

    /**
     * Returns null until setUserSession has stored a value.
     */
    public String getUserSession() {
        return securePrefs.getString("user_ss", null);
    }

    public void setUserSession(String session) {
        prefsEditor.putString("user_ss", session).apply();
    }

    public String getClientSession() {
        return securePrefs.getString("client_session", null);
    }

    /**
     * Registration ID
     */
    public String getRegId() {
        return securePrefs.getString("REG_ID", null);
    }

    public void setRegId(String reg_id) {
        prefsEditor.putString("REG_ID", reg_id).apply();
    }

    public String getUsername() {
        return securePrefs.getString("USERNAME", null);
    }

    public String getPassword() {
        return securePrefs.getString("PASSWORD", null);
    }

    //----------------------------------------------------------------------------------------------
    // Verification Session
    public void saveVerificationCredentials() {
        // Same pattern as saveCredentials, but under the separate v_username and v_pwd keys.
        prefsEditor.putString("v_username", context.getString(R.string.verification));
        prefsEditor.putString("v_pwd", context.getString(R.string.verification_pwd));
        prefsEditor.commit();
    }

    public String getVerificationUsername() {
        return securePrefs.getString("v_username", null);
    }

    public String getVerificationPassword() {
        return securePrefs.getString("v_pwd", null);
    }

    /**
     * Writes null under user_ss through the shared editor rather than removing other session keys
     * such as client_session.
     */
    public void clearUserSession() {
        prefsEditor.putString("user_ss", null);
        prefsEditor.apply();
    }

    public void saveRandomUuid() {
        // Each call makes a new value that overwrites any UUID stored before.
        String randUuid = RandomUUID.generate();
        prefsEditor.putString("uuid_random", randUuid);
        prefsEditor.commit();

    }

    public String getRandomUuid() {
        return securePrefs.getString("uuid_random", null);
    }
}
