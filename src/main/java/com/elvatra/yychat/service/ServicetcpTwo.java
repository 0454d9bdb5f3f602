/*
 * Runs a second long-lived OkHttp WebSocket service on the same pattern, with the UrlserviceTwo
 * singleton handling everything received. initService picks the address, replaces any current
 * socket and starts a 30 s heartbeat on the main-thread Handler. Bound clients send text through
 * MyBinder. IntoService events move the connection to a new address. webSocket, url and the
 * pending heartbeat are shared between these paths, and each reconnect path clears the heartbeat
 * before cancelling the socket.
 */
package com.elvatra.yychat.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.yychat.event.IntoService;

import java.util.Timer;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicetcpTwo extends Service {

    private static final String WEBSOCKET_HOST_AND_PORT = "ws://ws.chat.example:9999";
    /**
     * Both the heartbeat re-post delay and the minimum gap since the last beat, so beats go out at
     * most every 30000 ms.
     */
    private static final long HEART_BEAT_RATE = 30 * 1000;//毫秒
    private OkHttpClient client ;
    Request request;
    private WebSocket webSocket;
    private Request request1;
    private Timer reconnectionTimer;
    /**
     * Starts at 0, so the first heartbeat check always sends.
     */
    private long sendTime = 0L;
    /**
     * Created on the main thread with the service, so heartbeat runs and the reconnects they
     * trigger share that thread with the EventBus handler.
     */
    private Handler mHandler = new Handler();
    /**
     * Sends a beat frame with a random msgId on topic /beat; a false send result marks the socket
     * as dead.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (null != webSocket) {
                        jsonObject.put("msgId", UUID.randomUUID());
                        jsonObject.put("topic", "/beat");
                        // send returns false after a failure, during closing or with a full queue;
                        // the socket is then rebuilt on the default address, since a null argument
                        // selects it.
                        if (!webSocket.send(jsonObject.toString())) {
                            mHandler.removeCallbacks(heartBeatRunnable);
                            webSocket.cancel();
                            initService(null);
                            // initService posts its own heartbeat, so this run does not re-post.
                            return;
                        } else {
                            Log.e("-23--->>","链接");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Updated even when no socket exists, so the timer keeps running without sending.
                sendTime = System.currentTimeMillis();
            }
            mHandler.postDelayed(this, HEART_BEAT_RATE);//每隔一定的时间，对长连接进行一次心跳检测
        }
    };
    /**
     * Current connection address, compared against each IntoService event.
     */
    private String url =null;
    private int time = 0;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets a fresh binder that forwards to serviceSendMessage.
        return new MyBinder();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The socket is opened before the EventBus subscription, so events posted before it are
        // missed.
        initService(null);
        EventBus.getDefault().register(this);
    }


    public void initService(String url) {
        // Uses the argument only when it is non-empty and XUriUtil's default is non-null;
        // otherwise the default, e.g. for initService(null).
        this.url = XUriUtil.getWebSocketUrl();
        if (this.url != null && !TextUtils.isEmpty(url)) {
            this.url = url;
        } else {
            this.url = XUriUtil.getWebSocketUrl();
        }
        // The heartbeat is removed before cancelling so the old socket's failure cannot trigger a
        // second rebuild.
        if (null != webSocket) {
            mHandler.removeCallbacks(heartBeatRunnable);
            webSocket.cancel();
        }
        Log.e("-23-1-->>", this.url);
        request = new Request.Builder().url(this.url).build();
        // One client per connection; shutting its executor down after the connect call is queued
        // stops it from taking new calls.
        client = new OkHttpClient();
        webSocket = client.newWebSocket(request, UrlserviceTwo.getinstace());
        client.dispatcher().executorService().shutdown();
        // The first beat fires 30 s after each (re)connect.
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);//开启心跳检测
    }


    /**
     * Drops the text when there is no socket and ignores whether the send was accepted.
     */
    private void serviceSendMessage(String string){
        if (null != webSocket) {
            Log.e("-23--->>",string);
            webSocket.send(string);
        }
    }

    private class  MyBinder extends Binder implements WebSendMessage{
        @Override
        public void sendMessage(String string) {
            serviceSendMessage(string);
        }
    }

    /**
     * Delivered on the main thread, like the heartbeat, so the two never run at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWeb(IntoService webSocketEvent) {
        Log.e("-23--->>","断线重来你");
        Log.e("-23--->>","url1->"+webSocketEvent.getUrl());
        Log.e("-23--->>","url2->"+url);

        // The same address as the current one means no reconnect.
        if (url != null && url.equals(webSocketEvent.getUrl())){
            Log.e("-23--->>","url2->"+"不重连");
            return;
        }
        Log.e("-23--->>","url2->"+"重连");
        // The address is stored first; with no socket nothing else happens.
        url = webSocketEvent.getUrl();
        if (null != webSocket) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("msgId", UUID.randomUUID());
                jsonObject.put("topic", "/beat");
                // A failed probe beat means the socket is dead, so it is cancelled and reopened on
                // the event's address.
                if (!webSocket.send(jsonObject.toString())) {
                    mHandler.removeCallbacks(heartBeatRunnable);
                    webSocket.cancel();
                    initService(webSocketEvent.getUrl());
                } else if (!TextUtils.isEmpty(webSocketEvent.getUrl()) && !webSocketEvent.getUrl().equals(webSocket.request().url())){
                    mHandler.removeCallbacks(heartBeatRunnable);
                    webSocket.cancel();
                    initService(webSocketEvent.getUrl());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacks(heartBeatRunnable);
        Log.e("---->>>","停止");
        if (null != webSocket) {
            Urlservice.getinstace().isLogoWebSocket = false;
            // 1000 is the normal-closure status code.
            boolean isClosed = webSocket.close(1000, null);//1000为正常关闭
            webSocket = null;
        }
        if( reconnectionTimer != null) {
            reconnectionTimer.cancel();
            reconnectionTimer =null;
        }
    }

}
