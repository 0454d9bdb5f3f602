package com.garnevio.ui.other.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import testsupport.Backend;

/** "Nobody may add me" saved in privacy is stored for the user and shown checked when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void savedChoiceIsStoredAndShownAgain() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Backend.await(() -> false);
        activity.findViewById(R.id.line_no).performClick();
        activity.findViewById(R.id.btn_right).performClick();
        assertTrue(Backend.await(activity::isFinishing));
        assertEquals("5", server.store.collection("privacy").get(0).get("type"));

        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertTrue(Backend.await(() -> again.findViewById(R.id.img_no).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.img_all).getVisibility() == View.GONE));
    }
}
