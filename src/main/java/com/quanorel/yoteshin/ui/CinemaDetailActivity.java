/*
 * Shows one detail fragment per stored cinema in a ViewPager with a depth animation, opening at
 * the page index given in the "position" extra. In onCreate, the views are bound before the
 * toolbar is used, and setSupportActionBar runs before setupActionBar reads getSupportActionBar.
 * super.onCreate must come first because it creates cinemaDao.
 */
package com.quanorel.yoteshin.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.adapter.MyPagerAdapter;
import com.quanorel.yoteshin.model.Cinema;
import com.quanorel.yoteshin.transformer.DepthPageTransformer;
import com.quanorel.yoteshin.util.AnalyticsManager;
import com.quanorel.yoteshin.util.L;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CinemaDetailActivity extends BaseActivity {
    private static final String TAG = L.tagFor(CinemaDetailActivity.class);

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.cinema_detail_viewP)
    ViewPager mCinemaPager;
    @Bind(R.id.toolbar_shadow)
    View toolBarShadow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema_detail);

        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        AnalyticsManager.trackScreen(TAG);



        setupToolbar(mToolbar, toolBarShadow, false);
        setupStatusBar(getWindow());
        setupActionBar(getSupportActionBar(), getString(R.string.shared_cinemas), false);

        // Get intent Position
        int position;
        if (getIntent().getExtras() != null) {
            // If extras exist but lack the "position" key, getInt returns 0, the first page.
            position = getIntent().getExtras().getInt("position");
        } else {
            // With no extras at all, the pager opens on the second page.
            position = 1;
        }
        Log.i("get Position :", position + "");

        List<Fragment> fragList = loadCinemaFragments();

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragList);
        // The first argument, true, draws pages in reverse order, so the outgoing left page stays
        // on top of the shrinking page beneath it.
        mCinemaPager.setPageTransformer(true, new DepthPageTransformer());
        mCinemaPager.setAdapter(myPagerAdapter);
        // Called after setAdapter so the index has pages to select. ViewPager clamps an
        // out-of-range index to the last page.
        mCinemaPager.setCurrentItem(position); // set position
        // Keeps one page on each side of the current page alive.
        mCinemaPager.setOffscreenPageLimit(1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the bound view fields so the destroyed activity's views are not held.
        ButterKnife.unbind(this);
    }

    /**
     * Pages follow the order getAll returns, and the "position" extra indexes into that order. On
     * SQLException the trace is printed and the fragments built so far are returned, possibly
     * none.
     */
    private List<Fragment> loadCinemaFragments() {
        List<Fragment> fragList = new ArrayList<>();
        try {
            ArrayList<Cinema> cinemaArrayList = (ArrayList<Cinema>) cinemaDao.getAll();
            for (Cinema c : cinemaArrayList) {
                fragList.add(CinemaDetailFragment.newInstance(c.id));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return fragList;
    }
}
