package com.quanorel.yoteshin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.yoteshin.event.BusProvider;
import com.quanorel.yoteshin.event.UpComingMoviesAvailableEvent;
import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.ui.UpcomingDetailActivity;
import com.quanorel.yoteshin.ui.widget.UpcomingItemView;
import com.quanorel.yoteshin.util.FileStorageUtils;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Upcoming tab with its alert toggle, and the upcoming detail pager. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingTest extends AppCase {

    public static class Available {
        int count;

        @Subscribe
        public void on(UpComingMoviesAvailableEvent event) {
            count++;
        }
    }

    @Test
    public void upcomingTabListsTogglesAlertOpensDetailAndRefreshes() throws Exception {
        Intent home = CinemasTest.seed();
        Available available = new Available();
        BusProvider.getBus().register(available);
        try {
            Activity activity = AppDriver.start(home);
            ((ViewPager) activity.findViewById(R.id.viewpager_tabanim)).setCurrentItem(1);
            assertTrue(AppDriver.idleUntil(() -> available.count > 0, 20000));
            ViewGroup grid = activity.findViewById(R.id.upcoming_list);
            assertEquals(2, grid.getChildCount());
            UpcomingItemView cell = (UpcomingItemView) grid.getChildAt(0);
            assertEquals("Paper Lanterns", ((TextView) cell.findViewById(R.id.upcoming_tv_title)).getText().toString());

            // the alert icon shows once the poster request reports back; it keeps the movie id
            assertTrue(AppDriver.idleUntil(() -> cell.alertIcon.getVisibility() == View.VISIBLE, 20000));
            FileStorageUtils files = FileStorageUtils.getInstance(app);
            cell.alertIcon.performClick();
            assertEquals(Arrays.asList(201), files.loadObject("alert_movie_id_list"));
            cell.alertIcon.performClick();
            assertEquals(Collections.emptyList(), files.loadObject("alert_movie_id_list"));

            grid.getChildAt(1).findViewById(R.id.bitem_movie_poster).performClick();
            Intent detail = shadowOf(app).getNextStartedActivity();
            assertEquals(UpcomingDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("Harbour Lights", ((Movie) detail.getSerializableExtra("movie")).getMovieTitle());

            // a pull asks for the "up_coming" update code, then downloads the list into the file again
            files.saveObject("upcoming_movies", new ArrayList<Movie>());
            int before = available.count;
            AppDriver.pull((SwipeRefreshLayout) activity.findViewById(R.id.upcoming_swipe_refresh));
            assertTrue(AppDriver.idleUntil(() -> available.count > before, 20000));
            assertEquals(2, ((ArrayList<?>) files.loadObject("upcoming_movies")).size());
        } finally {
            BusProvider.getBus().unregister(available);
        }
    }

    @Test
    public void upcomingDetailOpensOnTheGivenMovie() throws Exception {
        CinemasTest.seed();
        ArrayList<Movie> upcoming = (ArrayList<Movie>) FileStorageUtils.getInstance(app).loadObject("upcoming_movies");
        // the cell passes position - 1 for an upcoming movie; the pager finds the movie by its id
        Activity detail = AppDriver.start(new Intent(app, UpcomingDetailActivity.class)
                .putExtra("movie", upcoming.get(1)).putExtra("position", 0));
        ViewPager pager = detail.findViewById(R.id.upcoming_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(AppDriver.describe(detail).contains("Title: Upcoming"));
        View page = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (AppDriver.texts(pager.getChildAt(i)).contains("Harbour Lights")) {
                page = pager.getChildAt(i);
            }
        }
        assertTrue(AppDriver.texts(page).toString(), AppDriver.texts(page).containsAll(Arrays.asList("Harbour Lights", "Ko Ko Gyi",
                "A retired detective is pulled back to the docks by a letter in her late partner's handwriting.")));
    }
}
