package com.garnevio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.garnevio.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import testsupport.Backend;

/** The start: MyApp from the manifest, the splash, the ad screen, and with no stored user the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final Intent[] started = new Intent[1];

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void withoutStoredUserTheStartEndsOnLogin() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);

        Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent advert = nextStarted(app);
        assertEquals(AdvertisementActivity.class.getName(), advert.getComponent().getClassName());

        Robolectric.buildActivity(AdvertisementActivity.class, advert).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    private Intent nextStarted(ShadowApplication app) {
        assertTrue("no screen started", Backend.await(() -> (started[0] = app.getNextStartedActivity()) != null));
        return started[0];
    }
}
