/*
 * Keeps one WebSocket connection open while the service exists and lets bound clients send text
 * over it. onCreate connects on a worker thread, and the socket is stored only once the server
 * opens it. A heartbeat on the main-thread Handler sends a binary beat every 10 seconds. If the
 * send fails or no socket is open yet, it cancels the old socket and starts a new connection,
 * which schedules its own heartbeat. onDestroy stops the heartbeat and closes the socket.
 */
package com.elvatra.yychat.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.util.Log;

import com.elvatra.yychat.event.WebSocketEvent;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OkhttpWebSocketService extends Service {
    private WebSocket mWebSocket;
    private static final String WEBSOCKET_HOST_AND_PORT = com.elvatra.mvpframework.utils.XUriUtil.getWebSocketUrl();
    /**
     * 10 * 1000 = 10000 ms, used both as the beat interval and as the minimum gap since the last
     * beat.
     */
    private static final long HEART_BEAT_RATE = 10 * 1000;//每隔10秒进行一次对长连接的心跳检测
    /**
     * Created on the thread that builds the service, so the heartbeat runs there and not on OkHttp
     * threads.
     */
    private Handler mHandler = new Handler();
    /**
     * Starting at 0 makes the first time check pass, so the first run sends a beat.
     */
    private long sendTime = 0L;//发送时间
    // 发送心跳包
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                JSONObject json = new JSONObject();
                try {
                    json.put("msgId", UUID.randomUUID());
                    json.put("msgType", "beat");
                    // 连接尚未建立或已关闭时视为发送失败
                    boolean isSuccess = mWebSocket != null && mWebSocket.send(ByteString.encodeUtf8(json.toString()));
                    if (!isSuccess) {
                        Log.e("---->>>", "断开，重链");
                        //长连接已断开
                        mHandler.removeCallbacks(heartBeatRunnable);
                        if (mWebSocket != null) {

                            mWebSocket.cancel();
                        }
                        //创建一个新的连接
                        new InitSocketThread().start();
                        return;
                    } else {
                        Log.e("---->>>", "链接中");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The timestamp is updated once the beat is sent; a failed send reconnects above.
                sendTime = System.currentTimeMillis();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new InitSocketThread().start();
    }


    /**
     * 初始化websocket连接
     */
    private void initSocket() throws UnknownHostException, IOException {
        // A read timeout of 0 disables it, so an idle long-lived connection is not dropped for
        // lack of data.
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)//错误重连
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build();

        Request request = new Request.Builder()
                .url(WEBSOCKET_HOST_AND_PORT)
                .build();
        // Callbacks arrive on OkHttp threads. mWebSocket is set only in onOpen, so until then
        // heartbeats see null and reconnect; while the server stays unreachable, a new attempt
        // starts about every 10 seconds.
        client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                mWebSocket = webSocket;
                WebSocketEvent event = new WebSocketEvent();
                event.setContent("链接成功");
                EventBus.getDefault().post(event);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Log.e("2---->>>", text.toString());
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    // A reply without "resp" throws JSONException, which is caught and only
                    // printed.
                    String answer = jsonObject.getString("resp");
                    if (answer.equals("ok")) {
                        Log.e("---->>>", "返回成功");
                    }
                } catch
                (
                        JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                Log.e("3---->>>", bytes.utf8());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                super.onFailure(webSocket, t, response);
                // Failures are only logged; the next heartbeat finds that send returns false on
                // the failed socket and reconnects.
                Log.e("1---->>>", t.toString());
            }
        });

        // This client takes no further calls, so each reconnect builds a new client in a new
        // initSocket run.
        client.dispatcher().executorService().shutdown();
        // The first beat comes 10 seconds after the connection attempt starts, not after the
        // socket opens.
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);//开始心跳检测
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("---->>>", "停止");
        mHandler.removeCallbacks(heartBeatRunnable);
        if (mWebSocket != null) {
            // Code 1000 is a normal closure; clearing the field makes later sends log "未链接".
            mWebSocket.close(1000, null);
            mWebSocket = null;
        }
    }

    /**
     * 通过长连接发送字符串消息
     */
    private void serviceSendMessage(String msg) {
        // Client messages go out as text frames, unlike the binary heartbeat, and the send result
        // is only logged.
        if (mWebSocket != null) {
            Log.e("---->>>", msg);
            Log.e("---->>>", mWebSocket.send(msg) + "");
        } else {
            Log.e("---->>>", "未链接");
        }
    }

    /**
     * Each bind gets a new binder whose sendMessage forwards to serviceSendMessage.
     */
    private class MyBinder extends Binder implements WebSendMessage {
        @Override
        public void sendMessage(String msg) {
            serviceSendMessage(msg);
        }
    }

    /**
     * Runs initSocket off the calling thread; connection setup errors are only printed.
     */
    class InitSocketThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                initSocket();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
