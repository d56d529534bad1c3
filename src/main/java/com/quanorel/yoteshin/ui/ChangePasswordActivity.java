/*
 * Drives the change-password form from input to server answer. onCreate finds the views, sets up
 * the bars and wires the button to attemptChange. attemptChange validates in a fixed order and,
 * when every check passes and a network is available, calls requestPasswordChange. That method
 * swaps the form for the spinner and posts through Retrofit with an asynchronous Callback. The
 * callback either closes the screen with the server's message or restores the form and shows the
 * error dialog.
 */
package com.quanorel.yoteshin.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.async.AuthenticateInterceptor;
import com.quanorel.yoteshin.async.ChangePasswordService;
import com.quanorel.yoteshin.model.Message;
import com.quanorel.yoteshin.ui.widget.TextInputLayoutFix;
import com.quanorel.yoteshin.util.ConnectionUtils;
import com.quanorel.yoteshin.util.L;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;
import com.quanorel.yoteshin.util.ViewUtils;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Sets a new password with the code (OTP) the reset sent. The phone comes from the "PHONE" extra
 * when ResetPasswordActivity passes it, or is typed. A valid form posts /u/chpwd; the server's
 * message is shown on success and the screen closes, a failure shows the error dialog.
 */
public class ChangePasswordActivity extends BaseActivity {
    static final String TAG = L.tagFor(ChangePasswordActivity.class);

    /**
     * These views are looked up in onCreate, and every other method assumes they are set.
     */
    View mFormView;
    ProgressBar mProgressView;
    TextInputLayoutFix mPhoneInput;
    TextInputLayoutFix mCodeInput;
    TextInputLayoutFix mPwdInput;
    EditText mPhoneView;
    EditText mCodeView;
    EditText mPwdView;
    ViewUtils viewUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mFormView = findViewById(R.id.change_password_form);
        mProgressView = (ProgressBar) findViewById(R.id.change_password_progress);
        mPhoneInput = (TextInputLayoutFix) findViewById(R.id.change_phone_TextInputLayout);
        mCodeInput = (TextInputLayoutFix) findViewById(R.id.change_code_TextInputLayout);
        mPwdInput = (TextInputLayoutFix) findViewById(R.id.change_password_TextInputLayout);
        mPhoneView = (EditText) findViewById(R.id.change_phone);
        mCodeView = (EditText) findViewById(R.id.change_code);
        mPwdView = (EditText) findViewById(R.id.change_new_password);
        // ViewUtils is built on this activity and runs the cross-fade between the form and the
        // spinner.
        viewUtils = new ViewUtils(this);

        setupToolbar(toolbar, findViewById(R.id.toolbar_shadow), false);
        setSupportActionBar(toolbar);
        setupActionBar(getSupportActionBar(), getString(R.string.activity_title_change_password), false);
        setupStatusBar(getWindow());

        // A null extra leaves the phone field empty; a present one fills it in, and the user can
        // still edit it.
        String phone = getIntent().getStringExtra("PHONE");
        if (phone != null) {
            mPhoneView.setText(phone);
        }

        findViewById(R.id.change_password_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptChange();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back, and the call still falls through to super afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the first field that fails and focuses it: an empty or non-Myanmar phone, an empty or
     * too long code, an empty password. Offline, only a toast shows.
     */
    final void attemptChange() {
        // Clearing all three errors first means only the field that fails on this attempt is
        // marked.
        mPhoneInput.setErrorEnabled(false);
        mCodeInput.setErrorEnabled(false);
        mPwdInput.setErrorEnabled(false);

        String phone = mPhoneView.getText().toString();
        String code = mCodeView.getText().toString();
        String password = mPwdView.getText().toString();

        // The checks run in form order and stop at the first failure. For example, an empty code
        // together with an empty password marks only the code field.
        if (TextUtils.isEmpty(phone)) {
            showFieldError(mPhoneInput, mPhoneView, R.string.error_null_pwd);
        } else if (isInvalidPhone(phone)) {
            showFieldError(mPhoneInput, mPhoneView, R.string.error_invalid_phone);
        } else if (TextUtils.isEmpty(code) || !isValidCode(code)) {
            showFieldError(mCodeInput, mCodeView, R.string.error_invalid_code);
        } else if (TextUtils.isEmpty(password)) {
            showFieldError(mPwdInput, mPwdView, R.string.error_null_new_password);
        } else if (ConnectionUtils.isNetworkAvailable(this)) {
            requestPasswordChange(phone, code, password);
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void showFieldError(TextInputLayoutFix input, View field, int messageId) {
        // Enabling the error first makes room for the message under the field.
        input.setErrorEnabled(true);
        input.setError(getString(messageId));
        // Focus moves to the failing field so it can be corrected at once.
        field.requestFocus();
    }

    private void requestPasswordChange(String phone, String code, String password) {
        // true fades the form out and the spinner in; the failure path passes false to reverse it.
        viewUtils.crossFadeViews(mFormView, mProgressView, true);

        // A new adapter is built for each request. The interceptor adds the header from
        // buildAuthHeader, the error handler gets the spinner, and the httpClient field does the
        // transport.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setRequestInterceptor(new AuthenticateInterceptor(buildAuthHeader()))
                .setEndpoint("https://api.example")
                .setErrorHandler(new RetrofitTimeOutHandler(this, mProgressView))
                .setClient(new OkClient(httpClient))
                .build();

        ChangePasswordService service = restAdapter.create(ChangePasswordService.class);
        try {
            // The first argument is the app name string. The call returns at once, and the outcome
            // arrives in one of the callback methods.
            service.changePassword(getString(R.string.app_name), phone, code, password, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject jsonObject, Response response) {
                    // The success body has the same message shape, so Message reads the text to
                    // show.
                    Message message = gson.fromJson(jsonObject, Message.class);
                    L.logWarning(TAG, "Response message " + message.getMessage());
                    Toast.makeText(ChangePasswordActivity.this, message.getMessage(), Toast.LENGTH_LONG).show();
                    // finish() closes the screen once the toast is queued; the toast outlives the
                    // activity.
                    finish();
                }

                @Override
                public void failure(RetrofitError error) {
                    L.logWarning(TAG, "change password failed " + error.getMessage());
                    // Restoring the form lets the user edit the input and try again.
                    viewUtils.crossFadeViews(mFormView, mProgressView, false);
                    showErrorDialog(true);
                }
            });
        } catch (RetrofitTimeOutHandler$MyNetworkError e) {
            e.printStackTrace();
        }
    }
}
