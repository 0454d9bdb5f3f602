/*
 * Covers the third-party buttons on the login screen, with a backend started per test and the
 * session cleared first. The weChatLogin helper builds the login screen, tells
 * Platform.signInForTests which open id to return, clicks the WeChat button and returns the intent
 * it starts. The first test follows the unknown open id to the phone-binding screen and binds a
 * new phone with the code the server stored. It then repeats the WeChat login to show that it now
 * goes straight to the main screen as the bound user. The QQ test checks only that the loading
 * dialog shown on the click is dismissed later.
 */
package com.garnevio.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.elvatra.mvpframework.X;
import com.garnevio.R;
import com.garnevio.ui.MainActivity;
import com.garnevio.ui.bindPhone.BindPhoneActivity;
import com.garnevio.utils.MySpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.sharesdk.framework.Platform;
import server.BackendServer;
import testsupport.Backend;

/** WeChat login (through the sign-in stand-in): an unbound account binds a phone and enters; then it logs straight in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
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

    private static Intent weChatLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This is set before the click, so the sign-in the click starts returns this open id.
        Platform.signInForTests("wx-open-1");
        login.findViewById(R.id.img_wx).performClick();
        // Waiting with peek keeps the intent for the get that is returned below.
        assertTrue(Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void unboundWeChatBindsAPhoneThenLogsStraightIn() {
        Intent bind = weChatLogin();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The binding screen receives both the open id and the type as string extras.
        assertEquals("wx-open-1", bind.getStringExtra("openid"));
        assertEquals("2", bind.getStringExtra("type"));

        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("13800000008");
        // Tapping the code button makes the server store a code, whose value is read back and
        // typed in the next lines.
        activity.findViewById(R.id.tv_code).performClick();
        assertTrue(Backend.await(() -> !server.store.collection("code").isEmpty()));
        ((EditText) activity.findViewById(R.id.ed_code)).setText(String.valueOf(server.store.collection("code").get(0).get("code")));
        ((EditText) activity.findViewById(R.id.ed_psw)).setText("pw8888");
        activity.findViewById(R.id.btn_register).performClick();
        assertTrue(Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The bound account is read as the last record in the user collection, where it must hold
        // both the new phone and the open id.
        Map<String, Object> bound = server.store.collection("user").get(server.store.collection("user").size() - 1);
        assertEquals("13800000008", bound.get("phone"));
        assertEquals("wx-open-1", bound.get("openId2"));

        // Logging out first means the second WeChat login must create the session itself. The uid
        // check then ties that session to the bound record's id, converted to a string.
        X.user().logOut();
        assertEquals(MainActivity.class.getName(), weChatLogin().getComponent().getClassName());
        assertEquals(String.valueOf(bound.get("id")), X.user().getUserInfo().getUid());
    }

    /** QQ: a sign-in that ends without an account (the stand-in cancels) closes the loading dialog. */
    @Test
    public void qqSignInThatEndsClosesTheLoadingDialog() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.img_qq).performClick();
        // The dialog is captured right after the click, while it is still showing. The await then
        // waits until it no longer shows.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(Backend.await(() -> !loading.isShowing()));
    }
}
