package com.quanorel.yoteshin.ui;

import com.quanorel.yoteshin.AppDriver;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** BaseActivity's validators, through a real screen (the reset form) that uses them. */
@RunWith(RobolectricTestRunner.class)
public class ValidationTest {

    private ActivityController<ResetPasswordActivity> controller;
    private ResetPasswordActivity screen;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        controller = Robolectric.buildActivity(ResetPasswordActivity.class).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void isInvalidPhoneIsFalseOnlyForAMyanmarNumber() {
        assertFalse(screen.isInvalidPhone("09420012345"));
        assertFalse(screen.isInvalidPhone("+959420012345"));
        assertTrue(screen.isInvalidPhone("0942001"));
        assertTrue(screen.isInvalidPhone("0979912"));
        assertTrue(screen.isInvalidPhone("no phone"));
    }

    @Test
    public void codeHasAtMostSixCharacters() {
        assertTrue(screen.isValidCode("123456"));
        assertFalse(screen.isValidCode("1234567"));
    }

    @Test
    public void adultFromThe18thBirthdayOn() {
        DateTimeFormatter form = DateTimeFormat.forPattern("dd/MM/yy");
        LocalDate eighteenthBirthdayToday = new LocalDate().minusYears(18);
        assertTrue(screen.isAdult(form.print(eighteenthBirthdayToday)));
        assertFalse(screen.isAdult(form.print(eighteenthBirthdayToday.plusDays(1))));
        assertTrue(screen.isAdult(form.print(new LocalDate().minusYears(40))));
    }
}
