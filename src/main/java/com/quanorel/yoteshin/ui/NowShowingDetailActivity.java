/*
 * Shows movie details as swipeable pages, one NowShowingDetailFragment per movie read from the
 * "movies" object that the startup download stored. When opened with NOTI_VIEW set to 1, it shows
 * only the movies whose ids are in the stored alert id list, consumes the matched ids, saves the
 * rest back and writes an alert marker to the MYPREF preferences. A tips dialog is shown while
 * SharePref allows it, and dismissing it records through TipsDismissListener that the tips were
 * shown.
 */
package com.quanorel.yoteshin.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.adapter.MyPagerAdapter;
import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.transformer.DepthPageTransformer;
import com.quanorel.yoteshin.util.AnalyticsManager;
import com.quanorel.yoteshin.util.FileStorageUtils;
import com.quanorel.yoteshin.util.L;
import com.quanorel.yoteshin.util.SharePref;

import java.util.ArrayList;
import java.util.List;

public class NowShowingDetailActivity extends BaseActivity {
    private static final String logTag = L.tagFor(NowShowingDetailActivity.class);

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_shadow)
    View toolBarShadow;

    @Bind(R.id.viewpager)
    ViewPager mMoviePager;

    List<Fragment> fragments;
    SharePref prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_now_showing_detail);
        ButterKnife.bind(this);

        AnalyticsManager.trackScreen(logTag);



        // Only 1 selects the alert list. getInt returns 0 for a missing key, which shows all
        // movies.
        int alertFlag = getIntent().getExtras().getInt("NOTI_VIEW");
        SharedPreferences pref = getSharedPreferences("MYPREF", MODE_PRIVATE);

        setupToolbar(mToolbar, toolBarShadow,false);
        setupStatusBar(this.getWindow());
        setSupportActionBar(mToolbar);
        setupActionBar(getSupportActionBar(), getString(R.string.inform_movie_list), false);

        // Defaults to the first page; ViewPager limits an out-of-range position to the pages it
        // has.
        int position = getIntent().getIntExtra("position", 0);
        L.logWarning(logTag, "position passed : " + position);
        if (alertFlag == 1){
            fragments = loadAlertMovies();
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("PREF_MOVIE_ALERT","alert");
            // commit writes the marker synchronously, before the pager is set up.
            editor.commit();
        }else {
            fragments = loadAllMovies();
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        mMoviePager.setPageTransformer(true, new DepthPageTransformer());
        mMoviePager.setAdapter(adapter);
        mMoviePager.setCurrentItem(position);

        prefs = SharePref.getInstance(this);
        final View dialogView = View.inflate(this, R.layout.dialog_guidler, null);
        Dialog dialog;
        dialogView.setBackgroundColor(Color.TRANSPARENT);
        ImageView img = (ImageView) dialogView.findViewById(R.id.imageView);
        img.setRotation(180);
        if (prefs.shouldShowTips()){
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(dialogView);
            dialog.show();
            dialog.setOnDismissListener(new TipsDismissListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Pages follow the stored order, so the position extra is an index into the "movies" list.
     */
    private List<Fragment> loadAllMovies() {
        List<Fragment> list = new ArrayList<>();
        ArrayList<Movie> listMovies = (ArrayList<Movie>) FileStorageUtils.getInstance(appContext).loadObject("movies");
        for (Movie listMovie : listMovies) {
            list.add(NowShowingDetailFragment.newInstance(listMovie));
        }
        return list;
    }

    /**
     * Walks the movies in stored order and keeps those whose id is in the alert list, removing
     * each match. For example, ids [5, 9] against movies 9, 3, 5 give pages for 9 then 5 and save
     * an empty list, so opening the alert view again shows no pages. Ids with no matching movie
     * stay in the saved list, and a duplicated id loses one copy per match.
     */
    public List<Fragment> loadAlertMovies(){
        List<Fragment> list = new ArrayList<>();
        ArrayList<Movie> listMovies = (ArrayList<Movie>) FileStorageUtils.getInstance(appContext).loadObject("movies");
        ArrayList<Integer> listId = (ArrayList<Integer>) FileStorageUtils.getInstance(appContext).loadObject("alert_movie_id_list");
        for (int i=0; i<listMovies.size(); i++){
            int movieId = listMovies.get(i).getMovieInfo().getMovieId();
            if (listId.contains(movieId)){
                list.add(NowShowingDetailFragment.newInstance(listMovies.get(i)));
                // remove is given the index from indexOf, so it deletes that one element rather
                // than looking up an Integer value.
                listId.remove(listId.indexOf(movieId));

            }else{
                Log.i("getAlertMovieFragment","getAlertMovieFragment");
            }
        }
        FileStorageUtils.getInstance(appContext).saveObject("alert_movie_id_list",listId);
        return list;
    }

    /**
     * Static, so it holds only the activity passed to its constructor.
     */
    static class TipsDismissListener implements DialogInterface.OnDismissListener {
        final NowShowingDetailActivity activity;

        TipsDismissListener(NowShowingDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            this.activity.prefs.markTipsShown();
        }
    }
}
