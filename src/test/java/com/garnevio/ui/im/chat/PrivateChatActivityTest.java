/*
 * Tests the private chat screen in two cases: sending text to Bob over IM with sensitive words
 * masked, and opening the screen with no contact. Before each test the backend gets one sensitive
 * word, Alice's IM socket service is brought online and Bob joins as an IM peer. After each test
 * Bob, the service and the backend are closed, in that order.
 */
package com.garnevio.ui.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.service.Servicetcp;
import com.garnevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import server.BackendServer;
import testsupport.Backend;
import testsupport.ImPeer;
import testsupport.Screens;

/** The private chat opened from a room's user card: Alice's text reaches Bob over IM, its sensitive words masked. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatActivityTest {
    private BackendServer server;
    private ImPeer bob;
    private ServiceController<Servicetcp> socketService;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The word is stored before the chat screen starts, so the screen's word-list request
        // already sees it.
        server.store.collection("sensitive").add(Collections.singletonMap("word", "fool"));
        socketService = ChatLogin.online("13800000001");
        bob = new ImPeer(server, "100002");
    }

    @After
    public void tearDown() throws Exception {
        bob.close();
        socketService.destroy();
        Backend.stop();
    }

    @Test
    public void textReachesBobWithItsSensitiveWordsMasked() throws Exception {
        // A contact card with only id and name set, which is all the screen is given to open the
        // chat.
        ContactEntity bobCard = new ContactEntity();
        bobCard.setId("100002");
        bobCard.setName("Bob");
        PrivateChatActivity chat = Screens.started(PrivateChatActivity.class, room -> PrivateChatActivity.startActivity(room, bobCard));
        // Polls through reflection on the screen's private regex field until it no longer equals
        // an empty string, so the text is sent only after the masking pattern exists.
        assertTrue(Backend.await(() -> !"".equals(ReflectionHelpers.getField(chat, "regex")))); // the word list arrived

        ((EditText) chat.findViewById(R.id.et_send_context)).setText("hi Bob, you FOOL");
        chat.findViewById(R.id.btn_send).performClick();
        // The word matches regardless of case: "FOOL" is sent, and Bob receives "hi Bob, you **"
        // on his private topic /m/s/100002.
        assertEquals("hi Bob, you **", bob.receives("/m/s/100002").getContent());
    }

    @Test
    public void aChatRecreatedWithoutItsContactShowsTheRecentList() {
        // With the static contact null and no intent extras, the screen must fall back to the
        // recent-message list, which the test checks through its title.
        ReflectionHelpers.setStaticField(PrivateChatActivity.class, "contactEntity", null); // the process was killed
        PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class).setup().get();
        assertEquals("消息", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }
}
