/*
 * Checks Home's Cinemas tab and CinemaDetailActivity against the data the stub server supplies.
 * seed() runs the first-launch download, and then each test starts the screen it needs and acts on
 * its views. Loaded subscribes to the static Otto bus before Home starts and counts
 * CinemasLoadedEvent posts, which is how a test knows the list has been filled or filled again.
 * Every test that registers it unregisters it in finally, so it leaves the bus even when an
 * assertion fails.
 */
package com.quanorel.yoteshin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.quanorel.yoteshin.db.CinemaDao;
import com.quanorel.yoteshin.db.FavCinemaDao;
import com.quanorel.yoteshin.event.BusProvider;
import com.quanorel.yoteshin.event.CinemasLoadedEvent;
import com.quanorel.yoteshin.model.FavCinema;
import com.quanorel.yoteshin.ui.CinemaDetailActivity;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Cinemas tab and the cinema detail pager; favourites and CinemaDao's answers. */
@RunWith(RobolectricTestRunner.class)
public class CinemasTest extends AppCase {

    /** Runs the app's first-launch download (cinemas into the DB, "movies" file) and returns the Home intent it starts. */
    static Intent seed() throws Exception {
        AppDriver.launch();
        // Waits up to 30 s. The end of the download shows only as the activity the launcher starts
        // next, and this call takes that intent off the queue.
        Intent next = AppDriver.nextStarted(30000);
        assertNotNull(next);
        return next;
    }

    /** Home on its Cinemas tab, once the download its start triggers has stored the cinemas. */
    private Activity cinemasTab(Loaded loaded) throws Exception {
        // seed() runs as the argument, so it finishes before the other overload registers the
        // subscriber.
        return cinemasTab(loaded, seed());
    }

    private Activity cinemasTab(Loaded loaded, Intent home) throws Exception {
        // The subscriber is registered before Home starts, so an event posted while Home starts is
        // counted too.
        BusProvider.getBus().register(loaded);
        Activity activity = AppDriver.start(home);
        ((ViewPager) activity.findViewById(R.id.viewpager_tabanim)).setCurrentItem(2);
        // Page 2 of the pager is the Cinemas tab. The wait fails the test if no load event arrives
        // within 20 s.
        assertTrue(AppDriver.idleUntil(() -> loaded.count > 0, 20000));
        return activity;
    }

    /**
     * An Otto subscriber that only counts events; tests compare its count before and after an
     * action to wait for the next load.
     */
    public static class Loaded {
        int count;

        @Subscribe
        public void on(CinemasLoadedEvent event) {
            count++;
        }
    }

    /**
     * Returns the first laid-out row with a visible text equal to the name. The error message
     * lists everything the whole list shows.
     */
    private static View rowOf(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not in " + AppDriver.texts(list));
    }

    private static void idle(long ms) {
        // Advances the main looper by ms and runs the delayed tasks that fall due in that time.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void cinemasTabGroupsByCityTogglesFavouriteOpensDetailAndRefreshes() throws Exception {
        Loaded loaded = new Loaded();
        try {
            Activity home = cinemasTab(loaded);
            ExpandableListView list = home.findViewById(R.id.cinemaList);
            // Collapsed, the list shows only its two city groups, in this order.
            assertEquals(Arrays.asList("Yangon", "Mandalay"), AppDriver.texts(list));

            // Flat position 0 is the Yangon header, and clicking a group header toggles that
            // group.
            list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
            idle(1000);
            assertTrue(list.isGroupExpanded(0));
            // Each cinema row shows its name and its movie count. Mandalay stays collapsed, so its
            // cinemas are absent.
            assertEquals(Arrays.asList("Yangon", "Junction Screens", "2 movies", "Lotus Cinema", "2 movies", "Mandalay"),
                    AppDriver.texts(list));

            // The row's star stores the cinema as a favourite by its code and fills the favourites
            // strip again.
            rowOf(list, "Lotus Cinema").findViewById(R.id.cinemaFav).performClick();
            idle(100);
            assertTrue(FavCinemaDao.checkFavCinema("YGN-LOT"));
            assertEquals(Arrays.asList("Lotus Cinema", "2 movies"), AppDriver.texts(home.findViewById(R.id.fav_cinema_list)));
            assertEquals(View.GONE, home.findViewById(R.id.fav_layout).getVisibility());

            rowOf(list, "Lotus Cinema").performClick();
            // The row click starts the detail screen at once, so the intent is already queued.
            // Position 1 is Lotus's index in the detail pager, whose page 0 is Junction Screens.
            Intent detail = shadowOf(app).getNextStartedActivity();
            assertEquals(CinemaDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(1, detail.getIntExtra("position", -1));

            list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
            idle(1000);
            assertFalse(list.isGroupExpanded(0));
            assertEquals(Arrays.asList("Yangon", "Mandalay"), AppDriver.texts(list));

            // a pull asks for the "cinemas" update code, then downloads the cinemas into the DB again
            CinemaDao cinemaDao = new CinemaDao(app);
            // With one cinema removed the table holds 3 rows, so a count of 4 afterwards can only
            // come from the refresh's download.
            cinemaDao.deleteCinema("MDY-PRL");
            SwipeRefreshLayout swipe = home.findViewById(R.id.cinemaSwipeRefreshLayout);
            AppDriver.pull(swipe);
            // The count is read after pull() returns, so the wait is for an event that is posted
            // later, while idleUntil runs the looper.
            int before = loaded.count;
            assertTrue(AppDriver.idleUntil(() -> loaded.count > before, 20000));
            assertEquals(4, cinemaDao.getAll().size());
            assertFalse(swipe.isRefreshing());
        } finally {
            BusProvider.getBus().unregister(loaded);
        }
    }

    @Test
    public void cinemaDetailShowsItsMoviesTimesAndDialogs() throws Exception {
        seed();
        // Gives ACTION_DIAL with a tel: URI an activity to resolve to.
        AppDriver.handles(Intent.ACTION_DIAL, "tel");

        Activity detail = AppDriver.start(new Intent(app, CinemaDetailActivity.class).putExtra("position", 0).putExtra("name", 0));
        ViewPager pager = detail.findViewById(R.id.cinema_detail_viewP);
        // The pager has one page per stored cinema, and the download stored four.
        assertEquals(4, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        List<String> texts = AppDriver.texts(page);
        // Each movie shows its title with "(N min)" or "(N.A min)", and its times joined by ", ".
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Junction Screens", "Yangon",
                "The Last Monsoon (118 min)", "10:00 AM, 1:30 PM, 5:00 PM", "Night Train to Bagan (N.A min)", "2:00 PM, 8:00 PM")));
        // A time list that belongs to none of this cinema's movies must not appear on its page.
        assertFalse(texts.contains("11:00 AM, 3:00 PM"));

        // The same image toggles the favourite: the first click saves YGN-JUN and the second
        // removes it.
        page.findViewById(R.id.fav_cinema_img).performClick();
        assertTrue(FavCinemaDao.checkFavCinema("YGN-JUN"));
        page.findViewById(R.id.fav_cinema_img).performClick();
        assertFalse(FavCinemaDao.checkFavCinema("YGN-JUN"));

        page.findViewById(R.id.cinemaAddressFragment).performClick();
        AlertDialog address = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Junction Screens", shadowOf(address).getTitle().toString());
        assertTrue(AppDriver.texts(address.getWindow().getDecorView()).contains("No. 12, Pyay Road, Kamayut Township, Yangon"));
        address.dismiss();
        idle(100);

        page.findViewById(R.id.cinemaPhoneFragment).performClick();
        AlertDialog phones = ShadowAlertDialog.getLatestAlertDialog();
        // The two items are the stored phone string "01-2301001^09420012001" split at the caret.
        assertEquals(Arrays.asList("01-2301001", "09420012001"), Arrays.asList(shadowOf(phones).getItems()));
        // Choosing item 1 starts ACTION_DIAL for the second number as a tel: URI.
        shadowOf(phones).clickOnItem(1);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:09420012001", call.getDataString());

        // The wrapper's first child is the row of the first movie listed, The Last Monsoon.
        ViewGroup firstMovie = (ViewGroup) ((ViewGroup) page.findViewById(R.id.cinemaWrapper)).getChildAt(0);
        firstMovie.findViewById(R.id.movie_poster).performClick();
        // The poster opens a plain dialog that holds the preview image.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.imagePreviewIV) != null);
        ShadowDialog.getLatestDialog().dismiss();

        firstMovie.findViewById(R.id.show_memo).performClick();
        AlertDialog movie = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(movie.isShowing());
        assertTrue(AppDriver.texts(movie.getWindow().getDecorView()).contains("The Last Monsoon"));
    }

    @Test
    public void favouritesMatchCinemasByCodeIgnoringCase() throws Exception {
        // No favourite exists yet, because each test starts with fresh application data.
        assertFalse(FavCinemaDao.checkFavCinema("YGN-JUN"));
        // Saved in lower case, yet found below by the upper-case code.
        FavCinemaDao.saveFavCinema(new FavCinema("Junction Screens", "ygn-jun", "Yangon", "", "", "", ""));
        FavCinemaDao.saveFavCinema(new FavCinema("Diamond Hall", "MDY-DMD", "Mandalay", "", "", "", ""));
        // OLD-001 matches none of the cinemas the download stores.
        FavCinemaDao.saveFavCinema(new FavCinema("Closed Hall", "OLD-001", "Bago", "", "", "", ""));
        // a match anywhere in the list counts, not only the last favourite
        assertTrue(FavCinemaDao.checkFavCinema("YGN-JUN"));
        assertFalse(FavCinemaDao.checkFavCinema("YGN-LOT"));

        Loaded loaded = new Loaded();
        try {
            // The favourites were saved before seed(), and they are still there after the
            // download.
            Activity home = cinemasTab(loaded);
            ViewGroup strip = home.findViewById(R.id.fav_cinema_list);
            // The strip has one item per favourite, in the order they were saved.
            assertEquals(3, strip.getChildCount());
            // counts come from the cinema with the same code, in any case; no cinema, no count
            assertEquals(Arrays.asList("Junction Screens", "2 movies"), AppDriver.texts(strip.getChildAt(0)));
            assertEquals(Arrays.asList("Closed Hall"), AppDriver.texts(strip.getChildAt(2)));
            // The divider shows on the middle item and is gone on the last one.
            assertEquals(View.VISIBLE, strip.getChildAt(1).findViewById(R.id.clvDivider).getVisibility());
            assertEquals(View.GONE, strip.getChildAt(2).findViewById(R.id.clvDivider).getVisibility());

            strip.getChildAt(1).performClick();
            // Diamond Hall (MDY-DMD) opens the detail pager at position 2.
            assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("position", -1));
        } finally {
            BusProvider.getBus().unregister(loaded);
        }

        // Removal uses the code as it was saved. Lookups still ignore case afterwards: they find
        // the other favourite but no longer this one.
        new FavCinemaDao().removeFavCinema("MDY-DMD");
        assertFalse(FavCinemaDao.checkFavCinema("mdy-dmd"));
        assertTrue(FavCinemaDao.checkFavCinema("ygn-JUN"));
    }

    @Test
    public void aDownloadFillsAnEmptyListAndItsCinemasGivePositionsAndCounts() throws Exception {
        Intent home = seed();
        // an earlier download found no cinema showing a movie, so the stored table is empty
        new com.quanorel.yoteshin.db.DbMgr().getHelper(app).getWritableDatabase().execSQL("DELETE FROM cinemas");
        Loaded loaded = new Loaded();
        try {
            // Home's Cinemas tab opens over the emptied table, and the wait ends once the load
            // event has been posted.
            Activity activity = cinemasTab(loaded, home);
            ExpandableListView list = activity.findViewById(R.id.cinemaList);
            assertEquals(Arrays.asList("Yangon", "Mandalay"), AppDriver.texts(list));

            // With Yangon collapsed, flat position 1 is the Mandalay header.
            list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
            idle(1000);
            rowOf(list, "Pearl Theatre").findViewById(R.id.cinemaFav).performClick();
            idle(100);
            assertEquals(Arrays.asList("Pearl Theatre", "2 movies"), AppDriver.texts(activity.findViewById(R.id.fav_cinema_list)));
            rowOf(list, "Pearl Theatre").performClick();
            // Pearl Theatre is the last of the four cinemas, at position 3.
            assertEquals(3, shadowOf(app).getNextStartedActivity().getIntExtra("position", -1));
        } finally {
            BusProvider.getBus().unregister(loaded);
        }
    }

    @Test
    public void cinemaDetailListsItsMatchedMoviesWhenAnotherIsNotStored() throws Exception {
        seed();
        // the stored "movies" lack one of the cinema's movies
        com.quanorel.yoteshin.util.FileStorageUtils files = com.quanorel.yoteshin.util.FileStorageUtils.getInstance(app);
        // loadObject returns an Object, so the list is cast unchecked.
        java.util.ArrayList<com.quanorel.yoteshin.model.Movie> movies = (java.util.ArrayList<com.quanorel.yoteshin.model.Movie>) files.loadObject("movies");
        movies.removeIf(movie -> movie.getMovieTitle().equals("Night Train to Bagan"));
        // The list is written back under the same name, so the detail screen reads the shortened
        // list.
        files.saveObject("movies", movies);

        Activity detail = AppDriver.start(new Intent(app, CinemaDetailActivity.class).putExtra("position", 0).putExtra("name", 0));
        List<String> texts = AppDriver.texts(((ViewPager) detail.findViewById(R.id.cinema_detail_viewP)).getChildAt(0));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("The Last Monsoon (118 min)", "10:00 AM, 1:30 PM, 5:00 PM")));
        // The matched movie is listed, and the empty-state text stays off the page.
        assertFalse(texts.contains("No movies are showing at this cinema."));
    }

    @Test
    public void cinemaDaoAnswersEmptyInsteadOfThrowing() throws Exception {
        seed();
        CinemaDao dao = new CinemaDao(app);
        assertEquals("Lotus Cinema", dao.getCinemaNameByCode("YGN-LOT"));
        // The phones are stored as one string, with the numbers joined by '^'.
        assertEquals("01-2301001^09420012001", dao.getCinemaPhonesByCode("YGN-JUN"));
        // no such cinema: EMPTY_REC, null or ""
        assertEquals(CinemaDao.EMPTY_REC, dao.getCinemaNameByCode("NOPE"));
        assertNull(dao.getCinemaByCode("NOPE"));
        assertNull(dao.getCinemaById(99));
        assertEquals("", dao.getCinemaPhonesByCode("NOPE"));

        // an SQL error: "" (told apart from EMPTY_REC), null, 0, never an exception
        new com.quanorel.yoteshin.db.DbMgr().getHelper(app).getWritableDatabase().execSQL("DROP TABLE cinemas");
        assertEquals("", dao.getCinemaNameByCode("YGN-LOT"));
        assertNull(dao.getCinemaByCode("YGN-LOT"));
        assertNull(dao.getCinemaById(0));
        assertEquals("", dao.getCinemaPhonesByCode("YGN-JUN"));
        // create() answers 0 instead of throwing.
        assertEquals(0, dao.create(new com.quanorel.yoteshin.model.Cinema()));
    }
}
