/*
 * Takes the value typed into the reset field, checks it and asks the server for a password reset.
 * clickOnResetBtn runs attemptReset, which clears old errors, validates the input and checks
 * connectivity. Only then does requestPasswordReset hide the keyboard, cross-fade to the progress
 * view and send the request with 15-second timeouts. On success an alert appears whose OK button
 * passes the same value to openChangePassword, which opens ChangePasswordActivity with a PHONE
 * extra and finishes this activity. On failure a server message is shown if one came back, and the
 * form fades back in.
 */
package com.quanorel.yoteshin.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.async.AuthenticateInterceptor;
import com.quanorel.yoteshin.async.ResetPasswordService;
import com.quanorel.yoteshin.model.Message;
import com.quanorel.yoteshin.ui.widget.TextInputLayoutFix;
import com.quanorel.yoteshin.util.ConnectionUtils;
import com.quanorel.yoteshin.util.Intents;
import com.quanorel.yoteshin.util.L;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;
import com.quanorel.yoteshin.util.ViewUtils;

import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class ResetPasswordActivity extends BaseActivity {
    /**
     * Tag built by L.tagFor and used by every L.log call in this class.
     */
    static final String TAG = L.tagFor(ResetPasswordActivity.class);
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.resetToolBarShadow) View toolBarShadow;
    @Bind(R.id.reset_password_form) View mProgressView;
    @Bind(R.id.reset_password_Wrapper) View mPwdWrapper;
    @Bind(R.id.password_TextInputLayout) TextInputLayoutFix mPwdTextInput;
    @Bind(R.id.reset_password) AutoCompleteTextView mPwdView;
    @Bind(R.id.resetBtn) Button mResetBtn;
    ViewUtils viewUtils;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        viewUtils = new ViewUtils(this);
        setupToolbar(mToolbar, toolBarShadow, false);
        setSupportActionBar(mToolbar);
        setupActionBar(getSupportActionBar(), getString(R.string.activity_title_reset), false);
        setupStatusBar(getWindow());

        // The action bar is fetched again and null-checked before the up arrow is enabled; a tap
        // on it arrives in onOptionsItemSelected as android.R.id.home.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the seven bound fields once the activity is being destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.resetBtn) void clickOnResetBtn() {
        attemptReset();
    }


    private void attemptReset() {

        // Reset errors.
        mPwdTextInput.setError(null);
        // Both the error text and the error state are cleared, so a message from an earlier
        // attempt does not stay visible when the new input passes.
        mPwdTextInput.setErrorEnabled(false);

        // Store values at the time of the reset attempt.
        String phone = mPwdView.getText().toString();

        // These two locals collect the validation result. At most one check can fail, because
        // isInvalidPhone only runs for non-empty input.
        boolean cancel = false;
        View focusView = null;

        // Check for a valid phno
        if (TextUtils.isEmpty(phone)) {
            mPwdTextInput.setErrorEnabled(true);
            mPwdTextInput.setError(getString(R.string.error_null_pwd));
            focusView = mPwdView;
            cancel = true;
        } else if (isInvalidPhone(phone)) {
            mPwdTextInput.setErrorEnabled(true);
            mPwdTextInput.setError(getString(R.string.error_invalid_phone));
            focusView = mPwdView;
            cancel = true;
        }


        L.logWarning(TAG, "cancel ? " + cancel);
        if (cancel) {
            // focusView is never null here, because every branch that sets cancel also assigns it.
            focusView.requestFocus();
        } else {
            // Connectivity is checked before any request is built. Without a network only a toast
            // is shown, and the form stays visible.
            if (ConnectionUtils.isNetworkAvailable(this)) {
                requestPasswordReset(phone);
            } else {
                Toast.makeText(this, getString(R.string.no_internet_connection),
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void requestPasswordReset(final String phone) {
        // hide the soft keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard if shown and leaves it closed if already hidden.
        imm.hideSoftInputFromWindow(mPwdView.getWindowToken(), 0);
        // show progress bar
        viewUtils.crossFadeViews(mPwdWrapper, mProgressView, true);

        // Read and connect timeouts of 15 seconds each are set on httpClient before it is wrapped
        // in OkClient below.
        httpClient.setReadTimeout(15L, TimeUnit.SECONDS);
        httpClient.setConnectTimeout(15L, TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setRequestInterceptor(new AuthenticateInterceptor(buildAuthHeader()))
                .setEndpoint("https://api.example")
                .setErrorHandler(new RetrofitTimeOutHandler(this, (ProgressBar) mProgressView))
                .setClient(new OkClient(httpClient))
                .build();

        ResetPasswordService service = restAdapter.create(ResetPasswordService.class);
        try {
            // The app name string goes first and the entered value second. The call is
            // asynchronous and returns at once, with its result delivered to this callback.
            service.resetPassword(getString(R.string.app_name), phone, new Callback() {
                @Override public void success(Object o, Response response) {
                    JsonObject jsonObject = (JsonObject) o;
                    onResetSuccess(jsonObject, response);
                }

                @Override public void failure(RetrofitError error) {
                    // The status is logged whenever a response exists, but the dialog also needs a
                    // body. In every failure case the form is faded back in at the end, so the
                    // user can retry.
                    if (error.getResponse() != null) {
                        int responseCode = error.getResponse().getStatus();
                        L.logWarning(TAG, "Error status : " + responseCode);
                        if (error.getBody() != null) {
                            Message errorLog = (Message) error.getBodyAs(Message.class);
                            L.logDebug(TAG, "Error " + responseCode + " " + errorLog.getMessage());
                            viewUtils.showDialog("Error ", errorLog.getMessage());
                        }
                    }
                    viewUtils.crossFadeViews(mPwdWrapper, mProgressView, false);
                }

                public void onResetSuccess(JsonObject jsonObject, Response response) {
                    // The body is mapped to Message only for logging; the alert shows the fixed
                    // forget_alert string.
                    Message message = new Gson().fromJson(jsonObject, Message.class);
                    L.logWarning(TAG, "Response message " + message.getMessage());

                    // phone is final so the OK handler can still forward it after the request
                    // returns.
                    ContextThemeWrapper ctw = new ContextThemeWrapper(ResetPasswordActivity.this, R.style.AlertDialogCustom);
                    new AlertDialog.Builder(ctw)
                            .setMessage(getString(R.string.forget_alert))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openChangePassword(phone);
                                }
                            })
                            .create().show();
                }
            });
        } catch (RetrofitTimeOutHandler$MyNetworkError e) {

        }
    }

    /**
     * The value goes out as the PHONE extra, and finish removes this screen, so pressing back in
     * ChangePasswordActivity does not return here.
     */
    final void openChangePassword(String phone) {
        Intent change_password_forget = new Intent(ResetPasswordActivity.this, ChangePasswordActivity.class);
        change_password_forget.putExtra("PHONE", phone);
        Intents.startActivityIfAvailable(ResetPasswordActivity.this, change_password_forget);
        finish();
    }

    /**
     * Unlike openChangePassword, this sends no PHONE extra and does not finish, so pressing back
     * returns to this screen.
     */
    @OnClick(R.id.reset_password_btn) void clickOnChangePassword() {
        Intent change_password_forget = new Intent(ResetPasswordActivity.this, ChangePasswordActivity.class);
        Intents.startActivityIfAvailable(ResetPasswordActivity.this, change_password_forget);
    }
}
