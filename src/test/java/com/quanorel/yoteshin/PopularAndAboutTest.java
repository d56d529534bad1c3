package com.quanorel.yoteshin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quanorel.yoteshin.ui.AboutActivity;
import com.quanorel.yoteshin.ui.PopularMoviesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's screens: popular movies in a WebView, and About. */
@RunWith(RobolectricTestRunner.class)
public class PopularAndAboutTest extends AppCase {

    private static final String POPULAR = "http://www.cinema-listings.example/popular";
    @Test
    public void popularMoviesLoadsThePageAndOfflineOffersRetry() throws Exception {
        Activity online = AppDriver.start(new Intent(app, PopularMoviesActivity.class));
        WebView web = online.findViewById(R.id.popular_view);
        assertEquals(POPULAR, shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.LOAD_DEFAULT, web.getSettings().getCacheMode());

        AppDriver.offline();
        Activity offline = AppDriver.start(new Intent(app, PopularMoviesActivity.class));
        View snack = offline.findViewById(R.id.coordinate_snack);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(snack).contains("Retry"), 5000));
        assertTrue(AppDriver.texts(snack).contains(app.getString(R.string.snackbar_no_connection)));
        web = offline.findViewById(R.id.popular_view);
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web.getSettings().getCacheMode());
        assertEquals(POPULAR, shadowOf(web).getLastLoadedUrl());
        assertFalse(web.getSettings().getJavaScriptEnabled());

        AppDriver.online();
        findText(snack, "Retry").performClick();
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_DEFAULT, web.getSettings().getCacheMode());
    }

    private static View findText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aboutShowsNameAndVersionAndBackCloses() throws Exception {
        // the drawer's About item starts this intent
        Activity about = AppDriver.start(new Intent(app, AboutActivity.class));
        List<String> texts = AppDriver.texts(about.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("About", "YoteShin", "Version 3.6.0")));

        assertTrue(about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(about.isFinishing());

        Activity again = AppDriver.start(new Intent(app, AboutActivity.class));
        assertFalse(again.isFinishing());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
