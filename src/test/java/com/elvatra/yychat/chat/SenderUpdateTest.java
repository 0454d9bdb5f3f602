/*
 * Starts the shared test backend with 100001 and 100002 as friends, logs in as the first and opens
 * the chat with the second. Two text messages from 100002 are handed straight to the message
 * manager's received handler, skipping the socket. After the first appears in the chat's adapter,
 * a second arrives under a new sender name. The test then retries until the first row shows that
 * name.
 */
package com.elvatra.yychat.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.adapter.MsgListAdapter;
import com.elvatra.yychat.entity.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import testsupport.Backend;
import testsupport.Chats;

/** A friend's new name, seen on his latest message, is carried onto his older messages; the open chat shows them so. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SenderUpdateTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.befriend("100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * Addresses a factory text to 100001 and re-tags it with Bob's id, the given id and name and
     * the current time. Its JSON goes to received on topic /m/s/100001 with "1" as the last
     * argument.
     */
    private static void fromBob(String msgId, String name) throws Exception {
        MsgEntity hi = ChatMsgFactory.createMsgText("100001", "hi");
        hi.setMsgId(msgId);
        hi.setSenderId("100002");
        hi.setSenderName(name);
        hi.setTime(System.currentTimeMillis());
        hi.setTopic("/m/s/100001");
        YChatApp.getInstance().getMessage().received("/m/s/100001", XJsonUtils.getObjectMapper().writeValueAsString(hi), "1");
    }

    @Test
    public void olderMessagesTakeTheNameOfTheLatest() throws Exception {
        ChatLogin.as("13800000001");
        fromBob("bob-1", "Bob");
        Activity chat = Chats.open("100002");
        MsgListAdapter adapter = (MsgListAdapter) ((RecyclerView) chat.findViewById(R.id.mRecyclerView)).getAdapter();
        // bob-1 must already be listed before the rename, so the test sees an existing row being
        // updated rather than first loaded with the new name.
        assertTrue(Backend.await(() -> adapter.getPositionByMsgId("bob-1") >= 0));
        fromBob("bob-2", "Robert");
        // the names are brought up to date every 10 s
        boolean renamed = false;
        // Five await rounds give the periodic update more than one chance; the loop stops at the
        // first round that sees the name.
        for (int i = 0; i < 5 && !renamed; i++) {
            // The position is looked up again on each try because the adapter's list can be
            // replaced between tries.
            renamed = Backend.await(() -> adapter.getPositionByMsgId("bob-1") >= 0
                    && "Robert".equals(adapter.getList().get(adapter.getPositionByMsgId("bob-1")).getSenderName()));
        }
        assertTrue(renamed);
    }
}
