package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.entity.MsgEntity;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import server.BackendServer;

/** The other side of a chat: a seeded user on a plain socket, logged in on the IM stand-in with a session of his own. */
public final class ImPeer {
    private final BlockingQueue<String> inbox = new LinkedBlockingQueue<>();
    private final String imId;
    private final String name;
    private final WebSocket socket;

    public ImPeer(BackendServer server, String imId) throws Exception {
        this.imId = imId;
        String token = imId + "-token", nick = null;
        for (Map<String, Object> u : server.store.collection("user")) {
            if (imId.equals(u.get("imUserId"))) {
                u.put("token", token);
                nick = String.valueOf(u.get("name"));
            }
        }
        name = nick;
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + BackendServer.PORT + "/im").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        inbox.add(text);
                    }
                });
        socket.send(new JSONObject().put("topic", "/auth").put("senderId", imId).put("token", token).toString());
        assertEquals("/auth", new JSONObject(inbox.poll(5, TimeUnit.SECONDS)).getString("topic"));
    }

    /** Sends a text to that IM user, as his app would. */
    public void says(String toImId, String msgId, String text) throws Exception {
        MsgEntity msg = ChatMsgFactory.createMsgText(toImId, text);
        msg.setMsgId(msgId);
        msg.setSenderId(imId);
        msg.setSenderName(name);
        msg.setTopic("/m/s/" + toImId);
        socket.send(XJsonUtils.getObjectMapper().writeValueAsString(msg));
    }

    /** The next message he gets on the topic (those on other topics are skipped); the main looper runs meanwhile. */
    public MsgEntity receives(String topic) throws Exception {
        String[] frame = new String[1];
        assertTrue("nothing on " + topic, Backend.await(() -> {
            for (String f; (f = inbox.poll()) != null; ) {
                if (f.contains("\"topic\":\"" + topic + "\"")) {
                    frame[0] = f;
                    return true;
                }
            }
            return false;
        }));
        return XJsonUtils.getObjectMapper().readValue(frame[0], MsgEntity.class);
    }

    public void close() {
        socket.cancel();
    }
}
