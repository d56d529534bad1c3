/*
 * Keeps one DbHelper in static fields that every DbMgr instance shares, and rebuilds it only when
 * the application Context changes. The class lock makes concurrent first calls create a single
 * helper.
 */
package com.quanorel.yoteshin.db;

import android.content.Context;

/**
 * Hands out one DbHelper per application, so every DAO shares its connection and cached DAOs.
 */
public class DbMgr {

    private static DbHelper helper;
    private static Context helperContext;

    public DbHelper getHelper(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (DbMgr.class) {
            // A new application (a new process) gets a helper of its own.
            if (helper == null || helperContext != appContext) {
                helper = new DbHelper(appContext);
                helperContext = appContext;
            }
            return helper;
        }
    }
}
