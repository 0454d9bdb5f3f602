/*
 * Exercises the password login screen against a backend that is started per test. Before each
 * test, MySpUtils.SaveIsFirst runs on the application and the shared session is logged out. The
 * login helper builds the screen, fills phone, password and the remember box, and clicks login.
 * Tests then wait for a started activity or a toast, and check the session object, the session1
 * preferences and the next screen. The new-device test changes the stored equipment value so that
 * login is routed to the code screen, and finishes it with the code the server stored.
 */
package com.garnevio.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elvatra.mvpframework.X;
import com.garnevio.R;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.codeLogin.CodeLoginActivity;
import com.garnevio.ui.forgetPsw.ForgetPswActivity;
import com.garnevio.ui.register.RegisterActivity;
import com.garnevio.utils.MySpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import testsupport.Backend;

/** Password login from the login screen: to the main screen, remembered accounts; a wrong password stays; a new device logs in by SMS code; links. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        MySpUtils.SaveIsFirst(RuntimeEnvironment.getApplication());
        X.user().logOut(); // the session object outlives the test before
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * Clicks login and returns at once. Callers do their own waiting, because the answer arrives
     * from the backend after the click.
     */
    private static LoginActivity login(String phone, String password, boolean remember) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.ed_psw)).setText(password);
        ((CheckBox) activity.findViewById(R.id.check)).setChecked(remember);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void passwordLoginOpensMainAndRemembersTheAccount() {
        LoginActivity activity = login("13800000001", "123456", true);
        // peek leaves the intent in place for the get on the next line, which removes it. Waiting
        // with get would consume the intent inside the condition.
        assertTrue(Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(X.user().isLogin());
        assertEquals("1", X.user().getUserInfo().getUid());
        // With remember checked, the password is stored in the session1 preferences with the phone
        // number as key. The wrong-password test checks that this key is absent.
        assertEquals("123456", RuntimeEnvironment.getApplication().getSharedPreferences("session1", Context.MODE_PRIVATE)
                .getString("13800000001", null));

        // the next login screen offers the remembered account and fills it in
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The arrow next to the phone field opens a popup of saved accounts. It is fetched as the
        // latest popup window from the application shadow.
        next.findViewById(R.id.phone_img_xia).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The list is looked up by android.R.id.list inside the content view. If none is found,
        // the content view itself is cast to ListView.
        ListView accounts = (ListView) popup.getContentView().findViewById(android.R.id.list) != null
                ? (ListView) popup.getContentView().findViewById(android.R.id.list) : (ListView) popup.getContentView();
        // Position 0 with a null view picks the first saved account, which must fill both the
        // phone and the password fields.
        accounts.performItemClick(null, 0, 0);
        assertEquals("13800000001", ((EditText) next.findViewById(R.id.ed_phone)).getText().toString());
        assertEquals("123456", ((EditText) next.findViewById(R.id.ed_psw)).getText().toString());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() {
        LoginActivity activity = login("13800000001", "wrong", true);
        // The await result is not asserted. If the toast never comes, the next assertEquals fails
        // and shows the toast text that was actually seen.
        Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // Null means no activity was started, so the user stays on the login screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(X.user().isLogin());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("session1", Context.MODE_PRIVATE)
                .contains("13800000001"));
    }

    @Test
    public void registerAndForgotPasswordLinksOpenTheirScreens() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_register).performClick();
        // Each getNextStartedActivity removes the intent it returns. The check after the second
        // click therefore sees only the forgot-password intent.
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        activity.findViewById(R.id.tv_forget_psw).performClick();
        assertEquals(ForgetPswActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newDeviceLogsInWithTheSmsCode() {
        // Changing the first stored user's equipment value makes the server treat this login as
        // coming from another device, as the code-screen asserts below expect.
        server.store.collection("user").get(0).put("equipment", "and-another-phone");
        LoginActivity activity = login("13800000001", "123456", false);
        assertTrue(Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent codeLogin = shadowOf(activity).getNextStartedActivity();
        assertEquals(CodeLoginActivity.class.getName(), codeLogin.getComponent().getClassName());
        assertEquals("13800000001", codeLogin.getStringExtra("phone"));
        // The phone number reaches the code screen as a string extra, and the session stays logged
        // out until the code step succeeds.
        assertFalse(X.user().isLogin());

        CodeLoginActivity code = Robolectric.buildActivity(CodeLoginActivity.class, codeLogin).setup().get();
        // Nothing is clicked here, so building the code screen alone must make the server store a
        // code. The test waits for that record.
        assertTrue(Backend.await(() -> !server.store.collection("code").isEmpty()));
        // The stored type is compared as the string "11".
        assertEquals("11", server.store.collection("code").get(0).get("type"));
        ((EditText) code.findViewById(R.id.ed_code)).setText(String.valueOf(server.store.collection("code").get(0).get("code")));
        // The code was typed from the server's stored record, so the test needs no fixed code.
        // Only after this click does the session become logged in.
        code.findViewById(R.id.next).performClick();
        assertTrue(Backend.await(() -> shadowOf(code).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        assertTrue(X.user().isLogin());
    }
}
