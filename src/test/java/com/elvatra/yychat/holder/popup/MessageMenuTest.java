/*
 * Each test starts the backend, brings Alice online through the app's IM service, and connects a
 * peer as 100002 that receives what the server forwards. tapInMenu sends "oops" to Bob and takes
 * its id from Bob's copy. It then opens the chat, long-presses the message and taps one popup
 * item. The tests then look for the retract frame at Bob, the message's absence from the adapter
 * and stored history, or the clipboard text. adapter is set by tapInMenu and read by
 * goneFromChatAndHistory, so tapInMenu must run first.
 */
package com.elvatra.yychat.holder.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgRetractEntity;
import com.elvatra.yychat.service.Servicetcp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;
import testsupport.ImPeer;

/**
 * A message's long-press menu: retracted, it leaves my chat and is withdrawn at the friend's side; deleted, it leaves my chat;
 * copied, its text is on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageMenuTest {
    private BackendServer server;
    /**
     * Kept so tearDown can destroy the service started by the login.
     */
    private ServiceController<Servicetcp> socket;
    private ImPeer bob;
    private MsgListAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        socket = ChatLogin.online("13800000001");
        // Connected after Alice is online and before anything is sent, so it receives every
        // forwarded frame.
        bob = new ImPeer(server, "100002");
    }

    @After
    public void tearDown() throws Exception {
        // The peer and the service are closed before the server stops.
        bob.close();
        socket.destroy();
        Backend.stop();
    }

    /** My text "oops", sent to Bob, in its open chat; the menu item with that id is tapped. Answers the text's id. */
    private String tapInMenu(int item) throws Exception {
        YChatApp.getInstance().getMessage().send(ChatMsgFactory.createMsgText("100002", "oops"));
        // Waiting for Bob's copy proves the message passed through the server and yields the id
        // the app gave it.
        String sent = bob.receives("/m/s/100002").getMsgId();
        Activity chat = Chats.open("100002");
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        adapter = (MsgListAdapter) messages.getAdapter();
        // The row must be in the adapter before its views are touched.
        assertTrue(Backend.await(() -> adapter.getPositionByMsgId(sent) >= 0));
        // the menu opens where the finger is; the message row follows its time row
        long now = SystemClock.uptimeMillis();
        // Sent to the activity before the long press, so a touch position exists when the popup is
        // placed.
        chat.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        // The long click goes to the message row's fl_content view, which pops the menu.
        messages.getChildAt(1).findViewById(R.id.fl_content).performLongClick();
        // The menu is the application's latest popup window; item is ll_retract, ll_del or
        // ll_copy.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        return sent;
    }

    private void goneFromChatAndHistory(String msgId) {
        // Removal may lag the tap, so the adapter is polled; the history query with Long.MAX_VALUE
        // then checks every stored message of the conversation.
        assertTrue(Backend.await(() -> adapter.getPositionByMsgId(msgId) < 0));
        for (MsgEntity kept : YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002")) {
            assertTrue(!msgId.equals(kept.getMsgId()));
        }
    }

    @Test
    public void messageRetractedFromItsMenuLeavesTheChatAndIsWithdrawnAtTheFriend() throws Exception {
        String sent = tapInMenu(R.id.ll_retract);
        // The retraction reaches Bob as another message on the same topic, whose content object
        // names the retracted id.
        MsgEntity retract = bob.receives("/m/s/100002");
        assertEquals(sent, ((MsgRetractEntity) retract.getContentObj()).getId());
        goneFromChatAndHistory(sent);
    }

    @Test
    public void messageDeletedFromItsMenuLeavesTheChat() throws Exception {
        goneFromChatAndHistory(tapInMenu(R.id.ll_del));
    }

    @Test
    public void textCopiedFromItsMenuIsOnTheClipboard() throws Exception {
        tapInMenu(R.id.ll_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the primary clip.
        assertEquals("oops", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
