package com.garnevio.ui.newlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.service.Servicetcp;
import com.elvatra.yychat.service.Urlservice;
import com.garnevio.R;
import com.garnevio.entity.UserInfoEntity;
import com.garnevio.ui.channel.channelSearch.ChannelSearchActivity;
import com.garnevio.utils.InToLiveUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;

/** The mic queue of a channel room: grabbing the mic puts Alice in the room's queue and the room offers to leave it. */
@RunWith(RobolectricTestRunner.class)
public class MicQueueTest {
    private BackendServer server;
    private ActivityController<NewLiveActivity> roomScreen;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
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
        UserInfoEntity alice = Backend.login("13800000001");
        Urlservice.getinstace().isLogoWebSocket = false;
        YChatApp.getInstance().login(alice);
        Robolectric.buildService(Servicetcp.class).create();
        assertTrue(Backend.await(() -> Urlservice.getinstace().isLogoWebSocket));
        ChannelSearchActivity from = Robolectric.buildActivity(ChannelSearchActivity.class).setup().get();
        InToLiveUtils.V1IntoLive(from, "1", "", "1", "0", "", false, false, false);
        Intent[] started = new Intent[1];
        assertTrue(Backend.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null));
        NewLiveActivity room = (roomScreen = Robolectric.buildActivity(NewLiveActivity.class, started[0]).setup()).get();
        TextView name = room.findViewById(R.id.tv_current_hannel);
        assertTrue(Backend.await(() -> name.getText().toString().contains("Music room")));

        Thread.sleep(600); // OnClickUtils refuses taps within 500 ms of the one before
        TextView rob = room.findViewById(R.id.tv_rob_wheat);
        rob.performClick();
        List<Map<String, Object>> queue = server.store.collection("wheat");
        assertTrue("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), Backend.await(() -> queue.size() == 1));
        assertEquals("1", String.valueOf(queue.get(0).get("userId")));
        assertTrue("button: " + rob.getText(), Backend.await(() -> rob.getText().toString().equals("下麦")));
    }
}
