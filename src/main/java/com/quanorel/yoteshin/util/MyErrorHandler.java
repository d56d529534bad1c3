/*
 * A Retrofit ErrorHandler that writes one warning per failed call and returns the same error, so
 * callers receive the original RetrofitError.
 */
package com.quanorel.yoteshin.util;

import android.util.Log;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Logs each Retrofit failure under the caller's tag and passes the error on unchanged.
 */
public class MyErrorHandler implements ErrorHandler {

    private final String tag;

    public MyErrorHandler(String tag) {
        this.tag = tag;
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        // With a response, the HTTP status and URL are logged; without one, the error kind is
        // logged with its stack trace.
        if (cause.getResponse() != null) {
            Log.w(tag, "HTTP " + cause.getResponse().getStatus() + " " + cause.getUrl());
        } else {
            Log.w(tag, cause.getKind() + " " + cause.getUrl(), cause);
        }
        return cause;
    }
}
