/*
 * Startup screen that decides whether to download the initial data or go straight to HomeActivity.
 * onCreate binds the views, writes "aa" to the dashboard preference, reads the uuid and prepares
 * centred layout params. onResume starts an InitialActivity$DownloadDataTask when the stored
 * version code is below 36000 or the first-time flag is still set, and otherwise opens
 * HomeActivity at once. The task reads and writes this activity's fields, and its CinemaDlEvent
 * reaches onCinemaAvailable, which leaves for HomeActivity. onPause cancels the task and sets the
 * first-time flag to match how it ended.
 */
package com.quanorel.yoteshin.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Subscribe;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.db.CinemaDao;
import com.quanorel.yoteshin.db.CommentDao;
import com.quanorel.yoteshin.event.CinemaDlEvent;
import com.quanorel.yoteshin.product.ui.HomeActivity;
import com.quanorel.yoteshin.util.ConnectionUtils;
import com.quanorel.yoteshin.util.Intents;
import com.quanorel.yoteshin.util.L;
import com.quanorel.yoteshin.util.MySecurePreference;
import com.quanorel.yoteshin.util.SharePref;

public class InitialActivity extends BaseActivity {

    /**
     * Package-visible so the download task logs under the same tag.
     */
    final static String logTag = L.tagFor(InitialActivity.class);
    private InitialActivity$DownloadDataTask downloadTask;
    private String storedUuid;
    /**
     * Shared with the task, whose OkClient sends every request through it.
     */
    OkHttpClient httpClient = new OkHttpClient();

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.initial_status)
    TextView initialStatus;
    @Bind(R.id.error_cloud)
    ImageView errorCloud;

    /**
     * uuid, statusLayout, customDate and prefs are package-private because the download task reads
     * them; the task itself sets customDate in onPreExecute.
     */
    String uuid;
    RelativeLayout.LayoutParams statusLayout;
    String customDate;
    SharePref prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_initial);
        ButterKnife.bind(this);


        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // Reset on every create, so a download started from this screen sends no custom_date while
        // the value stays "aa".
        mPrefs.edit().putString("dashboard", "aa").apply();

        prefs = SharePref.getInstance(this);

        // get UUID
        uuid = MySecurePreference.getInstance(appContext).getRandomUuid();

        cinemaDao = new CinemaDao(this);
        commentDao = new CommentDao(this);

        // The error paths apply these params to centre their message.
        statusLayout = (RelativeLayout.LayoutParams) initialStatus.getLayoutParams();
        statusLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // stored version older than 36000
        if (prefs.getVersion() < 36000) {
            // Recording the installed version code lets later launches compare against it. If the
            // package lookup fails, the stored version stays as it was and this branch runs again
            // next time.
            PackageManager manager = this.getPackageManager();
            PackageInfo info = null;
            String sPackageName = this.getPackageName();
            int version;
            try {
                info = manager.getPackageInfo(sPackageName, 0);
                assert info != null;
                version = info.versionCode;
                prefs.setVersion(version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // old version, get new data

            cinemaDao = new CinemaDao(this);
            commentDao = new CommentDao(this);

            MySecurePreference.getInstance(this).saveCredentials();


            // check connectivity status
            if (ConnectionUtils.isConnected(this)) {

                // download data
                downloadTask = new InitialActivity$DownloadDataTask(this);
                downloadTask.execute();
                // The flag is marked done as soon as the task starts. A failed download resets it
                // in handleResult, and onPause resets it unless the task finished with success.
                prefs.markFirstTimeCheckDone();

            } else {

                // Offline: no task is started, so nothing here navigates away. The user stays on
                // the error screen, and the first-time flag makes the next launch download.
                prefs.resetFirstTimeCheck();
                progressBar.setVisibility(View.GONE);
                errorCloud.setVisibility(View.VISIBLE);
                initialStatus.setLayoutParams(statusLayout);
                initialStatus.setText(R.string.error_no_connection);

            }
        } else {  // newest version installed

            // first-time flag still set
            if (prefs.isFirstTimeCheck()) {
                L.logWarning(logTag, "first time");
                PackageManager manager = this.getPackageManager();
                PackageInfo info = null;
                String sPackageName = this.getPackageName();
                int version;
                try {
                    info = manager.getPackageInfo(sPackageName, 0);
                    assert info != null;
                    version = info.versionCode;
                    prefs.setVersion(version);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                MySecurePreference.getInstance(this).saveCredentials();

                // trigger services
                if (ConnectionUtils.isConnected(this)) {
                    // download data
                    downloadTask = new InitialActivity$DownloadDataTask(this);
                    downloadTask.execute();
                    prefs.markFirstTimeCheckDone();

                } else {
                    // The first-time flag is still set on this path, so the next launch tries the
                    // download again.
                    Toast.makeText(this, getString(R.string.error_no_connection), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    errorCloud.setVisibility(View.VISIBLE);
                    initialStatus.setLayoutParams(statusLayout);
                    initialStatus.setText(R.string.error_no_connection);
                }

                // set registration id
                storedUuid = MySecurePreference.getInstance(appContext).getRandomUuid();
                // The registration id is taken from getRandomUuid, the same source as the uuid
                // sent with the requests.
                MySecurePreference.getInstance(this).setRegId(storedUuid);

            } else { // data was fetched before

                // Calling finish keeps this screen out of the back stack once HomeActivity opens.
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // cancel running tasks if any
        if (downloadTask != null) {
            L.logWarning(logTag, "downloadTask status " + downloadTask.getStatus());
            // cancel(true) may interrupt a running background thread; on a task that has already
            // finished it has no effect.
            downloadTask.cancel(true);
            // A finished task has left the flag done after a success and reset after a failure.
            boolean done = !prefs.isFirstTimeCheck();
            // For example, leaving while the download still runs resets the flag and leaves it
            // reset, so the next onResume downloads again.
            prefs.resetFirstTimeCheck();
            // A task that finished with success keeps its stored data, so the flag is set back to done.
            if (downloadTask.getStatus() == AsyncTask.Status.FINISHED && done) {
                // a finished download keeps its data
                prefs.markFirstTimeCheckDone();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Event by bus when data
     * is available.
     */

    @Subscribe
    public void onCinemaAvailable(CinemaDlEvent event) {
        // Marks the first-time check done here as well, so a later launch with a current stored
        // version goes straight to HomeActivity.
        SharePref.getInstance(this).markFirstTimeCheckDone();
        progressBar.setVisibility(View.GONE);
        // The task that posted the event has already returned from its background work, so
        // cancelling it leaves its stored data in place.
        downloadTask.cancel(true);
        // move to home screen
        finish();
        Intent intent = new Intent(this, HomeActivity.class);

        Intents.startActivityIfAvailable(this, intent);
    }
}
