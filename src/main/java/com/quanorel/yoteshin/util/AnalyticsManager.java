/*
 * Static wrappers that turn screen views and categorized events into FlurryAgent calls, plus a
 * store of the application context that is set only once.
 */
package com.quanorel.yoteshin.util;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Records screens and events, handing them on to FlurryAgent. FlurryAgent.init runs in the
 * application class; initialize only keeps the application context.
 */
public class AnalyticsManager {

    private static Context appContext;

    public static synchronized void initialize(Context context) {
        // Only the first call stores a context; later calls change nothing, even when they pass
        // another context.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void trackScreen(String screenName) {
        FlurryAgent.onPageView();
        // Screen names get the prefix "screen.", so a name "Home" is logged as "screen.Home".
        FlurryAgent.logEvent("screen." + screenName);
    }

    public static void trackEvent(String category, String action, String label) {
        Map<String, String> params = new HashMap<>();
        // The category becomes the event name, and the action and label travel as its parameters.
        params.put("action", action);
        params.put("label", label);
        FlurryAgent.logEvent(category, params);
    }
}
