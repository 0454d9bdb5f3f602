/*
 * Forwards a message from a one-to-one chat to a group. The backend gets group 77 with both users;
 * the user sends one text to the group and one to 100002, then long-presses the latter and picks
 * forward. The forward screen started by the chat lists the message and the recent conversations.
 * Clicking the group's row and confirming the popup must put the text at the top of the group's
 * history, start the group chat and finish the forward screen.
 */
package com.elvatra.yychat.ui.forwardMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.ui.groupChat.GroupChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import testsupport.Backend;
import testsupport.Chats;

/** Forward: a message of the chat with Bob, forwarded from its long-press menu to a recent group conversation. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForwardTest {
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
    public void messageForwardedToAGroupIsSentThereAndItsChatOpens() {
        ChatLogin.as("13800000001");
        Chats.contact("@77");
        YChatApp.getInstance().getMessage().send(ChatMsgFactory.createMsgText("@77", "hello club"));
        YChatApp.getInstance().getMessage().send(ChatMsgFactory.createMsgText("100002", "pass this on"));
        Activity chat = Chats.open("100002");
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        assertTrue(Backend.await(() -> messages.getChildCount() == 2));
        long now = SystemClock.uptimeMillis();
        chat.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        messages.getChildAt(1).findViewById(R.id.fl_content).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_forward).performClick();

        Activity forward = Robolectric.buildActivity(ForwardMainActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        RecyclerView rows = ((XRecyclerView) forward.findViewById(R.id.xRecyclerView)).getRecyclerView();
        // the message forwarded, then the recent conversations
        assertTrue(Backend.await(() -> rows.getChildCount() == 3));
        // Of the three rows (the message, then the group's and 100002's conversations), the
        // group's is found by title rather than position; if none is titled Tea club, club stays
        // null and the click throws.
        View club = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && "Tea club".contentEquals(title.getText())) {
                club = rows.getChildAt(i);
            }
        }
        club.performClick();
        // The row click only opens a confirm popup; nothing is sent until its tv_Ok is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_Ok).performClick();
        // hello club went to the group first, so index 0 being the forwarded text shows the copy
        // is the newest entry in the history read from the Long.MAX_VALUE bound.
        assertEquals("pass this on", YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "@77").get(0).getContent());
        // Checked without waiting: the send, the start of the group chat and the finish all follow
        // from the confirm click.
        assertEquals(GroupChatActivity.class.getName(), shadowOf(forward).getNextStartedActivity().getComponent().getClassName());
        assertTrue(forward.isFinishing());
    }
}
