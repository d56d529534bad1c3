/*
 * Android application class that sets up process-wide state once at startup: it puts an
 * application context and an HTTP client in static fields, then starts crash reporting, analytics
 * and date-time support.
 */
package com.quanorel.yoteshin.product;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.squareup.okhttp.OkHttpClient;
import com.quanorel.yoteshin.util.AnalyticsManager;

import io.fabric.sdk.android.Fabric;

import net.danlew.android.joda.JodaTimeAndroid;

public class YoteShinApplication extends Application {

    public static OkHttpClient okHttpClient;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored statically so code without its own Context can reach one, and it lives as long as
        // the process does.
        appContext = getApplicationContext();
        // A single client shared through this field, so callers reuse its connection pool instead
        // of each building their own.
        okHttpClient = new OkHttpClient();
        Fabric.with(this, new Crashlytics());
        AnalyticsManager.initialize(getApplicationContext());
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
        JodaTimeAndroid.init(this);
    }
}
