/*
 * Tests group settings kept on the phone, through GroupSetActivity opened with owner extras and
 * the group's contact record. The message mode is changed from a popup window opened by the
 * settings row, and the label under that row must follow the choice. Messages are injected through
 * the message receiver as if 100002 sent them on the group topic. Clearing history goes through a
 * confirmation dialog. It must empty the chat that is already open, the stored history and the
 * recent-chat entry for @77.
 */
package com.elvatra.yychat.okui.groupset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.utils.db.ChatTypeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.Backend;
import testsupport.Chats;

/**
 * A group's settings kept on the phone: its message mode (while shielded none of its messages is kept) and clearing
 * its chat history (the open chat and the history are emptied).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupLocalSetTest {
    /**
     * Built by settings() and read by mode(), so settings() must run before mode() is called.
     */
    private Activity set;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.group("77", "Tea club", "100001", "100002");
        ChatLogin.as("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** The settings as the owner's group chat opens them. */
    private void settings() {
        // The data extra is the group's contact record, fetched through Chats.contact("@77").
        set = Robolectric.buildActivity(GroupSetActivity.class, new Intent().putExtra("isAdmin", true)
                .putExtra("IsGroupOwner", true).putExtra("data", Chats.contact("@77")).putExtra("groupId", "77")).setup().get();
    }

    private void mode(int item, String shown) {
        set.findViewById(R.id.rl_group_set).performClick();
        // The choices live in the latest popup window, so each mode() call clicks the row first to
        // reopen it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        assertEquals(shown, ((TextView) set.findViewById(R.id.tv_msgset)).getText().toString());
    }

    /**
     * Builds a text message for group 77 with a given id, so the test can tell which delivery was
     * kept.
     */
    private static void fromBob(String msgId) throws Exception {
        MsgEntity hi = ChatMsgFactory.createMsgText("77", "tea time");
        hi.setMsgId(msgId);
        hi.setSenderId("100002");
        hi.setTime(System.currentTimeMillis());
        // The topic set in the body matches the topic passed to received, as a real group delivery
        // would carry.
        hi.setTopic("/m/g/77");
        YChatApp.getInstance().getMessage().received("/m/g/77", XJsonUtils.getObjectMapper().writeValueAsString(hi), "1");
    }

    @Test
    public void shieldedGroupKeepsNoMessageUntilReceivedAgain() throws Exception {
        settings();
        mode(R.id.tv_close, "屏蔽群消息");
        // Arrives while the group is shielded, so it must not be stored.
        fromBob("bob-1");
        mode(R.id.tv_all, "接受消息并提醒");
        fromBob("bob-2");
        List<MsgEntity> kept = YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "@77");
        // Only bob-2 is kept: the shielded message is dropped, not stored and hidden.
        assertEquals(1, kept.size());
        assertEquals("bob-2", kept.get(0).getMsgId());
        // The contact preview updates asynchronously, so it is polled.
        assertTrue(Backend.await(() -> "tea time".equals(Chats.contact("@77").getNewMsg())));
    }

    @Test
    public void historyClearedFromTheSettingsLeavesTheChatEmpty() {
        // Sent before the chat opens, so the chat has a message in its history to load.
        YChatApp.getInstance().getMessage().send(ChatMsgFactory.createMsgText("@77", "hello club"));
        Activity chat = Chats.open("@77");
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        assertTrue(Backend.await(() -> messages.getAdapter().getItemCount() > 0));

        settings();
        set.findViewById(R.id.rl_chat_deleterecord).performClick();
        // tvSure confirms the dialog; nothing is cleared until it is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // The chat opened earlier must drop its items without being reopened.
        assertTrue(Backend.await(() -> messages.getAdapter().getItemCount() == 0));
        assertTrue(YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "@77").isEmpty());
        List<ContactEntity> lately = YChatApp.getInstance().getContacts().getLatelyContacts(ChatTypeUtils.TYPE_MAIN);
        // Either no recent list at all or one without @77 counts as cleared.
        assertTrue(lately == null || lately.stream().noneMatch(c -> "@77".equals(c.getId())));
    }
}
