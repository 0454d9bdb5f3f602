package com.garnevio.ui.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.service.Servicetcp;
import com.elvatra.yychat.service.Urlservice;
import com.garnevio.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import server.BackendServer;
import testsupport.Backend;

/** The private chat opened from a room's user card: Alice's text reaches Bob over IM, its sensitive words masked. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatActivityTest {
    private BackendServer server;
    private WebSocket bob;
    private ServiceController<Servicetcp> socketService;
    private final BlockingQueue<String> bobInbox = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        server.store.collection("sensitive").add(Collections.singletonMap("word", "fool"));
        ChatLogin.as("13800000001");
        socketService = Robolectric.buildService(Servicetcp.class).create();
        for (Map<String, Object> u : server.store.collection("user")) {
            if ("100002".equals(u.get("imUserId"))) {
                u.put("token", "bob-token");
            }
        }
        bob = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + BackendServer.PORT + "/im").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        bobInbox.add(text);
                    }
                });
        bob.send(new JSONObject().put("topic", "/auth").put("senderId", "100002").put("token", "bob-token").toString());
        assertEquals("/auth", new JSONObject(bobInbox.poll(5, TimeUnit.SECONDS)).getString("topic"));
        assertTrue(Backend.await(() -> Urlservice.getinstace().isLogoWebSocket));
    }

    @After
    public void tearDown() throws Exception {
        bob.cancel();
        socketService.destroy();
        Backend.stop();
    }

    @Test
    public void textReachesBobWithItsSensitiveWordsMasked() throws Exception {
        ContactEntity bobCard = new ContactEntity();
        bobCard.setId("100002");
        bobCard.setName("Bob");
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        PrivateChatActivity.startActivity(room, bobCard);
        PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        assertTrue(Backend.await(() -> !"".equals(ReflectionHelpers.getField(chat, "regex")))); // the word list arrived

        ((EditText) chat.findViewById(R.id.et_send_context)).setText("hi Bob, you FOOL");
        chat.findViewById(R.id.btn_send).performClick();
        String[] got = new String[1];
        assertTrue(Backend.await(() -> {
            for (String f; (f = bobInbox.poll()) != null; ) {
                got[0] = f.contains("/m/s/100002") ? f : got[0];
            }
            return got[0] != null;
        }));
        assertEquals("hi Bob, you **", new JSONObject(got[0]).getString("content"));
    }
}
