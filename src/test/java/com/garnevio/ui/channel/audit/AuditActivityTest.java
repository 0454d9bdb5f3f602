/*
 * Covers the audit screen on two paths. Built bare and tapped at once, its send button just closes
 * it. With a refused real-name record (status 2, remark "Photo unclear") stored for user "1",
 * opening the album post screen starts the audit screen. That screen is built from the started
 * intent and, once the state loads, shows "审核失败" and the remark. Sending then starts
 * NameAuthActivity and closes the audit screen.
 */
package com.garnevio.ui.channel.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.channel.nameAuth.NameAuthActivity;
import com.garnevio.ui.publish.publishChanl.PublishChanlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** The audit screen a user whose real-name request is not through is sent to (here from an album post). */
@RunWith(RobolectricTestRunner.class)
public class AuditActivityTest {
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
    public void sendTappedBeforeTheStateArrivesCloses() {
        // No intent extras and no stored record, and send is tapped before anything can load.
        AuditActivity audit = Robolectric.buildActivity(AuditActivity.class).setup().get();
        audit.findViewById(R.id.tv_send).performClick();
        assertTrue(audit.isFinishing());
    }

    @Test
    public void refusedRequestShowsWhyAndIsSubmittedAgain() {
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("userId", "1");
        auth.put("status", 2);
        auth.put("remark", "Photo unclear");
        server.store.collection("auth").add(auth);
        PublishChanlActivity post = Robolectric.buildActivity(PublishChanlActivity.class).setup().get();
        // Lets the await lambda hand the started intent out, since a lambda can't assign a local
        // variable.
        Intent[] next = new Intent[1];
        assertTrue(Backend.await(() -> (next[0] = shadowOf(post).getNextStartedActivity()) != null));
        AuditActivity audit = Robolectric.buildActivity(AuditActivity.class, next[0]).setup().get();
        TextView state = audit.findViewById(R.id.tv_state);
        // The state comes from the backend later, so its text is polled rather than read at once.
        assertTrue(Backend.await(() -> "审核失败".equals(state.getText().toString())));
        assertEquals("Photo unclear", ((TextView) audit.findViewById(R.id.tv_msg)).getText().toString());
        audit.findViewById(R.id.tv_send).performClick();
        Intent form = shadowOf(audit).getNextStartedActivity();
        assertEquals(NameAuthActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(audit.isFinishing());
    }
}
