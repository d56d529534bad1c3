/*
 * Base for the app's Robolectric tests: before each test it closes activities still open and drops
 * the app's singletons, and after each test it closes that test's own activities again.
 */
package com.quanorel.yoteshin;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Where each test starts: the application as the host created it, no singleton holding an
 * earlier test's context, and no screen of an earlier test still on the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshApp() throws Exception {
        AppDriver.closeAll();
        AppDriver.reset();
    }

    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }
}
