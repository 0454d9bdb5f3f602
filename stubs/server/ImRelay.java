/*
 * Part of the backend stand-in (see BackendServer): the IM websocket server behind WEB_SOCKET_URL. A client logs in
 * with a "/auth" frame (its IM id and session token) and gets the "/auth" frame back; "/beat" frames are kept alive
 * and not relayed; "/m/s/<imId>" goes to that user, "/m/g/<groupId>" to the group's members (the store's "group"
 * records, "members" = IM ids; all other logged-in users for an unknown group), "/m/sys/<imId>" to that user,
 * "/m/sys/all" and "/m/will/all" to every other logged-in user, the live rooms' "/c/..." frames to every logged-in user,
 * the sender too (a room shows its own lines and acts on its own join when they come back). The backend hands
 * on the rooms' messages and joins sent to it over HTTP (app/sysMessage/sendAppChannelMessage, app/mq/intoChannel).
 * The chat messages it relays ("/m/s/", "/m/g/") are kept in the store's "chatmessage" records for the history search.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class ImRelay extends WebSocketListener {
    private static final Gson GSON = new Gson();
    private final Store store;
    private final Map<WebSocket, String> imIds = new ConcurrentHashMap<>();

    public ImRelay(Store store) {
        this.store = store;
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        @SuppressWarnings("unchecked")
        Map<String, Object> frame = GSON.fromJson(text, Map.class);
        String topic = String.valueOf(frame.get("topic"));
        if (topic.equals("/auth")) {
            Map<String, Object> user = store.userByToken(String.valueOf(frame.get("token")));
            if (user == null || !String.valueOf(user.get("imUserId")).equals(String.valueOf(frame.get("senderId")))) {
                frame.put("errMsg", "请重新登陆");
                socket.send(GSON.toJson(frame));
                return;
            }
            imIds.put(socket, String.valueOf(frame.get("senderId")));
            socket.send(text);
            return;
        }
        String from = imIds.get(socket);
        if (from == null || topic.startsWith("/beat")) {
            return;
        }
        if (topic.startsWith("/m/s/") || topic.startsWith("/m/g/")) {
            // kept for the chat history search (Chats: selectMessage)
            Map<String, Object> kept = new LinkedHashMap<>();
            kept.put("messageContent", text);
            kept.put("content", frame.get("content"));
            kept.put("sendIM", from);
            kept.put(topic.startsWith("/m/s/") ? "destinationIM" : "groupId", topic.substring(5));
            synchronized (store) {
                store.collection("chatmessage").add(kept);
            }
        }
        publish(topic, text, from);
    }

    /** Sends a frame on a topic as the user with IM id from (the backend's room messages come this way too). */
    public void publish(String topic, String text, String from) {
        for (String to : receivers(topic, from)) {
            for (Map.Entry<WebSocket, String> s : imIds.entrySet()) {
                if (s.getValue().equals(to)) {
                    s.getKey().send(text);
                }
            }
        }
    }

    private List<String> receivers(String topic, String from) {
        List<String> out = new ArrayList<>();
        if (topic.startsWith("/m/s/") || topic.startsWith("/m/sys/") && !topic.equals("/m/sys/all")) {
            out.add(topic.substring(topic.lastIndexOf('/') + 1).replace("￥", ""));
            return out;
        }
        if (topic.startsWith("/m/g/")) {
            for (Map<String, Object> g : store.collection("group")) {
                if (String.valueOf(g.get("id")).equals(topic.substring(5)) && g.get("members") instanceof List) {
                    for (Object m : (List<?>) g.get("members")) {
                        if (!String.valueOf(m).equals(from)) {
                            out.add(String.valueOf(m));
                        }
                    }
                    return out;
                }
            }
        }
        for (String id : imIds.values()) {
            if ((!id.equals(from) || topic.startsWith("/c/")) && !out.contains(id)) {
                out.add(id);
            }
        }
        return out;
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        // a client closing (the app's socket service stopping) is answered, so the connection ends
        socket.close(code, null);
    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        imIds.remove(socket);
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        imIds.remove(socket);
    }
}
