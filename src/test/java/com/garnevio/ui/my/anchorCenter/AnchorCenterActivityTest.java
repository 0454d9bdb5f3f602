/*
 * Drives the anchor centre for an anchor record owned by the signed-in user. One test checks that
 * the record's name and fans count appear, and that the level row opens the level screen with that
 * anchor's id. The other stops the backend first, so the info request fails, and checks that
 * tapping the header then leaves the screen open.
 */
package com.garnevio.ui.my.anchorCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.ui.my.live.anchorLevel.AnchorLevelActivity;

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

/** The anchor centre from the me tab: the user's anchor record, and its pages opened for that anchor. */
@RunWith(RobolectricTestRunner.class)
public class AnchorCenterActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        // The anchor's userId "1" ties it to the signed-in user. Its id "7" is what the level page
        // must receive as the "id" extra, and fans 3 is expected to be shown as "3" followed by a
        // suffix.
        Map<String, Object> anchor = new LinkedHashMap<>();
        anchor.put("id", "7");
        anchor.put("userId", "1");
        anchor.put("name", "Alice live");
        anchor.put("fans", 3);
        anchor.put("level", "2");
        server.store.collection("anchor").add(anchor);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void showsTheAnchorAndOpensItsLevelPage() {
        AnchorCenterActivity activity = Robolectric.buildActivity(AnchorCenterActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // The name is polled because it is filled only once the anchor info request returns; the
        // fans label is read after that, so it is already set.
        assertTrue(Backend.await(() -> "Alice live".equals(name.getText().toString())));
        assertEquals("3粉丝", ((TextView) activity.findViewById(R.id.tv_like)).getText().toString());

        // The click is not followed into the new screen; the test takes the intent queued by
        // Robolectric and checks its target class and its "id" extra.
        activity.findViewById(R.id.rl_zbdj).performClick();
        Intent level = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnchorLevelActivity.class.getName(), level.getComponent().getClassName());
        assertEquals("7", level.getStringExtra("id"));
    }

    @Test
    public void headerTapAfterTheInfoRequestFailedDoesNothing() throws Exception {
        Backend.stop(); // the anchor info request fails
        AnchorCenterActivity activity = Robolectric.buildActivity(AnchorCenterActivity.class).setup().get();
        // Polling Backend.answered makes the header tap come only after the failed request has
        // returned. The screen then holds no anchor record, and the tap must not close it.
        assertTrue(Backend.await(Backend::answered));
        activity.findViewById(R.id.img_bg).performClick();
        assertFalse(activity.isFinishing());
    }
}
