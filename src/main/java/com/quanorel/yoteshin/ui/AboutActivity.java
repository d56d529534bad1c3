/*
 * Builds the About screen in onCreate in a fixed order: toolbar and status bar first, then the
 * action bar with its up arrow, then the name and version text, and last an analytics hit.
 * getVersionName reads versionName from the PackageManager, and onOptionsItemSelected turns the up
 * arrow into onBackPressed.
 */
package com.quanorel.yoteshin.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.util.AnalyticsManager;
import com.quanorel.yoteshin.util.L;

/**
 * Opened from the drawer: the app's name and installed version under the toolbar. The toolbar's
 * up arrow closes it like the back button.
 */
public class AboutActivity extends BaseActivity {
    private static final String TAG = L.tagFor(AboutActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        View toolbarShadow = findViewById(R.id.toolbar_shadow);
        setupToolbar(toolbar, toolbarShadow, false);
        setupStatusBar(getWindow());
        // setupActionBar below receives getSupportActionBar(), which returns this toolbar's bar
        // only after this call.
        setSupportActionBar(toolbar);
        setupActionBar(getSupportActionBar(), getString(R.string.activity_title_about), false);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() can return null, so the up arrow is set only when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ((TextView) findViewById(R.id.about_app_name)).setText(getString(R.string.app_name));
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, getVersionName()));

        // Runs on every onCreate, so a re-created activity is counted again.
        AnalyticsManager.trackScreen("About");
    }

    /**
     * The installed versionName; "N.A" when the package can't be read.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            L.logWarning(TAG, "version not found " + e.getMessage());
            return "N.A";
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returning true marks the item as handled, so super never sees the up press.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
