package com.elvatra.yychat.okui.groupset;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.utils.db.ChatTypeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import testsupport.Backend;
import testsupport.Chats;

/** Clearing a group's chat history from its settings, once confirmed: the open chat and the local history are empty. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClearGroupHistoryTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.group("77", "Tea club", "100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void historyClearedFromTheSettingsLeavesTheChatEmpty() {
        ChatLogin.as("13800000001");
        ContactEntity club = Chats.contact("@77");
        YChatApp.getInstance().getMessage().send(ChatMsgFactory.createMsgText("@77", "hello club"));
        Activity chat = Chats.open("@77");
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        assertTrue(Backend.await(() -> messages.getAdapter().getItemCount() > 0));

        Activity set = Robolectric.buildActivity(GroupSetActivity.class, new Intent().putExtra("isAdmin", true)
                .putExtra("IsGroupOwner", true).putExtra("data", club).putExtra("groupId", "77")).setup().get();
        set.findViewById(R.id.rl_chat_deleterecord).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        assertTrue(Backend.await(() -> messages.getAdapter().getItemCount() == 0));
        assertTrue(YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "@77").isEmpty());
        List<ContactEntity> lately = YChatApp.getInstance().getContacts().getLatelyContacts(ChatTypeUtils.TYPE_MAIN);
        assertTrue(lately == null || lately.stream().noneMatch(c -> "@77".equals(c.getId())));
    }
}
