/*
 * Tests for the movie detail pager, NowShowingDetailActivity, run on data that a real launch
 * against the stub server stores in setUp. pager() starts the activity, page() gets a fragment's
 * view from the pager adapter, and cinemaRow() binds a show-times child row directly from the list
 * adapter. click() and nextStarted() let each test tap and then read the intent that was started.
 * Intents are read from Robolectric's queue of started activities, so setUp clears the queue after
 * the launch flow. Dialogs are compared as objects, so a new dialog is told apart from the one
 * before it.
 */
package com.quanorel.yoteshin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quanorel.yoteshin.db.CinemaDao;
import com.quanorel.yoteshin.ui.NowShowingDetailActivity;
import com.quanorel.yoteshin.util.FileStorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The movie detail pager (NowShowingDetailActivity) and its pages (NowShowingDetailFragment). */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest extends AppCase {

    @Before
    public void setUp() throws Exception {
        // The wait ends when the launch flow starts its next activity; clearing the queue stops
        // nextStarted() from later returning that intent.
        AppDriver.launch();   // the first launch stores cinemas, "movies" and "general_ads"
        AppDriver.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 30000);
        shadowOf(app).clearNextStartedActivities();
        // The dial and https view intents are registered with AppDriver.handles before any test
        // taps the call or ad buttons that start them.
        AppDriver.handles(Intent.ACTION_DIAL, "tel");
        AppDriver.handles(Intent.ACTION_VIEW, "https");
    }

    private ViewPager pager(Intent intent) throws Exception {
        NowShowingDetailActivity activity = (NowShowingDetailActivity) AppDriver.start(intent);
        return (ViewPager) activity.findViewById(R.id.viewpager);
    }

    private static View page(ViewPager pager, int position) {
        // getView() is non-null only if getItem returns a fragment whose view has already been
        // created.
        Fragment fragment = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The cinema row of a city group, as the show-times list binds it. */
    private static View cinemaRow(ExpandableListView list, int group, int child) {
        // A null convertView makes the adapter inflate a new row; the recycling test passes an old
        // row instead.
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    /** Taps the view, then lets the main looper run (ButterKnife ignores a tap that follows too soon). */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void detailShowsMovieShowTimesAndActs() throws Exception {
        // Position 0 selects the first of the three stored movies, one per page.
        ViewPager pager = pager(new Intent(app, NowShowingDetailActivity.class).putExtra("position", 0));
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // the tips
        View page = page(pager, 0);
        assertEquals("The Last Monsoon", text(page, R.id.movieTitle));
        assertTrue(text(page, R.id.movie_overview).startsWith("A river pilot"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.review_and_comment_card).getVisibility());
        // The review toggle flips on each tap: the first tap hides the longer review and the
        // second shows it again.
        click(page, R.id.read_more_review_view);
        assertEquals(View.GONE, page.findViewById(R.id.read_more_review).getVisibility());
        click(page, R.id.read_more_review_view);
        assertEquals(View.VISIBLE, page.findViewById(R.id.read_more_review).getVisibility());

        ExpandableListView times = (ExpandableListView) page.findViewById(R.id.show_times_listview);
        ExpandableListAdapter cities = times.getExpandableListAdapter();
        assertEquals(2, cities.getGroupCount());
        assertEquals("Yangon", text(cities.getGroupView(0, false, null, times), R.id.city_name_textview));
        assertEquals("Mandalay", text(cities.getGroupView(1, false, null, times), R.id.city_name_textview));
        // Flat position 0 is the Yangon group header, so each click toggles its expansion.
        times.performItemClick(times.getChildAt(0), 0, 0);
        assertTrue(times.isGroupExpanded(0));
        times.performItemClick(times.getChildAt(0), 0, 0);
        // The collapse only shows after a second of scheduled looper work has run, so the clock is
        // advanced before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(times.isGroupExpanded(0));

        View lotus = cinemaRow(times, 0, 1);
        assertEquals("Lotus Cinema", text(lotus, R.id.cinema_name_view));
        assertEquals("11:00 AM, 3:00 PM", text(lotus, R.id.show_times_view));
        // Lotus Cinema has a single number, so the call button dials it at once with no picker.
        lotus.findViewById(R.id.call_button_layout).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01-2301002", dial.getDataString());

        click(page, R.id.movie_share_button);
        // Sharing starts a chooser, and the actual SEND intent rides in its EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("the-last-monsoon"));

        click(page, R.id.movie_detail_button);
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(details.getWindow().getDecorView()).contains("Min Thu"));
        click(page, R.id.moviePoster);
        Dialog poster = ShadowDialog.getLatestDialog();
        // The poster opens a second dialog, not the details dialog again.
        assertNotSame(details, poster);
        assertTrue(poster.isShowing() && poster.findViewById(R.id.fullPosterImg) != null);

        // The footer shows a stored ad; tapping it hands the ad to AdsManager (a dialog or the browser).
        assertEquals(View.VISIBLE, page.findViewById(R.id.footer_wrapper).getVisibility());
        click(page, R.id.footer_wrapper);
        // Either outcome passes: a dialog newer than the poster or an activity that was started.
        assertTrue(ShadowDialog.getLatestDialog() != poster || nextStarted() != null);
    }

    @Test
    public void cinemaWithTwoNumbersOffersAPicker() throws Exception {
        ViewPager pager = pager(new Intent(app, NowShowingDetailActivity.class).putExtra("position", 0));
        ExpandableListView times = (ExpandableListView) page(pager, 0).findViewById(R.id.show_times_listview);
        // Child 0 of the Yangon group is the cinema with two numbers.
        View junction = cinemaRow(times, 0, 0);
        assertEquals("Junction Screens", text(junction, R.id.cinema_name_view));
        junction.findViewById(R.id.call_button_layout).performClick();

        android.support.v7.app.AlertDialog picker = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, picker.getListView().getAdapter().getCount());
        // Item 1 is the second number, and picking it starts a dial intent for that number.
        picker.getListView().performItemClick(null, 1, 1);
        assertEquals("tel:09420012001", nextStarted().getDataString());

        // A cinema download drops the cinema (it shows nothing now): its row hides its views, and
        // the row, recycled for the next cinema, shows them again.
        new CinemaDao(app).deleteCinema("YGN-JUN");
        // Rebinding over the old row (passed as convertView) after the delete shows how a row
        // looks for a cinema that is no longer stored.
        View row = times.getExpandableListAdapter().getChildView(0, 0, false, junction, times);
        assertEquals(View.GONE, row.findViewById(R.id.cinema_name_view).getVisibility());
        // Binding Lotus into the same row object checks that the adapter makes every view visible
        // again and does not keep the GONE state.
        View lotus = times.getExpandableListAdapter().getChildView(0, 1, false, row, times);
        assertEquals("Lotus Cinema", text(lotus, R.id.cinema_name_view));
        for (int id : new int[]{R.id.cinema_name_view, R.id.show_times_view, R.id.call_button_layout, R.id.share_button_layout}) {
            assertEquals(View.VISIBLE, lotus.findViewById(id).getVisibility());
        }
    }

    @Test
    public void alertViewPagesOnlyAlertedMoviesAndKeepsTheOtherIds() throws Exception {
        // Of the alerted ids, only 103 matches a stored movie.
        FileStorageUtils.getInstance(app).saveObject("alert_movie_id_list", new ArrayList<>(Arrays.asList(999, 103)));
        ViewPager pager = pager(new Intent(app, NowShowingDetailActivity.class).putExtra("NOTI_VIEW", 1));
        // NOTI_VIEW makes the pager show only alerted movies that are stored, so it has one page.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("ရွှေမြို့တော်", text(page(pager, 0), R.id.movieTitle));
        // After the view, the list keeps only 999, the id that matched no stored movie.
        assertEquals(Arrays.asList(999), FileStorageUtils.getInstance(app).loadObject("alert_movie_id_list"));
    }
}
