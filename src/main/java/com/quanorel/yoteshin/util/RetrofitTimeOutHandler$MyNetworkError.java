/*
 * A Throwable that carries a user-facing message and, as a side effect of construction, posts a
 * short Toast of that message to the given activity's UI thread. Creating one therefore shows the
 * message even if it is never thrown.
 */
package com.quanorel.yoteshin.util;

import android.app.Activity;
import android.widget.Toast;

public class RetrofitTimeOutHandler$MyNetworkError extends Throwable {

    final RetrofitTimeOutHandler handler;

    public RetrofitTimeOutHandler$MyNetworkError(RetrofitTimeOutHandler handler, Activity activity, String message) {
        super(message);

        this.handler = handler;
        // With a null activity no Toast is shown, but the error still carries its message.
        if (activity != null) {
            activity.runOnUiThread(new ShowMessage(this, handler, activity, message));
        }
    }

    /**
     * Posted from the constructor to show its message.
     */
    static class ShowMessage implements Runnable {

        /**
         * Stored along with the handler, though run reads only activity and message.
         */
        final RetrofitTimeOutHandler$MyNetworkError error;
        final RetrofitTimeOutHandler handler;
        final Activity activity;
        final String message;

        ShowMessage(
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
            // This runs on the UI thread, as Toast requires.
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
