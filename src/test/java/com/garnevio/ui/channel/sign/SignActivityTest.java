/*
 * Drives the SMS step that comes before name authentication, for a user logged in through the
 * backend. One test checks that asking for a code disables the code button and starts its
 * countdown at 60. The other reads the code the backend stored for the request. It shows that a
 * wrong code starts no screen once the backend has answered, and that the stored code starts the
 * name authentication screen.
 */
package com.garnevio.ui.channel.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.channel.nameAuth.NameAuthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** The phone step before name authentication: the SMS code sent to the phone must match before the name check opens. */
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
        // The wait is on the button becoming disabled. At that moment its text must read 60, the
        // countdown's first value.
        assertTrue(Backend.await(() -> !activity.findViewById(R.id.tv_getcode).isEnabled()));
        assertEquals("60", ((TextView) activity.findViewById(R.id.tv_getcode)).getText().toString());
    }

    @Test
    public void nameCheckOpensOnlyWithTheSentCode() {
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("13800000003");
        activity.findViewById(R.id.tv_getcode).performClick();
        assertTrue(Backend.await(() -> !server.store.collection("code").isEmpty()));
        // Only one code was requested, so the first record in the code collection is the one for
        // this request.
        Map<String, Object> sent = server.store.collection("code").get(0);

        ((EditText) activity.findViewById(R.id.ed_code)).setText("000000"); // the stand-in's codes are 100000 to 999999
        activity.findViewById(R.id.btn_next).performClick();
        // Waiting until the backend has answered ensures the wrong code was actually checked.
        // Without the wait, the check for no started screen could pass too early.
        assertTrue(Backend.await(Backend::answered));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.ed_code)).setText(String.valueOf(sent.get("code")));
        activity.findViewById(R.id.btn_next).performClick();
        // peekNextStartedActivity looks without consuming, so the getNextStartedActivity call that
        // follows still returns the intent.
        assertTrue(Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NameAuthActivity.class.getName(), next.getComponent().getClassName());
    }
}
