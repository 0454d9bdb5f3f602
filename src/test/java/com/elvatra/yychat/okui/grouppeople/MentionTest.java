/*
 * Covers group-chat text that triggers special handling. In the mention test, inserting "@" at the
 * end of the input starts GroupPeopleActivity for a result, and the picked member is handed back
 * to the chat. The sent message's content is a MsgATEntity holding that member's user id and the
 * text with the name appended. The same message is then fed to the second account's message
 * receiver on the group topic, and that account's group contact must show the mention marker as
 * its latest message. The second test sends a ticket link the app rejects and checks the toast
 * text.
 */
package com.elvatra.yychat.okui.grouppeople;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.MsgATEntity;
import com.elvatra.yychat.entity.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import testsupport.Backend;
import testsupport.Chats;

/** @-mention: typing "@" in the group chat picks a member from the member list; his conversation says he was named. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MentionTest {
    @Before
    public void setUp() throws Exception {
        // The server reference is not kept; these tests check only the client side.
        Backend.start();
        Backend.group("77", "Tea club", "100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void memberPickedAfterAtIsNamedInTheMessage() throws Exception {
        ChatLogin.as("13800000001");
        Activity chat = Chats.open("@77");
        assertTrue(Backend.await(Backend::answered)); // the group's members arrive
        EditText input = chat.findViewById(R.id.et_send_context);
        // typed: the cursor stays at the end
        input.setText("tea? ");
        // The cursor must sit at the end so the "@" lands after "tea? ", which gives "tea? @Bob"
        // once the name is filled in.
        input.setSelection(input.length());
        // Inserting into the existing text starts the member picker for a result, which the next
        // line fetches.
        input.getText().insert(input.getSelectionStart(), "@");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        Activity members = Robolectric.buildActivity(GroupPeopleActivity.class, pick.intent).setup().get();
        RecyclerView rows = ((XRecyclerView) members.findViewById(R.id.recyclerView)).getRecyclerView();
        // Two rows, one per member; row 1 is 100002.
        assertTrue(Backend.await(() -> rows.getChildCount() == 2));
        rows.getChildAt(1).performClick();
        // Picking finishes the list at once, so no await is needed.
        assertTrue(members.isFinishing());
        // Robolectric does not deliver the result on its own, so it is passed back with the
        // picker's result code and intent.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        Chats.send(chat);
        MsgEntity sent = YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "@77").get(0);
        MsgATEntity at = (MsgATEntity) sent.getContentObj();
        // The stored user id is "2", not the account id 100002.
        assertEquals("2", at.getUserId());
        assertEquals("tea? @Bob", at.getText());

        ChatLogin.as("13800000002");
        assertTrue(Backend.await(() -> YChatApp.getInstance().getContacts().getContact("@77") != null));
        // Received messages are routed by topic, so the copy gets the group topic before being
        // serialized and delivered.
        sent.setTopic("/m/g/77");
        YChatApp.getInstance().getMessage().received("/m/g/77", XJsonUtils.getObjectMapper().writeValueAsString(sent), "1");
        // For the mentioned member, the marker replaces the text preview on the group contact.
        assertTrue(Backend.await(() -> "[有人@我]".equals(YChatApp.getInstance().getContacts().getContact("@77").getNewMsg())));
    }

    @Test
    public void groupTextWithATicketItCannotReadSaysTheTicketIsInvalid() {
        ChatLogin.as("13800000001");
        Activity chat = Chats.open("@77");
        ((EditText) chat.findViewById(R.id.et_send_context)).setText("Come http://api.garnevio.com/biz/ticket.html?okchannel=1001");
        Chats.send(chat);
        // No await: the toast is already shown when the send returns.
        assertEquals("频道id错误，飞机票无效", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
