/*
 * Asks the server whether one screen's data has changed and hands the answer to the rest of the
 * app. checkForUpdate enqueues an authenticated GET on OkHttp, whose callback runs off the main
 * thread, so every UI step and bus post goes through a Handler bound to the main looper. On a
 * network failure or an error status the swipe-refresh spinner is stopped, and status errors also
 * show a toast. On success the raw body is saved in SharePref and posted as an event whose class
 * is picked by dataType.
 */
package com.quanorel.yoteshin.async;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.widget.Toast;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.event.BusProvider;
import com.quanorel.yoteshin.event.CIDataUpdateResponseEvent;
import com.quanorel.yoteshin.event.NSDataUpdateResponseEvent;
import com.quanorel.yoteshin.event.UPDataUpdateResponseEvent;
import com.quanorel.yoteshin.util.L;
import com.quanorel.yoteshin.util.MySecurePreference;
import com.squareup.phrase.Phrase;
import com.quanorel.yoteshin.util.SharePref;

import java.io.IOException;
import java.net.URL;

public class CheckDataUpdate {
    static final String TAG = L.tagFor(CheckDataUpdate.class);
    Context context;
    SwipeRefreshLayout refreshLayout;
    /**
     * One client per instance; each checkForUpdate call enqueues a new call on it.
     */
    private OkHttpClient httpClient = new OkHttpClient();
    Handler handler;
    /**
     * Holds the body of the latest successful response; it is written on the callback thread just
     * before the Runnable that reads it is posted.
     */
    String responseBody;
    SharePref sharePref;
    /**
     * Selects which event the success path posts: "now_showing", "up_coming" or "cinemas"; any
     * other value posts nothing. The constructor always replaces this default.
     */
    String dataType = "now_showing";

    public CheckDataUpdate(Context context,SwipeRefreshLayout refreshLayout,String dataType){
        this.context = context;
        this.refreshLayout = refreshLayout;
        this.dataType = dataType;
        // Bound to the main looper rather than the caller's, so the instance can be built on any
        // thread and its posts still reach the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns at once, and the outcome arrives later through the enqueued callback; sharePref is
     * fetched here because the success branch needs it.
     */
    public void checkForUpdate(){
        sharePref = SharePref.getInstance(context);
        L.logWarning(TAG,"Checking data update ");
        // The stored registration id goes out as the uuid query parameter, and via is always
        // manual_refresh on this path.
        String uuid = MySecurePreference.getInstance(context).getRegId();
        Uri uri = Uri.parse("https://appapi.cinema-app.example/api/data_updated_code").buildUpon()
                .appendQueryParameter("uuid", uuid)
                .appendQueryParameter("via", "manual_refresh")
                .build();

        try {
            // new URL can throw MalformedURLException, an IOException, which the catch below only
            // prints; in that case nothing is enqueued and no callback runs.
            URL url = new URL(uri.toString());
            L.logWarning(TAG,"url " + url.toString());

            // The Authorization header is rebuilt from the stored credentials on every check.
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", buildAuthorization())
                    .build();

            httpClient.newCall(request).enqueue(new Callback() {
                // Called for network-level failures where no HTTP response exists; only the
                // spinner is stopped, with no toast.
                @Override
                public void onFailure(Request request, IOException e) {
                    L.logWarning(TAG, "this is the error " + e.getLocalizedMessage());
                    // stop the progress bar
                    // run on ui thread
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);

                        }
                    });

                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // On a 401 the body is closed unread, then saveCredentials runs before the
                    // user sees the generic error toast.
                    if (response.code() == 401) {
                        L.logDebug(TAG, "Unauthorized");
                        response.body().close();
                        MySecurePreference.getInstance(context).saveCredentials();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                                Toast.makeText(context, context.getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();

                            }
                        });
                    }else if (!response.isSuccessful()) {
                        // Any other non-2xx code gets the same spinner stop and toast, without
                        // touching the stored credentials.
                        L.logDebug(TAG,"Unexpected code " + response);
                        response.body().close();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                                Toast.makeText(context, context.getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();

                            }
                        });
                    } else {

                        // string() reads the whole body into memory and closes it, so the
                        // connection is released on this path as well.
                        responseBody = response.body().string();
                        L.logWarning(TAG,"responseString : " + responseBody);
                        // Stored before the event is posted, so the saved value is already current
                        // when the posted Runnable runs.
                        sharePref.setUpdateCheck(responseBody);
                        // run on ui thread
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // String switch on dataType; for example "up_coming" posts an
                                // UPDataUpdateResponseEvent carrying the body, and the post is
                                // made from the main thread.
                                switch (dataType){
                                    case "now_showing":
                                        BusProvider.getBus().post(new NSDataUpdateResponseEvent(responseBody));
                                        break;
                                    case "up_coming":
                                        BusProvider.getBus().post(new UPDataUpdateResponseEvent(responseBody));
                                        break;
                                    case "cinemas":
                                        BusProvider.getBus().post(new CIDataUpdateResponseEvent(responseBody));
                                        break;

                                }
                            }
                        });
                    }
                }
            });
        } catch (IOException e){
            e.printStackTrace();
        }

    }


    /**
     * Builds an HTTP Basic value: the auth_key string resource is formatted with the stored
     * username and password, turned into bytes in the platform default charset, Base64-encoded and
     * prefixed with "Basic ". If either credential is null, the fixed fallback message is encoded
     * instead.
     */
    private String buildAuthorization() {
        String username = MySecurePreference.getInstance(context).getUsername();
        String password = MySecurePreference.getInstance(context).getPassword();

        CharSequence message = "not found bra";
        if(username !=null && password != null) {
            message = Phrase.from(context, R.string.auth_key)
                    .put("name", username)
                    .put("pwd", password)
                    .format();
        }

        byte[] data = message.toString().getBytes();
        // NO_WRAP keeps the header value on one line; the default flags would insert line breaks
        // into longer output.
        String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
        return "Basic " + base64;
    }
}
