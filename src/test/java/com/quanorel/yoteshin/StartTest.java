package com.quanorel.yoteshin;

import android.app.Application;
import android.content.Intent;

import com.quanorel.yoteshin.ui.InitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The host creates YoteShinApplication, and the launcher is InitialActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationIsCreatedAndLauncherIsInitialActivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof YoteShinApplication);
        assertSame(app, YoteShinApplication.appContext);
        assertNotNull(YoteShinApplication.httpClient);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(InitialActivity.class.getName(), launch.getComponent().getClassName());
    }
}
