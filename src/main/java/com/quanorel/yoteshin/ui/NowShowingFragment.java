/*
 * Shows the movies now showing in a grid, filled first from the list cached on device storage and
 * then from the server. When the view is built, a background task loads the cached list into the
 * adapter while an update check runs. Its answer arrives as an NSDataUpdateResponseEvent on the
 * bus, which posts download events, and a DownloadNowShowingEvent makes this fragment fetch movies
 * and ads. Fetched movies are saved back under "movies" and posted as
 * NowShowingMoviesAvailableEvent, which this fragment also handles to refresh the grid. On
 * creation and start it also matches stored alert ids against the cached list and posts one
 * notification.
 */
package com.quanorel.yoteshin.ui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.NotificationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.adapter.NowShowingMovieAdapter;
import com.quanorel.yoteshin.async.AuthenticateInterceptor;
import com.quanorel.yoteshin.async.CheckDataUpdate;
import com.quanorel.yoteshin.async.CheckVersion;
import com.quanorel.yoteshin.async.GetAds;
import com.quanorel.yoteshin.async.NowShowingMovieService;
import com.quanorel.yoteshin.event.BusProvider;
import com.quanorel.yoteshin.event.DownloadAdsEvent;
import com.quanorel.yoteshin.event.DownloadCinemasEvent;
import com.quanorel.yoteshin.event.DownloadNowShowingEvent;
import com.quanorel.yoteshin.event.DownloadUpcomingEvent;
import com.quanorel.yoteshin.event.NSDataUpdateResponseEvent;
import com.quanorel.yoteshin.event.NowShowingMoviesAvailableEvent;
import com.quanorel.yoteshin.model.Ads;
import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.ui.widget.AutofitRecyclerView;
import com.quanorel.yoteshin.util.AnalyticsManager;
import com.quanorel.yoteshin.util.ConnectionUtils;
import com.quanorel.yoteshin.util.FileStorageUtils;
import com.quanorel.yoteshin.util.Intents;
import com.quanorel.yoteshin.util.L;
import com.quanorel.yoteshin.util.MySecurePreference;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;
import com.quanorel.yoteshin.util.SharePref;
import com.quanorel.yoteshin.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class NowShowingFragment extends BaseFragment implements MovieClickListener {

    final static String TAG = L.tagFor(NowShowingFragment.class);

    @Bind(R.id.swipe_refresh_widget) SwipeRefreshLayout mSwipeRefreshWidget;
    @Bind(R.id.nowshowing_list) AutofitRecyclerView nowShowingGrid;
    @Bind(R.id.loading_progress) ProgressBar mLoadingProgress;


    /**
     * Found by hand rather than bound. It is shown when the cached list is empty, and clicking it
     * then runs retryListener.
     */
    TextView emptyView;

    /**
     * Replaced on each notifyAlertMovies call by the list stored under "alert_movie_id_list".
     */
    public ArrayList<Integer> alertMovieIds = new ArrayList<>();

    NowShowingMovieAdapter adapter;

    /**
     * Uses dataUpdateTask, which only exists once onCreateView has run. Offline, it stops the
     * spinner and shows a toast instead, the same as a swipe refresh.
     */
    View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ConnectionUtils.isConnected(activeContext)) {
                dataUpdateTask.checkForUpdate();
            } else {
                ViewUtils.stopRefreshing(mSwipeRefreshWidget);
                Toast.makeText(activeContext, R.string.main_error_connection, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Holds the last list the server returned. The movie request's success callback writes it and
     * saves it to storage from there.
     */
    ArrayList<Movie> movies = new ArrayList<>();

    private ArrayList<Ads> ads =new ArrayList<>();
    /**
     * Read once per fragment instance and sent as "uuid" with both the movie request and the ads
     * request.
     */
    private String uuid;
    /**
     * Read from the "dashboard" preference on each download. "aa" is the default when the
     * preference is unset, and in that case no custom_date is sent.
     */
    private String customDate;
    private RestAdapter restAdapter;
    /**
     * Rebuilt in onCreateView for each new view, because it holds that view's swipe widget.
     */
    CheckDataUpdate dataUpdateTask;

    /**
     * Created in onCreate, started from onCreateView and cancelled in onPause.
     */
    private LazyLoadTask lazyLoadTask;

    public static NowShowingFragment newInstance() {
        return new NowShowingFragment();
    }

    public NowShowingFragment() {
        this.uuid = MySecurePreference.getInstance(activeContext).getRandomUuid();
        Log.i("NowShowing uuid ",uuid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The adapter lives as long as the fragment, across view rebuilds. Starting it on an empty
        // list gives the grid something to bind before the cached list arrives.
        adapter = new NowShowingMovieAdapter(activeContext,this);
        adapter.setMovies(new ArrayList<Movie>());

        // onStart calls this too, so a new fragment checks twice. Both notifications use id 0, so
        // the second replaces the first.
        notifyAlertMovies();



        lazyLoadTask = new LazyLoadTask(this);
        AnalyticsManager.trackScreen("Showing List");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nowshowing, container, false);
        // Must come before any use of the bound fields below, because it fills them from rootView.
        ButterKnife.bind(this, rootView);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.accent);
        emptyView = (TextView) rootView.findViewById(R.id.empty_view);

        // Created here rather than in onCreate because it needs this view's swipe widget.
        dataUpdateTask = new CheckDataUpdate(activeContext,mSwipeRefreshWidget,"now_showing");

        // Each view build starts an update check when online. Offline, it only stops the spinner
        // and shows a toast.
        if (ConnectionUtils.isConnected(activeContext)) {
            dataUpdateTask.checkForUpdate();
        } else {
            ViewUtils.stopRefreshing(mSwipeRefreshWidget);
            Toast.makeText(activeContext, R.string.main_error_connection, Toast.LENGTH_SHORT).show();
        }
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (ConnectionUtils.isConnected(activeContext)) {
                    dataUpdateTask.checkForUpdate();
                } else {
                    ViewUtils.stopRefreshing(mSwipeRefreshWidget);
                    Toast.makeText(activeContext, R.string.main_error_connection, Toast.LENGTH_SHORT).show();
                }
            }
        });

        nowShowingGrid.setVerticalScrollBarEnabled(false);
        // Swipe refresh stays enabled only while the first visible row's top is at or below the
        // list's top edge. After scrolling, a top of -40 disables it, so a downward drag scrolls
        // the list instead of refreshing. An empty list gives 0 and keeps it enabled.
        nowShowingGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                mSwipeRefreshWidget.setEnabled(topRowVerticalPosition >= 0);

            }
        });

        nowShowingGrid.setHasFixedSize(true);
        nowShowingGrid.setAdapter(adapter);

        // Hidden until the cached list has loaded, so it does not flash before the task decides
        // whether the list is empty.
        emptyView.setVisibility(View.GONE);

        // AsyncTask.execute throws if the task is running or has already run, so a view built
        // again gets a new task.
        if (lazyLoadTask.getStatus() != AsyncTask.Status.RUNNING) {
            if (lazyLoadTask.getStatus() == AsyncTask.Status.FINISHED) lazyLoadTask = new LazyLoadTask(this);
            lazyLoadTask.execute();
        }

        // The version check is built on every view build but only started when online.
        CheckVersion cv = new CheckVersion(getActivity(),"http://apps.app-vendor.example/api/lv/movieapp");
        if(ConnectionUtils.isConnected(activeContext)) {
            cv.execute();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled task skips onPostExecute, so the grid is not changed after pause.
        // onCreateView starts a new task only when the view is built again.
        if (lazyLoadTask != null)
            lazyLoadTask.cancel(true);
    }

    @Subscribe
    public void onDownloadMovie(DownloadNowShowingEvent event) {
        downloadMovies();
    }

    @Subscribe
    public void onMovieAvailable(NowShowingMoviesAvailableEvent event) {
        ArrayList<Movie> moviesList = event.nowShowingMovies;
        L.logWarning(TAG, "size -> " + moviesList.size());
        if (adapter != null) {
            adapter.setMovies(moviesList);
            nowShowingGrid.setAdapter(adapter);
            ViewUtils.stopRefreshing(mSwipeRefreshWidget);
            nowShowingGrid.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            nowShowingGrid.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends two asynchronous requests, for the movie list and for the general ads, through one
     * adapter with the same query values. The spinner started here stops when the movie request
     * succeeds or when either request fails.
     */
    private void downloadMovies() {
        L.logWarning(TAG, "downloading movies");
        ViewUtils.startRefreshing(mSwipeRefreshWidget);

        // Rebuilt on every download, so the interceptor gets the value buildAuthHeader returns at
        // that moment.
        restAdapter = new RestAdapter.Builder()
                .setRequestInterceptor(new AuthenticateInterceptor(buildAuthHeader()))
                .setEndpoint("https://appapi.cinema-listings.example/api")
                .setErrorHandler(new RetrofitTimeOutHandler(getActivity()))
                .setClient(new OkClient(httpClient))
                .build();

        final NowShowingMovieService service = restAdapter.create(NowShowingMovieService.class);
        Log.i("AA", PreferenceManager.getDefaultSharedPreferences(appContext).getString("dashboard", "aa")+"  ");
        customDate = PreferenceManager.getDefaultSharedPreferences(appContext).getString("dashboard", "aa");
        Log.i("customDate_NowShowing", customDate);
        try {
            Map<String,String> options = new HashMap<String, String>();
            // Query values for the list request. custom_date is added only when a date was chosen;
            // with the preference at "aa", only status, uuid and font_name are sent.
            options.put("status","showing");
            options.put("uuid",uuid);
            options.put("font_name","unicode");
            if(!customDate.equals("aa")) {
                options.put("custom_date",customDate);
            }
            service.listShowingMovies(options, new Callback<List<Movie>>() {
                @Override
                public void success(List<Movie> mList, Response response) {
                    onMoviesLoaded(mList, response);
                }

                public void onMoviesLoaded(final List<Movie> movieList, Response response) {
                    movies = (ArrayList<Movie>) movieList;
                    ViewUtils.stopRefreshing(mSwipeRefreshWidget);
                    // Posting first updates the grid through onMovieAvailable. Saving afterwards
                    // refreshes the copy that LazyLoadTask and notifyAlertMovies read.
                    BusProvider.getBus().post(new NowShowingMoviesAvailableEvent(movies));

                    FileStorageUtils.getInstance(activeContext).saveObject("movies", movies);
                    if (movies.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the grid keeps whatever list it already shows.
                    L.logWarning("failure", error.getMessage());
                    ViewUtils.stopRefreshing(mSwipeRefreshWidget);
                }
            });
        } catch(RetrofitTimeOutHandler$MyNetworkError e) {
            e.printStackTrace();
        }

        // The ads request uses the same endpoint, auth header and error handler as the movie
        // request.
        GetAds getAds = restAdapter.create(GetAds.class);

            // These are the same values as the movie request apart from status, so the ads follow
            // the same custom date.
            final Map<String, String> adsOptions = new HashMap<String, String>();
            adsOptions.put("status", "general_ads");
            adsOptions.put("uuid", uuid);
            adsOptions.put("font_name", "unicode");
            if(!customDate.equals("aa")){
            adsOptions.put("custom_date",customDate);}
            try {

                getAds.getAds(adsOptions, new Callback<List<Ads>>() {
                    @Override
                    public void success(List<Ads> mAds, Response response) {
                        onAdsLoaded(mAds, response);
                    }

                    public void onAdsLoaded(List<Ads> adslist, Response response) {
                        L.logWarning(TAG, "ads " + adslist.toString());
                        L.logWarning(TAG, "ads size " + adslist.size());
                        // Stored under "general_ads"; nothing in this class reads it back. A
                        // failed request leaves the previous copy in place.
                        FileStorageUtils.getInstance(activeContext).saveObject("general_ads", (ArrayList<Ads>) adslist);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        L.logWarning("failure", error.getMessage());
                        ViewUtils.stopRefreshing(mSwipeRefreshWidget);
                    }
                });
            } catch(RetrofitTimeOutHandler$MyNetworkError e) {
                e.printStackTrace();
            }

    }

    /**
     * Posts one event for each data set; only DownloadNowShowingEvent is handled in this class.
     */
    private void requestDataDownloads() {
        BusProvider.getBus().post(new DownloadNowShowingEvent());
        BusProvider.getBus().post(new DownloadCinemasEvent());
        BusProvider.getBus().post(new DownloadUpcomingEvent());
        BusProvider.getBus().post(new DownloadAdsEvent());
    }

    @Subscribe
    public void onDateUpdateResponse(NSDataUpdateResponseEvent event) {
        String responseDate = event.nsData;
        String sharedPrefDate = SharePref.getInstance(activeContext).getUpdateCheck();
        L.logWarning(TAG, "response string : " + responseDate);
        L.logWarning(TAG, "saved string: " + sharedPrefDate);

        if(responseDate == null || responseDate.equals(sharedPrefDate)) {
            requestDataDownloads();
            ViewUtils.stopRefreshing(mSwipeRefreshWidget);
        } else {
            requestDataDownloads();
            SharePref.getInstance(activeContext).setUpdateCheck(responseDate);
        }
    }

    @Override
    public void onMovieClick(Movie movie, View view, int position) {
        // Only the grid position is passed to the detail screen, not the movie itself.
        Intent intent = new Intent(activeContext, NowShowingDetailActivity.class);
        intent.putExtra("position",position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intents.startActivityIfAvailable(activeContext, intent);
    }

    private void showNotification(String showingMovies) {
        // Tapping the notification opens the detail screen with NOTI_VIEW set to 1 instead of a
        // position.
        Intent i = new Intent(activeContext, NowShowingDetailActivity.class);
        i.putExtra("NOTI_VIEW", 1);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // extras on each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(activeContext, 0, i,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder =
                (NotificationCompat.Builder) new NotificationCompat.Builder(getContext())
                        .setContentTitle("Now Showing.")
                        .setContentText(showingMovies)
                        .setSmallIcon(getNotificationIcon())
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 means each new notification replaces the previous one rather than stacking.
        notificationManager.notify(0, builder.build());
        AnalyticsManager.trackEvent("noti.screen", "Showing List.notification", showingMovies);
    }

    private int getNotificationIcon() {
        // From Lollipop on, the status icon comes from ic_stat_notification; older versions use
        // the launcher icon.
        boolean useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.mipmap.ic_stat_notification : R.drawable.ic_launcher;
    }

    @Override
    public void onStart() {
        super.onStart();
        notifyAlertMovies();
    }

    /**
     * Collects the titles of cached movies whose id is in the stored alert list and posts them in
     * one notification. For example, alerts [5, 9] with cached ids 5, 7 and 9 titled A, B and C
     * give "A,\nC,\n". A single match gives just its title, and no match posts nothing.
     */
    public void notifyAlertMovies() {
        ArrayList<String> alertShowingMovies = new ArrayList<>();
        alertMovieIds = (ArrayList<Integer>) FileStorageUtils.getInstance(activeContext).loadObject("alert_movie_id_list");
        ArrayList<Movie> showingMovies = (ArrayList<Movie>) FileStorageUtils.getInstance(activeContext).loadObject("movies");
        for (int i=0; i<showingMovies.size(); i++) {
            if (alertMovieIds.contains(showingMovies.get(i).getMovieInfo().getMovieId())) {
                alertShowingMovies.add(showingMovies.get(i).getMovieTitle());
            }
        }

        String movieTitles = "";
        if (alertShowingMovies.size() != 0) {
            if(alertShowingMovies.size() == 1) {
                movieTitles += alertShowingMovies.get(0).toString();
                showNotification(movieTitles);
                Log.i("alertShowingMovieList", movieTitles);
            } else {
                for (int i=0; i<alertShowingMovies.size(); i++)
                    movieTitles += alertShowingMovies.get(i).toString()+",\n";
                showNotification(movieTitles);
                Log.i("alertShowingMovieList", movieTitles);
            }
        }
    }

    /**
     * Static, so it keeps an explicit reference to the fragment rather than an implicit outer one.
     * It reads the cached list off the main thread and then shows it.
     */
    private static class LazyLoadTask extends AsyncTask<Void, Void, ArrayList<Movie>> {

        final NowShowingFragment fragment;

        LazyLoadTask(NowShowingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Called with true before loading and with false in onPostExecute, so the grid and the
            // progress bar swap around the read.
            fragment.crossfade(true, fragment.nowShowingGrid, fragment.mLoadingProgress);
        }

        @Override
        protected ArrayList<Movie> doInBackground(Void... voids) {

            // Runs on a background thread and reads the same "movies" entry that the download
            // saves.
            return (ArrayList<Movie>) FileStorageUtils.getInstance(activeContext).loadObject("movies");
        }

        @Override
        protected void onPostExecute(ArrayList<Movie> movies) {
            super.onPostExecute(movies);

            fragment.crossfade(false, fragment.nowShowingGrid, fragment.mLoadingProgress);
            fragment.adapter.setMovies(movies);

            // With nothing cached, the empty view doubles as a retry button.
            if (fragment.adapter.isEmpty()) {
                fragment.nowShowingGrid.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.emptyView.setOnClickListener(fragment.retryListener);
            } else {
                fragment.nowShowingGrid.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);
                fragment.nowShowingGrid.setAdapter(fragment.adapter);
            }
        }
    }

}
