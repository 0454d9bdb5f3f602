/*
 * Checks a channel room against the backend, with a raw WebSocket client acting as Bob's app.
 * bobOnline opens that socket, authenticates it and feeds every frame into bobInbox, and nextToBob
 * takes frames from the inbox in the order they arrived. aliceOnline logs Alice in through the
 * app's own chat service. Tests enter a room, read what Bob receives, post frames in other users'
 * names through the backend's HTTP endpoints, and check the room's message list, online count and
 * K-coin balance. tearDown closes the room and Bob's socket before stopping the backend.
 */
package com.garnevio.ui.newlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.service.Servicetcp;
import com.elvatra.yychat.service.Urlservice;
import com.garnevio.R;
import com.garnevio.entity.UserInfoEntity;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.ui.channel.channelSearch.ChannelSearchActivity;
import com.garnevio.utils.db.DbUtils;
import com.garnevio.utils.InToLiveUtils;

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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import server.BackendServer;
import testsupport.Backend;
import testsupport.Rooms;

/**
 * Watching a channel room: entered as InToLiveUtils enters it (the backend's check picks channel mode), the room shows
 * its name and Alice's join line; her chat line reaches Bob through the IM relay and comes back to her room list, and
 * Bob's reaches it; others joining and leaving change the room's count.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLiveRoomTest {
    /**
     * One OkHttp client serves both Bob's socket and the requests sent with other users' tokens.
     */
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Filled on the socket listener's thread and drained on the test thread, hence a blocking,
     * thread-safe queue.
     */
    private final BlockingQueue<JSONObject> bobInbox = new LinkedBlockingQueue<>();
    /**
     * Null unless bobOnline ran; tearDown cancels it only in that case.
     */
    private WebSocket bob;
    private ActivityController<NewLiveActivity> roomScreen;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The room's permission checks find camera, microphone and storage already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        if (roomScreen != null) {
            // leaving the room (it stops listening for room messages)
            roomScreen.pause().stop().destroy();
        }
        if (bob != null) {
            bob.cancel();
        }
        Backend.stop();
    }

    @Test
    public void roomShowsItsNameAndRelaysChatBothWays() throws Exception {
        UserInfoEntity bobUser = bobOnline();
        aliceOnline();

        // a channel row enters as the program does
        NewLiveActivity room = (roomScreen = Rooms.enter()).get();
        // Entering sends a join frame, type 30 on topic /c/1. It is the first frame Bob gets after
        // his auth reply.
        JSONObject join = nextToBob();
        assertNotNull("the join reaches the others in the room", join);
        assertEquals("/c/1", join.getString("topic"));
        assertEquals(30, join.getInt("type"));
        RecyclerView list = room.findViewById(R.id.recyclerView);
        // her own join comes back to her room too: its join line and the room's safety tip
        assertTrue("room list: " + ((NewLiveMessageAdapter) list.getAdapter()).getList(), Backend.await(() ->
                ((NewLiveMessageAdapter) list.getAdapter()).getList().stream().anyMatch(m -> m.type == 30 && "Alice".equals(m.name))
                && ((NewLiveMessageAdapter) list.getAdapter()).getList().stream().anyMatch(m -> m.type == 3)));

        Thread.sleep(600); // the room refuses taps within 500 ms of the one before (OnClickUtils), across screens
        // tv_speak opens the input dialog. If the room refuses, the assertion's message carries
        // the toast.
        room.findViewById(R.id.tv_speak).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        assertNotNull("no input: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), input.findViewById(R.id.et_send_context));
        ((EditText) input.findViewById(R.id.et_send_context)).setText("hello room");
        // the first tap fetches the sensitive-word list (the dialog stays open), the next one sends
        input.findViewById(R.id.btn_click_speak).performClick();
        // A non-empty list stored under the tag sensitive in DbUtils shows that the first tap's
        // fetch has finished.
        assertTrue(Backend.await(() -> !DbUtils.getInstance().loadInfoByTag("sensitive").isEmpty()));
        input.findViewById(R.id.btn_click_speak).performClick();
        JSONObject line = nextToBob();
        assertNotNull("Alice's line reaches Bob", line);
        assertEquals("/c/1", line.getString("topic"));
        // The frame's content is itself a JSON string, so it is parsed again to reach text.
        assertEquals("hello room", new JSONObject(line.getString("content")).getString("text"));
        assertTrue("her own line shows in her room", Backend.await(() ->
                ((NewLiveMessageAdapter) list.getAdapter()).getList().stream().anyMatch(m -> "hello room".equals(m.text))));

        // Bob's app sends its line the same way; it lands in Alice's room
        LiveMsgContentEntity text = new LiveMsgContentEntity();
        text.text = "hi from Bob";
        text.name = "Bob";
        text.imNumber = "100002";
        text.guildId = "1";
        text.channelId = "1";
        // Bob's line goes to sendAppChannelMessage with every field in the query string. topic
        // %2Fc%2F1 is /c/1, and content is the entity as fastjson JSON, URL-encoded. Bob's token
        // in the authorization header makes him the sender.
        http.newCall(new Request.Builder().url("http://127.0.0.1:" + BackendServer.PORT
                + "/app/sysMessage/sendAppChannelMessage?topic=%2Fc%2F1&guildId=1&receiveId=1&type=0&sourceType=7&status=0"
                + "&msgId=bob-1&senderId=2&senderName=Bob&content="
                + java.net.URLEncoder.encode(com.alibaba.fastjson.JSON.toJSONString(text), "UTF-8"))
                .header("authorization", bobUser.getToken()).post(new FormBody.Builder().build()).build()).execute().close();
        // Same check as above, written as a loop: true once any message in the room's list has
        // Bob's text.
        assertTrue("room list: " + ((NewLiveMessageAdapter) list.getAdapter()).getList(), Backend.await(() -> {
            for (LiveMsgContentEntity m : ((NewLiveMessageAdapter) list.getAdapter()).getList()) {
                if ("hi from Bob".equals(m.text)) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void othersJoiningAndLeavingAreCountedInTheRoom() throws Exception {
        // Carol is logged in only for her token; she joins through HTTP, not through a socket.
        String bob = bobOnline().getToken();
        String carol = Backend.login("13800000003").getToken();
        aliceOnline();
        NewLiveActivity room = (roomScreen = Rooms.enter()).get();
        TextView count = room.findViewById(R.id.tv_head_right_bottom);
        // Worked count: Alice alone gives 1, Bob's join gives 2, Carol's join gives 3, and Bob's
        // leave brings it back to 2.
        assertTrue("count: " + count.getText(), Backend.await(() -> "Online: 1".contentEquals(count.getText())));
        joinsOrLeaves(bob, "2", 30);
        assertTrue("count: " + count.getText(), Backend.await(() -> "Online: 2".contentEquals(count.getText())));
        joinsOrLeaves(carol, "3", 30);
        assertTrue("count: " + count.getText(), Backend.await(() -> "Online: 3".contentEquals(count.getText())));
        joinsOrLeaves(bob, "2", 31);
        assertTrue("count: " + count.getText(), Backend.await(() -> "Online: 2".contentEquals(count.getText())));
    }

    /** Another user's app joins (30) or leaves (31) channel 1's room as LiveManager.joinOrLeaveLive sends it. */
    private void joinsOrLeaves(String token, String uid, int type) throws Exception {
        LiveMsgContentEntity who = new LiveMsgContentEntity();
        who.guildId = "1";
        who.channelId = "1";
        // msgId is built from the user id and type, for example 2-30 for Bob's join and 2-31 for
        // his leave, so the two differ. content holds only the guild and channel ids.
        JSONObject frame = new JSONObject().put("type", type).put("sourceType", 7).put("senderId", uid).put("guildId", "1")
                .put("receiveId", "1").put("msgId", uid + "-" + type).put("content", com.alibaba.fastjson.JSON.toJSONString(who));
        // Posted as a form for topic /c/1 with the user's token, so the backend counts that user
        // in or out.
        http.newCall(new Request.Builder().url("http://127.0.0.1:" + BackendServer.PORT + "/app/mq/intoChannel")
                .header("authorization", token).post(new FormBody.Builder().add("topic", "/c/1")
                        .add("jsonStr", frame.toString()).add("type", "android").add("intoType", "0").build()).build()).execute().close();
    }

    @Test
    public void giftToTheAnchorIsPaidFromTheBalanceAndShownInTheRoom() throws Exception {
        bobOnline();
        aliceOnline();
        // a live room is entered as InToLiveUtils does when the check answers "live" (type 2)
        ChannelSearchActivity from = Robolectric.buildActivity(ChannelSearchActivity.class).setup().get();
        // Channel 2 is entered as a live room; its gift frame is expected on topic /c/2.
        InToLiveUtils.inLiveV1(from, "2", "", "1", "2", false, false, "0");
        NewLiveActivity room = (roomScreen = Robolectric.buildActivity(NewLiveActivity.class, shadowOf(from).getNextStartedActivity()).setup()).get();
        TextView name = room.findViewById(R.id.tv_current_hannel);
        assertTrue(Backend.await(() -> name.getText().toString().contains("Chat room")));
        // Bob's next frame must be Alice's join (30), so that the frame read after the gift is the
        // gift.
        assertEquals(30, nextToBob().getInt("type"));

        room.findViewById(R.id.btn_gift).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sendgift_send) != null));
        Dialog gifts = ShadowDialog.getLatestDialog();
        RecyclerView list = gifts.findViewById(R.id.recyclerView);
        // Measured and laid out by hand so that the first gift row exists as child 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 800);
        list.getChildAt(0).performClick();
        // This first send only raises the agreement dialog; the send after tv_agree is the one
        // that pays.
        gifts.findViewById(R.id.sendgift_send).performClick();
        // the first send asks once to agree to sending without asking
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        gifts.findViewById(R.id.sendgift_send).performClick();

        // Worked numbers: the tests expect 90 after one gift here and 80 after a count of 2 below,
        // which is 10 per gift from 100.
        assertTrue(Backend.await(() -> Backend.kcoin("100001") == 90));
        JSONObject gift = nextToBob();
        assertNotNull("the gift shows in the room for the others", gift);
        // Type 32 on /c/2 is the frame the others in the room get for the gift.
        assertEquals(32, gift.getInt("type"));
        assertEquals("/c/2", gift.getString("topic"));
    }

    @Test
    public void twoGiftsAtOnceLowerTheShownBalanceByBoth() throws Exception {
        aliceOnline();
        ChannelSearchActivity from = Robolectric.buildActivity(ChannelSearchActivity.class).setup().get();
        InToLiveUtils.inLiveV1(from, "2", "", "1", "2", false, false, "0");
        NewLiveActivity room = (roomScreen = Robolectric.buildActivity(NewLiveActivity.class, shadowOf(from).getNextStartedActivity()).setup()).get();
        TextView name = room.findViewById(R.id.tv_current_hannel);
        assertTrue(Backend.await(() -> name.getText().toString().contains("Chat room")));

        room.findViewById(R.id.btn_gift).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sendgift_send) != null));
        Dialog gifts = ShadowDialog.getLatestDialog();
        RecyclerView list = gifts.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 800);
        list.getChildAt(0).performClick();
        ((TextView) gifts.findViewById(R.id.sendgift_num_tv)).setText("2"); // as the count menu sets it
        gifts.findViewById(R.id.sendgift_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        gifts.findViewById(R.id.sendgift_send).performClick();

        assertTrue(Backend.await(() -> Backend.kcoin("100001") == 80));
        // The dialog's own balance view must show both gifts taken off, not just one.
        assertEquals("80", ((TextView) gifts.findViewById(R.id.searl_kb_num)).getText().toString());
    }

    /** The next frame Bob's socket gets (the main looper runs meanwhile, as the app's answers need it), or null. */
    private JSONObject nextToBob() {
        // The wait's result is ignored: if nothing arrives, poll returns null, and callers assert
        // on that.
        Backend.await(() -> !bobInbox.isEmpty());
        return bobInbox.poll();
    }

    private UserInfoEntity bobOnline() throws Exception {
        UserInfoEntity bobUser = Backend.login("13800000002");
        // onMessage turns any frame that is not JSON into an AssertionError on the listener's
        // thread.
        bob = http.newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + BackendServer.PORT + "/im").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        try {
                            bobInbox.add(new JSONObject(text));
                        } catch (Exception e) {
                            throw new AssertionError(e);
                        }
                    }
                });
        // The /auth frame carries Bob's IM user id and token. Reading the /auth reply before
        // returning keeps it out of the frames the tests read.
        bob.send(new JSONObject().put("topic", "/auth").put("senderId", bobUser.getImUserId())
                .put("token", bobUser.getToken()).toString());
        assertEquals("/auth", nextToBob().getString("topic"));
        return bobUser;
    }

    /** Alice logged in with her chat socket open, as after the program's login. */
    private void aliceOnline() {
        UserInfoEntity alice = Backend.login("13800000001");
        // Cleared first, so that a value left true from earlier cannot satisfy the wait below.
        Urlservice.getinstace().isLogoWebSocket = false;
        YChatApp.getInstance().login(alice);
        // Creating Servicetcp is the step the wait below expects to set isLogoWebSocket once
        // Alice's socket is logged in.
        Robolectric.buildService(Servicetcp.class).create();
        assertTrue(Backend.await(() -> Urlservice.getinstace().isLogoWebSocket));
    }
}
