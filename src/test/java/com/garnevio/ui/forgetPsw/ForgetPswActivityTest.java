/*
 * Robolectric test of the forgotten-password screen against the local backend, run without logging
 * in. It types a phone number, taps the code button and waits until the server's "code" collection
 * has an entry of type "1". It then copies that entry's code into the form, enters the same new
 * password twice and submits. The test expects the second record of the "user" collection to end
 * up with the new password.
 */
package com.garnevio.ui.forgetPsw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Forgot password from the login screen's link: SMS code of type 1, then the new password replaces the old one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPswActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void newPasswordIsSetWithTheSmsCode() {
        ForgetPswActivity activity = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("13800000002");
        activity.findViewById(R.id.tv_code).performClick();
        assertTrue(Backend.await(() -> !server.store.collection("code").isEmpty()));
        Map<String, Object> sent = server.store.collection("code").get(0);
        assertEquals("1", sent.get("type"));
        ((EditText) activity.findViewById(R.id.ed_code)).setText(String.valueOf(sent.get("code")));
        ((EditText) activity.findViewById(R.id.ed_psw)).setText("newpass");
        ((EditText) activity.findViewById(R.id.ed_sure_psw)).setText("newpass");
        activity.findViewById(R.id.btn_register).performClick();

        // The user map is fetched before the wait, and the lambda rereads its password field until
        // the change lands.
        Map<String, Object> bob = server.store.collection("user").get(1);
        assertTrue(Backend.await(() -> "newpass".equals(bob.get("password"))));
    }
}
