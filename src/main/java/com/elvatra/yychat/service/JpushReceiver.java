/*
 * Logs JPush broadcasts. Every intent is first written to the log together with all its extras.
 * The action then selects which JPush field to log, covering registration, received and opened
 * notifications, custom messages, rich push callbacks and connection changes. Nothing else is done
 * with the data, and unknown actions are logged as unhandled.
 */
package com.elvatra.yychat.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * 极光Jpush
 */
public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        StringBuilder sb = new StringBuilder();
        sb.append(intent.toString());
        // The extras bundle is null when the intent carries none, so the dump of key=value pairs
        // is skipped.
        if (bundle != null) {
            sb.append("\n");
            for (String key : bundle.keySet()) {
                sb.append(key).append("=").append(bundle.get(key)).append(";");
            }
        }

        Log.e("MSDY", sb.toString());
        // Each action is compared by calling equals on the constant, so a null action falls
        // through to the unhandled branch.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String id = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.e("MSDY", "[MyReceiver] 接收Registration Id : " + id);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.e("MSDY", "[MyReceiver] 接收到推送下来的通知");
            // getInt gives 0 when the id is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.e("MSDY", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            String messge = bundle.getString("cn.jpush.android.MESSAGE");
            Log.e("MSDY", "[MyReceiver] 接收到推送下来的自定义消息: " + messge);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e("MSDY", "[MyReceiver] 用户点击打开了通知");
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Log.e("MSDY", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + extras);
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Read from the intent rather than the bundle; a missing flag counts as disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.e("MSDY", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.e("MSDY", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = bundle.getString("cn.jpush.android.MESSAGE");

        String str = bundle.getString("cn.jpush.android.EXTRA");
    }
}
