/*
 * Logs two seeded accounts in over HTTP against a freshly started backend. The first account's
 * login data becomes the app's user and drives its IM service. The second account talks over a raw
 * WebSocket whose incoming frames queue in bobInbox. The test sends a text through the app's
 * message manager, reads it off that queue, then sends a reply frame back and waits until the app
 * has stored it before checking the conversation entry and the history. The main looper is paused,
 * so await drains it between polls, and setUp must see both sockets authenticated before any test
 * sends.
 */
package com.elvatra.yychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvatra.mvpframework.TestLoginActivity;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.service.Servicetcp;
import com.elvatra.yychat.service.Urlservice;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.garnevio.entity.UserInfoEntity;
import com.fasterxml.jackson.databind.JsonNode;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import server.BackendServer;
import server.Store;

/**
 * One-to-one text chat between two logged-in users through the IM server stand-in: the app (Alice) sends through
 * the message manager, the other user (Bob) is a plain socket; Bob's answer lands in Alice's database, her
 * conversation list and her history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = XApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FriendChatTest {
    /**
     * Base URL of the local backend; login posts to its app/login/login path on the same port the
     * WebSocket URL uses.
     */
    private static final String HOST = "http://127.0.0.1:" + BackendServer.PORT + "/";
    /**
     * One client serves both the HTTP logins and Bob's WebSocket.
     */
    private final OkHttpClient http = new OkHttpClient();
    private BackendServer server;
    private WebSocket bob;
    /**
     * Filled on OkHttp's listener thread and drained by the test thread with 5 s timed polls, so a
     * frame that never comes fails the test instead of hanging it.
     */
    private final BlockingQueue<String> bobInbox = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // A new seeded store each time, so messages from an earlier test cannot change the unread
        // count or the history size asserted below.
        server = new BackendServer(Store.seeded()).start(BackendServer.PORT);
        // The framework must be initialised and told the user class before Alice's login data is
        // mapped and stored; the app-level login then uses that same user.
        X.init(RuntimeEnvironment.getApplication(), TestLoginActivity.class);
        X.user().setUserInfoClass(UserInfoEntity.class);
        YChatApp.init(RuntimeEnvironment.getApplication());
        // login answers only the "data" node, which treeToValue maps straight into UserInfoEntity.
        UserInfoEntity alice = XJsonUtils.getObjectMapper().treeToValue(login("13800000001"), UserInfoEntity.class);
        X.user().setUserInfo(alice);
        ChatLogin.fresh(alice.getImUserId());
        YChatApp.getInstance().login(alice);
        // The service is only created here; the await at the end of setUp waits until Urlservice
        // reports the app's socket logged in.
        Robolectric.buildService(Servicetcp.class).create();

        // Bob needs only his IM id and token; his side of the chat is the raw socket below, not
        // the app.
        JsonNode bobUser = login("13800000002");
        bob = http.newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + BackendServer.PORT + "/im").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        bobInbox.add(text);
                    }
                });
        // Bob's first frame must be /auth with his IM id and token, and the next frame he gets
        // must be the /auth answer.
        bob.send(new JSONObject().put("topic", "/auth").put("senderId", bobUser.get("imUserId").asText())
                .put("token", bobUser.get("token").asText()).toString());
        assertEquals("/auth", new JSONObject(bobInbox.poll(5, TimeUnit.SECONDS)).getString("topic"));
        await(() -> Urlservice.getinstace().isLogoWebSocket);
    }

    @After
    public void tearDown() throws Exception {
        // cancel drops Bob's socket at once, without a close handshake, before the server goes
        // away.
        bob.cancel();
        server.stop();
    }

    @Test
    public void textChatReachesTheOtherSideAndLandsInHistoryAndConversationList() throws Exception {
        // The assertions below expect Alice's IM id to be 100001, so the server relays her message
        // to Bob on topic /m/s/100002.
        YChatApp.getInstance().getMessage().send(ChatMsgFactory.createMsgText("100002", "hi Bob"));
        JSONObject got = new JSONObject(bobInbox.poll(5, TimeUnit.SECONDS));
        assertEquals("/m/s/100002", got.getString("topic"));
        assertEquals("hi Bob", got.getString("content"));
        assertEquals("100001", got.getString("senderId"));

        // Built by the factory and then re-addressed as if Bob wrote it: to 100001 on topic
        // /m/s/100001, with the fixed id bob-1 so the database can be searched for it.
        MsgEntity reply = ChatMsgFactory.createMsgText("100001", "hi Alice");
        reply.setMsgId("bob-1");
        reply.setSenderId("100002");
        reply.setSenderName("Bob");
        // The extra millisecond keeps the reply strictly newer than Alice's message, which fixes
        // their order in the history checked below.
        reply.setTime(System.currentTimeMillis() + 1);
        reply.setTopic("/m/s/100001");
        bob.send(XJsonUtils.getObjectMapper().writeValueAsString(reply));

        // The reply arrives on the app's socket thread, so this polls the database until row bob-1
        // exists.
        await(() -> YDbManagerUtils.findById(YChatApp.getInstance(), MsgEntity.class, "bob-1") != null);
        ContactEntity conversation = YChatApp.getInstance().getContacts().getContact("100002");
        assertNotNull(conversation);
        assertEquals("hi Alice", conversation.getNewMsg());
        // One unread, from Bob's single reply.
        assertEquals(1, conversation.getUnreadMsgNum());

        // Long.MAX_VALUE as the time bound takes every stored message of the 100002 conversation;
        // newest comes first, so the reply is at index 0.
        List<MsgEntity> history = YChatApp.getInstance().getMessage().findHistoryMsg(Long.MAX_VALUE, "100002");
        assertEquals(2, history.size());
        assertEquals("hi Alice", history.get(0).getContent());
        assertEquals("hi Bob", history.get(1).getContent());
    }

    /**
     * Posts the phone with the fixed password as a form and returns the answer's data node, which
     * holds imUserId and token.
     */
    private JsonNode login(String phone) throws Exception {
        String body = http.newCall(new Request.Builder().url(HOST + "app/login/login")
                .post(new FormBody.Builder().add("phone", phone).add("password", "123456").build()).build())
                .execute().body().string();
        return XJsonUtils.getObjectMapper().readTree(body).get("data");
    }

    /**
     * Up to 100 tries 50 ms apart, about 5 s, idling the main looper each time; the condition is
     * checked once more after the loop so a timeout fails the assertion.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }
}
