package com.quanorel.yoteshin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.quanorel.yoteshin.R;

import java.util.List;

/**
 * Helpers with which Android {@link Intent}s may be safely started.
 */
public final class Intents {

    private Intents() {
        // Throwing here also blocks instances created through reflection.
        throw new AssertionError("No instances.");
    }

    /**
     * Starts the supplied {@link Intent} if it can be safely resolved to an
     * installed, operating {@link Activity}.
     *
     * @param context the {@link Context} with which to start the {@link Intent}
     * @param intent the {@link Intent} to start
     *
     * @return {@code true} if the {@link Intent} was started
     */
    public static boolean startActivityIfAvailable(final Context context, final Intent intent) {
        boolean worked = true;

        if (isIntentResolvable(context, intent)) {
            context.startActivity(intent);
        } else {
            // The same email-app message is shown for every intent that cannot be resolved.
            Toast.makeText(context, R.string.toast_msg_cant_open_email_app, Toast.LENGTH_LONG).show();
            worked = false;
        }

        return worked;
    }

    /**
     * Verifies that the supplied {@link Intent} can be resolved by and started
     * on the user's installed, operating {@link Activity}s.
     *
     * @param context the {@link Context} with which to verify the {@link Intent}
     * @param intent the {@link Intent} to verify
     *
     * @return {@code true} if the {@link Intent} was verified and can be started
     */
    public static boolean isIntentResolvable(final Context context, final Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // Flags 0 means no filtering of the matched activities. No match gives false, and nothing
        // is started.
        List activities = packageManager.queryIntentActivities(intent, 0);
        return !activities.isEmpty();
    }

}
