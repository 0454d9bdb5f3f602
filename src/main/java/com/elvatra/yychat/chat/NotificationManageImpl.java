/*
 * Posts chat notifications in the Android status bar, one per category (system, group, friend,
 * friend verification). A message is shown only if it passes these checks: it is not a video call,
 * its group is not muted, the global receive switch is on and the sender is not muted.
 * Construction registers the instance with the app and creates the four channels. sendNotification
 * stores its inputs in fields, builds a jump intent and calls show, which renders a custom
 * RemoteViews layout and posts it under id category + 10. Each post also schedules a one-second
 * main-thread check that removes the notification again while the app is in the foreground.
 */
package com.elvatra.yychat.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elvatra.mvpframework.utils.os.ActivityLifecycleCallbacksUtils;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.entity.db.NotificationEntity;
import com.elvatra.yychat.ui.notificationJump.NotificationJumpActivity;
import com.elvatra.yychat.utils.db.YDbManagerUtils;
import com.renvaren.base.utils.MyTime;
import com.renvaren.base.utils.YScreenUtils;

public class NotificationManageImpl implements INotificationManage {

    //平台注册的通道ID
    public static final String[] channelids = {"channel_sys", "channel_group", "channel_friend", "channel_friend_verification"};
    //平台注册的通道名称
    public static final String[] channelNames = {"系统消息", "群消息", "好友消息", "好友验证"};
    /**
     * The fields from logo to type hold the inputs of the latest sendNotification call that passed
     * every filter. mHandler reads them back when it builds a notification with a loaded avatar.
     */
    private String logo;
    private NotificationManager manager;
    private NotificationEntity notificationEntity;
    private String name;
    private String content;
    private Intent intent;
    private int notificationId;
    private int type;
    private Context context;
    private YChatApp yChatApp;

    /**
     * The handler is static and bound to the main looper, so the delayed cancel checks run on the
     * UI thread and every instance shares it.
     */
    private static Handler baseHandler = new Handler(Looper.getMainLooper());

    public NotificationManageImpl(YChatApp app) {
        this.yChatApp = app;
        // The app now holds this instance as its notification manager, and the channels are
        // created once per construction.
        app.setNotificationManage(this);
        createNotificationChannel();
    }

    /**
     * 创建通道，并注册到系统
     */
    public void createNotificationChannel() {
        // Channels exist only from API 26; below that, the sound and vibration set on the builder
        // in show apply instead. Once a channel is created the system fixes its sound, vibration
        // and importance, and creating the same id again does not change them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (int i = 0; i < channelids.length; i++) {
                NotificationChannel notificationChannel = new NotificationChannel(channelids[i], channelNames[i], NotificationManager.IMPORTANCE_HIGH);
                AudioAttributes.Builder builder = new AudioAttributes.Builder();
                builder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                notificationChannel.setSound(Uri.parse("android.resource://" + YChatApp.app().getPackageName() + "/" + R.raw.dule), builder.build());

                //设置震动模式
                notificationChannel.enableVibration(true);
                // The pattern means: wait 100 ms, vibrate 200 ms, then pause 300 ms.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300});

                notificationChannel.enableLights(true);
                getManager().createNotificationChannel(notificationChannel);
            }
        }
    }

    public NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) YChatApp.app().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    //发送一个通知
    @Override
    public void sendNotification(String senderId, String receiveId, MsgTypeEnum type, String name, String content, String url, int notCationType) {
        if (type == MsgTypeEnum.MessageCallVideo) {//实时视频消息不发送通知
            return;
        }

        //群消息
        if (notCationType == 1) {
            //查询群
            ContactEntity entity = YChatApp.getInstance().getContacts().getContact(receiveId);
            // For group messages receiveId is the group id. A group that is no longer in contacts,
            // or whose setup is marked disturb, gets no notification.
            if (entity == null) {
                //没有这个群了
                return;
            }

            ContactsSetUpEntity contactsSetUp = yChatApp.getContacts().getContactsSetUp(receiveId);
            if (contactsSetUp != null) {
                if (contactsSetUp.isDisturb()) {
                    return;
                }
            }
        }

        //获取设置
        NotificationEntity entity = getNotificationEntity(null);
        // Passing null reads the shared "default" settings row; when its receive switch is off,
        // nothing is shown.
        if (!entity.isReceive()) {
            return;
        }

        //会话设置
        ContactsSetUpEntity setup = yChatApp.getContacts().getContactsSetUp(senderId);
        // The sender's own setup is checked as well, so a muted sender stays silent even inside an
        // unmuted group.
        if (setup != null) {
            if (setup.isDisturb()) {//这个会话设置为免打扰模式
                return;
            }
        }

        // These fields are written only after every filter has passed, so a suppressed message
        // leaves the previous call's values in place.
        context = YChatApp.app().getApplicationContext();
        logo = url;
        notificationEntity = entity;
        this.name = name;
        this.content = content;
        this.type = notCationType;

        intent = new Intent(context, NotificationJumpActivity.class);
        // The type extra is sent as a string while id is sent as an int, so the receiving activity
        // must read each with the matching getter.
        intent.putExtra("type", notCationType + "");
        intent.putExtra("senderId", senderId);
        intent.putExtra("receiveId", receiveId);
        // Categories 0..3 map to notification ids 10..13, so a new message replaces its category's
        // previous notification instead of stacking. For example, a friend message (2) always
        // posts as id 12.
        notificationId = notCationType + 10;
        intent.putExtra("id", notificationId);
        // Only the local parameters change here, so the notification shows a fixed title and text
        // per category, while the fields above keep the caller's name and content. notCationType
        // must be 0..3, because show indexes channelids with it.
        switch (notCationType){
            case 0 :
                name = "系统消息";
                content = "您收到了一条系统消息!";
                break;
            case 1 :
                name =  "群消息";
                content = "您收到了一条群消息!";
                break;
            case 2 :
                name = "好友消息";
                content = "您收到了一条好友消息!";
                break;
            case 3 :
                name = "好友验证消息";
                content = "您收到了一条好友验证消息!";
                break;
        }

        // The bitmap argument is null on this path, so the head image is always the app logo.
        show(context, entity, name, content, null, intent, notCationType);

    }

    /**
     * Draws a drawable at its intrinsic size into a new bitmap, using RGB_565 when the drawable
     * reports itself opaque and ARGB_8888 otherwise so transparency survives. A drawable without
     * an intrinsic size reports -1, which Bitmap.createBitmap rejects, so the input needs positive
     * dimensions.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bmp = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bmp;
    }

    /**
     * 显示通知，通知的id为 notCationType + 10
     */
    private void show(Context context, NotificationEntity entity, String name, String content, Bitmap url, Intent intent, int notCationType) {

        // Clock time for the custom layout, e.g. 09:05; setWhen below carries the same moment as
        // epoch millis.
        String time = MyTime.getFormatNowTime("HH:mm");
        // The request code is the per-type notification id; FLAG_CANCEL_CURRENT replaces that
        // type's earlier PendingIntent so a tap delivers this call's extras.
        PendingIntent pi = PendingIntent.getActivity(context, notCationType + 10, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
        contentView.setTextViewText(R.id.tv_title, name);//标题

        contentView.setTextViewText(R.id.tv_time, time);//时间，也是动态获取手机当前时间。

        contentView.setTextViewText(R.id.tv_msg, content);//消息的内容 到通知栏显示
        // A null bitmap shows the app logo; otherwise the given bitmap is shown, which mHandler
        // sizes at 30 dp.
        if (url == null) {
            contentView.setImageViewResource(R.id.iv_head, R.drawable.app_logo_new);//通知栏居右显示的图片
        } else {
            contentView.setImageViewBitmap(R.id.iv_head, url);
        }

        // The channel is chosen by category, so notCationType must be 0..3. On API 26 and later
        // the system takes sound and vibration from that channel, so the voice and vibrate
        // switches below affect only older versions.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelids[notCationType]);
        builder.setWhen(System.currentTimeMillis())//消息时间
                .setSmallIcon(R.drawable.app_logo_new)
                .setContentTitle(name)//标题，一般位于消息的第一行
                .setSubText(name)
                .setContentText(content)//具体的内容
                .setContent(contentView)//最重要的内容，显示到通知栏，让用户看到消息
                .setContentIntent(pi);//点击通知之后需要跳转的页面的Intent
        //消息开启声音提醒
        if (entity.isVoice()) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.dule));//消息开启声音提醒
        }
        //消息开启震动提醒
        if (entity.isVibrate()) {
            builder.setVibrate(new long[]{100, 200, 300});//消息开启震动提醒
        }

        Notification notification = builder.build();
        // Writes the shared id field again with the same category + 10 value that keyed the
        // PendingIntent, so notify replaces any earlier notification of this category.
        notificationId = notCationType + 10;
        getManager().notify(notificationId, notification);

        // About one second after posting, MyRunnable removes this notification if the app is then
        // in the foreground. The status bar therefore keeps it only while the app is in the
        // background.
        baseHandler.postDelayed(new MyRunnable().setId(notificationId), 1000);

    }


    /**
     * Carries the notification id into the delayed check. setId returns this, so the runnable can
     * be created and posted in one expression.
     */
    private class MyRunnable implements Runnable {
        private int id;
        public MyRunnable setId(int notificationId){
            this.id = notificationId;
            return this;
        }
        @Override
        public void run() {
            if (!ActivityLifecycleCallbacksUtils.getInstance().isRunInBackground()) {
                getManager().cancel(id);
            }
        }
    }


    /**
     * For what == 1, Glide loads the stored logo URL as a 30 dp square, and show is then called
     * with the converted bitmap and the entity, texts, intent and type from the fields. Any other
     * message goes only to the default handler. The fields are read when the image arrives, so a
     * later sendNotification changes what this delayed post shows.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Glide.with(context).load(logo).into(new SimpleTarget<Drawable>(YScreenUtils.dip2px(context, 30), YScreenUtils.dip2px(context, 30)) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            Bitmap bitmap = drawableToBitmap(resource);
                            show(context, notificationEntity, name, content, bitmap, intent, type);
                        } else {
                            show(context, notificationEntity, name, content, null, intent, type);
                        }
                    }
                });
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public NotificationEntity getNotificationEntity(String id) {
        // A null or empty id selects the shared "default" settings row.
        if (TextUtils.isEmpty(id)) {
            id = "default";
        }
        NotificationEntity entity = YDbManagerUtils.findById(yChatApp, NotificationEntity.class, id);
        // On first read the row is created with receive, voice and vibrate on and details off. It
        // is saved at once so later reads find it.
        if (entity == null) {
            entity = new NotificationEntity();
            entity.setId(id);
            entity.setReceive(true);
            entity.setDetails(false);
            entity.setVoice(true);
            entity.setVibrate(true);
            saveOrUpdateNotificationEntity(entity);
        }
        return entity;
    }

    @Override
    public void saveOrUpdateNotificationEntity(NotificationEntity entity) {
        YDbManagerUtils.saveOrUpdate(yChatApp, entity);
    }

    @Override
    public void cancel(int id) {
        // Removes the notification with this id; ids posted by show are category + 10.
        getManager().cancel(id);
    }

}
