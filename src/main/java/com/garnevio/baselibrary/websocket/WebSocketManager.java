/*
 * Singleton OkHttp listener that logs in whenever a socket opens, splits each incoming text frame
 * into its bracketed fields, and dispatches on the first field. SYSTEM and PRIZE_COMPLETE_TASK
 * frames are acknowledged by message id, and their JSON "Content" value is republished on
 * EventBus. WebSocketService passes this one instance to every new socket, so onOpen replaces the
 * stored socket and resets the attempt counter that initService increments. A failure clears the
 * login flag and posts InitServiceEvent, which makes the service rebuild the connection. Outgoing
 * sends use the most recently opened socket and are dropped while none has opened.
 */
package com.garnevio.baselibrary.websocket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garnevio.baselibrary.websocket.event.ChannelWebSocketEvent;
import com.garnevio.baselibrary.websocket.event.CjHdWebScoketEvent;
import com.garnevio.baselibrary.websocket.event.InitServiceEvent;
import com.garnevio.baselibrary.websocket.event.WebSocketOutEvent;
import com.garnevio.baselibrary.websocket.utils.SenMessageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketManager extends WebSocketListener {
    /**
     * Created lazily by getinstace and shared by the listener callbacks and the service.
     */
    private static WebSocketManager webSocketManager;
    WebSocket webSocket;
    private Handler mDelivery;//主线程
    /**
     * Set true only by a LOGIN reply whose third field is "1"; the service's heartbeat sends only
     * while it is true, and onFailure and the service's onDestroy clear it.
     */
    public boolean isLogoWebSocket = false;
    private String last_msgId = "";
    /**
     * Connection attempts since the last successful open: WebSocketService.initService increments
     * it and onOpen resets it; above 20 the service posts a sign-out event.
     */
    public int number = 0;


    private WebSocketManager() {

    }

    /**
     * 单例
     */
    public static WebSocketManager getinstace() {

        if (webSocketManager == null) {
            synchronized (WebSocketManager.class) {
                if (webSocketManager == null) {
                    webSocketManager = new WebSocketManager();
                }
            }
        }
        return webSocketManager;
    }

    /**
     * 正则表达式提取所有[]中的内容
     */
    public static List<String> extractMessageByRegular(String message) {
        List<String> list = new ArrayList<String>();
        // Matches '[' then any run of non-']' characters then ']', so brackets cannot nest;
        // "[SYSTEM][42][1][as] - {...}" yields SYSTEM, 42, 1, as, plus any bracketed text inside
        // the tail.
        Pattern r = Pattern.compile("(\\[[^\\]]*\\])");
        Matcher m = r.matcher(message);
        while (m.find()) {
            // Drops the surrounding brackets, so "[]" adds an empty string.
            list.add(m.group().substring(1, m.group().length() - 1));
        }
        return list;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        this.webSocket = webSocket;
        mDelivery = new Handler(Looper.getMainLooper());
        Log.e("-TL--->>", "链接成功" + webSocket.request().url() + "1");
        // Resetting here makes the limit of 20 count only attempts since the last successful open.
        number = 0;
        // Runs on every open, reconnects included, because the server expects a LOGIN frame on
        // each new socket.
        webSocketLogin();

    }

    private void webSocketLogin() {
        Log.e("-TL--->>", "登陆" + webSocket.request().url());
        String login = SenMessageUtils.createWebSocketLoginMessage();
        // The singleton is this instance, so the login goes out on the socket stored just above.
        getinstace().sendMessage(login);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Log.e("-TL--->>收到消息", text + "(" + webSocket.request().url() + ")");
        List<String> strings = extractMessageByRegular(text);
        if (strings.size() > 0) {
            // Frames of any other kind are ignored.
            if (strings.get(0).equals("LOGIN")) {
                // For example "[LOGIN][t][1]" gives field 2 = "1" and marks the session logged in;
                // a shorter reply leaves the flag unchanged.
                if (strings.size() > 2 && strings.get(2).equals("1")) {
                    isLogoWebSocket = true;
                }
            } else if (strings.get(0).equals("SYSTEM")) {
                // The receipt echoes the message id from the second field and is sent before the
                // body is parsed, so it goes out even when the body is malformed.
                sendMessage(SenMessageUtils.createWebSocketSystemMessage(strings.get(1)));//回执消息
                int startIndex = text.indexOf(" - "); // 找到" - "后的索引位置
                Log.e("--TL--", "" + startIndex);
                if (startIndex != -1) {
                    // Adding 3 skips the separator itself: "[SYSTEM][42][1][as] -
                    // {\"Content\":\"hi\"}" leaves {"Content":"hi"}, which posts
                    // ChannelWebSocketEvent("hi").
                    String jsonMessage = text.substring(startIndex + 3, text.length());
                    try {
                        JSONObject jsonObject = new JSONObject(jsonMessage);
                        // optString gives "" when Content is missing, so an event is still posted.
                        String content = jsonObject.optString("Content");
                        EventBus.getDefault().post(new ChannelWebSocketEvent(content));
                    } catch (JSONException e) {
                        // Invalid JSON is only logged; no event is posted.
                        e.printStackTrace();
                    }
                } else {
                    // 没有找到" - "后面的消息
                    Log.e("--TL--", "消息格式错误:" + text);
                }
            } else if (strings.get(0).equals("PRIZE_COMPLETE_TASK")) {
                // Same receipt and parsing steps as SYSTEM, but the content is posted as
                // CjHdWebScoketEvent.
                sendMessage(SenMessageUtils.createWebSocketSystemMessage(strings.get(1)));//回执消息
                int startIndex = text.indexOf(" - "); // 找到" - "后的索引位置
                Log.e("--TL--", "" + startIndex);
                if (startIndex != -1) {
                    String jsonMessage = text.substring(startIndex + 3, text.length());
                    try {
                        JSONObject jsonObject = new JSONObject(jsonMessage);
                        String content = jsonObject.optString("Content");
                        EventBus.getDefault().post(new CjHdWebScoketEvent(content));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 没有找到" - "后面的消息
                    Log.e("--TL--", "消息格式错误:" + text);
                }
            }

        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        System.out.println("onMessage byteString: " + bytes);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the server's close with normal-closure code 1000 to complete the closing
        // handshake.
        webSocket.close(1000, null);
        Log.e("-TL--->>退出回调", code + reason + webSocket.request().url());
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Log.e("-TL--->>", code + reason);


    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Log.e("-TL--->>链接失败", t.toString() + "(" + webSocket.request().url() + ")");
        // Stops the heartbeat from sending until the next successful LOGIN reply.
        getinstace().isLogoWebSocket = false;

        //发送一个重新初始化websocket的事件
        EventBus.getDefault().post(new InitServiceEvent());
    }

    //客户端退出
    public void close() {
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
        // Posted even when no socket has ever opened.
        EventBus.getDefault().post(new WebSocketOutEvent());
    }


    //发送消息回执
    public void sendMessageCallback(String text) {
        Log.e("-TL--->>", text.toString());
        if (webSocket != null) {
            // OkHttp's send returns false when the socket is closing or closed or its outgoing
            // queue is full; one retry is made and its result ignored.
            if (!webSocket.send(text)) {
                webSocket.send(text);
            }
        }

    }

    public void sendMessage(String text) {
        Log.e("-TL--->>", text);
        if (webSocket != null) {
            if (!webSocket.send(text)) {
                webSocket.send(text);
            }
        }

    }

    //退出
    public boolean closeMessage() {
        // OkHttp returns false here if a close was already started on this socket.
        return webSocket.close(1000, "");
    }


}
