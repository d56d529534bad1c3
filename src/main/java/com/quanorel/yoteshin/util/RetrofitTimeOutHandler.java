/*
 * Plugs into Retrofit as an ErrorHandler and turns selected failures into
 * RetrofitTimeOutHandler$MyNetworkError. Each of these shows its message as a Toast when created.
 * Network failures caused by a socket timeout, connect failure, ErrnoException or unknown host get
 * the timeout string resource, or a fixed fallback when there is no activity. HTTP statuses 504,
 * 502 and 403 get the fixed generic message. Kinds other than NETWORK and HTTP always get the
 * generic message. Any other network cause or HTTP status is returned unchanged as the original
 * RetrofitError.
 */
package com.quanorel.yoteshin.util;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.system.ErrnoException;
import android.view.View;
import android.widget.ProgressBar;

import com.quanorel.yoteshin.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class RetrofitTimeOutHandler implements ErrorHandler {

    private String logTag = L.tagFor(RetrofitTimeOutHandler.class);

    private Activity activity;

    /**
     * Left null by the one-argument constructor; it is hidden only on a socket timeout.
     */
    @Nullable
    ProgressBar progressBar;


    public RetrofitTimeOutHandler(Activity activity) {
        this.activity = activity;
    }

    public RetrofitTimeOutHandler(Activity activity, @Nullable ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }


    @Override
    public Throwable handleError(RetrofitError retrofitError) {

        // Default result, so causes and statuses not matched below pass through as the original
        // error.
        Throwable error = retrofitError;

        L.logWarning(logTag, "kind : " + retrofitError.getKind().toString());

        if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
            if (retrofitError.getCause() instanceof SocketTimeoutException) {
                L.logWarning(logTag, "first time out !");

                if (activity != null) {
                    // Posted to the UI thread because views may only be changed there; only the
                    // socket-timeout case hides the progress bar.
                    activity.runOnUiThread(new HideProgressBar(this));
                }


                // The activity is checked again here because reading the resource string needs it;
                // with no activity the literal fallback is used.
                error = new RetrofitTimeOutHandler$MyNetworkError(this, activity, activity != null ?
                        activity.getResources().getString(R.string.retrofit_timeout) : "Something went wrong. Please try again.");
            } else if (retrofitError.getCause() instanceof ConnectException) {
                L.logWarning(logTag, "time out too!");

                error = new RetrofitTimeOutHandler$MyNetworkError(this, activity, activity != null ?
                        activity.getResources().getString(R.string.retrofit_timeout) : "Something went wrong. Please try again.");
            } else if (retrofitError.getCause() instanceof ErrnoException) {
                L.logWarning(logTag, "time out !");

                error = new RetrofitTimeOutHandler$MyNetworkError(this, activity, activity != null ?
                        activity.getResources().getString(R.string.retrofit_timeout) : "Something went wrong. Please try again.");
            } else if (retrofitError.getCause() instanceof UnknownHostException) {
                error = new RetrofitTimeOutHandler$MyNetworkError(this, activity, activity != null ?
                        activity.getResources().getString(R.string.retrofit_timeout) : "Something went wrong. Please try again.");
            }
        } else if (retrofitError.getKind() == RetrofitError.Kind.HTTP) {
            // This happens when 504 || 502 || 403 is received
            if (retrofitError.getResponse().getStatus() == 504) {
                // For HTTP kind a response exists, so its status can be read; e.g. a 500 matches
                // none of these checks and the RetrofitError is returned as is.
                error = new RetrofitTimeOutHandler$MyNetworkError(this, activity, "Something went wrong. Please try again.");
            } else if (retrofitError.getResponse().getStatus() == 502) {
                error = new RetrofitTimeOutHandler$MyNetworkError(this, activity, "Something went wrong. Please try again.");
            } else if (retrofitError.getResponse().getStatus() == 403) {
                error = new RetrofitTimeOutHandler$MyNetworkError(this, activity, "Something went wrong. Please try again.");
            }
        } else {
            // Reached for every kind that is neither NETWORK nor HTTP, e.g. a conversion failure.
            error = new RetrofitTimeOutHandler$MyNetworkError(this, activity, "Something went wrong. Please try again.");
        }
        return error;
    }

    static class HideProgressBar implements Runnable {

        final RetrofitTimeOutHandler handler;

        HideProgressBar(RetrofitTimeOutHandler retrofitTimeOutHandler) {
            handler = retrofitTimeOutHandler;
        }

        @Override
        public void run() {
            // Needed because the one-argument constructor never sets progressBar.
            if (handler.progressBar != null) {
                handler.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
