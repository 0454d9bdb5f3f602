/*
 * Checks that collecting a chat message stores it on the server and lists it. The user sends a
 * text to 100002, opens that chat, long-presses the message row and picks the collect item in the
 * popup menu. The server's collection store must then hold one entry whose content contains the
 * text, and a fresh collection list screen must show exactly one row laid out as text.
 */
package com.elvatra.yychat.ui.collectionList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.ChatMsgFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;

/**
 * Collections: a chat message collected from its long-press menu shows in the collection list the chat's more panel
 * opens, as a text row (not an image one).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CollectionTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void messageCollectedFromTheChatShowsInTheCollectionList() {
        ChatLogin.as("13800000001");
        YChatApp.getInstance().getMessage().send(ChatMsgFactory.createMsgText("100002", "keep this"));
        Activity chat = Chats.open("100002");
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        // Rows appear asynchronously, so both are awaited before getChildAt(1) below is used.
        assertTrue(Backend.await(() -> messages.getChildCount() == 2));

        // the menu opens where the finger is
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at x 100, y 400, with down and event time both set to now, gives the
        // long-press menu a position to open at.
        chat.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        // the message row (the first one is its time)
        messages.getChildAt(1).findViewById(R.id.fl_content).performLongClick();
        // The popup is taken as the application's latest one, so no other popup may open between
        // the long-press and this line.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_collection).performClick();
        assertTrue(Backend.await(() -> server.store.collection("collection").size() == 1));
        // contains rather than equals, so the stored content only has to hold the text somewhere.
        assertTrue(String.valueOf(server.store.collection("collection").get(0).get("content")).contains("keep this"));

        Activity list = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        RecyclerView rows = ((com.elvatra.mvpframework.view.recyclerView.XRecyclerView) list.findViewById(R.id.xRecyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> rows.getChildCount() == 1));
        // An adapter count of 1 shows the single laid-out child is the whole list, not the first
        // of several.
        assertEquals(1, rows.getAdapter().getItemCount());
        // a text row shows its text, not the image rows' pictures
        assertTrue(rows.getChildAt(0).findViewById(R.id.tv_msg_1).isShown());
        assertFalse(rows.getChildAt(0).findViewById(R.id.iv_logo_1).isShown());
        assertFalse(rows.getChildAt(0).findViewById(R.id.iv_logo).isShown());
    }
}
