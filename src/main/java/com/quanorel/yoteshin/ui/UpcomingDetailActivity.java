/*
 * Shows the stored upcoming movies as swipeable detail pages. onCreate sets up the toolbar and
 * title, reads the passed movie and position, loads the list kept under "upcoming_movies", and
 * lets findPage choose the starting page. findPage may replace that list with one holding only the
 * passed movie, and the inner adapter reads the same movies field, so findPage has to finish
 * before setAdapter, and setCurrentItem can only come after it.
 */
package com.quanorel.yoteshin.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.transformer.DepthPageTransformer;
import com.quanorel.yoteshin.util.AnalyticsManager;
import com.quanorel.yoteshin.util.FileStorageUtils;
import com.quanorel.yoteshin.util.L;
import com.quanorel.yoteshin.util.ViewUtils;

import java.util.ArrayList;

/**
 * Pager over the stored "upcoming_movies", opened on the movie passed as "movie". Each page shows
 * that movie's details. "alert" = "showingnext" marks a movie showing next rather than upcoming,
 * which only changes the title.
 */
public class UpcomingDetailActivity extends BaseActivity {
    /**
     * Serves both as the log tag and as the screen name given to AnalyticsManager.trackScreen.
     */
    private static final String logTag = L.tagFor(UpcomingDetailActivity.class);

    Toolbar mToolbar;
    View toolBarShadow;
    ViewPager mMoviePager;

    /**
     * Read by the adapter for its count and pages; findPage may swap it for a one-movie list.
     */
    ArrayList<Movie> movies;
    ViewUtils viewUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_detail);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolBarShadow = findViewById(R.id.toolbar_shadow);
        mMoviePager = (ViewPager) findViewById(R.id.upcoming_pager);
        viewUtils = new ViewUtils(this);

        AnalyticsManager.trackScreen(logTag);

        // A missing "alert" extra gives false, so the upcoming title is used.
        boolean showingNext = "showingnext".equals(getIntent().getStringExtra("alert"));
        setupToolbar(mToolbar, toolBarShadow, false);
        setupStatusBar(getWindow());
        // Must come before the next call, so getSupportActionBar returns the action bar of this
        // toolbar.
        setSupportActionBar(mToolbar);
        setupActionBar(getSupportActionBar(),
                getString(showingNext ? R.string.title_showing_next : R.string.tab_upcoming), false);

        Movie movie = (Movie) getIntent().getSerializableExtra("movie");
        int position = getIntent().getIntExtra("position", 0);
        L.logWarning(logTag, "position passed : " + position);

        movies = (ArrayList<Movie>) FileStorageUtils.getInstance(appContext).loadObject("upcoming_movies");
        int page = findPage(movie, position);

        // The true flag draws the pages in reverse order while the transformer runs.
        mMoviePager.setPageTransformer(true, new DepthPageTransformer());
        mMoviePager.setAdapter(new UpcomingPagerAdapter());
        mMoviePager.setCurrentItem(page);
    }

    /**
     * The page of the given movie, matched by movie id, since the position a cell passes may be
     * shifted. A movie missing from the stored list is shown on its own; without a movie the
     * position is used.
     */
    private int findPage(Movie movie, int position) {
        if (movie == null) {
            // With no movie, the position is clamped into the list: position 5 among 3 movies
            // gives min(5, 2) = 2, and an empty list gives max(0, -1) = 0.
            return Math.max(0, Math.min(position, movies.size() - 1));
        }
        for (int i = 0; i < movies.size(); i++) {
            Movie stored = movies.get(i);
            // Both sides must carry movie info to be compared, and the first id match wins.
            if (stored.getMovieInfo() != null && movie.getMovieInfo() != null
                    && stored.getMovieInfo().getMovieId() == movie.getMovieInfo().getMovieId()) {
                return i;
            }
        }
        // Reached when nothing matched, including when either movie lacks info; the pager then
        // holds just this movie.
        movies = new ArrayList<>();
        movies.add(movie);
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes back like the back button, and the item still reaches super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One movie_detail_dialog_view per movie, filled by ViewUtils.bindMovie with its title shown.
     */
    final class UpcomingPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return movies.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = getLayoutInflater().inflate(R.layout.movie_detail_dialog_view, container, false);
            viewUtils.bindMovie(page, movies.get(position), true);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
