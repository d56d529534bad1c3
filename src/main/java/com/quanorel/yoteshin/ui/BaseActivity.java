/*
 * Shared base for the app's activities. onCreate creates the contexts, both DAOs, a random UUID
 * stored on first run, analytics, Pushy listening and 15-second HTTP timeouts. Subclasses must
 * therefore call super.onCreate before using cinemaDao, commentDao or httpClient. Bus registration
 * runs from onResume to onPause, so subscribers in subclasses get events only while the activity
 * is in the foreground. The other methods are helpers: bar styling, input checks, a Basic auth
 * header built from stored credentials, and an error dialog that clears a SharePref flag.
 */
package com.quanorel.yoteshin.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.squareup.okhttp.OkHttpClient;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.db.CinemaDao;
import com.quanorel.yoteshin.db.CommentDao;
import com.quanorel.yoteshin.event.BusProvider;
import com.quanorel.yoteshin.ui.widget.ActionBarTitleView;
import com.quanorel.yoteshin.util.AnalyticsManager;
import com.quanorel.yoteshin.util.FontUtils;
import com.quanorel.yoteshin.util.L;
import com.quanorel.yoteshin.util.MySecurePreference;
import com.squareup.phrase.Phrase;
import com.quanorel.yoteshin.util.SharePref;

import java.util.concurrent.TimeUnit;

import me.pushy.sdk.Pushy;

import mm.technomation.tmmtextutilities.mmtext;

import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class BaseActivity extends AppCompatActivity {
    public Context applicationContext;
    private static final String TAG = L.tagFor(BaseActivity.class);
    protected CinemaDao cinemaDao;
    protected CommentDao commentDao;
    /**
     * Filled by setupActionBar with the text as the title view holds it. It stays unchanged if the
     * action bar was null.
     */
    protected String titleText;

    protected Context appContext;

    protected OkHttpClient httpClient = new OkHttpClient();
    protected Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = this.getApplicationContext();
        applicationContext = this.getApplication().getApplicationContext();

        cinemaDao = new CinemaDao(appContext);
        commentDao = new CommentDao(appContext);

        // Only the first launch finds no UUID and saves one; later launches read the stored value.
        String uuId = MySecurePreference.getInstance(getApplicationContext()).getRandomUuid();
        if(uuId == null){
            MySecurePreference.getInstance(getApplicationContext()).saveRandomUuid();
        }
        AnalyticsManager.initialize(getApplicationContext());

        Pushy.listen(this); // register pushy communication

        // Requests made through httpClient from subclasses give up after 15 seconds on connect or
        // read.
        httpClient.setReadTimeout(15, TimeUnit.SECONDS);
        httpClient.setConnectTimeout(15, TimeUnit.SECONDS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so each resume registers exactly once.
        BusProvider.getBus().register(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);

    }

    /**
     * Only Lollipop and newer can colour the status bar; older devices keep the theme's bar.
     */
    protected void setupStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.material_blue_grey_950));
        }
    }


    /**
     * On Lollipop and newer the separate shadow view is hidden. Toolbar elevation replaces it,
     * except when myContent is true, in which case no elevation is set either. Older devices keep
     * the shadow view.
     */
    protected void setupToolbar(Toolbar toolbar, View toolbarShadow, boolean myContent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbarShadow.setVisibility(View.GONE);
            if(!myContent) {
                toolbar.setElevation(getResources().getDimension(R.dimen.sub_toolbar_elevation));
            }
        }
    }

    protected void setupActionBar(ActionBar actionBar, String titleStr, boolean thisNoAccentFont) {
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        LayoutInflater layoutInflater = LayoutInflater.from(appContext);
        // Inflated with no parent because setCustomView attaches it later with full-size layout
        // params.
        ActionBarTitleView actionBarTitle = (ActionBarTitleView) layoutInflater.inflate(R.layout.view_actionbar_title, null);

        if (actionBar != null) {
            // The logo is shown only when thisNoAccentFont is true.
            if (thisNoAccentFont)
                actionBar.setLogo(R.drawable.mfrmt_actionbar_logo);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);

            actionBarTitle.setText(titleStr);
            titleText = actionBarTitle.getText().toString();
            actionBar.setCustomView(actionBarTitle, params);

            // Titles containing Myanmar text are passed to mmtext so the script renders in the
            // title view.
            if(FontUtils.containsMyanmar(titleStr)) {
                mmtext.prepareView(appContext, actionBarTitle, 1, true, true);
            }
        }
    }

    protected boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // returns false when the number is a valid Myanmar number, true otherwise
    protected boolean isInvalidPhone(String phone) {
        // Starts as invalid. Only a 7- to 13-character string that parses and passes isValidNumber
        // clears it. A parse failure is logged and leaves it true.
        boolean result = true;
        try {
            if( 7 <= phone.length() && phone.length() <= 13 ) {
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                String MMISOCode = "MM"; //MM for Myanmar
                // Numbers without a country prefix are read as Myanmar numbers.
                Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phone, MMISOCode);
                if (phoneUtil.isValidNumber(phoneNumber)) {
                    result = false;
                }
            }
        } catch (NumberParseException e) {
            L.logDebug("Exception ", "NumberParseException was thrown: " + e.toString());
        }
        return result;
    }

    protected boolean isValidCode(String verificationCode) {
        // Accepts any code of six characters or fewer, the empty string included.
        return verificationCode.length() <= 6;
    }

    protected boolean isValidZipCode(String zipCode) {
        // Checks length only, so any five characters pass.
        return zipCode.length() == 5;
    }

    protected boolean isAdult(String dateOfBirth) {
        final DateTimeFormatter outside = DateTimeFormat.forPattern("dd/MM/yy");
        final DateTimeFormatter inside = DateTimeFormat.forPattern("yyyy-MM-dd");
        // Input must follow dd/MM/yy. A string that does not fit makes parseLocalDate throw, and
        // nothing here catches it.
        LocalDate dateOfBirthConverterd = outside.parseLocalDate(dateOfBirth);
        String dateString = inside.print(dateOfBirthConverterd);
        LocalDate today = new LocalDate();
        LocalDate birthDate = new LocalDate(dateString);

        // yearsBetween counts completed years only, so someone one day short of their eighteenth
        // birthday gets 17 and the method returns false.
        Years age = Years.yearsBetween(birthDate, today);
        if (age.getYears() >= 18) {
            return true;
        } else {
            return false;
        }
    }

    protected boolean hasStoredKey() {
        String ss = MySecurePreference.getInstance(this).getUserSession();
        // Logs only whether a session exists, never its value.
        L.logWarning(TAG, "ss key " + (ss != null));
        if(ss != null) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * When afterPasswordChanged is true, the selection is saved before setInputType and put back
     * afterwards, so the caret stays where the user left it. When it is false, the selection is
     * left however setInputType leaves it.
     */
    protected void setInputTypeKeepSelection(int inputType, boolean afterPasswordChanged, EditText etPassword) {
        // record the position before changing
        int start = -1;
        int end = -1;
        if(afterPasswordChanged) {
            start = etPassword.getSelectionStart();
            end = etPassword.getSelectionEnd();
        }
        // change the inputType
        etPassword.setInputType(inputType);
        if(afterPasswordChanged) {
            // set the position back to original
            etPassword.setSelection(start, end);
        }
    }

    protected String buildAuthHeader() {
        // Fills the user_basic_auth template with the stored username and password.
        String str = Phrase.from(this, R.string.user_basic_auth)
                .put("name", MySecurePreference.getInstance(this).getUsername())
                .put("pwd", MySecurePreference.getInstance(this).getPassword())
                .format().toString();

        // NO_WRAP keeps the Base64 text on one line, as a header value requires. The result has
        // the form "Basic " followed by the encoded credentials.
        String base64EncodedCredentials = Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
        return String.format("Basic %s" , base64EncodedCredentials);
    }

    /**
     * On OK, the dialog clears the sign-in flag when signInFlow is true, and the join-now flag
     * otherwise.
     */
    protected void showErrorDialog( final boolean signInFlow) {

        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.shared_error_message))
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if(signInFlow){
                            SharePref.getInstance(BaseActivity.this).clearSupportMmOnlySignIn();
                        }else {
                            SharePref.getInstance(BaseActivity.this).clearSupportMmOnlyJoinNow();
                        }
                    }
                })
                .create()
                .show();
    }

}
