/*
 * Checks that a video message from a group member is shown with the video view holder in the group
 * chat. The chat is started the way the group's details start it, the message is built with
 * ChatMsgFactory and delivered straight to the activity, and the last adapter position's holder is
 * inspected.
 */
package com.elvatra.yychat.ui.bestieRangeChatGroup;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.holder.MsgVideoViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import testsupport.Backend;
import testsupport.Chats;
import testsupport.Screens;

/** The group chat opened from a group's details shows a member's video message in the video row. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BestieRangeChatGroupTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Group 77 with Alice and Bob, so Bob can send in it.
        Backend.group("77", "Tea club", "100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void aVideoMessageShowsInTheVideoRow() {
        ChatLogin.as("13800000001");
        ContactEntity group = Chats.contact("@77");
        // Screens.started runs the same start call the details screen uses and builds the activity
        // it starts.
        BestieRangeChatGroupActivity chat = Screens.started(BestieRangeChatGroupActivity.class, caller -> BestieRangeChatGroupActivity.startActivity(caller, group));
        // The clip's URL points at a local address; the other arguments are passed as they stand.
        MsgEntity video = ChatMsgFactory.createMsgVideo("@77", "http://127.0.0.1:18080/oss/clip.mp4", 320, 240, 5000, "");
        // Setting Bob as sender makes it a member's incoming message, not one of Alice's own.
        video.setSenderId("100002");
        chat.receiveMessage(video);
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        // Waits until every adapter item has a view, so the last position has a holder to look up.
        assertTrue(Backend.await(() -> messages.getChildCount() == messages.getAdapter().getItemCount()));
        RecyclerView.ViewHolder row = messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1);
        // The holder is put into the failure message, so a wrong row type shows which holder was
        // bound.
        assertTrue(String.valueOf(row), row instanceof MsgVideoViewHolder);
    }
}
