/*
 * Shows the Upcoming grid and keeps it current through events on the Otto bus. onCreateView starts
 * LazyLoadTask, which reads the cached list into showMovies. A refresh runs CheckDataUpdate; its
 * UPDataUpdateResponseEvent makes onDataUpdateResponse post DownloadUpcomingEvent, and
 * onDownloadUpcoming then calls downloadUpcomingMovies. On success the list is saved and
 * UpComingMoviesAvailableEvent is posted, which onUpcomingAvailable hands to showMovies. movieList
 * is static, so all instances share it and it outlives the view.
 */
package com.quanorel.yoteshin.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.async.AuthenticateInterceptor;
import com.quanorel.yoteshin.async.CheckDataUpdate;
import com.quanorel.yoteshin.async.UpcomingMovieService;
import com.quanorel.yoteshin.event.BusProvider;
import com.quanorel.yoteshin.event.DownloadUpcomingEvent;
import com.quanorel.yoteshin.event.UPDataUpdateResponseEvent;
import com.quanorel.yoteshin.event.UpComingMoviesAvailableEvent;
import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.ui.widget.AutofitRecyclerView;
import com.quanorel.yoteshin.ui.widget.UpcomingItemView;
import com.quanorel.yoteshin.util.AnalyticsManager;
import com.quanorel.yoteshin.util.ConnectionUtils;
import com.quanorel.yoteshin.util.FileStorageUtils;
import com.quanorel.yoteshin.util.L;
import com.quanorel.yoteshin.util.MySecurePreference;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler;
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

/**
 * The Upcoming tab: the movies stored in "upcoming_movies" in a grid of UpcomingItemView cells.
 * A pull asks CheckDataUpdate ("up_coming") whether data changed; the answer, like the
 * DownloadUpcomingEvent other tabs post, fetches the list again and stores it.
 */
public class UpComingFragment extends BaseFragment {

    final static String TAG = L.tagFor(UpComingFragment.class);

    /**
     * The list on screen. UpcomingItemView reads its size to decide which position it passes on.
     */
    public static ArrayList<Movie> movieList = new ArrayList<>();

    SwipeRefreshLayout mSwipeRefreshWidget;
    AutofitRecyclerView upcomingGrid;
    ProgressBar mLoadingProgress;
    TextView emptyView;

    /**
     * Created once in onCreate and reused by every view the fragment builds, so the grid keeps the
     * same adapter when its view is re-created.
     */
    UpcomingAdapter adapter;
    /**
     * Built for each view in onCreateView, around that view's refresh widget.
     */
    CheckDataUpdate dataUpdateTask;

    /**
     * Pull to refresh and the empty view's tap both check for new data; offline, only the spinner
     * stops and a toast shows.
     */
    final void checkForUpdate() {
        if (ConnectionUtils.isConnected(activeContext)) {
            // CheckDataUpdate answers through UPDataUpdateResponseEvent, which
            // onDataUpdateResponse handles.
            dataUpdateTask.checkForUpdate();
        } else {
            ViewUtils.stopRefreshing(mSwipeRefreshWidget);
            Toast.makeText(activeContext, R.string.main_error_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() serves as the adapter's Context for the cells it binds.
        adapter = new UpcomingAdapter(getActivity());
        AnalyticsManager.trackScreen("Upcoming List");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_upcoming, container, false);
        mSwipeRefreshWidget = (SwipeRefreshLayout) rootView.findViewById(R.id.upcoming_swipe_refresh);
        upcomingGrid = (AutofitRecyclerView) rootView.findViewById(R.id.upcoming_list);
        mLoadingProgress = (ProgressBar) rootView.findViewById(R.id.upcoming_loading_progress);
        emptyView = (TextView) rootView.findViewById(R.id.upcoming_empty_view);

        mSwipeRefreshWidget.setColorSchemeResources(R.color.accent);
        // Each view gets a task that holds its own SwipeRefreshLayout, so the task works with the
        // widget on screen.
        dataUpdateTask = new CheckDataUpdate(activeContext, mSwipeRefreshWidget, "up_coming");
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkForUpdate();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap has to show the spinner itself, while a pull starts it on its own.
                ViewUtils.startRefreshing(mSwipeRefreshWidget);
                checkForUpdate();
            }
        });

        // A fixed size lets the grid skip re-measuring itself when only its items change.
        upcomingGrid.setHasFixedSize(true);
        upcomingGrid.setAdapter(adapter);

        // A task runs only once, so each new view gets its own cached load.
        new LazyLoadTask(this).execute();
        return rootView;
    }

    @Subscribe
    public void onDownloadUpcoming(DownloadUpcomingEvent event) {
        // The refresh path and other tabs both reach the download through this event.
        downloadUpcomingMovies();
    }

    @Subscribe
    public void onUpcomingAvailable(UpComingMoviesAvailableEvent event) {
        // The list arrives already saved, so only the screen is updated.
        showMovies(event.upComingMovies);
    }

    /**
     * CheckDataUpdate has already stored the new code; the upcoming list is fetched in either case.
     */
    @Subscribe
    public void onDataUpdateResponse(UPDataUpdateResponseEvent event) {
        L.logWarning(TAG, "response string : " + event.upData);
        // Posting instead of calling directly lets every registered subscriber react to the same
        // download request.
        BusProvider.getBus().post(new DownloadUpcomingEvent());
    }

    void showMovies(ArrayList<Movie> movies) {
        // The static list is replaced by reference, not copied, so UpcomingItemView sees exactly
        // what the adapter shows.
        movieList = movies;
        adapter.setMovies(movies);
        // An empty list swaps the grid for the tappable empty view; a non-empty one does the
        // reverse.
        boolean empty = movies.isEmpty();
        upcomingGrid.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches the upcoming schedules with the same endpoint, credentials and options as the
     * now-showing download, then stores them in "upcoming_movies" and announces them.
     */
    private void downloadUpcomingMovies() {
        L.logWarning(TAG, "downloading upcoming movies");
        // The spinner shows even when the download starts from another tab's event.
        ViewUtils.startRefreshing(mSwipeRefreshWidget);

        // A new adapter is built for each download, and its error handler is given the activity.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setRequestInterceptor(new AuthenticateInterceptor(buildAuthHeader()))
                .setEndpoint("https://appapi.cinema-listings.example/api")
                .setErrorHandler(new RetrofitTimeOutHandler(getActivity()))
                .setClient(new OkClient(httpClient))
                .build();
        UpcomingMovieService service = restAdapter.create(UpcomingMovieService.class);

        // "aa" means no "dashboard" date is chosen, and custom_date is left out.
        String customDate = PreferenceManager.getDefaultSharedPreferences(appContext).getString("dashboard", "aa");
        Map<String, String> options = new HashMap<String, String>();
        options.put("status", "upcoming");
        // The uuid is read from MySecurePreference on every download.
        options.put("uuid", MySecurePreference.getInstance(activeContext).getRandomUuid());
        options.put("font_name", "unicode");
        // A stored "dashboard" value adds custom_date with that text. The default leaves the query
        // with status, uuid and font_name only.
        if (!customDate.equals("aa")) {
            options.put("custom_date", customDate);
        }

        service.listUpcomingMovies(options, new Callback<List<Movie>>() {
            @Override
            public void success(List<Movie> list, Response response) {
                // The list is copied into an ArrayList so the stored object is Serializable and
                // matches the type LazyLoadTask casts back to.
                ArrayList<Movie> movies = new ArrayList<>(list);
                L.logWarning(TAG, "upcoming size -> " + movies.size());
                ViewUtils.stopRefreshing(mSwipeRefreshWidget);
                // The list is saved under the key LazyLoadTask reads, before the event updates the
                // screen.
                FileStorageUtils.getInstance(activeContext).saveObject("upcoming_movies", movies);
                BusProvider.getBus().post(new UpComingMoviesAvailableEvent(movies));
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the cached list stays on screen, and only the spinner stops.
                L.logWarning("failure", error.getMessage());
                ViewUtils.stopRefreshing(mSwipeRefreshWidget);
            }
        });
    }

    /**
     * Loads the stored "upcoming_movies" off the main thread while the progress bar shows.
     */
    private static class LazyLoadTask extends AsyncTask<Void, Void, ArrayList<Movie>> {

        /**
         * Holds a strong reference to the fragment until onPostExecute runs.
         */
        final UpComingFragment fragment;

        LazyLoadTask(UpComingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void onPreExecute() {
            // The grid hides while the progress bar shows; showMovies sets its visibility again
            // afterwards.
            fragment.upcomingGrid.setVisibility(View.GONE);
            fragment.mLoadingProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<Movie> doInBackground(Void... voids) {
            // Runs on a worker thread. The unchecked cast relies on saveObject having written an
            // ArrayList<Movie> under this key.
            return (ArrayList<Movie>) FileStorageUtils.getInstance(activeContext).loadObject("upcoming_movies");
        }

        @Override
        protected void onPostExecute(ArrayList<Movie> movies) {
            fragment.mLoadingProgress.setVisibility(View.GONE);
            // Back on the main thread, showMovies chooses between the grid and the empty view.
            fragment.showMovies(movies);
        }
    }

    /**
     * One UpcomingItemView (row_upcoming_item) per movie; the cell handles its own taps.
     */
    private static class UpcomingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context context;
        private List<Movie> movies = new ArrayList<>();

        UpcomingAdapter(Context context) {
            this.context = context;
        }

        void setMovies(List<Movie> movies) {
            // The list is kept by reference, so it must not change without another
            // notifyDataSetChanged.
            this.movies = movies;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_upcoming_item, parent, false);
            // An empty anonymous holder is enough, because the cell binds the movie itself.
            return new RecyclerView.ViewHolder(cell) {};
        }

        /**
         * Each cell gets its movie, the Context and its position in the list.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((UpcomingItemView) holder.itemView).bindMovie(movies.get(position), context, position);
        }

        @Override
        public int getItemCount() {
            return movies.size();
        }
    }
}
