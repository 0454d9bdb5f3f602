/*
 * Opens the older channel room screen with the same extras a channel row passes, and checks two
 * things. The room must show the channel's number and its current-channel title. A chat line typed
 * in the room must be delivered over the backend's /im WebSocket to a second logged-in user. That
 * user connects through a raw OkHttp WebSocket whose listener parses every text frame into
 * bobInbox, so the test can read what the server pushes. tearDown ends the activity and cancels
 * the socket before stopping the backend.
 */
package com.garnevio.ui.channel.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.entity.UserInfoEntity;
import com.garnevio.utils.db.DbUtils;
import com.elvatra.yychat.common.LiveTypeEnum;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import server.BackendServer;
import testsupport.Backend;
import testsupport.Rooms;

/** The old channel room, entered as the channel rows start it: it shows the channel and Alice's line reaches Bob. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * It is filled from OkHttp's listener thread and read on the test thread, hence a thread-safe
     * blocking queue.
     */
    private final BlockingQueue<JSONObject> bobInbox = new LinkedBlockingQueue<>();
    private WebSocket bob;
    private ActivityController<LiveActivity> roomScreen;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        if (roomScreen != null) {
            // The activity is taken through pause, stop and destroy before the backend is stopped.
            // The field is null when the test failed before building the room.
            roomScreen.pause().stop().destroy();
        }
        if (bob != null) {
            bob.cancel();
        }
        Backend.stop();
    }

    @Test
    public void channelRoomShowsTheChannelAndSendsChat() throws Exception {
        bobOnline();
        // The second user is connected and authenticated first, so its socket is already listening
        // when the room's line is sent.
        Rooms.aliceOnline();

        // as holder/ChannelListHolder starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
        intent.putExtra("GUILD_ID", "1");
        intent.putExtra("isSon", "1");
        intent.putExtra("INTENT_KEY_LIVE_TITLE", "");
        intent.putExtra("INTENT_KEY_HEAD_IMG_URL", "");
        // setup runs create, start and resume. The controller is kept in roomScreen so tearDown
        // can end the lifecycle.
        LiveActivity room = (roomScreen = Robolectric.buildActivity(LiveActivity.class, intent).setup()).get();
        TextView name = room.findViewById(R.id.tv_channelID);
        assertTrue("shown: " + name.getText(), Backend.await(() -> name.getText().toString().contains("1001")));
        TextView title = room.findViewById(R.id.tv_current_hannel);
        assertTrue("title: " + title.getText(), Backend.await(() -> title.getText().toString().equals("当前频道：Music room")));

        // the first line waits for the sensitive-word list (the input closes), the next one is sent
        say(room, "first try");
        // The wait ends once the local database holds entries under the tag sensitive. Only then
        // is the line that must reach the other user sent.
        assertTrue(Backend.await(() -> !DbUtils.getInstance().loadInfoByTag("sensitive").isEmpty()));
        say(room, "hello old room");
        JSONObject line = null;
        // Other frames may arrive too, so each polled frame is checked for the text. The loop
        // stops at the matching frame, or when await reports that the inbox stayed empty, which
        // leaves line null.
        while (Backend.await(() -> !bobInbox.isEmpty())) {
            JSONObject f = bobInbox.poll();
            if (f.optString("content").contains("hello old room")) {
                line = f;
                break;
            }
        }
        assertNotNull("Alice's line reaches Bob", line);
        // The delivered frame must carry the topic /c/c1 for this seeded channel.
        assertEquals("/c/c1", line.getString("topic"));
    }

    private void say(LiveActivity room, String text) throws Exception {
        Thread.sleep(600); // OnClickUtils refuses taps within 500 ms of the one before
        room.findViewById(R.id.tv_speak).performClick();
        // getLatestDialog returns the input dialog that the speak tap just opened. The edit field
        // and the send button are looked up in that dialog, not in the activity.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_send_context)).setText(text);
        input.findViewById(R.id.btn_click_speak).performClick();
    }

    private void bobOnline() throws Exception {
        UserInfoEntity bobUser = Backend.login("13800000002");
        // The URL uses the loopback address, the backend's fixed PORT and the /im path.
        bob = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + BackendServer.PORT + "/im").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        try {
                            bobInbox.add(new JSONObject(text));
                        } catch (Exception e) {
                            // A frame that is not valid JSON is rethrown as an AssertionError
                            // instead of being skipped.
                            throw new AssertionError(e);
                        }
                    }
                });
        // The auth frame carries the IM id and token returned by login. OkHttp queues a send until
        // the connection opens, so it can go out right after the socket is created.
        bob.send(new JSONObject().put("topic", "/auth").put("senderId", bobUser.getImUserId())
                .put("token", bobUser.getToken()).toString());
        assertTrue(Backend.await(() -> !bobInbox.isEmpty()));
        // The auth reply is taken off the queue here, so the later search loop only sees frames
        // that come after authentication.
        assertEquals("/auth", bobInbox.poll().getString("topic"));
    }
}
