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

    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launch);
    }

    /** Grants what the manifest asks for, as installing the app on a phone does. */
    public static void install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        install();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds or the time is up; true when it held. */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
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

    /** Waits for the activity the app starts next (from any screen) and brings it up. */
    public static Activity follow(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, millis);
        return next[0] == null ? null : start(next[0]);
    }

    /** The activity, its action bar title, its tabs and the texts its current tab lists. */
    public static String describe(Activity activity) {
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
        View items = activity.findViewById(R.id.nowshowing_list);
        if (items == null) {
            items = activity.getWindow().getDecorView();
        }
        for (String text : texts(items)) {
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
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
