/*
 * Shows a web page of popular movies in a WebView under the app toolbar. When online, it loads
 * from the network with JavaScript on and crossfades a progress view until the page reports full
 * progress. Offline, it shows an indefinite snackbar and tries the WebView cache. The snackbar's
 * Retry calls loadPopularMovies, which checks connectivity again and either loads the page or
 * shows the snackbar once more.
 */
package com.quanorel.yoteshin.ui;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.util.ConnectionUtils;
import com.quanorel.yoteshin.util.ViewUtils;

public class PopularMoviesActivity extends BaseActivity {

    private final String url = "http://www.cinema-listings.example/popular";
    @Bind(R.id.toolbar_app_bar) Toolbar mToolbar;
    @Bind(R.id.toolbar_shadow) View toolBarShadow;
    @Bind(R.id.url_progress) View mProgressView;
    @Bind(R.id.popular_view) WebView popularMovieWebView;
    @Bind(R.id.coordinate_snack) CoordinatorLayout coordinate_snack;

    ViewUtils viewUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular);
        ButterKnife.bind(this);
        viewUtils = new ViewUtils(PopularMoviesActivity.this);

        setupToolbar(mToolbar, toolBarShadow, false);
        setSupportActionBar(mToolbar);
        setupActionBar(getSupportActionBar(),getString(R.string.title_popular_movies),false);
        setupStatusBar(getWindow());

        // Offline, the page is still loaded, but from the WebView cache when one exists, and the
        // retry snackbar is shown.
        if(ConnectionUtils.isConnected(this)) {
            loadPopularMovies();
        } else {
            showRetrySnackbar();
            popularMovieWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            popularMovieWebView.loadUrl(url);
        }
    }

    /**
     * Checks connectivity again because the snackbar's Retry can call it later. LOAD_DEFAULT
     * replaces the cache mode the offline path may have set.
     */
    final void loadPopularMovies() {

        if(ConnectionUtils.isConnected(appContext)) {
            viewUtils.crossFadeViews(popularMovieWebView, mProgressView, true);
            popularMovieWebView.getSettings().setJavaScriptEnabled(true);
            popularMovieWebView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    // Progress 100 means the page has finished loading, so the progress view is
                    // faded out at that point.
                    if (progress == 100) {
                        viewUtils.crossFadeViews(popularMovieWebView, mProgressView, false);
                    }
                }
            });
            popularMovieWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            popularMovieWebView.loadUrl(url);
        } else {
            showRetrySnackbar();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home acts as back, and the event still goes on to the superclass.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // Show snackbar for retry
    public void showRetrySnackbar() {
        // Hides the progress view first, since no load is running. The snackbar stays until it is
        // dismissed or Retry is tapped.
        mProgressView.setVisibility(View.GONE);
        Snackbar.make(coordinate_snack, R.string.snackbar_no_connection,
                Snackbar.LENGTH_INDEFINITE)
                .setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadPopularMovies();
                    }
                })
                .show();
    }
}
