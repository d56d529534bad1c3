/*
 * Application subclass whose onCreate publishes the application context and one shared
 * OkHttpClient through static fields. It then starts Crashlytics through Fabric, the analytics
 * manager, Flurry and Joda-Time's Android time zone data. The static fields stay null until
 * onCreate has run.
 */
package com.quanorel.yoteshin;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.squareup.okhttp.OkHttpClient;
import com.quanorel.yoteshin.util.AnalyticsManager;

import io.fabric.sdk.android.Fabric;

import net.danlew.android.joda.JodaTimeAndroid;

public class YoteShinApplication extends Application {

    public static Context appContext;
    public static OkHttpClient httpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        httpClient = new OkHttpClient();
        Fabric.with(this, new Crashlytics());

        AnalyticsManager.initialize(getApplicationContext());

        // Flurry API key
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");

        JodaTimeAndroid.init(this);
    }
}
