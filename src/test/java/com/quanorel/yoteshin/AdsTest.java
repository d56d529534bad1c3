/*
 * A Robolectric test that drives one path through the app: launch and first download, a detail
 * screen with a preset banner position, clicks on two footers, and a direct_link ad opened through
 * AdsManager. The footer checks depend on the cached "general_ads" written by the first download,
 * which the test later reads back to pick the third ad.
 */
package com.quanorel.yoteshin;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.quanorel.yoteshin.model.Ads;
import com.quanorel.yoteshin.ui.NowShowingDetailActivity;
import com.quanorel.yoteshin.util.AdsManager;
import com.quanorel.yoteshin.util.FileStorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The movie detail's footer ad: each resumed page takes the cached ad after the stored position,
 * wrapping after the last; a tap opens the ad the way its type says (movie_details: the movie's
 * details, movie_link: the ad's dialog, direct_link: its URL).
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppCase {

    @Test
    public void footerRotatesThroughCachedAdsAndEachTypeOpensItsWay() throws Exception {
        AppDriver.launch();
        // The detail screen reads the cached ads, so the first download must finish before it
        // starts.
        assertNotNull("first download", AppDriver.nextStarted(30000));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit writes synchronously, so the position is stored before the detail activity reads
        // it.
        prefs.edit().putInt("Banner_Pos", 2).commit();

        FragmentActivity detail = (FragmentActivity) AppDriver.start(new Intent(app, NowShowingDetailActivity.class)
                .putExtra("NOTI_VIEW", 0).putExtra("position", 0));
        // Fragments 0 and 1 are taken as the first two pages.
        List<Fragment> pages = detail.getSupportFragmentManager().getFragments();
        View first = pages.get(0).getView();
        View second = pages.get(1).getView();
        // Page one: the ad after position 2, the last one, whose banner is text only ("N.A").
        TextView firstTitle = first.findViewById(R.id.footer_movie_title);
        assertEquals(View.VISIBLE, firstTitle.getVisibility());
        assertEquals("Popcorn combo: 2 for 1 this week", firstTitle.getText().toString());
        // Page two wraps to the first ad, an image banner.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.footer_movie_title).getVisibility());
        // After the two pages, the stored position has moved to 0, where the second page's ad
        // sits.
        assertEquals(0, prefs.getInt("Banner_Pos", -1));
        // Each banner shown is recorded under its own title.
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(log -> log.msg.startsWith("event banner.screen")
                && log.msg.contains("label=Popcorn combo: 2 for 1 this week")));

        // The first footer's ad opens a dialog titled with the ad's own title.
        first.findViewById(R.id.footer_wrapper).performClick();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Popcorn combo: 2 for 1 this week", ((TextView) shown.findViewById(R.id.dialog_title)).getText().toString());

        // The second footer's ad opens a details dialog, and its director row shows that the ad's
        // movie details were bound.
        second.findViewById(R.id.footer_wrapper).performClick();
        shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ko Ko Gyi", ((TextView) shown.findViewById(R.id.detail_director)).getText().toString());

        AppDriver.handles(Intent.ACTION_VIEW, "https");
        // The third cached ad must be the direct_link one for the browser check below.
        ArrayList<Ads> ads = (ArrayList<Ads>) FileStorageUtils.getInstance(app).loadObject("general_ads");
        assertEquals("direct_link", ads.get(2).type);
        new AdsManager(ads.get(2), detail).showAd();
        // showAd is expected to start an ACTION_VIEW for the ad's booking URL, the next activity
        // the shadow application records.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertTrue(browser.getAction() + " " + browser.getData(), Intent.ACTION_VIEW.equals(browser.getAction())
                && "https://www.cinema-listings.example/booking".equals(browser.getDataString()));
    }
}
