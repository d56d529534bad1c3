/*
 * Connects ResetPasswordActivity's fields to views looked up by id, and wires two buttons. bind
 * fills seven fields through findRequiredView, casting wherever the field type is narrower than
 * View. It attaches debouncing click listeners so that resetBtn calls clickOnResetBtn and
 * reset_password_btn calls clickOnChangePassword. unbind nulls the seven fields; the listeners
 * stay on their views.
 */
package com.quanorel.yoteshin.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quanorel.yoteshin.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        // mProgressView comes from the reset_password_form id and is kept as a plain View. The
        // activity later casts it to ProgressBar for the error handler, so that id's view must be
        // a ProgressBar.
        view = finder.findRequiredView(source, R.id.reset_password_form, "field 'mProgressView'");
        target.mProgressView = view;
        view = finder.findRequiredView(source, R.id.reset_password_Wrapper, "field 'mPwdWrapper'");
        target.mPwdWrapper = view;
        view = finder.findRequiredView(source, R.id.password_TextInputLayout, "field 'mPwdTextInput'");
        target.mPwdTextInput = finder.castView(view, R.id.password_TextInputLayout, "field 'mPwdTextInput'");
        view = finder.findRequiredView(source, R.id.reset_password, "field 'mPwdView'");
        target.mPwdView = finder.castView(view, R.id.reset_password, "field 'mPwdView'");
        // This view serves both a field and a click method, which is why the description names
        // both.
        view = finder.findRequiredView(source, R.id.resetBtn, "field 'mResetBtn' and method 'clickOnResetBtn'");
        target.mResetBtn = finder.castView(view, R.id.resetBtn, "field 'mResetBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickOnResetBtn();
            }
        });
        view = finder.findRequiredView(source, R.id.resetToolBarShadow, "field 'toolBarShadow'");
        target.toolBarShadow = view;
        // reset_password_btn has no field: the view is looked up only to attach its listener, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.reset_password_btn, "method 'clickOnChangePassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickOnChangePassword();
            }
        });
    }

    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mProgressView = null;
        target.mPwdWrapper = null;
        target.mPwdTextInput = null;
        target.mPwdView = null;
        target.mResetBtn = null;
        target.toolBarShadow = null;
    }
}
