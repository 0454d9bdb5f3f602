/*
 * Checks that a text with a word from the backend's sensitive list is blocked. Setup stores "fool"
 * in the server's sensitive collection and befriends 100001 and 100002. The test types "you fool"
 * and sends once, so the word list is fetched and kept under the "sensitive" tag in DbUtils. It
 * then sends again and checks the tip text, that the input is kept, and that the chat history
 * stays empty.
 */
package com.elvatra.yychat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.utils.db.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import server.BackendServer;
import testsupport.Backend;
import testsupport.Chats;

/** The chat refuses a text with a word of the backend's sensitive list: a tip shows, nothing is sent, the text stays. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SensitiveWordTest {
    @Before
    public void setUp() throws Exception {
        BackendServer server = Backend.start();
        // A single entry under the key word is the whole list for this test.
        server.store.collection("sensitive").add(Collections.singletonMap("word", "fool"));
        Backend.befriend("100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void textWithASensitiveWordIsRefusedWithATip() {
        ChatLogin.as("13800000001");
        Activity chat = Chats.open("100002");
        EditText input = chat.findViewById(R.id.et_send_context);
        input.setText("you fool");
        // the first send fetches the word list
        chat.findViewById(R.id.btn_send).performClick();
        // The second send is only judged against the list once it is kept locally, so the test
        // waits for it before pressing again.
        assertTrue(Backend.await(() -> !DbUtils.getInstance().loadInfoByTag("sensitive").isEmpty()));
        chat.findViewById(R.id.btn_send).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("该内容涉及敏感词汇,不可发布", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("you fool", input.getText().toString());
        // An empty history with 100002 shows the refused text was never recorded as a message.
        assertTrue(YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002").isEmpty());
    }
}
