/*
 * Checks resending a failed text against a local backend, where ImPeer listens as 100002. The
 * socket service is not running at first, so the text gets status "2" once its send time runs out
 * and the row's status image shows. The test then creates Servicetcp and waits for the socket
 * login flag. It taps the status image and expects the peer to receive the text.
 */
package com.elvatra.yychat.utils.newdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.service.Servicetcp;
import com.elvatra.yychat.service.Urlservice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import testsupport.Backend;
import testsupport.Chats;
import testsupport.ImPeer;

/** A text sent while the chat socket is down is marked failed after its time; tapped once the socket is up, it is sent. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResendTest {
    /**
     * The receiving side for user 100002, connected to the started backend.
     */
    private ImPeer bob;
    /**
     * Null until the test starts the socket service, hence the null check in tearDown.
     */
    private ServiceController<Servicetcp> socket;

    @Before
    public void setUp() throws Exception {
        bob = new ImPeer(Backend.start(), "100002");
        Backend.befriend("100001", "100002");
    }

    @After
    public void tearDown() throws Exception {
        bob.close();
        if (socket != null) {
            socket.destroy();
        }
        Backend.stop();
    }

    @Test
    public void textSentOfflineFailsAndIsSentAgainFromItsFailedMark() throws Exception {
        ChatLogin.as("13800000001");
        Activity chat = Chats.open("100002");
        EditText input = chat.findViewById(R.id.et_send_context);
        input.setText("are you there");
        // the first send waits for the sensitive-word list
        assertTrue(Backend.await(() -> {
            if (input.length() > 0) {
                chat.findViewById(R.id.btn_send).performClick();
            }
            return input.length() == 0;
        }));
        // Index 0 is this text, the only one sent in this chat; its id ties the send status to the
        // list row.
        String msgId = YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002").get(0).getMsgId();
        RecyclerView messages = chat.findViewById(R.id.mRecyclerView);
        // its send time (10 s) runs out
        boolean failed = false;
        // await is called up to four times, stopping at the first success, so the wait can outlast
        // a single await call while the 10 s send time runs out.
        for (int i = 0; i < 4 && !failed; i++) {
            failed = Backend.await(() -> "2".equals(MsgSendUtils.getInstance().getNowStatus(msgId)));
        }
        assertTrue(failed);
        // status_img is a field of the row's view holder, read by reflection.
        ImageView mark = ReflectionHelpers.getField(messages.findViewHolderForAdapterPosition(
                ((com.elvatra.yychat.adapter.MsgListAdapter) messages.getAdapter()).getPositionByMsgId(msgId)), "status_img");
        assertTrue(Backend.await(() -> mark.getVisibility() == View.VISIBLE));

        socket = Robolectric.buildService(Servicetcp.class).create();
        // The tap only resends once isLogoWebSocket reports the socket as logged in.
        assertTrue(Backend.await(() -> Urlservice.getinstace().isLogoWebSocket));
        mark.performClick();
        // The peer must receive the same text on its topic /m/s/100002.
        assertEquals("are you there", bob.receives("/m/s/100002").getContent());
    }
}
