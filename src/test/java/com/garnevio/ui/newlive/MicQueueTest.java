/*
 * Checks that tapping the grab-mic button in a channel room adds one record for user 1 to the
 * backend's wheat collection and changes the button's label. The room is entered through
 * Rooms.enter and kept in roomScreen, so tearDown can take it through pause, stop and destroy
 * before stopping the backend.
 */
package com.garnevio.ui.newlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Rooms;

/** The mic queue of a channel room: grabbing the mic puts Alice in the room's queue and the room offers to leave it. */
@RunWith(RobolectricTestRunner.class)
public class MicQueueTest {
    private BackendServer server;
    /**
     * Null until the test enters the room; tearDown skips the lifecycle calls while it is null.
     */
    private ActivityController<NewLiveActivity> roomScreen;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        if (roomScreen != null) {
            roomScreen.pause().stop().destroy();
        }
        Backend.stop();
    }

    @Test
    public void grabbingTheMicQueuesTheUser() throws Exception {
        Rooms.aliceOnline();
        NewLiveActivity room = (roomScreen = Rooms.enter()).get();

        Thread.sleep(600); // OnClickUtils refuses taps within 500 ms of the one before
        TextView rob = room.findViewById(R.id.tv_rob_wheat);
        rob.performClick();
        List<Map<String, Object>> queue = server.store.collection("wheat");
        // The latest toast goes into the failure message, so a refused grab shows its reason.
        assertTrue("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), Backend.await(() -> queue.size() == 1));
        assertEquals("1", String.valueOf(queue.get(0).get("userId")));
        assertTrue("button: " + rob.getText(), Backend.await(() -> rob.getText().toString().equals("下麦")));
    }
}
