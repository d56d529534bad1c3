/*
 * Gates a rating dialog on two counters kept in the "app_rater" preferences. appLaunched is called
 * once per launch; it raises the launch count, records the first launch time if none is set, and
 * shows the dialog once both limits are reached. The dialog's buttons then either set the stop
 * flag or clear both counters.
 */
package com.quanorel.yoteshin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.quanorel.yoteshin.R;

/**
 * Counts launches and the days since the first one, and once both pass their thresholds offers
 * to rate the app: rate opens the store page, later starts the count again, never stops asking.
 */
public class AppRater {

    /**
     * The prompt needs at least 10 launches and 7 full days since the first counted launch.
     */
    private static final int DAYS_UNTIL_PROMPT = 7;
    private static final int LAUNCHES_UNTIL_PROMPT = 10;

    private static final String PREFS_NAME = "app_rater";
    private static final String KEY_DONT_SHOW_AGAIN = "dont_show_again";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_FIRST_LAUNCH = "date_first_launch";

    public static void appLaunched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
            return;
        }

        // The current launch is counted before the check, so the tenth call is the first one that
        // can prompt.
        long launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
        // 0 means no first launch is stored yet, as after a fresh install or after the later
        // button clears it.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
        }
        prefs.edit().putLong(KEY_LAUNCH_COUNT, launchCount).putLong(KEY_FIRST_LAUNCH, firstLaunch).apply();

        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms; the 24L keeps the product in long arithmetic.
        long daysMillis = DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000;
        // Once both limits are passed, every launch shows the dialog again until a button changes
        // the preferences; dismissing it without a choice leaves the counts as they are.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis() >= firstLaunch + daysMillis) {
            // A context that is not an activity is tried as it is; a finishing activity gets no
            // dialog.
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                showRateDialog(context, prefs);
            }
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stop flag is stored before the store link is opened, so it is kept
                        // whatever that launch does.
                        prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName()));
                        Intents.startActivityIfAvailable(context, intent);
                    }
                })
                .setNeutralButton(R.string.rate_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ask again after another full period of days and launches.
                        prefs.edit().remove(KEY_LAUNCH_COUNT).remove(KEY_FIRST_LAUNCH).apply();
                    }
                })
                .setNegativeButton(R.string.rate_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
                    }
                })
                .show();
    }
}
