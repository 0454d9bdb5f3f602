/*
 * Posts one notification with a title, a message and a tap action that opens the given activity
 * class. On Android 8 and later it first registers the "notice" channel that the builder targets;
 * registering an existing id again does not add a duplicate channel.
 */
package com.garnevio.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import androidx.core.app.NotificationCompat;

import com.garnevio.R;

public class Notifiction {
    private static final String CHANNEL_ID = "notice";

    public static void initNotification(Context context, String title, String message, Class clazz) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification shows only through a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setContentTitle(title)//设置通知栏标题
                .setContentText(message)//设置通知栏显示内容
                .setContentIntent(getDefalutIntent(PendingIntent.FLAG_IMMUTABLE, context, clazz))//设置通知栏点击意图
                .setTicker("ok通知")//通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
                .setAutoCancel(true)//设置这个标志当用户单击面板就可以让通知将自动取消
                .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setDefaults(Notification.DEFAULT_VIBRATE)//使用用户默认的振动效果
                .setSmallIcon(R.drawable.app_logo_new);//设置通知小ICON
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_SHOW_LIGHTS;
        notification.ledARGB = Color.BLUE;
        //闪烁的灯光亮和暗的时间间隔 这个可以控制他灯光的闪动时间
        notification.ledOnMS = 300;
        notification.ledOffMS = 300;
        // The fixed id 1 means each call replaces the notification posted by the previous call
        // instead of adding another.
        notificationManager.notify(1, builder.build());
    }

    /**
     * Every call uses request code 1. The system treats PendingIntents with equal intents and
     * request codes as the same one, so with FLAG_IMMUTABLE an existing one is returned as it is.
     */
    public static PendingIntent getDefalutIntent(int flags, Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        return PendingIntent.getActivity(context, 1, intent, flags);
    }
}
