/*
 * Checks that NewBindPhoneActivity stays open and toasts the server's message when the bind
 * request returns an error code. The test enters a phone number and requests a code from the test
 * backend. It then stops that backend and starts a MockWebServer on the same port with one queued
 * error reply, so the bind tap reaches the mock instead. The toast's text view is looked up by an
 * id from the app's R class, not the login module's.
 */
package com.garnevio.login.ui.bindPhone.newbind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.garnevio.login.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Screens;

/** Binding a phone to a third-party sign-in: a bind the server refuses with an error code tells the user so. */
@RunWith(RobolectricTestRunner.class)
public class NewBindPhoneActivityTest {
    private final MockWebServer busy = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
        busy.shutdown();
    }

    @Test
    public void refusedBindShowsTheServersMessage() throws Exception {
        NewBindPhoneActivity bind = Robolectric.buildActivity(NewBindPhoneActivity.class, new Intent()
                .putExtra("openid", "wx-1").putExtra("unionId", "u-1").putExtra("type", "2")).setup().get();
        ((TextView) bind.findViewById(R.id.phone_ed)).setText("13800000009");
        Screens.tap(bind.findViewById(R.id.get_code_tv));
        assertTrue(Backend.await(Backend::answered));
        ((TextView) bind.findViewById(R.id.code_ed)).setText("123456");
        Backend.stop(); // in its place, a server that refuses the bind with an error code
        busy.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"系统繁忙\",\"data\":null}"));
        busy.start(InetAddress.getByName("127.0.0.1"), BackendServer.PORT);
        Screens.tap(bind.findViewById(R.id.bind_tv));
        // Exactly one request must reach the mock, and that request is the bind itself.
        assertTrue(Backend.await(() -> busy.getRequestCount() == 1 && Backend.answered()));
        TextView message = ShadowToast.getLatestToast().getView().findViewById(com.garnevio.R.id.libs_content_tv);
        assertEquals("系统繁忙", message.getText().toString());
        assertFalse(bind.isFinishing());
    }
}
