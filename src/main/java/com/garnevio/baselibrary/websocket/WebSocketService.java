/*
 * Android service that owns the OkHttp connection: creation schedules a connect and registers for
 * EventBus, and every reconnect cancels the old socket, waits 2 seconds, builds a new client and
 * socket with WebSocketManager as listener, then arms the heartbeat. The heartbeat runs on the
 * main-thread handler roughly every 60 seconds, sends only after login succeeded, and reconnects
 * when a send is refused. InitServiceEvent from the listener's failure callback also triggers a
 * reconnect. The binder lets bound components send text on the current socket. More than 20
 * attempts without an open post a sign-out event, but attempts go on.
 */
package com.garnevio.baselibrary.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.garnevio.baselibrary.websocket.event.InitServiceEvent;
import com.garnevio.baselibrary.websocket.event.WebSocketLinkFailureSignOutAppEvent;
import com.garnevio.baselibrary.websocket.utils.SenMessageUtils;

import java.util.Timer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebSocketService extends Service {
    private WebSocket webSocket;
    Request request;
    /**
     * Also the delay before the first heartbeat after each connect.
     */
    private static final long HEART_BEAT_RATE = 60 * 1000;//每隔60秒进行一次对长连接的心跳检测
    private OkHttpClient client;
    private Timer timer;
    private Timer reconnectionTimer;
    private Request request1;
    /**
     * Time of the last heartbeat tick that passed the check; 0 lets the first tick pass.
     */
    private long sendTime = 0L;

    // 用于发送心跳包的Handler
    private Handler mHandler = new Handler();

    // 发送心跳包
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // 发送心跳消息并记录当前时间
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                if (webSocket != null && WebSocketManager.getinstace().isLogoWebSocket == true) {
                    String heartMsg = SenMessageUtils.createWebSocketHeartbeatMessage();
                    boolean flag = webSocket.send(heartMsg);
                    if (!flag) {
                        // 如果发送失败，尝试重新连接
                        mHandler.removeCallbacks(heartBeatRunnable);
                        // cancel drops the socket at once without a closing handshake, then
                        // initService schedules a new one.
                        webSocket.cancel();
                        initService();
                    } else {
                        Log.e("-TL--->>", "链接");
                    }
                }
                // Updated even when nothing was sent (not logged in), so the next send waits a
                // full period.
                sendTime = System.currentTimeMillis();
            }

            // 安排下一次发送心跳包
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    private String url = null;
    private int time = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initService();
        EventBus.getDefault().register(this);
    }

    //延迟2秒后建立websocket连接
    public void initService() {
        // The URL is reread on every attempt.
        url = com.garnevio.baselibrary.http.ApiConfig.WEB_SOCKET_URL;
        com.garnevio.baselibrary.websocket.WebSocketManager.getinstace().number++;
        // Posted on every attempt past the twentieth, e.g. the 21st and 22nd, while the connection
        // is still scheduled below.
        if (com.garnevio.baselibrary.websocket.WebSocketManager.getinstace().number > 20) {
            EventBus.getDefault().post(new WebSocketLinkFailureSignOutAppEvent());
        }
        // 如果webSocket不为空，说明已经初始化过了
        if (webSocket != null) {
            mHandler.removeCallbacks(heartBeatRunnable);
            webSocket.cancel();
        }
        // Clears any pending connect and heartbeat, so several calls within the 2 seconds produce
        // one connection.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request = new Request.Builder().url(url).build();
                client = new OkHttpClient();
                webSocket = client.newWebSocket(request, com.garnevio.baselibrary.websocket.WebSocketManager.getinstace());
                // newWebSocket has already queued the connect call, so it still runs; this client
                // then rejects further calls, and each attempt builds its own.
                client.dispatcher().executorService().shutdown();
                // The first heartbeat tick comes one period after the connect starts.
                mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
            }
        }, 2000);
    }

    /**
     * Returned from onBind; bound clients use it through WebSendMessage.
     */
    private class MyBinder extends Binder implements WebSendMessage {
        @Override
        public void sendMessage(String data) {
            serviceSendMessage(data);
        }

    }

    // data表示消息回执内容
    private void serviceSendMessage(String data) {
        if (webSocket != null) {
            Log.e("-TL--->>", data);
            // Unlike WebSocketManager.sendMessage, the send result is ignored and there is no
            // retry.
            webSocket.send(data);
        }
    }

    /**
     * 重新初始化服务的实例
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InitServiceEvent(InitServiceEvent event) {
        mHandler.removeCallbacks(heartBeatRunnable);
        if (webSocket != null) {
            webSocket.cancel();
        }
        initService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        Log.e("-TL--->>", "停止");
        if (webSocket != null) {
            // The singleton outlives the service, so its login flag is cleared here.
            com.garnevio.baselibrary.websocket.WebSocketManager.getinstace().isLogoWebSocket = false;
            webSocket.close(1000, null);
            // Later binder sends are then ignored.
            webSocket = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (reconnectionTimer != null) {
            reconnectionTimer.cancel();
            reconnectionTimer = null;
        }
    }
}
