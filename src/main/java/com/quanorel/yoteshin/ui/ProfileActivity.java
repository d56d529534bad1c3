/*
 * Shows the signed-in user's profile and signs the user out on request. onCreate binds the views
 * and sets up the toolbar. It then parses the stored user JSON with the inherited gson and fills
 * in name, email, date of birth and phone. Tapping logout opens a confirmation dialog whose OK
 * button calls signOut. signOut builds a Retrofit service with an auth-header interceptor, a
 * timeout error handler and httpClient, then sends the stored session token. A successful reply
 * shows the server message, starts HomeActivity, clears both stored sessions, finishes this
 * activity and broadcasts the action "finish_activity".
 */
package com.quanorel.yoteshin.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.async.AuthenticateInterceptor;
import com.quanorel.yoteshin.async.SignOutService;
import com.quanorel.yoteshin.model.Message;
import com.quanorel.yoteshin.model.User;
import com.quanorel.yoteshin.product.ui.HomeActivity;
import com.quanorel.yoteshin.util.Intents;
import com.quanorel.yoteshin.util.MySecurePreference;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;
import com.quanorel.yoteshin.util.SharePref;
import com.quanorel.yoteshin.util.ViewUtils;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class ProfileActivity extends BaseActivity {
    @Bind(R.id.profileToolbar) Toolbar mToolbar;
    @Bind(R.id.toolBarShadow) View toolBarShadow;
    @Bind(R.id.logOutButton) Button mLogOutButton;
    @Bind(R.id.name) TextView mName;
    @Bind(R.id.email) TextView mEmail;
    @Bind(R.id.dob) TextView mDob;
    @Bind(R.id.phone) TextView mPhone;
    /**
     * Bound to this activity in onCreate; signOut's failure path uses it to show the error dialog.
     */
    ViewUtils viewUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // bind must follow setContentView, because it looks up the @Bind ids in the inflated
        // layout; the field writes further down depend on it.
        ButterKnife.bind(this);
        viewUtils = new ViewUtils(this);
        setupToolbar(mToolbar, toolBarShadow, false);
        setupStatusBar(getWindow());
        // The toolbar is installed as the support action bar before setupActionBar, so
        // getSupportActionBar returns this toolbar's bar.
        setSupportActionBar(mToolbar);
        setupActionBar(getSupportActionBar(), getString(R.string.activity_title_profile), false);

        // The user record is kept as a JSON string in SharePref and is deserialized again each
        // time the activity is created.
        User mUser = gson.fromJson(SharePref.getInstance(this).getUser(), User.class);
        mName.setText(mUser.getName());
        // An empty email hides the row with GONE, so it takes no layout space; otherwise the text
        // is filled in.
        if (mUser.getEmail().isEmpty()){
            mEmail.setVisibility(View.GONE);
        } else {
            mEmail.setText(mUser.getEmail());
        }
        mDob.setText(mUser.getDob());
        mPhone.setText(mUser.getPhone());
    }

    /**
     * The progress dialog is shown before any request and dismissed on each outcome: failure,
     * success, or no stored session.
     */
    final void signOut() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.text_logging_out));
        dialog.show();
        // The adapter is built on every call; the interceptor adds the header from
        // buildAuthHeader, and RetrofitTimeOutHandler receives this activity.
        SignOutService signOutService = new RestAdapter.Builder()
                .setRequestInterceptor(new AuthenticateInterceptor(buildAuthHeader()))
                .setEndpoint("https://api.example")
                .setErrorHandler(new RetrofitTimeOutHandler(this))
                .setClient(new OkClient(httpClient))
                .build().create(SignOutService.class);

        String mTokenKey;
        String mTokenValue;
        mTokenKey = MySecurePreference.getInstance(this).getUserSession();
        // The session token is sent as the first argument and the app name string as the second;
        // the third argument is an empty string.
        mTokenValue = getString(R.string.app_name);
        // Without a stored session, no request is sent and the progress dialog closes.
        if (mTokenKey != null) {
            try {
                // The callback form is asynchronous, so signOut returns at once and success or
                // failure arrives later; the catch only covers
                // RetrofitTimeOutHandler$MyNetworkError thrown by the call itself.
                signOutService.signOut(mTokenKey, mTokenValue, "", new Callback() {
                    @Override
                    public void success(Object o, Response response) {
                        // The raw Callback hands back an Object, and the cast requires the service
                        // to deliver a JsonObject body.
                        JsonObject jsonObject = (JsonObject) o;
                        onSignOutSuccess(jsonObject, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialog.dismiss();
                        // A dialog appears only when the server sent a response with a body; a 401
                        // reply, for example, shows "401" followed by the server's message.
                        if (error.getResponse() != null && error.getBody() != null) {
                            int responseCode = error.getResponse().getStatus();
                            Message errorLog = (Message) error.getBodyAs(Message.class);
                            viewUtils.showDialog("Error ", responseCode + " " + errorLog.getMessage());
                        }
                    }

                    public void onSignOutSuccess(JsonObject jsonObject, Response response) {
                        dialog.dismiss();
                        Message message = new Gson().fromJson(jsonObject, Message.class);
                        Toast.makeText(ProfileActivity.this, message.getMessage(), Toast.LENGTH_SHORT).show();
                        // HomeActivity is started first; the stored sessions are cleared and this
                        // activity finishes afterwards, on the same success path.
                        Intent intentLogin = new Intent(ProfileActivity.this, HomeActivity.class);
                        Intents.startActivityIfAvailable(ProfileActivity.this, intentLogin);
                        SharePref.getInstance(ProfileActivity.this).resetSession();
                        MySecurePreference.getInstance(ProfileActivity.this).clearUserSession();
                        finish();
                        Intent intent = new Intent("finish_activity");
                        sendBroadcast(intent);
                    }
                });
            } catch (RetrofitTimeOutHandler$MyNetworkError e) {
                e.printStackTrace();
            }
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Confirmation comes first, and only the OK button calls signOut. The cancel button has a null
     * listener, so it just closes the dialog.
     */
    @OnClick(R.id.logOutButton) void clickLogOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_title_logout));
        builder.setMessage(getString(R.string.dialog_message_logout));
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                signOut();
            }
        });
        builder.setNegativeButton(getString(android.R.string.cancel), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow reports android.R.id.home and is treated as back. The item still
        // passes to super, and super's result is returned.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
