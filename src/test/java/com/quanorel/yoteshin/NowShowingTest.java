/*
 * Tests of the Now Showing tab inside HomeActivity, with data from the stub server or from the
 * file cache. tab() starts HomeActivity and returns the view of its NowShowingFragment. shown()
 * counts the grid's items only while the grid is visible. Each test either lets the tab download
 * or goes offline so that only the cache and the empty view remain. Some steps reach private
 * listeners by reflection or drive the pager adapter by hand to reproduce user gestures. Cached
 * objects are read back through FileStorageUtils under the keys "movies", "general_ads" and
 * "alert_movie_id_list".
 */
package com.quanorel.yoteshin;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanorel.yoteshin.async.CheckVersion;
import com.quanorel.yoteshin.product.ui.HomeActivity;
import com.quanorel.yoteshin.ui.NowShowingDetailActivity;
import com.quanorel.yoteshin.ui.NowShowingFragment;
import com.quanorel.yoteshin.util.FileStorageUtils;
import com.quanorel.yoteshin.util.MySecurePreference;
import com.quanorel.yoteshin.util.SharePref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Now Showing tab (NowShowingFragment) inside HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class NowShowingTest extends AppCase {

    @Before
    public void setUp() throws Exception {
        // What InitialActivity stores before Home first opens.
        MySecurePreference.getInstance(app).saveCredentials();
    }

    private View tab() throws Exception {
        HomeActivity home = (HomeActivity) AppDriver.start(new Intent(app, HomeActivity.class));
        // Scanning the fragment manager finds the tab whatever its pager position; if no
        // NowShowingFragment is attached, an AssertionError ends the test.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NowShowingFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Now Showing tab");
    }

    private static int shown(View tab) {
        RecyclerView grid = (RecyclerView) tab.findViewById(R.id.nowshowing_list);
        // A hidden grid counts as 0 even if its adapter still holds items, so waiting for 3 means
        // the grid is actually showing them.
        return grid.getVisibility() == View.VISIBLE ? grid.getAdapter().getItemCount() : 0;
    }

    @Test
    public void downloadsIntoGridTapOpensDetailAndCacheShowsOffline() throws Exception {
        View tab = tab();
        assertTrue(AppDriver.idleUntil(() -> shown(tab) == 3, 20000));
        // Settling lets the ads download and the update-check stamp finish after the grid fills,
        // before the cache is read.
        AppDriver.settle(10000);
        assertEquals(3, ((ArrayList<?>) FileStorageUtils.getInstance(app).loadObject("movies")).size());
        assertEquals(4, ((ArrayList<?>) FileStorageUtils.getInstance(app).loadObject("general_ads")).size());
        assertNotNull(SharePref.getInstance(app).getUpdateCheck());

        RecyclerView grid = (RecyclerView) tab.findViewById(R.id.nowshowing_list);
        // Tapping the first cell starts the detail screen with position 0, the index the detail
        // pager opens at.
        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NowShowingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("position", -1));
        AppDriver.closeAll();

        // When offline, the second tab is filled from the cached three movies and also shows the
        // connection-error toast.
        AppDriver.offline();
        View cached = tab();
        assertTrue(AppDriver.idleUntil(() -> shown(cached) == 3, 5000));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.main_error_connection)));
    }

    @Test
    public void emptyTabRetriesOnTapAndPullToRefreshNeedsNetwork() throws Exception {
        AppDriver.offline();
        View tab = tab();
        View empty = tab.findViewById(R.id.empty_view);
        assertTrue(AppDriver.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000));
        // Toasts are cleared so that the refresh check below sees only a toast from onRefresh.
        ShadowToast.reset();

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) tab.findViewById(R.id.swipe_refresh_widget);
        // The refresh listener is private, so reflection gets it and calls onRefresh as a pull
        // gesture would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(ShadowToast.showedToast(app.getString(R.string.main_error_connection)));
        // Offline, the refresh shows the connection toast and stops the spinner without loading.
        assertFalse(refresh.isRefreshing());

        AppDriver.online();
        // Once back online, tapping the empty view retries the download, which fills the grid and
        // hides the empty view.
        empty.performClick();
        assertTrue(AppDriver.idleUntil(() -> shown(tab) == 3, 20000));
        assertEquals(View.GONE, empty.getVisibility());
        AppDriver.settle(10000);
    }

    @Test
    public void pageBuiltAgainByThePagerLoadsTheCacheAgain() throws Exception {
        AppDriver.offline();
        HomeActivity home = (HomeActivity) AppDriver.start(new Intent(app, HomeActivity.class));
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager_tabanim);
        // instantiateItem returns the tab's fragment, which the test keeps so it can read its view
        // after the page is rebuilt.
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        AppDriver.idleUntil(() -> tab.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 5000);

        // What the pager does with a page that leaves its window and comes back.
        pager.getAdapter().destroyItem(pager, 0, tab);
        pager.getAdapter().finishUpdate(pager);
        pager.getAdapter().instantiateItem(pager, 0);
        pager.getAdapter().finishUpdate(pager);
        // The rebuilt view must load the cache again and show the empty view once more.
        assertTrue(AppDriver.idleUntil(() -> tab.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void alertedShowingMovieIsNotified() throws Exception {
        AppDriver.launch();   // the first launch stores "movies"
        AppDriver.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 30000);
        // Only 101 matches a stored movie, so one notification is expected.
        FileStorageUtils.getInstance(app).saveObject("alert_movie_id_list", new ArrayList<>(Arrays.asList(999, 101)));
        AppDriver.offline();
        tab();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notes = shadowOf(manager).getAllNotifications();
        // The single notification names the movie and opens the detail screen in alert mode via
        // NOTI_VIEW 1.
        assertEquals(1, notes.size());
        assertEquals("The Last Monsoon", shadowOf(notes.get(0)).getContentText().toString());
        Intent open = shadowOf(notes.get(0).contentIntent).getSavedIntent();
        assertEquals(NowShowingDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("NOTI_VIEW", 0));
    }

    @Test
    public void versionCheckOffersNoUpdateWhenServerVersionIsNotNewer() throws Exception {
        // Starting offline with the what's-new version preset keeps the home from making its own
        // calls, so the count below covers only this check.
        AppDriver.offline();
        SharePref.getInstance(app).setWhatsNewVersion(36000);
        HomeActivity home = (HomeActivity) AppDriver.start(new Intent(app, HomeActivity.class));
        AppDriver.online();
        String answered = "apps.app-vendor.example/api/lv/movieapp -> 200";
        // Counting answered log lines before and after proves the check really reached the server.
        long before = AppDriver.serverLines(answered);
        CheckVersion check = new CheckVersion(home, "http://apps.app-vendor.example/api/lv/movieapp");
        check.execute();
        assertTrue(AppDriver.idleUntil(() -> check.getStatus() == AsyncTask.Status.FINISHED, 20000));
        assertTrue(AppDriver.serverLines(answered) > before);
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // The test passes if no alert dialog exists or if the latest one is not the update prompt.
        assertTrue(latest == null || !app.getString(R.string.update_title).equals(shadowOf(latest).getTitle().toString()));
    }
}
