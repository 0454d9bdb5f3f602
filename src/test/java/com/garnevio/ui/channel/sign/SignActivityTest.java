package com.garnevio.ui.channel.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import testsupport.Backend;

/** The phone step before name authentication. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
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
    public void getCodeStartsTheCountdown() {
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("13800000003");
        activity.findViewById(R.id.tv_getcode).performClick();
        assertTrue(Backend.await(() -> !activity.findViewById(R.id.tv_getcode).isEnabled()));
        assertEquals("60", ((TextView) activity.findViewById(R.id.tv_getcode)).getText().toString());
    }
}
