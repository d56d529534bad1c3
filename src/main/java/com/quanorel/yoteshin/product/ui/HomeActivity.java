/*
 * HomeActivity is the app's main screen: a toolbar, a navigation drawer and a ViewPager of tab
 * fragments. onCreate binds the views, registers a broadcast receiver that can close the screen,
 * and sets up the drawer and tabs. It also starts push registration when a connection exists, and
 * shows a one-time "what's new" page and drawer. Push registration runs on an AsyncTask that
 * stores the Pushy token in deviceToken, then sends it through the inner ApiService Retrofit
 * client and saves the returned status in SharePref. The drawer selection index, selectedPosition,
 * is saved and restored across instance state and re-applied in onResume.
 */
package com.quanorel.yoteshin.product.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.adapter.SlidingTabAdapter;
import com.quanorel.yoteshin.async.ApiInterface;
import com.quanorel.yoteshin.model.RegisterDevice;
import com.quanorel.yoteshin.ui.AboutActivity;
import com.quanorel.yoteshin.ui.BaseActivity;
import com.quanorel.yoteshin.ui.PopularMoviesActivity;
import com.quanorel.yoteshin.util.AnalyticsManager;
import com.quanorel.yoteshin.util.AppRater;
import com.quanorel.yoteshin.util.ConnectionUtils;
import com.quanorel.yoteshin.util.FontUtils;
import com.quanorel.yoteshin.util.Intents;
import com.quanorel.yoteshin.util.L;
import com.quanorel.yoteshin.util.MySecurePreference;
import com.quanorel.yoteshin.util.SharePref;
import com.quanorel.yoteshin.util.ViewUtils;

import java.io.IOException;

import me.pushy.sdk.Pushy;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeActivity extends BaseActivity{

    static final String TAG = L.tagFor(HomeActivity.class);
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.tabanim_tabs)  TabLayout slidingTabLayout;
    @Bind(R.id.viewpager_tabanim) ViewPager viewPager;
    @Bind(R.id.debugTxt) TextView mDebugText;
    @Bind(R.id.tabanim_toolbar_shadow) View toolBarShadow;
    @Bind(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @Bind(R.id.nav_view) NavigationView navigationView;
    SharePref sharePref;
    private TextView headerText;
    /**
     * Bundle key under which selectedPosition is stored in onSaveInstanceState and read back on
     * restore.
     */
    private String selectedPositionKey = "STATE_SELECTED_POSITION";
    /**
     * Position of the checked drawer menu item: the drawer handler sets 0 for the home entry, 1
     * for popular movies and 3 for about.
     */
    int selectedPosition = 0;
    /**
     * Written on the AsyncTask's background thread in doInBackground and read afterwards in
     * onPostExecute on the main thread.
     */
    String deviceToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_1);
        // Must run before any bound field is used, since navigationView, viewPager, mDrawerLayout
        // and the others are only filled in by this call.
        ButterKnife.bind(this);
        // Paired with unregisterReceiver in onDestroy; any broadcast with the "finish_activity"
        // action closes this screen.
        registerReceiver(finishReceiver, new IntentFilter("finish_activity"));
        View headerLayout = LayoutInflater.from(this).inflate(R.layout.nav_header_tour, null);
        navigationView.addHeaderView(headerLayout);
        View profileHeaderContentView = headerLayout.findViewById(R.id.profile_content);
        // Header content is forced to full width and a height of 192 dp, converted to pixels by
        // ViewUtils.dpToPx.
        profileHeaderContentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 192)));
        headerText = (TextView)headerLayout.findViewById(R.id.user_full_name);
        headerText.setText(getString(R.string.app_name));
        FontUtils.applyDefaultFont(this,headerText);
        // Must be assigned before openDrawerIfPending below and onResume, both of which read it.
        sharePref = SharePref.getInstance(this);
        setupToolbar(mToolbar, toolBarShadow, true);
        setSupportActionBar(mToolbar);
        setupActionBar(getSupportActionBar(), getString(R.string.home_page_title), true);

        if (navigationView != null) {
            setupNavigationView(navigationView);
        }

        // Push registration is attempted only when connected; otherwise this launch never obtains
        // a device token.
        if(ConnectionUtils.isConnected(getApplicationContext()))
            new RegisterForPushNotificationsAsync().execute();


        if(viewPager != null){
            setupViewPager(viewPager);
            slidingTabLayout.setupWithViewPager(viewPager);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // The tip view and its image are built on every selection of tab 1, but the
                    // dialog appears only while shouldShowTips is true.
                    if(position == 1){
                        sharePref = SharePref.getInstance(getApplicationContext());

                        View subTips = View.inflate(getApplicationContext(),R.layout.sub_tips, null);
                        subTips.setBackgroundColor(Color.TRANSPARENT);
                        ImageView imageView = (ImageView)subTips.findViewById(R.id.tip_1);
                        Glide.with(HomeActivity.this)
                                .load(R.drawable.subtip_1)
                                .dontAnimate()
                                .into(imageView);

                        if(sharePref.shouldShowTips()){
                            final Dialog dialog = new Dialog(HomeActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(subTips);
                            dialog.show();
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog1) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }

                    // Tab 2 tip; unlike tab 1, dismissing this dialog calls markTipsShown, which
                    // is the only place in this class that records the tips as seen.
                    if(position == 2){
                        sharePref = SharePref.getInstance(getApplicationContext());
                        LayoutInflater inflater =  LayoutInflater.from(getApplicationContext());
                        View subTips = inflater.inflate(R.layout.sub_tips_2, null);
                        subTips.setBackgroundColor(Color.TRANSPARENT);
                        ImageView subTipImg = (ImageView)subTips.findViewById(R.id.subtip_img1);
                        Glide.with(HomeActivity.this).load(R.drawable.subtip_view_video)
                                .dontAnimate()
                                .into(subTipImg);
                        ImageView subTipDelete = (ImageView)subTips.findViewById(R.id.subtip_favorite);
                        Glide.with(HomeActivity.this).load(R.drawable.subtip_delete).dontAnimate().into(subTipDelete);
                        if(sharePref.shouldShowTips()){
                            final Dialog dialog = new Dialog(HomeActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(subTips);
                            dialog.show();
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog1) {
                                    sharePref.markTipsShown();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
        // On recreation, setupNavigationView above has already run with index 0; the restored
        // value takes effect when onResume calls setupNavigationView again.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(selectedPositionKey);
        }
        // Opens the drawer automatically on the first launch only.
        openDrawerIfPending();
        // Passing 0 for both animations makes this screen appear without a transition.
        overridePendingTransition(0, 0);
        showWhatsNewDialog();
        MySecurePreference.getInstance(this).saveSessionTokens();
        MySecurePreference.getInstance(this).saveVerificationCredentials();
        hideDebugText();
    }

    /**
     * Clearing before inflating means repeated calls leave a single copy of the drawer menu
     * instead of appending duplicate items.
     */
    void resetNavigationMenu(){
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.menu_tour);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Rebuilds the drawer menu; returning true lets the options menu be displayed.
        resetNavigationMenu();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The background-download flag is only read here to log it; nothing else depends on it.
        boolean foundCorrupt = sharePref.isBgDownload();
        L.logWarning(TAG, "Is download corrupt ? "+foundCorrupt);
        AppRater.appLaunched(this);
        // Re-applies the checked drawer item and selection listener on every resume, which also
        // picks up a restored selectedPosition.
        if(navigationView != null)
            setupNavigationView(navigationView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Balances the registerReceiver call in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(finishReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()){
            // The toolbar home button opens the drawer rather than navigating up.
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                handled = true;
                break;
            default:
                handled =  super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void setupViewPager(ViewPager viewPager){
        FragmentManager fm = getSupportFragmentManager();
        viewPager.setAdapter(new SlidingTabAdapter(fm, this));
        // Keeps up to three pages on each side of the current one alive, so tab fragments are not
        // destroyed and rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    private void hideDebugText(){
        mDebugText.setVisibility(View.GONE);
    }

    BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent filter already limits delivery to this action; the check repeats it
            // before finishing.
            if (intent.getAction().equals("finish_activity")) {
                L.logWarning(TAG, "finishing home activity");
                finish();
            }
        }
    };

    private void openDrawerIfPending(){
        // The flag is cleared right after opening, so the drawer auto-opens only once.
        if(sharePref.isDrawerFirstTime()){
            mDrawerLayout.openDrawer(GravityCompat.START);
            sharePref.markDrawerFirstTimeDone();
        }
    }

    private void setupNavigationView(final NavigationView navigationView){
        // Set up the custom tour navigation
        if(navigationView != null)
            navigationView.getMenu().findItem(R.id.nav_tour_area).setChecked(true);
        // selectedPosition is used as a position in the menu, not as an item id; e.g. 1 checks the
        // second menu entry.
        navigationView.setCheckedItem(navigationView.getMenu().getItem(selectedPosition).getItemId());
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener(){
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                L.logWarning(TAG, "MenuItem "+menuItem.getTitle());
                 // Drawers are closed first, and each launch below is posted 300 ms later so the
                 // close animation can run before the next activity starts.
                 mDrawerLayout.closeDrawers();
                switch (menuItem.getItemId()){
                    case R.id.nav_tour_area:
                            // Stores "aa" under the "dashboard" key in default shared preferences
                            // before returning home.
                            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString("dashboard", "aa").apply();
                        // Start Home Activity
                        if(HomeActivity.this.getClass().equals(HomeActivity.class)){
                            mDrawerLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
                                    Intents.startActivityIfAvailable(HomeActivity.this, intent);
                                }
                            },300);
                        }
                        selectedPosition = 0;
                        break;
                    case R.id.nav_popular_area:
                        mDrawerLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openPopularMovies();
                            }
                        }, 300);
                        selectedPosition = 1;
                        break;
                    case R.id.nav_about_area:
                        mDrawerLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(HomeActivity.this, AboutActivity.class);
                                Intents.startActivityIfAvailable(HomeActivity.this, intent);
                            }
                        },300);
                        selectedPosition = 3;
                        break;
                    default:
                        break;

                }
                // Returning true shows the tapped item as the selected one.
                return true;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt(selectedPositionKey, selectedPosition);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to 0 when the key is absent, then re-checks the matching drawer item.
        selectedPosition = savedInstanceState.getInt(selectedPositionKey, 0);
        navigationView.getMenu().getItem(selectedPosition).setChecked(true);
    }

    final void openPopularMovies(){

        // The analytics event is sent before the popular movies screen is launched.
        AnalyticsManager.trackEvent("btn.click", "popular_movie", "popular_movie_page");
        Intent movieIntent = new Intent(this, PopularMoviesActivity.class);
        Intents.startActivityIfAvailable(this, movieIntent);
    }

    // Shows the "what's new" page once for each newer version code
    protected void showWhatsNewDialog() {

        // The WebView is created and starts loading the asset page before the version check
        // decides whether the dialog is shown.
        WebView wv = new WebView(this);
        wv.loadUrl("file:///android_asset/new.html");

        int versionCode;
        try {
            versionCode = getPackageManager().getPackageInfo(getApplicationContext()
                    .getPackageName(), 0).versionCode;
            L.logWarning(TAG, "current version code " + versionCode );

            int saveVersion = SharePref.getInstance(this).getWhatsNewVersion();
            Log.i("saved version code ", "" + versionCode);
                // Example: installed versionCode 12 and saved 11 shows the page; tapping OK saves
                // 12, so later launches skip it. The version is saved only on OK, so dismissing
                // the dialog another way shows it again next launch.
                if(versionCode > saveVersion){
                    new AlertDialog.Builder(this)
                            .setView(wv)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    SharePref.getInstance(HomeActivity.this).setWhatsNewVersion(versionCode);
                                }
                            })
                            .create().show();
                }

        }catch (PackageManager.NameNotFoundException e){
            // Looking up this app's own package name, so the exception is just printed.
            e.printStackTrace();
        }
    }

    /**
     * Retrofit wrapper that sends the device token to the backend, attaching a basic-auth header
     * to every call.
     */
    public class ApiService {
        private ApiService instance;
        private Retrofit retrofit;
        private OkHttpClient client;
        private ApiInterface api;


        ApiService(){
            retrofit = null;
            // Adds basic auth to every request
            client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                    Request newRequest = chain.request().newBuilder().header("Authorization",
                            Credentials.basic("YOUR_API_USER", "YOUR_API_PASSWORD")
                    ).build();
                    return chain.proceed(newRequest);
                }
            }).build();
            // client must be assigned before this line, because getRetrofit passes it to the
            // Retrofit builder.
            api = getRetrofit().create(ApiInterface.class);
        }

        /**
         * Lazily creates another ApiService and caches it in the instance field of the object it
         * is called on.
         */
        public ApiService getInstance(){
            if(instance == null){
                instance = new ApiService();
            }
            return instance;
        }


        public Retrofit getRetrofit(){

            // The Retrofit object is built once per ApiService and reused by later calls.
            if(retrofit == null){
                retrofit = new Retrofit.Builder().baseUrl("https://api.example").addConverterFactory(GsonConverterFactory.create()).client(client).build();
            }
            return retrofit;
        }


        /**
         * The call is enqueued asynchronously. On a response with a body, the status code is saved
         * to SharePref; a null body or a network failure leaves the saved status unchanged.
         */
        public void registerDevice(String key){
            api.setDeviceRegister(key).enqueue(new Callback<RegisterDevice>() {
                @Override
                public void onResponse(Call<RegisterDevice> call, Response<RegisterDevice> response) {
                    if(response.body() != null)
                        SharePref.getInstance(HomeActivity.this.getApplicationContext()).setDeviceRegisterStatus(response.body().getStatus_code());
                    }

                @Override
                public void onFailure(Call<RegisterDevice> call, Throwable t) {
                }
            });
        }


    }

    /**
     * Returns the exception thrown during registration, or null on success, so onPostExecute can
     * choose between the error dialog and the server call.
     */
    class RegisterForPushNotificationsAsync extends AsyncTask<Void, Void, Exception> {

        @Override
        protected Exception doInBackground(Void... params) {

            Exception exc = null;

            try {
                // Pushy.register performs blocking work, which is why it runs in doInBackground
                // rather than on the main thread.
                deviceToken = Pushy.register(getApplicationContext());

            } catch (Exception e) {
                exc = e;
                e.printStackTrace();
            }
            return exc;
        }

        @Override
        protected void onPostExecute(Exception exc) {
            // Any registration exception shows an error dialog whose OK button only closes it; the
            // token is sent only when no exception occurred.
            if(exc != null) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(HomeActivity.this);
                builder.setTitle("Connection Error");
                builder.setMessage("A private connection can't be established because your device's date and time are incorrect or something was wrong.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {}
                });
                builder.show();
            }
            else{

                try{
                    // Wrapped in a try block so a failure while building the service or starting
                    // the call is printed instead of crashing the activity.
                    new ApiService().getInstance().registerDevice(deviceToken);
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        }
    }

}
