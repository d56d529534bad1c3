/*
 * Supplies the home ViewPager's three pages. getCount sizes the pager from TITLES, getItem builds
 * each page's fragment when the pager asks for it, and getPageTitle resolves the tab label through
 * the Context. Positions in the switch and indexes in TITLES must line up, so a new tab needs an
 * entry in both.
 */
package com.quanorel.yoteshin.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.ui.CinemaListFragment;
import com.quanorel.yoteshin.ui.NowShowingFragment;
import com.quanorel.yoteshin.ui.UpComingFragment;

/**
 * The home tabs, in page order: Now Showing (0), Upcoming (1), Cinemas (2).
 */
public class SlidingTabAdapter extends FragmentPagerAdapter {

    private static final int[] TITLES = {R.string.tab_now_showing, R.string.tab_upcoming, R.string.tab_cinemas};

    private final Context context;

    public SlidingTabAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return NowShowingFragment.newInstance();
            case 1:
                return new UpComingFragment();
            // Every position from 2 up lands here, so only 0 and 1 are matched explicitly;
            // getCount keeps the pager from asking past 2.
            default:
                return CinemaListFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 2 would throw ArrayIndexOutOfBoundsException here.
        return context.getString(TITLES[position]);
    }
}
