/*
 * Logs in as the second stored user and builds AccountSecurityActivity in setUp. Each test opens a
 * row's screen through open() and reads the SMS code the backend recorded, through codeSent(). The
 * password flow uses a type "1" code and stores the new password on that user. The phone flow
 * confirms the old phone with a type "3" code, then the new phone with a type "5" code. It expects
 * both the in-app user info and the stored user to hold the new number.
 */
package com.garnevio.ui.other.accountSecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.other.changePhone.ChangePhoneActivity;
import com.garnevio.ui.other.changePhone.OldPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** Account security: the login password changed with an SMS code to the user's phone; the phone changed after codes to the old and the new one. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {
    private BackendServer server;
    private AccountSecurityActivity security;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000002");
        security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * Clicks the row, then builds the started activity by its class name with a null intent. Any
     * extras the click put on the intent are not passed on.
     */
    private Activity open(int row) {
        security.findViewById(row).performClick();
        return Robolectric.buildActivity((Class<? extends Activity>) forName(shadowOf(security).getNextStartedActivity()),
                null).setup().get();
    }

    /**
     * Loads the class named by the intent's component, failing the test with AssertionError if it
     * cannot be loaded.
     */
    private static Class<?> forName(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the first recorded code belongs to phone, checks its type and returns the code
     * as text. In the phone test index 0 holds the new phone's code on the second call.
     */
    private String codeSent(String phone, String type) {
        assertTrue(Backend.await(() -> !server.store.collection("code").isEmpty()
                && phone.equals(server.store.collection("code").get(0).get("phone"))));
        Map<String, Object> sent = server.store.collection("code").get(0);
        assertEquals(type, sent.get("type"));
        return String.valueOf(sent.get("code"));
    }

    @Test
    public void loginPasswordIsChangedWithTheSmsCode() {
        Activity psw = open(R.id.rl_login_psw);
        // The password screen fills the phone field with the logged-in user's number.
        assertEquals("13800000002", ((TextView) psw.findViewById(R.id.ed_phone)).getText().toString());
        psw.findViewById(R.id.tv_code).performClick();
        ((EditText) psw.findViewById(R.id.ed_code)).setText(codeSent("13800000002", "1"));
        ((EditText) psw.findViewById(R.id.ed_psw)).setText("newpass");
        ((EditText) psw.findViewById(R.id.ed_psw_confirm)).setText("newpass");
        psw.findViewById(R.id.btn_register).performClick();

        // Index 1 of the user collection is the 13800000002 user; the phone test changes the same
        // entry.
        Map<String, Object> bob = server.store.collection("user").get(1);
        assertTrue(Backend.await(() -> "newpass".equals(bob.get("password"))));
    }

    @Test
    public void phoneIsChangedAfterTheCodesToTheOldAndTheNewPhone() {
        // The phone row opens OldPhoneActivity first, not ChangePhoneActivity.
        Activity old = open(R.id.rl_phone);
        assertEquals(OldPhoneActivity.class, old.getClass());
        old.findViewById(R.id.tv_code).performClick();
        ((EditText) old.findViewById(R.id.ed_code)).setText(codeSent("13800000002", "3"));
        old.findViewById(R.id.next).performClick();
        // The next screen starts asynchronously, so the test waits with peek before taking the
        // intent.
        assertTrue(Backend.await(() -> shadowOf(old).peekNextStartedActivity() != null));
        Intent next = shadowOf(old).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), next.getComponent().getClassName());

        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, next).setup().get();
        ((EditText) change.findViewById(R.id.ed_new_phone)).setText("13900000009");
        change.findViewById(R.id.tv_new_getcode).performClick();
        ((EditText) change.findViewById(R.id.ed_new_code)).setText(codeSent("13900000009", "5"));
        change.findViewById(R.id.tv_sure).performClick();

        // The cached user info and the stored user both change to the new number.
        assertTrue(Backend.await(() -> "13900000009".equals(UserInfoUtil.getUserInfo().getPhone())));
        assertEquals("13900000009", server.store.collection("user").get(1).get("phone"));
    }
}
