/*
 * Tests of password recovery against the stub server: ResetPasswordActivity validates the phone
 * field, and a confirmed reset opens ChangePasswordActivity. requestReset() runs the reset flow up
 * to the started intent, and both tests build on it. The second test then reads the code the
 * server issued from the stub server's log through issuedOtp() and submits it with a new password.
 * Taps go through click(), which runs the main looper after each one. Stored credentials are saved
 * in setUp so requests are accepted.
 */
package com.quanorel.yoteshin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorel.yoteshin.ui.ChangePasswordActivity;
import com.quanorel.yoteshin.ui.ResetPasswordActivity;
import com.quanorel.yoteshin.util.MySecurePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ResetPasswordActivity checks the phone and posts /u/reset, then opens
 * ChangePasswordActivity with PHONE, which posts /u/chpwd with the code the server issued.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AppCase {

    private static final String PHONE = "09420012345";
    @Before
    public void setUp() throws Exception {
        MySecurePreference.getInstance(app).saveCredentials();
    }

    @Test
    public void resetRejectsEmptyAndNonMyanmarPhonesThenOpensChangePassword() throws Exception {
        Activity reset = AppDriver.start(new Intent(app, ResetPasswordActivity.class));
        TextInputLayout field = reset.findViewById(R.id.password_TextInputLayout);

        // An empty field gives the null error; "0979912" below gives the invalid-phone error.
        // Neither starts an activity.
        click(reset, R.id.resetBtn);
        assertEquals(app.getString(R.string.error_null_pwd), String.valueOf(field.getError()));
        ((TextView) reset.findViewById(R.id.reset_password)).setText("0979912");
        click(reset, R.id.resetBtn);
        assertEquals(app.getString(R.string.error_invalid_phone), String.valueOf(field.getError()));
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent change = requestReset(reset);
        assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(PHONE, change.getStringExtra("PHONE"));
        // After starting ChangePasswordActivity, the reset screen finishes itself.
        assertTrue(reset.isFinishing());
    }

    @Test
    public void changePasswordWithIssuedCodeShowsServerMessageAndCloses() throws Exception {
        Intent toChange = requestReset(AppDriver.start(new Intent(app, ResetPasswordActivity.class)));
        Activity change = AppDriver.start(toChange);
        ((EditText) change.findViewById(R.id.change_code)).setText(issuedOtp());
        ((EditText) change.findViewById(R.id.change_new_password)).setText("newsecret456");

        change.findViewById(R.id.change_password_btn).performClick();
        // The screen closes once the server accepts the code, and the toast shows the server's
        // message.
        assertTrue(AppDriver.idleUntil(change::isFinishing, 20000));
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());
    }

    /** Types the user's phone, sends the reset and confirms the dialog; the intent it starts. */
    private Intent requestReset(Activity reset) throws Exception {
        ((TextView) reset.findViewById(R.id.reset_password)).setText(PHONE);
        click(reset, R.id.resetBtn);
        // The reset request ends in a support AlertDialog; its positive button starts the next
        // screen, which nextStarted waits up to 5 s for.
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppDriver.nextStarted(5000);
        assertNotNull(next);
        return next;
    }

    /** A tap, then the main looper runs (the bound buttons ignore a second tap until it has). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The last code the stub server issued for PHONE, from its log (working dir: the project). */
    private static String issuedOtp() throws Exception {
        String otp = null;
        // The path is relative, so this only works when tests run with the project directory as
        // the working directory.
        List<String> lines = Files.readAllLines(Paths.get("target/stub-server.log"));
        for (String line : lines) {
            // The trailing space in the marker keeps a longer phone number that starts with PHONE
            // from matching; later matches overwrite earlier ones, so the newest code wins.
            int at = line.indexOf("STATE otp " + PHONE + " ");
            if (at >= 0) {
                otp = line.substring(at + ("STATE otp " + PHONE + " ").length()).trim();
            }
        }
        // null when no line matches, which the caller then types into the code field as text.
        return otp;
    }
}
