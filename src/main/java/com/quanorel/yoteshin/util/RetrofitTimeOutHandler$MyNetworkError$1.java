package com.quanorel.yoteshin.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Posted from the MyNetworkError constructor to show its message.
 */
class RetrofitTimeOutHandler$MyNetworkError$1 implements Runnable {

    final RetrofitTimeOutHandler$MyNetworkError error;
    final RetrofitTimeOutHandler handler;
    final Activity activity;
    final String message;

    RetrofitTimeOutHandler$MyNetworkError$1(
            RetrofitTimeOutHandler$MyNetworkError networkError,
            RetrofitTimeOutHandler handler,
            Activity activity,
            String message) {
        error = networkError;
        this.handler = handler;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Duration 0 is Toast.LENGTH_SHORT; this runs on the UI thread, as Toast requires.
        Toast.makeText(activity, message, 0).show();
    }
}
