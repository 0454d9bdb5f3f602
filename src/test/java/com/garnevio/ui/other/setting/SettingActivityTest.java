/*
 * Checks the settings screen: each row starts its own screen, and logout starts the login screen
 * with the user logged out, whether or not the backend answers. Each test starts the backend and
 * logs in first. The logout tests look for the login start on the application's shadow.
 */
package com.garnevio.ui.other.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvatra.mvpframework.X;
import com.garnevio.R;
import com.garnevio.ui.login.LoginActivity;
import com.garnevio.ui.my.blacklist.BlackListActivity;
import com.garnevio.ui.other.about.AboutActivity;
import com.garnevio.ui.other.accountSecurity.AccountSecurityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import testsupport.Backend;

/** Settings: its rows open account security, about and the blacklist; logging out ends on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        // Reset before each test because it is a static field, so an earlier test in the same run
        // may have left it set.
        X.isLoginError = false;
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_logout).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand back the intent it found.
        Intent[] login = new Intent[1];
        // Polls the application's queue of started activities, so a start made from any context
        // counts. Each call removes the intent it returns.
        assertTrue(Backend.await(() -> (login[0] = app.getNextStartedActivity()) != null));
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        assertFalse(X.user().isLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutWithTheServerUnreachableStillEndsTheSession() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Waits for the screen's startup requests to finish, so stopping the server affects only
        // the logout request.
        assertTrue(Backend.await(Backend::answered));
        // From here on every request fails to connect, and logout must still end the session
        // locally.
        Backend.stop();
        activity.findViewById(R.id.btn_logout).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] login = new Intent[1];
        assertTrue(Backend.await(() -> (login[0] = app.getNextStartedActivity()) != null));
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        assertFalse(X.user().isLogin());
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.ll_zhaq).performClick();
        // getNextStartedActivity removes the intent it returns, so each row's check sees only the
        // start made by its own click.
        assertEquals(AccountSecurityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rl_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rl_blacklist).performClick();
        assertEquals(BlackListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
