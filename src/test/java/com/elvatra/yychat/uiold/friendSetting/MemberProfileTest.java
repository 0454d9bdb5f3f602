/*
 * Walks a group owner from the group chat to a member's profile and onward, against a local
 * backend. Setup creates group 77 with members 100001 and 100003. The test stores a privacy entry
 * for 100003, injects a group text from 100003 on the group topic, taps its avatar, and checks the
 * profile, add-friend and send-message screens in turn. Started intents are only recorded, so each
 * next screen is built from the recorded intent.
 */
package com.elvatra.yychat.uiold.friendSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.okui.addfriendset.AddFriendSetActivity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;

/** A group member's profile: the owner taps a member's avatar in the group chat, asks to add him as a friend, sends him a message. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MemberProfileTest {
    /**
     * Kept to seed the server's privacy collection before the chat opens.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.group("77", "Tea club", "100001", "100003");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void ownerTapsAMembersAvatarAndIsAskedCarolsQuestionToAddHer() throws Exception {
        // Carol lets others add her by answering her question (as her privacy screen saves it)
        Map<String, Object> privacy = new LinkedHashMap<>();
        privacy.put("imUserId", "100003");
        privacy.put("type", "2");
        privacy.put("problemName", "Favourite tea?");
        // Type "2" with a problemName is what the add-friend screen must receive below, as the
        // type extra and inside the data extra.
        server.store.collection("privacy").add(privacy);
        ChatLogin.as("13800000001");
        // Chats.open is given "@77" here, where the one-to-one chats in the other tests get a bare
        // user id.
        Activity chat = Chats.open("@77");
        MsgEntity hi = ChatMsgFactory.createMsgText("77", "hello all");
        hi.setMsgId("carol-1");
        hi.setSenderId("100003");
        hi.setSenderName("Carol");
        hi.setSenderImNumber("100003");
        hi.setTime(System.currentTimeMillis());
        hi.setTopic("/m/g/77");
        // The message is serialised to JSON with the framework's mapper and handed to received
        // with the group topic, so the open chat lists it like a received message.
        YChatApp.getInstance().getMessage().received("/m/g/77", XJsonUtils.getObjectMapper().writeValueAsString(hi), "1");

        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        MsgListAdapter adapter = (MsgListAdapter) messages.getAdapter();
        // the owner's role comes with the group's info
        assertTrue(Backend.await(() -> adapter.getPositionByMsgId("carol-1") >= 0 && "1".equals(X.prefer().getString("admin"))));
        // The row is looked up by message id rather than by a fixed position, since other rows may
        // come before it.
        messages.findViewHolderForAdapterPosition(adapter.getPositionByMsgId("carol-1")).itemView.findViewById(R.id.iv_head).performClick();
        assertTrue(Backend.await(() -> shadowOf(chat).peekNextStartedActivity() != null));
        Intent profile = shadowOf(chat).getNextStartedActivity();
        // A member who is not a friend opens NoFriendSettingActivity, identified by the imid
        // extra.
        assertEquals(NoFriendSettingActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("100003", profile.getStringExtra("imid"));

        Activity member = Robolectric.buildActivity(NoFriendSettingActivity.class, profile).setup().get();
        member.findViewById(R.id.rl_add_friend).performClick();
        assertTrue(Backend.await(() -> shadowOf(member).peekNextStartedActivity() != null));
        Intent add = shadowOf(member).getNextStartedActivity();
        assertEquals(AddFriendSetActivity.class.getName(), add.getComponent().getClassName());
        // The type "2" and the question in the data extra mirror the privacy entry stored at the
        // start.
        assertEquals("2", add.getStringExtra("type"));
        assertTrue(add.getStringExtra("data").contains("Favourite tea?"));

        // the member's profile (the chat module's user lookup) shows, and "send message" opens a chat with her
        TextView name = member.findViewById(R.id.tv_name);
        // The name is read from the member's profile, which loads after the screen is set up.
        assertTrue(Backend.await(() -> "Carol".contentEquals(name.getText())));
        Thread.sleep(500);
        member.findViewById(R.id.tv_send_msg).performClick();
        // Send message starts the one-to-one chat screen directly, so its intent is read without
        // waiting.
        assertEquals(ChatWithFriendsActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
    }
}
