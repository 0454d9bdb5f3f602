/*
 * Drives registration against the backend. fillIn enters the phone number, asks for the SMS code,
 * waits until the server has stored a code, and types the password. The tests then enter either
 * the stored code or a wrong one and check the started screen, the login state and the user
 * collection.
 */
package com.garnevio.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.elvatra.mvpframework.X;
import com.garnevio.R;
import com.garnevio.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Registration from the login screen's link: SMS code, check, account made and the main screen opened. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Used for the new account; the last user record must carry this number.
     */
    private static final String PHONE = "13800000009";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        X.user().logOut(); // the session object outlives the test before
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    private RegisterActivity fillIn(String password) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phone)).setText(PHONE);
        activity.findViewById(R.id.tv_code).performClick();
        // The code is typed in only after the server holds it, so the test can read it back from
        // the store.
        assertTrue(Backend.await(() -> !server.store.collection("code").isEmpty()));
        ((EditText) activity.findViewById(R.id.ed_psw)).setText(password);
        return activity;
    }

    @Test
    public void registerWithTheSmsCodeOpensMain() {
        RegisterActivity activity = fillIn("abc123");
        Map<String, Object> sent = server.store.collection("code").get(0);
        assertEquals("0", sent.get("type"));
        ((EditText) activity.findViewById(R.id.ed_code)).setText(String.valueOf(sent.get("code")));
        activity.findViewById(R.id.btn_register).performClick();

        // peek leaves the intent in the queue, so the next line can still take it.
        assertTrue(Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(X.user().isLogin());
        Map<String, Object> user = server.store.collection("user").get(server.store.collection("user").size() - 1);
        assertEquals(PHONE, user.get("phone"));
        assertEquals("abc123", user.get("password"));
    }

    @Test
    public void wrongCodeMakesNoAccount() {
        RegisterActivity activity = fillIn("abc123");
        ((EditText) activity.findViewById(R.id.ed_code)).setText("000000x");
        activity.findViewById(R.id.btn_register).performClick();

        assertTrue(Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // No screen is started after a wrong code.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(X.user().isLogin());
        // The seeded users stay at three, so no account was made.
        assertEquals(3, server.store.collection("user").size());
    }
}
