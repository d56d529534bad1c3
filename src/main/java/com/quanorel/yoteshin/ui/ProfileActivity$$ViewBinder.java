/*
 * Connects ProfileActivity's view fields to views looked up by id in a source object, and later
 * clears them. bind fills each field with findRequiredView, then castView to the field's type, and
 * attaches a click listener to the logout button that calls clickLogOut. unbind sets the same
 * seven fields back to null, so the target no longer holds the views.
 */
package com.quanorel.yoteshin.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quanorel.yoteshin.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ViewBinder<T> {
    /**
     * Each description string names the field or method that a lookup serves, so a missing id is
     * reported against the member that needed it.
     */
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.profileToolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.profileToolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolBarShadow, "field 'toolBarShadow'");
        // toolBarShadow is declared as a plain View, so it needs no castView.
        target.toolBarShadow = view;
        view = finder.findRequiredView(source, R.id.logOutButton, "field 'mLogOutButton' and method 'clickLogOut'");
        target.mLogOutButton = finder.castView(view, R.id.logOutButton, "field 'mLogOutButton'");
        // The listener goes on the raw view found for logOutButton. DebouncingOnClickListener
        // drops rapid repeat taps, so a burst of clicks reaches clickLogOut once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickLogOut();
            }
        });
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
        target.mEmail = finder.castView(view, R.id.email, "field 'mEmail'");
        view = finder.findRequiredView(source, R.id.dob, "field 'mDob'");
        target.mDob = finder.castView(view, R.id.dob, "field 'mDob'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    }

    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.toolBarShadow = null;
        target.mLogOutButton = null;
        target.mName = null;
        target.mEmail = null;
        target.mDob = null;
        target.mPhone = null;
    }
}
