package com.garnevio.ui.my.onlineType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.utils.SPUtils;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.ChatLogin;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.service.Servicetcp;
import com.elvatra.yychat.service.Urlservice;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.garnevio.R;
import com.garnevio.ui.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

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

/** Online status with an automatic reply: a reply text added and chosen, the status set to away; Bob's message is answered with it. */
@RunWith(RobolectricTestRunner.class)
public class AutoReplyTest {
    private BackendServer server;
    private WebSocket bob;
    private ServiceController<Servicetcp> socketService;
    private final BlockingQueue<String> bobInbox = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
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
    public void awayStatusAnswersBobWithTheChosenReply() throws Exception {
        OnlineTypeActivity status = Robolectric.buildActivity(OnlineTypeActivity.class, new Intent().putExtra("type", 1)).setup().get();
        status.findViewById(R.id.tv_add).performClick();
        AddMseeageActvity add = Robolectric.buildActivity(AddMseeageActvity.class, shadowOf(status).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.ed_content)).setText("Back at six");
        Thread.sleep(510); // the click guard
        add.findViewById(R.id.tv_right).performClick();
        RecyclerView replies = ((XRecyclerView) status.findViewById(R.id.recyclerView)).getRecyclerView();
        assertTrue(Backend.await(() -> replies.getAdapter().getItemCount() == 5));
        replies.measure(0, 0);
        replies.layout(0, 0, 1080, 5000);
        replies.getChildAt(2).performClick(); // the new text, ahead of the last two
        Thread.sleep(510);
        status.findViewById(R.id.line_lk).performClick();
        Thread.sleep(510);
        status.findViewById(R.id.tv_right).performClick();
        assertTrue(Backend.await(status::isFinishing));

        // back on the me tab, the user's status is read again
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bottom_my_ll).performClick();
        assertTrue(Backend.await(() -> Integer.valueOf(2).equals(SPUtils.read("userType", Integer.class))));

        MsgEntity hi = ChatMsgFactory.createMsgText("100001", "are you there?");
        hi.setMsgId("bob-1");
        hi.setSenderId("100002");
        hi.setSenderName("Bob");
        hi.setTopic("/m/s/100001");
        bob.send(XJsonUtils.getObjectMapper().writeValueAsString(hi));
        String[] reply = new String[1];
        assertTrue(Backend.await(() -> {
            for (String f; (f = bobInbox.poll()) != null; ) {
                reply[0] = f.contains("/m/s/100002") ? f : reply[0];
            }
            return reply[0] != null;
        }));
        assertEquals("[自动回复]Back at six", new JSONObject(reply[0]).getString("content"));
    }
}
