/*
 * Tests the session store behind X.user(). setUserInfo writes the user under the userInfo key that
 * SPUtils reads, and isLogin reflects whether a user is stored. logOutAndStartLogin finishes the
 * tracked activities, opens the login screen and clears the session.
 */
package com.elvatra.mvpframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.elvatra.mvpframework.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The session store (SP file Info, key userInfo) and the forced re-login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XApplication.class)
public class UserControllerTest {

    @Before
    public void setUp() {
        // Re-initialises X with TestLoginActivity as the login screen, resets isLoginError and
        // clears the stored user, so each test starts logged out.
        X.init(RuntimeEnvironment.getApplication(), TestLoginActivity.class);
        X.user().setUserInfoClass(TestUser.class);
        X.isLoginError = false;
        X.user().setUserInfo(null);
    }

    @Test
    public void sessionIsStoredAndReadBack() {
        assertFalse(X.user().isLogin());
        X.user().setUserInfo(new TestUser("7", "tok-7"));

        // The stored value is a serialized form whose text contains the token.
        String stored = SPUtils.getSharedPreferences().getString("userInfo", "");
        assertTrue(stored, stored.contains("tok-7"));
        assertTrue(X.user().isLogin());
        // the same user logging in again without a token keeps the stored token
        X.user().setUserInfo(new TestUser("7", ""));
        assertEquals("tok-7", X.user().getUserInfo().getToken());
    }

    @Test
    public void logOutAndStartLoginOpensLoginOnceAndFinishesScreens() {
        X.user().setUserInfo(new TestUser("7", "tok-7"));
        // Registering the activity with XApplication puts it among the screens that logout
        // finishes.
        Activity screen = Robolectric.buildActivity(Activity.class).create().get();
        ((XApplication) X.app()).addActivity(screen);

        X.user().logOutAndStartLogin();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TestLoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertFalse(X.user().isLogin());
        // a second auth failure opens no second login screen
        X.user().logOutAndStartLogin();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
