/*
 * Downloads the startup data for InitialActivity on a background thread and reports the outcome on
 * the UI thread. onPreExecute shows the progress bar and builds the REST adapter. downloadAll then
 * runs four blocking requests in order (cinemas, now-showing movies, upcoming movies, general
 * ads), storing cinemas through the activity's cinemaDao and the other lists as saved objects. A
 * failing request clears succeeded but does not stop the later ones. handleResult posts
 * CinemaDlEvent on success, or shows the error screen and resets the first-time flag on failure.
 */
package com.quanorel.yoteshin.ui;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.j256.ormlite.dao.ForeignCollection;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.async.AuthenticateInterceptor;
import com.quanorel.yoteshin.async.CinemaService;
import com.quanorel.yoteshin.async.GetAds;
import com.quanorel.yoteshin.async.NowShowingMovieService;
import com.quanorel.yoteshin.async.UpcomingMovieService;
import com.quanorel.yoteshin.event.BusProvider;
import com.quanorel.yoteshin.event.CinemaDlEvent;
import com.quanorel.yoteshin.model.Ads;
import com.quanorel.yoteshin.model.Cinema;
import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.model.MovieName;
import com.quanorel.yoteshin.util.DataUtils;
import com.quanorel.yoteshin.util.DateUtils;
import com.quanorel.yoteshin.util.FileStorageUtils;
import com.quanorel.yoteshin.util.L;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;
import com.quanorel.yoteshin.util.SharePref;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

class InitialActivity$DownloadDataTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Built in onPreExecute on the UI thread and used by downloadAll afterwards, so all four
     * requests share one interceptor, one error handler and the activity's OkHttp client.
     */
    private RestAdapter restAdapter;
    /**
     * Set once the cinemas are stored and cleared by any step that fails, so the result is false
     * when any of the four requests failed.
     */
    private boolean succeeded;
    /**
     * Activity whose views, preferences, DAO and request fields the task reads in the background
     * and updates on the UI thread.
     */
    final InitialActivity activity;

    InitialActivity$DownloadDataTask(InitialActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return downloadAll(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {

        handleResult(result);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.progressBar.setVisibility(View.VISIBLE);
        activity.initialStatus.setText(R.string.first_initialize);

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity.appContext);
        // A stored value of "aa" means no custom_date option is sent. InitialActivity.onCreate
        // writes that value, so the requests carry no custom_date unless it changes before this
        // runs.
        activity.customDate = mPrefs.getString("dashboard", "aa");

        // Each request passes through an interceptor built from the activity's auth header, and
        // errors go to a handler that is given the progress bar.
        restAdapter = new RestAdapter.Builder().setEndpoint("https://api.cinema-app.example/api")
                .setRequestInterceptor(new AuthenticateInterceptor(activity.buildAuthHeader()))
                .setErrorHandler(new RetrofitTimeOutHandler(activity, activity.progressBar))
                .setClient(new OkClient(activity.httpClient))
                .build();

    }

    /**
     * Runs on the background thread, and each service call blocks until its response arrives, so
     * the four requests happen one after another. The result is true only when at least one cinema
     * was stored and no later step cleared the flag. A null or empty cinema list leaves it at its
     * initial false.
     */
    protected Boolean downloadAll(Void... params) {
        // request data from api
        CinemaService service;
        service = restAdapter.create(CinemaService.class);
        Map<String, String> cinemaOptions = new HashMap<>();

        L.logWarning(InitialActivity.logTag, "UUID INIT " + activity.uuid);
        // The same uuid, via and font_name options go with all four requests; only status differs
        // between them.
        cinemaOptions.put("uuid", activity.uuid);
        cinemaOptions.put("via", "initial_activity");
        cinemaOptions.put("font_name", "unicode");

        if (!activity.customDate.equals("aa"))
            cinemaOptions.put("custom_date", activity.customDate);

        try {
            final List<Cinema> listCinemas = service.synchronousListCinemas(cinemaOptions);
            if (listCinemas != null) {
                // A retried download replaces the cinemas and movie names an earlier try stored,
                // as the cinemas refresh does.
                try {
                    activity.cinemaDao.deleteAllCinemas();
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                for (int i = 0; i < listCinemas.size(); i++) {
                    Cinema cinema = listCinemas.get(i);
                    // Ids come from list position, so createOrUpdate overwrites the row with the
                    // same index. With three cinemas, they get ids 0, 1 and 2 whatever the server
                    // sent.
                    cinema.setId(i);
                    // Movie names are derived from the cinema's movies, and each one is linked
                    // back to its cinema before it is added to the foreign collection.
                    cinema.movies_names = DataUtils.toMovieNames(cinema, listCinemas.get(i).movies);
                    ForeignCollection<MovieName> collection = activity.cinemaDao.getForeignCollection("movies_names");
                    for (MovieName name : listCinemas.get(i).movies_names) {
                        name.setCinema(cinema);
                        collection.add(name);
                    }
                    // Written once per stored cinema, so the sync time kept is the time the last
                    // cinema in the list was stored.
                    SharePref.getInstance(activity).setSyncTime(DateUtils.currentTimeMillis());
                    activity.cinemaDao.createOrUpdate(cinema);
                    succeeded = true;
                }
            }
        } catch (RetrofitTimeOutHandler$MyNetworkError | RetrofitError error) {
            // The error comes from the request itself, before the delete, so cinemas stored by an
            // earlier run stay in place and the later requests still run.
            error.printStackTrace();
            succeeded = false;
        } catch (JsonSyntaxException json) {
            // This code is off the UI thread, so the toast is posted to the UI thread through
            // runOnUiThread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, activity.getString(R.string.error_movie_server), Toast.LENGTH_SHORT).show();
                }
            });
            succeeded = false;
        }


        NowShowingMovieService showingMovieService;
        showingMovieService = restAdapter.create(NowShowingMovieService.class);
        Map<String, String> showingOptions = new HashMap<>();
        showingOptions.put("status", "showing");
        showingOptions.put("uuid", activity.uuid);
        showingOptions.put("via", "initial_activity");
        showingOptions.put("font_name", "unicode");

        if (!activity.customDate.equals("aa"))
            showingOptions.put("custom_date", activity.customDate);

        try {
            // Stored under "movies", the key that NowShowingDetailActivity loads to build its
            // pages.
            ArrayList<Movie> listMovies = (ArrayList<Movie>) showingMovieService.synchronousListShowing(showingOptions);
            FileStorageUtils.getInstance(activity).saveObject("movies", listMovies);
        } catch (RetrofitTimeOutHandler$MyNetworkError | RetrofitError error) {
            error.printStackTrace();
            succeeded = false;
        }

        UpcomingMovieService upcomingMovieService;
        upcomingMovieService = restAdapter.create(UpcomingMovieService.class);
        Map<String, String> upcomingOptions = new HashMap<>();
        upcomingOptions.put("status", "upcoming");
        upcomingOptions.put("uuid", activity.uuid);
        upcomingOptions.put("via", "initial_activity");
        upcomingOptions.put("font_name", "unicode");

        if (!activity.customDate.equals("aa"))
            upcomingOptions.put("custom_date", activity.customDate);

        try {
            ArrayList<Movie> listMovies = (ArrayList<Movie>) upcomingMovieService.synchronousListUpcoming(upcomingOptions);
            // Upcoming movies are kept under their own key, separate from the now-showing list.
            FileStorageUtils.getInstance(activity.appContext).saveObject("upcoming_movies", listMovies);
        } catch (RetrofitTimeOutHandler$MyNetworkError | RetrofitError error) {
            error.printStackTrace();
            succeeded = false;
        } catch (JsonSyntaxException json) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, activity.getString(R.string.error_movie_server), Toast.LENGTH_SHORT).show();
                }
            });
            succeeded = false;
        }

        /**** Getting Banner ads *****/
        GetAds bannerService;
        bannerService = restAdapter.create(GetAds.class);
        Map<String, String> adsOptions = new HashMap<>();
        // The ads request differs from the movie requests only in its status value and its service
        // method.
        adsOptions.put("status", "general_ads");
        adsOptions.put("uuid", activity.uuid);
        adsOptions.put("via", "initial_activity");
        adsOptions.put("font_name", "unicode");
        if (!activity.customDate.equals("aa"))
            adsOptions.put("custom_date", activity.customDate);
        try {
            ArrayList<Ads> listAds = (ArrayList<Ads>) bannerService.synchronousListBanners(adsOptions);
            FileStorageUtils.getInstance(activity.appContext).saveObject("general_ads", listAds);
        } catch (RetrofitTimeOutHandler$MyNetworkError | RetrofitError error) {
            error.printStackTrace();
            succeeded = false;
        } catch (JsonSyntaxException json) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, activity.getString(R.string.error_movie_server), Toast.LENGTH_SHORT).show();
                }
            });
            succeeded = false;
        }

        return succeeded;
    }

    /**
     * Called from onPostExecute on the UI thread. On success the progress bar stays visible, and
     * CinemaDlEvent is posted only if the task was not cancelled, leaving the move to the home
     * screen to the event handler. On failure the loading views give way to the error cloud and a
     * centred no-internet message.
     */
    protected void handleResult(Boolean result) {
        super.onPostExecute(result);

        L.logWarning(InitialActivity.logTag, "result -> " + result);

        if (result) {
            L.logWarning(InitialActivity.logTag, "download done");
            activity.progressBar.setVisibility(View.VISIBLE);
            if (!isCancelled()) {
                BusProvider.getBus().post(new CinemaDlEvent());
            }
        } else {
            activity.progressBar.setVisibility(View.GONE);
            activity.errorCloud.setVisibility(View.VISIBLE);
            activity.initialStatus.setLayoutParams(activity.statusLayout);
            activity.initialStatus.setText(activity.getString(R.string.error_no_internet));
            // Undoes the markFirstTimeCheckDone that followed execute in onResume, so the next
            // onResume starts another download.
            activity.prefs.resetFirstTimeCheck();
        }

    }
}
