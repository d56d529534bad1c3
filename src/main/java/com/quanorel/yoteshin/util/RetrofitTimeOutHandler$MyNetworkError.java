package com.quanorel.yoteshin.util;

import android.app.Activity;

public class RetrofitTimeOutHandler$MyNetworkError extends Throwable {

    final RetrofitTimeOutHandler handler;

    public RetrofitTimeOutHandler$MyNetworkError(RetrofitTimeOutHandler handler, Activity activity, String message) {
        super(message);

        this.handler = handler;
        // A toast appears as soon as the error is built, not when it is thrown.
        if (activity != null) {
            activity.runOnUiThread(new RetrofitTimeOutHandler$MyNetworkError$1(this, handler, activity, message));
        }
    }
}
