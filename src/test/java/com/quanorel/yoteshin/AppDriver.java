/*
 * Drives the app under Robolectric for the tests. launch() and start() grant the manifest's
 * permissions, build an activity through an ActivityController and record that controller in a
 * static list, which closeAll() later tears down. idleUntil() is the one waiting loop:
 * nextStarted(), follow() and settle() hand it their conditions, and it runs the main looper while
 * background work and the stub server's answers arrive. describe(), texts() and collect() turn
 * what a screen shows into strings. The other helpers change the surroundings: the singletons,
 * connectivity, the refresh listener and the handler apps for implicit intents.
 */
package com.quanorel.yoteshin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app the way its host would under Robolectric: starts the launcher activity from the
 * manifest, runs the main looper while background work finishes, follows the activities the app
 * starts, and reads what a screen shows.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * The intent comes from the package manager's launcher entry, so it names its component and
     * start() can load that class.
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launch);
    }

    /** Grants what the manifest asks for, as installing the app on a phone does. */
    public static void install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS is what fills requestedPermissions, and every requested permission is
        // granted in one call.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    /**
     * The intent must name its component, because getComponent() is null for an implicit intent
     * and the call fails there. setup() takes the activity through create, start, post-create,
     * resume and visible, so the screen it returns is already drawn.
     */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        install();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        // The controller is recorded before setup(), so closeAll() also reaches an activity whose
        // setup threw.
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Every test in the runner's JVM shares this list, and closeAll() empties it. Activities that
     * tests build straight through Robolectric never enter it.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Pauses, stops and destroys every activity start() built that is still alive, so its screens
     * and fragments leave the static event bus; call it after a test (and before, for leftovers).
     */
    public static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            try {
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // an activity left from an earlier test's environment may refuse; nothing more to do
            }
        }
        opened.clear();
    }

    /** Runs the main looper until the condition holds or the time is up; true when it held. */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline is checked only after the looper has run and the condition has been asked,
        // so even millis 0 gets one full try. E.g. millis 300 with a condition that stays false
        // makes about a dozen rounds of idle, check and 25 ms sleep, then returns false.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(25);
        }
    }

    /** Runs the main looper until the app starts an activity (from any screen); its intent, or null. */
    public static Intent nextStarted(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array carries the intent out of the lambda, which may only capture
        // effectively final locals. getNextStartedActivity() takes the intent off the queue, so
        // each intent is read here once.
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Waits for the activity the app starts next and brings it up. */
    public static Activity follow(long millis) throws Exception {
        Intent next = nextStarted(millis);
        // Returns null when nothing was started in time. Otherwise the intent goes through
        // start(), which grants the permissions and records the controller in the list.
        return next == null ? null : start(next);
    }

    /** The activity, its action bar title, its tabs and the texts its current tab lists. */
    public static String describe(Activity activity) {
        // A title is printed only when a TextView is the action bar's custom view; a plain action
        // bar title is left out.
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            View title = ((AppCompatActivity) activity).getSupportActionBar().getCustomView();
            if (title instanceof TextView) {
                out.append("Title: ").append(((TextView) title).getText()).append("\n");
            }
        }
        TabLayout tabs = activity.findViewById(R.id.tabanim_tabs);
        if (tabs != null) {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                out.append(i == tabs.getSelectedTabPosition() ? "Tab [" : "Tab  ")
                        .append(tabs.getTabAt(i).getText()).append(i == tabs.getSelectedTabPosition() ? "]\n" : "\n");
            }
        }
        ViewGroup grid = activity.findViewById(R.id.nowshowing_list);
        // A grid cell's title stays in the cell once its poster covers it.
        java.util.List<String> items = new java.util.ArrayList<>();
        // The null check sits in the loop test, so a screen without the grid gives an empty list.
        // Every grid child must hold a movie_title TextView, or the cast fails.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            items.add(((TextView) grid.getChildAt(i).findViewById(R.id.movie_title)).getText().toString());
        }
        for (String text : grid != null ? items : texts(activity.getWindow().getDecorView())) {
            out.append("  ").append(text).append("\n");
        }
        return out.toString();
    }

    public static java.util.List<String> texts(View view) {
        java.util.List<String> found = new java.util.ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, java.util.List<String> found) {
        // An invisible or gone view hides its whole subtree, so hidden labels never reach the
        // lists the tests compare.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. Texts come out depth-first in child order, which is the order
        // the tests' expected lists follow.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Drops the app's singletons (SharePref, FileStorageUtils, MySecurePreference), which keep the
     * first Context they were given; each test has a fresh application, preferences and files.
     */
    public static void reset() throws Exception {
        for (Class<?> cls : new Class<?>[]{com.quanorel.yoteshin.util.SharePref.class,
                com.quanorel.yoteshin.util.FileStorageUtils.class, com.quanorel.yoteshin.util.MySecurePreference.class}) {
            // Each class must declare a static field named instance, or reset() throws
            // NoSuchFieldException. Passing a null target to set() works because the field is
            // static.
            java.lang.reflect.Field field = cls.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** No active network, as ConnectionUtils reads it. */
    public static void offline() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Pull to refresh: hands the layout's OnRefreshListener the refresh a finished pull gesture gives it. */
    public static void pull(android.support.v4.widget.SwipeRefreshLayout layout) throws Exception {
        // The private listener field is read instead of dragging the layout, so no gesture or
        // spinner animation runs. If the layout has no listener set, the value read is null and
        // the call throws NullPointerException.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A connected Wi-Fi network again, after offline(). */
    public static void online() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
    }

    /** Installs an app that handles the action for the scheme (a dialer for tel:, a browser for http:). */
    public static void handles(String action, String scheme) {
        Application app = RuntimeEnvironment.getApplication();
        // The component is a made-up activity named after the scheme, so calls for tel and for
        // http register two separate handlers.
        android.content.ComponentName other = new android.content.ComponentName("com.example.other", "com.example.other." + scheme);
        android.content.IntentFilter filter = new android.content.IntentFilter(action);
        // CATEGORY_DEFAULT is needed because implicit intents passed to startActivity are resolved
        // with that category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, filter);
    }

    /**
     * Runs the main looper until the stub server's log has been quiet for a second (the requests
     * the screens started are answered), at most millis.
     */
    public static void settle(long millis) throws InterruptedException {
        java.io.File log = new java.io.File("target/stub-server.log");
        // last[0] holds the log's size at its last change and last[1] the time of that change. A
        // log file that does not exist reads as length 0 and so counts as quiet.
        long[] last = {log.length(), System.currentTimeMillis()};
        idleUntil(() -> {
            if (log.length() != last[0]) {
                last[0] = log.length();
                last[1] = System.currentTimeMillis();
            }
            // E.g. the log grows at 0.2 s and then stays the same: the condition turns true on the
            // first pass after 1.2 s, unless idleUntil gives up at millis first.
            return System.currentTimeMillis() - last[1] > 1000;
        }, millis);
    }

    /** How many lines of the stub server's log contain the text (e.g. "host/path -> 200"). */
    public static long serverLines(String text) throws java.io.IOException {
        // Files.lines throws when the log has not been written yet. Try-with-resources closes the
        // file once the lines are counted.
        try (java.util.stream.Stream<String> lines = java.nio.file.Files.lines(java.nio.file.Paths.get("target/stub-server.log"))) {
            return lines.filter(line -> line.contains(text)).count();
        }
    }
}
