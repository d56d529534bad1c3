/*
 * Runs a version check off the main thread and, back on it, decides whether to offer an update.
 * doInBackground fetches and parses the JSON, returning null on any failure. onPostExecute
 * compares version_code with installedVersionCode and only then builds the dialog, whose Update
 * button hands the url to Intents.startActivityIfAvailable. The task holds the Activity until it
 * finishes, and an AsyncTask can run only once, so each check needs a new instance.
 */
package com.quanorel.yoteshin.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.util.Intents;
import com.quanorel.yoteshin.util.L;

import org.json.JSONObject;

/**
 * Fetches the latest app version, {"version_code": int, "version_name": "..", "url": ".."}, and
 * when its code is above the installed versionCode offers the update; Update opens the url.
 * Failures are only logged.
 */
public class CheckVersion extends AsyncTask<Void, Void, JSONObject> {

    private static final String TAG = L.tagFor(CheckVersion.class);

    private final Activity activity;
    private final String url;
    /**
     * Each task has a client of its own; nothing else shares its connections.
     */
    private final OkHttpClient httpClient = new OkHttpClient();

    public CheckVersion(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            Request request = new Request.Builder().url(url).build();
            Response response = httpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                Log.w(TAG, "Version check answered " + response.code());
                // string() is never called on this path, so closing the body here is what releases
                // the connection.
                response.body().close();
                return null;
            }
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            Log.w(TAG, "Version check failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject latest) {
        // A finishing activity can no longer show a dialog, so the answer is dropped.
        if (latest == null || activity.isFinishing()) {
            return;
        }
        // A missing code reads as 0, which never exceeds a non-negative installed versionCode. For
        // example, 12 against an installed 11 offers the update, while 11 or lower does nothing.
        int latestCode = latest.optInt("version_code", 0);
        final String storeUrl = latest.optString("url", "");
        if (latestCode <= installedVersionCode() || storeUrl.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(activity.getString(R.string.update_message, latest.optString("version_name", "")))
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intents.startActivityIfAvailable(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                    }
                })
                .setNegativeButton(R.string.update_later, null)
                .show();
    }

    private int installedVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Integer.MAX_VALUE makes every fetched version_code look older, so an unreadable
            // package never triggers the dialog.
            return Integer.MAX_VALUE;
        }
    }
}
