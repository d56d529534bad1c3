package com.quanorel.yoteshin.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.squareup.okhttp.OkHttpClient;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.db.CinemaDao;
import com.quanorel.yoteshin.event.BusProvider;
import com.quanorel.yoteshin.util.AnalyticsManager;
import com.quanorel.yoteshin.util.Intents;
import com.quanorel.yoteshin.util.L;
import com.quanorel.yoteshin.util.MySecurePreference;
import com.squareup.phrase.Phrase;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseFragment extends Fragment {
    protected static Context activeContext;
    protected static Context appContext;
    private static final String TAG = L.tagFor(BaseFragment.class);
    CinemaDao cinemaDao;
    protected OkHttpClient httpClient = new OkHttpClient();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activeContext = getActivity();
        appContext = getActivity().getApplicationContext();

        cinemaDao = new CinemaDao(activeContext);

        AnalyticsManager.initialize(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        BusProvider.getBus().register(this);

    }

    @Override
    public void onPause() {
        super.onPause();

        BusProvider.getBus().unregister(this);

    }

    protected boolean containsNonAscii(String string) {
        Pattern p = Pattern.compile("[^\\u0000-\\u0080]+");
        Matcher m = p.matcher(string);
        return m.find();
    }

    protected boolean containsNonAscii(CharSequence string) {
        Pattern p = Pattern.compile("[^\\u0000-\\u0080]+");
        Matcher m = p.matcher(string);
        return m.find();
    }

    protected void dialPhone(String phone){
        Intent i = new Intent(Intent.ACTION_DIAL);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.parse("tel:" + phone));
        Intents.startActivityIfAvailable(activeContext, i);
    }

    protected long getTodayMillis() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        Log.i("Cinema TODAY Date", calendar.getTimeInMillis() +" ");
        return calendar.getTimeInMillis();
    }

    // Set up crossfading between two views
    protected void crossfade(final boolean toSecondView, final View viewOne, final View viewTwo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {

            // Create an animator for the views
            int animationTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            // Both views stay shown while they fade; the one faded out is hidden at the end.
            viewOne.setVisibility(View.VISIBLE);
            viewOne.animate()
                    .setDuration(animationTime)
                    .alpha(toSecondView ? 0f : 1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            viewOne.setVisibility(toSecondView ? View.GONE : View.VISIBLE);
                        }
                    });

            viewTwo.setVisibility(View.VISIBLE);
            viewTwo.animate()
                    .setDuration(animationTime)
                    .alpha(toSecondView ? 1f : 0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            viewTwo.setVisibility(toSecondView ? View.VISIBLE : View.GONE);
                        }
                    });

        } else {
            viewTwo.setVisibility(toSecondView ? View.VISIBLE : View.GONE);
            viewOne.setVisibility(toSecondView ? View.GONE : View.VISIBLE);
        }
    }


    protected String buildAuthHeader() {
        String str = Phrase.from(activeContext, R.string.user_basic_auth)
                .put("name", MySecurePreference.getInstance(activeContext).getUsername())
                .put("pwd", MySecurePreference.getInstance(activeContext).getPassword())
                .format().toString();

        String base64EncodedCredentials = Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
        return String.format("Basic %s", base64EncodedCredentials);
    }

    /**
     * The signed-in user as SharePref stores it: the User JSON that ProfileActivity reads back, or
     * null when no one is signed in.
     */
    protected String getUserName() {
        return com.quanorel.yoteshin.util.SharePref.getInstance(activeContext).getUser();
    }
}
