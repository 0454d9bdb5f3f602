/*
 * Drives ChangeMoneyPswActivity for the third stored user: tapping tv_code makes the backend
 * record a type "2" code for that user's phone. With that code and a matching password pair, the
 * user's payPassword becomes 246810. With a five-digit code, the screen toasts 验证码错误 (wrong code)
 * and the password is not set.
 */
package com.garnevio.ui.other.changePsw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garnevio.R;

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

/** Account security's payment password: SMS code of type 2, then the password is set for the user. */
@RunWith(RobolectricTestRunner.class)
public class ChangeMoneyPswActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000003");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void paymentPasswordIsSetWithTheSmsCode() {
        ChangeMoneyPswActivity activity = Robolectric.buildActivity(ChangeMoneyPswActivity.class).setup().get();
        activity.findViewById(R.id.tv_code).performClick();
        // Sending finishes after the click returns, so the test waits for the code to be recorded.
        assertTrue(Backend.await(() -> !server.store.collection("code").isEmpty()));
        Map<String, Object> sent = server.store.collection("code").get(0);
        assertEquals("2", sent.get("type"));
        assertEquals("13800000003", sent.get("phone")); // the user's own phone, shown on the screen
        ((EditText) activity.findViewById(R.id.ed_code)).setText(String.valueOf(sent.get("code")));
        ((EditText) activity.findViewById(R.id.ed_psw)).setText("246810");
        ((EditText) activity.findViewById(R.id.ed_psw_confirm)).setText("246810");
        activity.findViewById(R.id.btn_register).performClick();

        // Index 2 is the user logged in as 13800000003.
        Map<String, Object> carol = server.store.collection("user").get(2);
        assertTrue(Backend.await(() -> "246810".equals(carol.get("payPassword"))));
    }

    @Test
    public void aWrongSmsCodeIsToldAndNoPasswordIsSet() {
        ChangeMoneyPswActivity activity = Robolectric.buildActivity(ChangeMoneyPswActivity.class).setup().get();
        activity.findViewById(R.id.tv_code).performClick();
        assertTrue(Backend.await(() -> !server.store.collection("code").isEmpty()));
        ((EditText) activity.findViewById(R.id.ed_code)).setText("99999"); // codes have six digits
        ((EditText) activity.findViewById(R.id.ed_psw)).setText("246810");
        ((EditText) activity.findViewById(R.id.ed_psw_confirm)).setText("246810");
        activity.findViewById(R.id.btn_register).performClick();

        // The message names the failure if the toast never appears.
        assertTrue("no message", Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // Uses assertNotEquals because the field may be unset or may hold an earlier value.
        assertNotEquals("246810", server.store.collection("user").get(2).get("payPassword"));
    }
}
