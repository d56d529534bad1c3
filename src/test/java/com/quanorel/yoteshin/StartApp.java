package com.quanorel.yoteshin;

import android.app.Activity;

import com.quanorel.yoteshin.product.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The start command (README): Robolectric creates the application and the manifest's launcher
 * activity; the app runs until it settles on the screen it navigates to, which is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = AppDriver.launch();
        Activity next = AppDriver.follow(30000);
        if (next != null) {
            screen = next;
        }
        if (screen instanceof HomeActivity) {
            final Activity home = screen;
            AppDriver.idleUntil(() -> ((android.view.ViewGroup) home.findViewById(R.id.nowshowing_list)).getChildCount() > 0, 20000);
        }
        System.out.println("\n" + AppDriver.describe(screen));
    }
}
