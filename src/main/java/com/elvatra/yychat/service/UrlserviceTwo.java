/*
 * Acts as the shared listener for the sockets opened by ServicetcpTwo, and stores the last opened
 * socket for sending. onOpen sends an /auth login frame directly on that socket when a user is
 * logged in. onMessage drops repeated msgIds and heartbeat replies, and re-sends the login on a
 * re-login error. It sets isLogoWebSocket on an /auth reply, acknowledges typed frames with type
 * 399 and passes every remaining frame to webSocktMessageManager. onFailure clears the flag;
 * reconnecting is left to the service.
 */
package com.elvatra.yychat.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.webMessage;
import com.elvatra.yychat.event.IntoService;
import com.elvatra.yychat.event.WebSocketGroupEvent;
import com.google.gson.Gson;

import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlserviceTwo extends WebSocketListener {

    /**
     * One instance serves every socket ServicetcpTwo opens, so they all share its fields.
     */
    private   static UrlserviceTwo urlservice;
    WebSocket webSocket;
    WebListener http;


    private Handler mDelivery;

    /**
     * Login flag, true after an /auth reply and false after a failure.
     */
    public boolean isLogoWebSocket = false;
    /**
     * Holds only the previous msgId; e.g. ids A, A, B pass A and B, but A, B, A pass all three.
     */
    private String last_msgId = "";
    private UrlserviceTwo(){
    }

    public void setHttp(WebListener webListener){
        http = webListener;
    }
    /**
     * Double-checked creation guarded by the class lock.
     */
    public static UrlserviceTwo getinstace(){
        if(urlservice == null){
            synchronized (UrlserviceTwo.class){
                if( urlservice == null){
                    urlservice = new UrlserviceTwo();
                }
            }
        }
        return urlservice;
    }

    public void clearListener(){
        http = null;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // The newest socket replaces any stored one, and all later sends use it.
        this.webSocket = webSocket;
        mDelivery = new Handler(Looper.getMainLooper());
        Log.e("-23--->>", "链接成功" + webSocket.request().url() + "2");

        // Without a user no login is sent and the connection stays unauthenticated.
        if (YChatApp.getInstance_1().getUser() == null){
            return;
        }

        webSocketLogin();
    }


    private void webSocketLogin() {
        webMessage message = new webMessage();
        message.setContent("登录");
        message.setSenderName(YChatApp.getInstance_1().getUser().getName());
        message.setSenderId(YChatApp.getInstance_1().getUser().getYChatImId());
        message.setReceiveId(null);
        message.setSenderAvatar(YChatApp.getInstance_1().getUser().getHeadImg());
        message.setTime("" + System.currentTimeMillis());
        message.setTopic("/auth");
        message.setMsgId(UUID.randomUUID().toString());
        message.setToken(YChatApp.getInstance_1().getUser().getToken());
        message.setSource("android");
        // Sent straight on the stored socket, without the one retry that sendMessage adds.
        webSocket.send(new Gson().toJson(message));
        Log.e("-23--->>1", "登陆"+webSocket.request().url());
    }


    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Log.e("-23--->>1", text+"("+webSocket.request().url()+")");
        try {
            JSONObject jsonObject = new JSONObject(text);

            String topic = jsonObject.optString("topic");
            String msgId = jsonObject.optString("msgId");
            // A frame without msgId yields "", which clears last_msgId so the next frame is never
            // dropped.
            if (!StringUtils.isEmpty(last_msgId) && msgId.equals(last_msgId))
                return;

            last_msgId = msgId;

            // Topics containing /beat, including acknowledgements, stop here.
            if (topic.indexOf("/beat") != -1) {
                // 心跳返回
                return;
            }
            String resp = jsonObject.optString("resp");

            // The re-login error text triggers a fresh auth frame, and handling then continues.
            if (jsonObject.optString("errMsg").equals("请重新登陆")){
                webSocketLogin();
            }

            // The flag is set before WebSocketGroupEvent is posted and the tips are refreshed, so
            // both see the logged-in state.
            if (topic.indexOf("/auth") != -1){
                isLogoWebSocket = true;
                EventBus.getDefault().post(new WebSocketGroupEvent());
                webSocktMessageManager.disconnectionTips();
            }
            String msgId1 = jsonObject.optString("msgId");
            String type = "";
            if (jsonObject.has("type")) {
                type = jsonObject.optString("type");
            }
            // With no user, myChatId is null; org.json's put with a null value removes the key, so
            // the acknowledgement then carries no receiveId.
            String myChatId = YChatApp.getInstance_1().getUser() == null ? null : YChatApp.getInstance_1().getUser().getYChatImId();
            // Any type other than 399 is acknowledged, which stops acknowledgements from looping;
            // e.g. type 2 with msgId m sends msgId m, type 399 and topic /beat.
            if (!TextUtils.isEmpty(type) && !type.equals("399")) {
                // 回调已经收到消息
                JSONObject arg = new JSONObject();
                arg.put("msgId", msgId1);
                arg.put("type", "399");
                arg.put("receiveId", myChatId);
                arg.put("topic", "/beat");
                sendMessageCallback(arg.toString());
            }
            // Unlike the login path, the message is passed on even when no user is logged in.
            webSocktMessageManager.received(text);
        } catch (JSONException e) {
            // Unparseable text is logged and dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(WebSocket socket, ByteString string) {
        System.out.println("onMessage byteString: " + string);
    }


    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        // Replies to the server's close with normal status 1000.
        socket.close(1000, null);//1000为正常关闭
        Log.e("-23-1-->>", code + reason+socket.request().url());

    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        Log.e("-23-2-->>", code + reason);
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        Log.e("-23-3-->>", t.toString()+"("+socket.request().url()+")");
        // Only marks the connection as logged out; ServicetcpTwo's heartbeat sees its next send
        // fail and reconnects.
        isLogoWebSocket = false;
        webSocktMessageManager.disconnectionTips();
    }


    /**
     * The posted IntoService reaches every registered subscriber, including both services.
     */
    public void connect(String url) {
        // 关闭指定地址的链接 重新连接
        EventBus.getDefault().post(new IntoService(url));
    }


    /**
     * 发送消息回调
     *
     * @param string
     */
    public void sendMessageCallback(String string) {
        Log.e("-23-4-->>", string.toString());
        // Tries once more if send reports false and ignores the second result; text is dropped
        // while no socket is stored.
        if (webSocket != null && !webSocket.send(string)) {
            webSocket.send(string);
        }
    }

    public void sendMessage(String string) {
        Log.e("-23--->>", string);
        if (webSocket != null && !webSocket.send(string)) {
            webSocket.send(string);
        }
    }

    public boolean closeMessage(){
        // Needs a socket stored by onOpen; closes it with status 1000 and an empty reason.
        return webSocket.close(1000,"");
    }


}
