package com.quanorel.yoteshin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.quanorel.yoteshin.product.ui.HomeActivity;
import com.quanorel.yoteshin.ui.ProfileActivity;
import com.quanorel.yoteshin.util.MySecurePreference;
import com.quanorel.yoteshin.util.SharePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ProfileActivity shows the stored user; sign-out ends the session on the server, then
 * opens Home, clears the stored session and broadcasts "finish_activity". It ends the server's
 * only session: run it again only after restarting the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppCase {

    @Test
    public void showsStoredUserAndSignsOut() throws Exception {
        MySecurePreference secure = MySecurePreference.getInstance(app);
        secure.saveCredentials();
        secure.setUserSession("ss-5d1f2c7a9e3b");
        SharePref.getInstance(app).setUser("{\"name\":\"Aung Aung\",\"email\":\"aung.aung@example.com\","
                + "\"dob\":\"1990-05-12\",\"phone\":\"09420012345\"}");

        Activity profile = AppDriver.start(new Intent(app, ProfileActivity.class));
        assertTrue(AppDriver.texts(profile.getWindow().getDecorView()).containsAll(
                Arrays.asList("Aung Aung", "aung.aung@example.com", "1990-05-12", "09420012345")));

        profile.findViewById(R.id.logOutButton).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppDriver.nextStarted(20000);
        assertNotNull(next);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("You have signed out.", ShadowToast.getTextOfLatestToast());
        assertNull(SharePref.getInstance(app).getUser());
        assertNull(secure.getUserSession());
        assertTrue(profile.isFinishing());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "finish_activity".equals(i.getAction())));
    }

}
