/*
 * Answers whether a network is usable; both checks share one lookup of the active network.
 */
package com.quanorel.yoteshin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state from the ConnectivityManager.
 */
public class ConnectionUtils {

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * True when the active network is connected or connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Unlike isConnected, this also answers true while the network is still connecting.
        return info != null && info.isConnectedOrConnecting();
    }

    private static NetworkInfo activeNetwork(Context context) {
        // Null when there is no connectivity service or no active network, and both checks then
        // answer false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
