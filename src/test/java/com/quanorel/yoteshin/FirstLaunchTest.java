/*
 * Starts InitialActivity as the launcher and checks what its first-launch download leaves behind:
 * the cinemas table, the stored "movies", "upcoming_movies" and "general_ads" objects, and
 * SharePref's version and first-time flag. Failures are made in three ways: by cutting the network
 * in Robolectric, by pointing the activity's private OkHttpClient at a closed proxy, or by adding
 * an interceptor through launchThrough(). A failed request must end in the error cloud, with no
 * next activity and the first-time flag still set. Activities built here straight through
 * Robolectric are not in AppDriver's list, so these tests destroy them themselves.
 */
package com.quanorel.yoteshin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quanorel.yoteshin.db.CinemaDao;
import com.quanorel.yoteshin.db.DbHelper;
import com.quanorel.yoteshin.db.DbMgr;
import com.quanorel.yoteshin.db.FavCinemaDao;
import com.quanorel.yoteshin.model.FavCinema;
import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.model.UpcomingMovieName;
import com.quanorel.yoteshin.product.ui.HomeActivity;
import com.quanorel.yoteshin.ui.InitialActivity;
import com.quanorel.yoteshin.util.FileStorageUtils;
import com.quanorel.yoteshin.util.SharePref;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** InitialActivity's first-launch download, its offline screen and the later launch. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest extends AppCase {

    @Test
    public void firstLaunchStoresDataThenOpensHome() throws Exception {
        Activity initial = AppDriver.launch();
        // Waits up to 30 s for the download to end with Home being started.
        Intent next = AppDriver.nextStarted(30000);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // InitialActivity finishes itself once it has started Home.
        assertTrue(initial.isFinishing());

        assertEquals(4, new CinemaDao(app).getAll().size());
        FileStorageUtils files = FileStorageUtils.getInstance(app);
        List<String> titles = new ArrayList<>();
        for (Movie movie : (ArrayList<Movie>) files.loadObject("movies")) {
            titles.add(movie.getMovieTitle());
        }
        assertTrue(titles.toString(), titles.contains("The Last Monsoon") && titles.size() == 3);
        assertEquals(2, ((ArrayList<?>) files.loadObject("upcoming_movies")).size());
        assertEquals(4, ((ArrayList<?>) files.loadObject("general_ads")).size());
        // After a download the version is 36000 and the first-time check is done. laterLaunch
        // shows these two values skip the download; the upgrade test shows that 35000 does not.
        assertEquals(36000, SharePref.getInstance(app).getVersion());
        assertTrue(!SharePref.getInstance(app).isFirstTimeCheck());
    }

    @Test
    public void offlineFirstLaunchShowsErrorCloudAndKeepsFirstTimeFlag() throws Exception {
        AppDriver.offline();
        Activity initial = AppDriver.launch();
        // The condition never holds, so this only runs the looper for about 300 ms.
        AppDriver.idleUntil(() -> false, 300);

        assertEquals(View.VISIBLE, initial.findViewById(R.id.error_cloud).getVisibility());
        // With no network at all the status is error_no_connection. Failed requests show
        // error_no_internet instead.
        assertEquals(app.getString(R.string.error_no_connection),
                ((TextView) initial.findViewById(R.id.initial_status)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Nothing was downloaded, so the next launch must try again.
        assertTrue(SharePref.getInstance(app).isFirstTimeCheck());
    }

    @Test
    public void unreachableServerShowsErrorCloudInsteadOfCrashing() throws Exception {
        AppDriver.install();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        org.robolectric.android.controller.ActivityController<InitialActivity> controller =
                Robolectric.buildActivity(InitialActivity.class, launch).create();
        // The private httpClient field is read from the activity after create() and changed before
        // start() and resume() run.
        java.lang.reflect.Field client = InitialActivity.class.getDeclaredField("httpClient");
        client.setAccessible(true);
        // Every request goes through a proxy on a closed port, as when the server is down.
        ((OkHttpClient) client.get(controller.get())).setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
        InitialActivity initial = controller.start().resume().get();

        // Waits up to 30 s for the failed requests to bring up the error cloud.
        assertTrue(AppDriver.idleUntil(() -> initial.findViewById(R.id.error_cloud).getVisibility() == View.VISIBLE, 30000));
        assertEquals(app.getString(R.string.error_no_internet),
                ((TextView) initial.findViewById(R.id.initial_status)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void laterLaunchGoesStraightToHome() throws Exception {
        // Marks the download as done, at the version the first launch stores.
        SharePref.getInstance(app).setVersion(36000);
        SharePref.getInstance(app).markFirstTimeCheckDone();
        Activity initial = AppDriver.launch();

        // No wait is needed: Home's intent is already queued when launch() returns.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(initial.isFinishing());
        // Nothing was downloaded, so the table is still empty.
        assertEquals(0, new CinemaDao(app).getAll().size());
    }

    @Test
    public void malformedMoviesFailTheDownloadAndTheNextLaunchTriesAgain() throws Exception {
        // The now-showing answer is cut short; the cinemas, upcoming and ads answers are whole.
        ActivityController<InitialActivity> first = launchThrough(chain -> chain.request().urlString().contains("status=showing")
                ? new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), "[{\"movie_title\": ")).build()
                : chain.proceed(chain.request()));
        // The truncated JSON ends the same way as a failed connection: error cloud, and the
        // first-time flag still set.
        assertErrorCloud(first.get());
        first.pause().stop().destroy();
        // Counts the movie names the first cinema got from the failed run, to compare after the
        // retry.
        int names = new CinemaDao(app).getAll().get(0).movies_names.size();

        // The first-time flag is still set, so this launch downloads again through an unchanged
        // client.
        AppDriver.launch();
        Intent next = AppDriver.nextStarted(30000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ((ArrayList<?>) FileStorageUtils.getInstance(app).loadObject("movies")).size());
        // After the retry the first cinema has the same number of movie names; the retry adds no
        // more.
        assertEquals(names, new CinemaDao(app).getAll().get(0).movies_names.size());
    }

    @Test
    public void resetConnectionOnTheAdsRequestShowsErrorCloud() throws Exception {
        ActivityController<InitialActivity> controller = launchThrough(chain -> {
            if (chain.request().urlString().contains("/general_ads")) {
                // An IOException thrown by the interceptor reaches the app as a failed request,
                // the way a reset connection would.
                throw new IOException("connection reset");
            }
            return chain.proceed(chain.request());
        });
        assertErrorCloud(controller.get());
        controller.pause().stop().destroy();
    }

    @Test
    public void upgradeOpenedOfflineDownloadsOnTheNextLaunch() throws Exception {
        // An earlier version of the app had finished its own first download.
        SharePref.getInstance(app).setVersion(35000);
        SharePref.getInstance(app).markFirstTimeCheckDone();
        AppDriver.offline();
        // Offline, this launch cannot download; it is closed before the next launch.
        AppDriver.launch();
        AppDriver.closeAll();

        AppDriver.online();
        AppDriver.launch();
        // Online again, the launch still downloads: version 35000 with the check marked done did
        // not count as finished.
        assertNotNull(AppDriver.nextStarted(30000));
        assertEquals(4, new CinemaDao(app).getAll().size());
    }

    @Test
    public void upgradedDatabaseStoresFavouritesAndClearsUpcomingNames() throws Exception {
        // The database of an earlier version: every table in place, at a lower version number.
        DbHelper earlier = new DbHelper(app);
        // SQLiteOpenHelper compares this stored user_version with the helper's own version the
        // next time the database opens.
        earlier.getWritableDatabase().setVersion(6);
        earlier.close();
        // Favourites are saved and found in the database opened after the version change.
        FavCinemaDao.saveFavCinema(new FavCinema("Lotus Cinema", "YGN-LOT", "Yangon", "", "", "", ""));
        assertTrue(FavCinemaDao.checkFavCinema("YGN-LOT"));

        ConnectionSource source = new DbMgr().getHelper(app).getConnectionSource();
        // The table is created if the schema lacks it, then given one row for YGN-LOT.
        TableUtils.createTableIfNotExists(source, UpcomingMovieName.class);
        Dao<UpcomingMovieName, Integer> upcoming = DaoManager.createDao(source, UpcomingMovieName.class);
        upcoming.create(new UpcomingMovieName("YGN-LOT", "Night Train to Bagan"));
        assertEquals("YGN-LOT", upcoming.queryForAll().get(0).getCinema_code());
        // Deleting all cinemas also empties the upcoming movie names.
        new CinemaDao(app).deleteAllCinemas();
        assertEquals(0, upcoming.countOf());
    }

    /** Launches the app with every request of its first download going through the interceptor. */
    private ActivityController<InitialActivity> launchThrough(Interceptor interceptor) throws Exception {
        // Grants the permissions the way start() would, since this method builds the activity
        // itself.
        AppDriver.install();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<InitialActivity> controller = Robolectric.buildActivity(InitialActivity.class, launch).create();
        java.lang.reflect.Field client = InitialActivity.class.getDeclaredField("httpClient");
        client.setAccessible(true);
        ((OkHttpClient) client.get(controller.get())).interceptors().add(interceptor);
        // The interceptor is added between create() and start(), so it is in place for the
        // requests the activity sends from then on.
        return controller.start().resume();
    }

    /**
     * The shared ending for a failed download: the error cloud within 30 s, the error_no_internet
     * status, no next activity, and the first-time flag kept so the next launch tries again.
     */
    private void assertErrorCloud(Activity initial) throws Exception {
        assertTrue(AppDriver.idleUntil(() -> initial.findViewById(R.id.error_cloud).getVisibility() == View.VISIBLE, 30000));
        assertEquals(app.getString(R.string.error_no_internet),
                ((TextView) initial.findViewById(R.id.initial_status)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(SharePref.getInstance(app).isFirstTimeCheck());
    }
}
