/*
 * Exercises the broadcast screen of group 77, with 100001 acting as owner and 100002 as member.
 * Every test opens the screen through openFromTheMorePanel, which clicks through the group chat
 * and returns the intent it started; tests needing a second screen build it from that same intent.
 * Repeating broadcasts are checked in the server's groupbroadcast store, in a socket peer logged
 * in as 100002 and in the chat's message adapter. A broadcast for now is checked in the peer and
 * in the owner's own chat.
 */
package com.elvatra.yychat.ui.groupBroadCast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.service.Servicetcp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;
import testsupport.ImPeer;

/**
 * Group broadcast: the owner opens it from the group chat's more panel, publishes a repeating one and closes it again;
 * one for now reaches the members and shows in his chat; a repeating one shows in a member's chat at its frequency.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupBroadCastTest {
    /**
     * Kept so tests can read and change the broadcast store directly.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.group("77", "Tea club", "100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** The broadcast screen as the group chat's more panel opens it. */
    private static Intent openFromTheMorePanel(Activity chat) {
        // The more panel must be open before its 群广播 (group broadcast) item can be clicked.
        chat.findViewById(R.id.btn_more).performClick();
        Chats.more(chat, "群广播").performClick();
        // the owner's role is checked with the server first
        assertTrue(Backend.await(() -> shadowOf(chat).peekNextStartedActivity() != null));
        return shadowOf(chat).getNextStartedActivity();
    }

    @Test
    public void ownerPublishesARepeatingBroadcastAndClosesIt() {
        ChatLogin.as("13800000001");
        Activity chat = Chats.open("@77");
        Intent open = openFromTheMorePanel(chat);
        Activity broadcast = Robolectric.buildActivity(GroupBroadCastActivity.class, open).setup().get();
        // line_automatic selects the repeating form, whose duration and frequency fields are
        // filled next.
        broadcast.findViewById(R.id.line_automatic).performClick();
        ((EditText) broadcast.findViewById(R.id.ed_duration)).setText("10");
        ((EditText) broadcast.findViewById(R.id.edit_frequency)).setText("60");
        ((EditText) broadcast.findViewById(R.id.ed_content)).setText("Tea at five");
        broadcast.findViewById(R.id.tv_publish).performClick();
        // Checked at once: the screen closes on publish, while the stored entry only appears after
        // the server answers, hence the wait below.
        assertTrue(broadcast.isFinishing());
        List<Map<String, Object>> kept = server.store.collection("groupbroadcast");
        assertTrue(Backend.await(() -> kept.size() == 1));
        // The stored msg is JSON text, and the regex keeps only the value of its content field,
        // e.g. {"content":"Tea at five"} becomes Tea at five.
        assertEquals("Tea at five", kept.get(0).get("msg").toString().replaceFirst(".*\"content\":\"([^\"]*)\".*", "$1"));

        // opened again, the repeating tab offers to close the user's broadcast
        Activity again = Robolectric.buildActivity(GroupBroadCastActivity.class, open).setup().get();
        again.findViewById(R.id.line_automatic).performClick();
        TextView publish = again.findViewById(R.id.tv_publish);
        // 关闭广播 (close broadcast) replaces the publish label once the screen finds the user's
        // stored broadcast; 发送广播 (send broadcast) after the click shows it was closed.
        assertTrue(Backend.await(() -> "关闭广播".contentEquals(publish.getText())));
        publish.performClick();
        assertTrue(Backend.await(() -> "发送广播".contentEquals(publish.getText())));
        // kept is the list read before closing, so this sees the deletion only if the store
        // returned its own list.
        assertTrue(kept.isEmpty());
    }

    @Test
    public void ownerCanCloseHisBroadcastWhenAMembersIsListedAfterIt() {
        ChatLogin.as("13800000001");
        Intent open = openFromTheMorePanel(Chats.open("@77"));
        Activity broadcast = Robolectric.buildActivity(GroupBroadCastActivity.class, open).setup().get();
        broadcast.findViewById(R.id.line_automatic).performClick();
        ((EditText) broadcast.findViewById(R.id.ed_duration)).setText("10");
        ((EditText) broadcast.findViewById(R.id.edit_frequency)).setText("60");
        ((EditText) broadcast.findViewById(R.id.ed_content)).setText("Tea at five");
        broadcast.findViewById(R.id.tv_publish).performClick();
        List<Map<String, Object>> kept = server.store.collection("groupbroadcast");
        assertTrue(Backend.await(() -> kept.size() == 1));
        // A copy of the owner's entry with 100002 as imUserId is appended, so the owner's entry is
        // no longer the last one in the store.
        Map<String, Object> bobs = new LinkedHashMap<>(kept.get(0));
        bobs.put("imUserId", "100002");
        kept.add(bobs);

        Activity again = Robolectric.buildActivity(GroupBroadCastActivity.class, open).setup().get();
        again.findViewById(R.id.line_automatic).performClick();
        TextView publish = again.findViewById(R.id.tv_publish);
        // The close label must still appear, so the screen has to pick out the owner's own entry
        // rather than whichever is listed last.
        assertTrue(Backend.await(() -> "关闭广播".contentEquals(publish.getText())));
    }

    @Test
    public void aDurationTooLongForANumberIsAskedForAgain() {
        ChatLogin.as("13800000001");
        Activity broadcast = Robolectric.buildActivity(GroupBroadCastActivity.class, openFromTheMorePanel(Chats.open("@77"))).setup().get();
        broadcast.findViewById(R.id.line_automatic).performClick();
        ((EditText) broadcast.findViewById(R.id.ed_duration)).setText("99999999999");
        ((EditText) broadcast.findViewById(R.id.edit_frequency)).setText("60");
        ((EditText) broadcast.findViewById(R.id.ed_content)).setText("Tea at five");
        // 99999999999 is above Integer.MAX_VALUE (2147483647); publishing with it must leave the
        // screen open, checked straight after the click.
        broadcast.findViewById(R.id.tv_publish).performClick();
        assertFalse(broadcast.isFinishing());
    }

    @Test
    public void aMemberWhoOpensTheChatSeesTheRepeatingBroadcastAtItsFrequency() {
        ChatLogin.as("13800000001");
        Activity broadcast = Robolectric.buildActivity(GroupBroadCastActivity.class, openFromTheMorePanel(Chats.open("@77"))).setup().get();
        broadcast.findViewById(R.id.line_automatic).performClick();
        ((EditText) broadcast.findViewById(R.id.ed_duration)).setText("1");
        ((EditText) broadcast.findViewById(R.id.edit_frequency)).setText("1");
        ((EditText) broadcast.findViewById(R.id.ed_content)).setText("Tea every second");
        broadcast.findViewById(R.id.tv_publish).performClick();
        // The publish must be answered before logging in as 100002, or that user's chat could open
        // before the broadcast exists.
        assertTrue(Backend.await(Backend::answered));

        // Bob opens the group chat: the broadcast is shown again each second while it lasts
        ChatLogin.as("13800000002");
        Activity chat = Chats.open("@77");
        MsgListAdapter shown = (MsgListAdapter) ((RecyclerView) chat.findViewById(R.id.mRecyclerView)).getAdapter();
        // Duration 1 and frequency 1 give repeats a second apart; at least two copies shows the
        // broadcast repeated rather than arriving once.
        assertTrue(Backend.await(() -> shown.getList().stream().filter(m -> "Tea every second".equals(m.getContent())).count() >= 2));
    }

    @Test
    public void aRepeatingBroadcastReachesTheOpenChatAndStopsWhenClosed() throws Exception {
        // online starts the socket service, so this test sees live frames; it is destroyed in the
        // finally block.
        ServiceController<Servicetcp> socket = ChatLogin.online("13800000001");
        // A second connection as 100002, used to read what the group topic /m/g/77 delivers.
        ImPeer bob = new ImPeer(server, "100002");
        try {
            Activity chat = Chats.open("@77");
            MsgListAdapter shown = (MsgListAdapter) ((RecyclerView) chat.findViewById(R.id.mRecyclerView)).getAdapter();
            Intent open = openFromTheMorePanel(chat);
            Activity broadcast = Robolectric.buildActivity(GroupBroadCastActivity.class, open).setup().get();
            broadcast.findViewById(R.id.line_automatic).performClick();
            ((EditText) broadcast.findViewById(R.id.ed_duration)).setText("1");
            ((EditText) broadcast.findViewById(R.id.edit_frequency)).setText("1");
            ((EditText) broadcast.findViewById(R.id.ed_content)).setText("Tea every second");
            broadcast.findViewById(R.id.tv_publish).performClick();
            // it reaches the members as a repeating one, and the chat open since before shows it each second
            assertEquals("2", bob.receives("/m/g/77").getCategory());
            assertTrue(Backend.await(() -> copies(shown) >= 2));

            Activity again = Robolectric.buildActivity(GroupBroadCastActivity.class, open).setup().get();
            again.findViewById(R.id.line_automatic).performClick();
            TextView publish = again.findViewById(R.id.tv_publish);
            assertTrue(Backend.await(() -> "关闭广播".contentEquals(publish.getText())));
            publish.performClick();
            MsgEntity stop = bob.receives("/m/g/77");
            // Closing sends a stop frame to the members, with the owner as its sender.
            assertEquals(MsgTypeEnum.MessageGroupBroadcastSTop, stop.getType());
            assertEquals("100001", stop.getSenderId());
            // past the slot already planned and the copy already posted, it shows no more
            long seen = copies(shown);
            // assertFalse passes only if await runs out without the count ever exceeding seen + 2,
            // so this check takes await's full waiting time.
            assertFalse(Backend.await(() -> copies(shown) > seen + 2));
        } finally {
            // Closed in finally so the peer and the service stop even when an assertion fails.
            bob.close();
            socket.destroy();
        }
    }

    /**
     * Rows are counted by content alone, so each repeated copy counts once.
     */
    private static long copies(MsgListAdapter shown) {
        return shown.getList().stream().filter(m -> "Tea every second".equals(m.getContent())).count();
    }

    @Test
    public void broadcastForNowReachesTheMembersAndShowsInTheOwnersChat() throws Exception {
        ServiceController<Servicetcp> socket = ChatLogin.online("13800000001");
        ImPeer bob = new ImPeer(server, "100002");
        try {
            Activity chat = Chats.open("@77");
            Activity broadcast = Robolectric.buildActivity(GroupBroadCastActivity.class, openFromTheMorePanel(chat)).setup().get();
            // line_immediate selects the broadcast for now.
            broadcast.findViewById(R.id.line_immediate).performClick();
            assertFalse(broadcast.findViewById(R.id.ed_duration).isShown()); // a broadcast for now has no duration
            ((EditText) broadcast.findViewById(R.id.ed_content)).setText("Tea now");
            broadcast.findViewById(R.id.tv_publish).performClick();
            MsgEntity got = bob.receives("/m/g/77");
            assertEquals(MsgTypeEnum.MessageGroupBroadcast, got.getType());
            assertEquals("Tea now", got.getContent());
            MsgListAdapter shown = (MsgListAdapter) ((RecyclerView) chat.findViewById(R.id.mRecyclerView)).getAdapter();
            // A non-negative position means the chat holds the very message the peer received,
            // matched by its msg id.
            assertTrue(Backend.await(() -> shown.getPositionByMsgId(got.getMsgId()) >= 0));
        } finally {
            bob.close();
            socket.destroy();
        }
    }
}
