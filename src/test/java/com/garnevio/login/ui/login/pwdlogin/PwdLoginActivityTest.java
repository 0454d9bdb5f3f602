/*
 * Checks that PwdLoginActivity shows a login-failed toast when login succeeds but the next request
 * returns an error. A MockWebServer on BackendServer.PORT answers the first request with a token
 * and the second with code 500, in that order. The test ticks the agreement box, enters phone and
 * code, then taps login.
 */
package com.garnevio.login.ui.login.pwdlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garnevio.login.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import server.BackendServer;
import testsupport.Screens;
import testsupport.Backend;

/** The other version's phone login: a sign-in whose user-sig request the server refuses tells the user so. */
@RunWith(RobolectricTestRunner.class)
public class PwdLoginActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void refusedUserSigAfterLoginSaysLoginFailed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":\"1\",\"token\":\"t-1\",\"phone\":\"13800000001\"}}"));
        // MockWebServer serves queued replies in order, so this error answers whichever request
        // follows the login.
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"\",\"data\":null}"));
        server.start(InetAddress.getByName("127.0.0.1"), BackendServer.PORT);
        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        Screens.tap(login.findViewById(R.id.xy_check_img));
        ((TextView) login.findViewById(R.id.phone_ed)).setText("13800000001");
        ((TextView) login.findViewById(R.id.num_code_ed)).setText("123456");
        Screens.tap(login.findViewById(R.id.login_tv));
        // The wait needs both requests to have arrived and a toast to exist before its text is
        // read below.
        assertTrue(Backend.await(() -> server.getRequestCount() == 2 && Backend.answered() && ShadowToast.getLatestToast() != null));
        TextView message = ShadowToast.getLatestToast().getView().findViewById(com.garnevio.R.id.libs_content_tv);
        assertEquals("登录失败", message.getText().toString());
    }
}
