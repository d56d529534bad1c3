/*
 * Robolectric tests that drive HomeActivity through AppDriver and check its action bar, tabs,
 * drawer, dialogs, the stub server's log and the preferences it writes. The helper home() starts
 * the activity directly. pickInDrawer() turns a drawer tap into the class name of the activity it
 * started. registrations() counts logged device registrations, so a test compares a count taken
 * before with one taken after. Dialog checks rely on Robolectric keeping the latest dialog it saw:
 * a test that expects no new dialog asserts that the latest one is still the same object. Tests
 * that must not reach the network call AppDriver.offline() before starting the activity.
 */
package com.quanorel.yoteshin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.quanorel.yoteshin.product.ui.HomeActivity;
import com.quanorel.yoteshin.ui.AboutActivity;
import com.quanorel.yoteshin.ui.PopularMoviesActivity;
import com.quanorel.yoteshin.util.SharePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HomeActivity with its toolbar, tabs, drawer, dialogs, push registration and finish broadcast. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppCase {

    private HomeActivity home() throws Exception {
        return (HomeActivity) AppDriver.start(new Intent(app, HomeActivity.class));
    }

    /**
     * Fires the menu item as a tap would, then advances the main looper 300 ms so work the item
     * posts with a delay gets to run. It returns the class of the next started intent and throws
     * NullPointerException if nothing was started; each call consumes one started intent.
     */
    private String pickInDrawer(HomeActivity home, int itemId) {
        NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** Device registrations the stub server has answered so far. */
    private static long registrations() {
        // The IOException is rethrown unchecked, so this method declares no throws and can be
        // called inside the idleUntil lambda.
        try {
            return AppDriver.serverLines("/api/v1/device_register/");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Test
    public void homeShowsTabsDrawerRegistersForPushAndFinishesOnBroadcast() throws Exception {
        // The preset version makes this run behave like a home opened after the what's-new OK
        // button has been pressed.
        SharePref.getInstance(app).setWhatsNewVersion(36000);   // as the what's-new OK button saves it
        // The count is read before launching, so the wait below looks for a new registration
        // rather than one logged by an earlier run.
        long registered = registrations();
        AppDriver.launch();
        HomeActivity home = (HomeActivity) AppDriver.follow(30000);
        // The title is checked on the action bar's custom TextView, not on the bar's own title.
        assertEquals("YoteShin", ((TextView) home.getSupportActionBar().getCustomView()).getText().toString());
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabanim_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Now Showing", tabs.getTabAt(0).getText().toString());
        assertEquals("Upcoming", tabs.getTabAt(1).getText().toString());
        assertEquals("Cinemas", tabs.getTabAt(2).getText().toString());

        assertEquals(AboutActivity.class.getName(), pickInDrawer(home, R.id.nav_about_area));
        assertEquals(PopularMoviesActivity.class.getName(), pickInDrawer(home, R.id.nav_popular_area));
        // The tour item starts HomeActivity again rather than another screen.
        assertEquals(HomeActivity.class.getName(), pickInDrawer(home, R.id.nav_tour_area));

        // Pushy gives a token and the API registers it; its status code leaves the what's-new version alone.
        assertTrue(AppDriver.idleUntil(() -> registrations() > registered, 30000));
        // Letting background work finish first means that a late response overwriting the version
        // would show up in the assertion.
        AppDriver.settle(20000);
        assertEquals(36000, SharePref.getInstance(app).getWhatsNewVersion());

        app.sendBroadcast(new Intent("finish_activity"));
        // The result of idleUntil is ignored here and asserted on the next line.
        AppDriver.idleUntil(home::isFinishing, 2000);
        assertTrue(home.isFinishing());
    }

    @Test
    public void whatsNewAndDrawerShowOnFirstHomeOnly() throws Exception {
        AppDriver.offline();
        HomeActivity first = home();
        DrawerLayout drawer = (DrawerLayout) first.findViewById(R.id.drawer_layout);
        // A fresh install opens the drawer and the what's-new dialog together; the second home
        // below must show neither.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        AlertDialog whatsNew = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(whatsNew.isShowing());
        whatsNew.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The condition never holds, so this just runs the loopers for 100 ms and lets the
        // button's work finish.
        AppDriver.idleUntil(() -> false, 100);
        assertEquals(36000, SharePref.getInstance(app).getWhatsNewVersion());
        AppDriver.closeAll();

        HomeActivity second = home();
        assertFalse(((DrawerLayout) second.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        // A new alert dialog on the second home would replace the latest one, so the same object
        // means none was shown.
        assertSame(whatsNew, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tipsShowOnPagesOneAndTwoUntilPageTwoTipIsClosed() throws Exception {
        AppDriver.offline();
        HomeActivity home = home();
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager_tabanim);

        // Passing false for smooth scroll switches the page at once, so the page-change handling
        // has shown the tip before the dialog is read.
        pager.setCurrentItem(1, false);
        Dialog tip1 = ShadowDialog.getLatestDialog();
        // A tip is a plain Dialog, which tells it apart from the what's-new AlertDialog.
        assertTrue(tip1.isShowing() && !(tip1 instanceof AlertDialog));
        tip1.dismiss();
        AppDriver.idleUntil(() -> false, 100);
        // Closing the page-one tip leaves tips on; only the page-two tip turns them off, as the
        // next steps check.
        assertTrue(SharePref.getInstance(app).shouldShowTips());

        pager.setCurrentItem(2, false);
        Dialog tip2 = ShadowDialog.getLatestDialog();
        assertNotSame(tip1, tip2);
        tip2.dismiss();
        AppDriver.idleUntil(() -> false, 100);
        assertFalse(SharePref.getInstance(app).shouldShowTips());

        pager.setCurrentItem(1, false);
        // Going back to page one after tips were turned off shows no new dialog.
        assertSame(tip2, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratePromptAfterTenLaunchesOverAWeekAndLaterStartsOver() throws Exception {
        AppDriver.offline();
        SharePref.getInstance(app).setWhatsNewVersion(36000);
        // Nine stored launches and a first launch eight days ago; commit writes synchronously, so
        // the rater sees these values when home opens.
        app.getSharedPreferences("app_rater", Context.MODE_PRIVATE).edit()
                .putLong("launch_count", 9)
                .putLong("date_first_launch", System.currentTimeMillis() - Duration.ofDays(8).toMillis()).commit();

        home();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.rate_title), shadowOf(rate).getTitle().toString());
        // The neutral button is taken as "later", and the second home must show no prompt, so the
        // counters start over.
        rate.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppDriver.idleUntil(() -> false, 100);
        AppDriver.closeAll();

        home();
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }
}
