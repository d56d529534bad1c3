/*
 * Tests of how the app reacts when the server refuses a request or cannot be reached. One test
 * runs CheckDataUpdate against the stub server, first with stored credentials the server refuses
 * and then through a proxy on a closed port. It checks the toast, the refresh spinner and the
 * stored credentials. The other test calls RetrofitTimeOutHandler.handleError directly with built
 * RetrofitErrors to show which errors are mapped to MyNetworkError and which are returned
 * unchanged. It then calls a Retrofit service built with the handler, so the mapped error is what
 * the caller catches. closedPort() supplies a port with no listener, so connections to it are
 * refused.
 */
package com.quanorel.yoteshin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import com.quanorel.yoteshin.async.CheckDataUpdate;
import com.quanorel.yoteshin.async.NowShowingMovieService;
import com.quanorel.yoteshin.ui.ResetPasswordActivity;
import com.quanorel.yoteshin.util.MySecurePreference;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;
import com.quanorel.yoteshin.util.securepreference.SecurePreferences;
import com.squareup.okhttp.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** What the app does when the server refuses it or cannot be reached. */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorsTest extends AppCase {

    private static final String URL = "https://api.cinema-app.example/api/schedules";
    /**
     * The literal text a mapped error carries when the handler has no activity; it is compared as
     * a literal rather than read from resources.
     */
    private static final String GENERIC = "Something went wrong. Please try again.";
    @Test
    public void updateCheckRestoresCredentialsOn401AndStopsRefreshingWhenUnreachable() throws Exception {
        // Credentials the server refuses are stored, so the update check gets a 401.
        new SecurePreferences(app).getEditor().putString("USERNAME", "intruder").putString("PASSWORD", "guess").commit();
        SwipeRefreshLayout refresh = new SwipeRefreshLayout(app);
        refresh.setRefreshing(true);

        new CheckDataUpdate(app, refresh, "now_showing").checkForUpdate();
        assertTrue(AppDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 20000));
        assertEquals(app.getString(R.string.generic_error_message), ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isRefreshing());
        // After the 401 the stored credentials are back to the values in the app's string
        // resources.
        assertEquals(app.getString(R.string.api_username), MySecurePreference.getInstance(app).getUsername());
        assertEquals(app.getString(R.string.api_password), MySecurePreference.getInstance(app).getPassword());

        // No answer at all: the spinner stops and nothing is shown.
        ShadowToast.reset();
        refresh.setRefreshing(true);
        CheckDataUpdate unreachable = new CheckDataUpdate(app, refresh, "now_showing");
        // The OkHttpClient is private, so reflection reaches it and routes its requests through a
        // proxy on a closed port, which refuses the connection.
        Field client = CheckDataUpdate.class.getDeclaredField("httpClient");
        client.setAccessible(true);
        ((OkHttpClient) client.get(unreachable)).setProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort())));
        unreachable.checkForUpdate();
        assertTrue(AppDriver.idleUntil(() -> !refresh.isRefreshing(), 20000));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeoutHandlerMapsNetworkAndGatewayErrorsToMyNetworkError() throws Exception {
        Activity screen = AppDriver.start(new Intent(app, ResetPasswordActivity.class));
        ProgressBar bar = new ProgressBar(screen);
        RetrofitTimeOutHandler handler = new RetrofitTimeOutHandler(screen, bar);
        String timeout = app.getString(R.string.retrofit_timeout);

        // A socket timeout becomes MyNetworkError carrying the timeout text; the handler also
        // shows that text as a toast and hides the progress bar.
        Throwable mapped = handler.handleError(RetrofitError.networkError(URL, new SocketTimeoutException()));
        assertTrue(mapped instanceof RetrofitTimeOutHandler$MyNetworkError);
        assertEquals(timeout, mapped.getMessage());
        assertEquals(timeout, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bar.getVisibility());
        // An unknown host is mapped the same way as a timeout, while the connection reset on the
        // next line is handed back as the same object.
        assertEquals(timeout, handler.handleError(RetrofitError.networkError(URL, new UnknownHostException())).getMessage());
        RetrofitError reset = RetrofitError.networkError(URL, new IOException("connection reset"));
        assertSame(reset, handler.handleError(reset));

        // 502, 504 and 403 each get the generic message, while the 500 below comes back unchanged.
        for (int status : new int[]{502, 504, 403}) {
            assertEquals(GENERIC, handler.handleError(httpError(status)).getMessage());
        }
        RetrofitError serverError = httpError(500);
        assertSame(serverError, handler.handleError(serverError));
        assertEquals(GENERIC, handler.handleError(RetrofitError.unexpectedError(URL, new IllegalStateException())).getMessage());

        // A refused connection, through a service built as the app builds them: the call throws
        // the mapped error (no activity: the fixed text).
        NowShowingMovieService service = new RestAdapter.Builder().setEndpoint("http://127.0.0.1:" + closedPort())
                .setErrorHandler(new RetrofitTimeOutHandler(null)).build().create(NowShowingMovieService.class);
        try {
            service.synchronousListShowing(new HashMap<String, String>());
            fail("no error");
        } catch (RetrofitTimeOutHandler$MyNetworkError expected) {
            assertEquals(GENERIC, expected.getMessage());
        }
    }

    private static RetrofitError httpError(int status) {
        // A bare response with an empty reason, no headers and no body; the converter and body
        // type are null because no body is read.
        return RetrofitError.httpError(URL, new Response(URL, status, "", Collections.<Header>emptyList(), null), null, null);
    }

    private static int closedPort() throws IOException {
        // try-with-resources closes the socket before returning, so the port it was given has no
        // listener, unless another process binds it in the meantime.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
