package com.quanorel.yoteshin;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.quanorel.yoteshin.util.SharePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The push broadcast shows a notification only while a session token is stored. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppCase {

    @Test
    public void pushNotifiesOnlyWithStoredSessionToken() throws Exception {
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Intent push = new Intent("pushy.me").setPackage(app.getPackageName()).putExtra("message", "New movies this week");

        app.sendBroadcast(push);
        AppDriver.idleUntil(() -> false, 100);
        assertEquals(0, notifications.size());

        SharePref.getInstance(app).setSessionToken("ss-5d1f2c7a9e3b");
        app.sendBroadcast(push);
        AppDriver.idleUntil(() -> notifications.size() > 0, 2000);
        assertEquals(1, notifications.size());
        assertEquals("New movies this week", shadowOf(notifications.getAllNotifications().get(0)).getContentText());
    }
}
