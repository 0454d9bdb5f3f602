/*
 * Keeps one shared live-room state object and ties together RTMP pushing, stream playback, MQTT
 * chat and a few server requests. join stores the room entity, derives the MQTT topic from it,
 * subscribes this object and sends a join message; quit and the close methods unsubscribe, send a
 * leave message, ask the server to take the user off the mic, and release every player. The camera
 * and screen push methods only configure a session; streaming starts when the session reports a
 * connection in onSessionConnected. liveInfo, topic, the player map, the two push sessions and
 * isPush are shared by all methods. Arriving MQTT messages update online and contribution counts
 * and are posted on EventBus.
 */
package com.garnevio.live;

import android.content.Intent;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.cloud.bdrtmpsession.BDRtmpSessionBasic;
import com.baidu.cloud.bdrtmpsession.OnSessionEventListener;
import com.baidu.cloud.gpuimage.GPUImageSoftenBeautyFilter;
import com.baidu.cloud.gpuimage.basefilters.GPUImageFilter;
import com.baidu.cloud.mediastream.config.LiveConfig;
import com.baidu.cloud.mediastream.session.LiveScreenStreamSession;
import com.baidu.cloud.mediastream.session.LiveStreamSession;
import com.elvatra.mqtt.MqttManage;
import com.elvatra.mqtt.MqttObserverListener;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.enumerate.SexEnum;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XDateUtil;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.elvatra.yychat.service.Urlservice;
import com.elvatra.yychat.service.UrlserviceTwo;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.LiveLookEntity;
import com.garnevio.entity.SealMsgListEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.channel.LiveManageEntity;
import com.garnevio.entity.channel.LiveMessageEntity;
import com.garnevio.entity.event.UpDownMicEvent;
import com.garnevio.live.entity.LiveGiftEntity;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.observer.ObserverListener;
import com.garnevio.observer.SubjectListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

public class LiveRoomManage implements SubjectListener, OnSessionEventListener, MqttObserverListener {
    /**
     * Created eagerly when the class loads; every caller going through getInstance shares the same
     * room entity, topic, player map and push sessions.
     */
    static final LiveRoomManage liveManage = new LiveRoomManage();
    public static LiveRoomManage getInstance(){
        return liveManage;
    }
    /**
     * Observers registered through add; notifyObserver calls them in the order they were added.
     */
    private List<ObserverListener> list=new ArrayList<ObserverListener>();

    /**
     * Starts as an empty entity, is replaced by join and reset by closeShowLive; most methods read
     * its type, ids and user levels, so it must describe the current room before join, publish or
     * the close methods run.
     */
    LiveManageEntity liveInfo=new LiveManageEntity();

    public LiveManageEntity getLiveInfo() {
        return liveInfo;
    }

    /**
     * Set by sendGift just before it publishes; publish and publishc copy it into receiveName only
     * for type-32 messages.
     */
    private String GiftUserName;

    /**
     * Players keyed by their stream URL; addSource and playLive reuse an existing entry for the
     * same URL, and the close methods release every entry and then clear the map.
     */
    Map<String, MediaPlay> map = new HashMap<>();
    /**
     * Current MQTT topic; join sets it, and publish, publishc and sendAddTame recompute it from
     * liveInfo, so quit unsubscribes whatever value it holds when quit runs.
     */
    String topic = "/live/";
    /**
     * Attached to each player that playLive starts; onDestroy and finishClass clear it.
     */
    private MediaPlay.OnPlayerStateListener onPlayerStateListener;

    public LiveRoomManage() {

    }

    /**
     * Set by both push methods; closePlugStream tears down mSession only while this is true.
     */
    boolean isPush;
    private LiveStreamSession mSession;// 流媒体组件

    /**
     * 推流
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void pushStream(SurfaceRenderView surfaceRenderView, boolean isHuazhuang, int currCameraId) {
        // Configures the camera session but does not start sending; streaming begins in
        // onSessionConnected once the RTMP session connects. Video is encoded only in LIVE_HOST
        // rooms; other room types push audio alone.
        isPush = true;

        // Bitrates are in bits per second: 400 * 1000 = 400,000 to start, kept between 100,000 and
        // 800,000. The audio bitrate of 10000 is the 10 kbps low end of the stated range. The
        // camera id 1 set here is overridden by switchCamera(currCameraId) below.
        LiveConfig.Builder builder = new LiveConfig.Builder();
        // 设置编码生成视频的宽度
        builder.setVideoWidth(720)
                // 设置编码生成视频的高度
                .setVideoHeight(1280)
                // 设置相机采集的角度有0/90/180/270
                .setCameraOrientation(90)
                // 设置相机采集的帧率
                .setVideoFPS(15)
                // 设置初始的推流码率
                .setInitVideoBitrate(400 * 1000)
                // 设置最小的推流码率
                .setMinVideoBitrate(100 * 1000)
                // 设置最大的推流码率
                .setMaxVideoBitrate(800 * 1000)
                // 设置是否开启推视频流，开启后可以实现只推音频流
                .setVideoEnabled(liveInfo.getType() == LiveTypeEnum.LIVE_HOST)
                // 设置推流的音频采样率
                .setAudioSampleRate(22050)
                 // 设置推流的音频码率， 10kbps～500kbps
                .setAudioBitrate(10000)
                // 设置是否开启推音频流，开启后才能实现只推视频流
                .setAudioEnabled(true)
                 // 设置是前置还是后置摄像头，默认先置摄像头推流
                .setCameraId(1);

        mSession = new LiveStreamSession(X.app(), builder.build());

        //是否美化
        List<GPUImageFilter> filters = new ArrayList<>();
        // When isHuazhuang is true the filter is still installed but all three levels are 0.0, so
        // it has no effect; otherwise fixed levels of 0.55 smoothing, 0.65 brightening and 0.05
        // pink are used.
        GPUImageSoftenBeautyFilter beautyFilter = new GPUImageSoftenBeautyFilter();
        if (isHuazhuang) {
            beautyFilter.setSmoothLevel(0.0f); // 设置磨平皮肤的强度值
            beautyFilter.setBrightLevel(0.0f); // 设置美白强度值
            beautyFilter.setPinkLevel(0.0f); // 设置美白粉的强度值
        } else {
            beautyFilter.setBrightLevel(0.65f); // 设置美白强度值
            beautyFilter.setSmoothLevel(0.55f); // 设置磨平皮肤的强度值
            beautyFilter.setPinkLevel(0.05f); // 设置美白粉的强度值
        }
        filters.add(beautyFilter);
        mSession.setGPUImageFilters(filters);
        // Applies the caller's camera choice after the filters are set and before the device is
        // set up.
        mSession.switchCamera(currCameraId);
        // Session事件监听设置，防止录制过程中的状态回调不到
        mSession.setRtmpEventListener(this);

        // 设置相机和编码相关参数
        mSession.setupDevice();
        // Channel rooms push to an address built from the guild id and the user's uid and get no
        // preview surface. Other rooms attach the preview holder first and push to an address
        // keyed by the anchor number. Both paths run after setupDevice.
        if (liveInfo.getType() == LiveTypeEnum.CHANNEL) {
            mSession.configRtmpSession("rtmp://push.live.example/"+liveInfo.getGuildId()+"/" + UserInfoUtil.getUserInfo().getUid(),
                    BDRtmpSessionBasic.UserRole.Host);
        } else {
            mSession.setSurfaceHolder(surfaceRenderView.getHolder());
            // 设置rtmp地址
            mSession.configRtmpSession("rtmp://push.live.example/live/" + liveInfo.getAnchorNumber(),
                    BDRtmpSessionBasic.UserRole.Host);
            Log.e("---->>>", "rtmp://push.live.example/live/" + liveInfo.getAnchorNumber());
        }
    }

    private LiveScreenStreamSession liveScreenStreamSession;

    /**
     * 录屏推流
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void pushStream(int resultCode, Intent data, int onActivityResult) {
        // Screen push also only configures the session; streaming starts in onSessionConnected.
        // The initial bitrate of 921600 equals 720 * 1280, the pixel count of one frame. The
        // minimum, 230400, is a quarter of that and the maximum, 1843200, is double it. Audio runs
        // at 44100 Hz and 64,000 bps.
        isPush = true;
        LiveConfig.Builder builder = new LiveConfig.Builder();
        builder.setVideoWidth(720)
                .setVideoHeight(1280)
                // 编码帧率
                .setVideoFPS(30)
                // 初始码率
                .setInitVideoBitrate(921600)
                // 最小码率
                .setMinVideoBitrate(230400)
                // 最大码率
                .setMaxVideoBitrate(1843200)
                // 屏幕录制不采集摄像头数据
                .setVideoEnabled(true)
                // 录制音频，需要音频录制权限
                .setAudioEnabled(true)
                // 音频采样率
                .setAudioSampleRate(44100)
                // 音频编码位率
                .setAudioBitrate(64 * 1000)
                .setActivityRotation(Surface.ROTATION_0);

        liveScreenStreamSession = new LiveScreenStreamSession(X.app(), builder.build());

        // 设置监听器
        liveScreenStreamSession.setRtmpEventListener(this);
        liveScreenStreamSession.setupDevice();
        // Capture errors are only shown to the user as a short toast with the session's message;
        // nothing is torn down.
        liveScreenStreamSession.setCaptureErrorListener(new LiveScreenStreamSession.CaptureErrorListener() {
            @Override
            public void onError(int i, String s) {
                Toast.makeText(X.app(), s, Toast.LENGTH_SHORT).show();
            }
        });
        // 启动录屏，并回传处理结果
        liveScreenStreamSession.startMediaProjection(resultCode, data);
        // The stream key is "k" followed by onActivityResult, the same "k" prefix that playLive
        // uses with the attend id for ATTEND_LECTURES rooms. For example, 42 gives key k42.
        // Projection is started with the permission result before the RTMP session is configured.
        liveScreenStreamSession.configRtmpSession("rtmp://push.live.example/live/k" + onActivityResult,
                BDRtmpSessionBasic.UserRole.Host);
        Log.e("---->>>", "rtmp://push.live.example/live/k" + onActivityResult);
    }

    /**
     * Returns true only for a CHANNEL room whose id equals the argument; TextUtils.equals also
     * treats two null ids as equal.
     */
    public boolean isCurrent(String id) {
        if (liveInfo == null)
            return false;
        if (liveInfo.getType() == LiveTypeEnum.CHANNEL && TextUtils.equals(liveInfo.getId(), id)){
            return true;
        }
        return false;
    }
    /**
     * Sends the host or guest exit request that matches the room type, then runs the leave
     * sequence. liveInfo is kept, and observers receive null. quit must run while topic and
     * liveInfo still describe the room, because it unsubscribes from them and publishes the leave
     * message. The server requests are asynchronous.
     */
    public void close(){
        if (liveInfo.getType()==LiveTypeEnum.LIVE_HOST) {
            closeLive();
        }
        if (liveInfo.getType()== LiveTypeEnum.LIVE_GUEST){
            Guestquit();
        }
        quit();
        outWheat();
        for (Map.Entry<String, MediaPlay> mapEntry : map.entrySet()) {
            MediaPlay source = mapEntry.getValue();
            if (source != null) {
                source.release();
            }
        }
        map.clear();
        notifyObserver(null);
    }

    /**
     * Same teardown as close, but liveInfo is replaced with a fresh entity before observers are
     * notified, so later calls see an empty room.
     */
    public void closeShowLive(){
        if (liveInfo.getType()==LiveTypeEnum.LIVE_HOST) {
            closeLive();
        }
        if (liveInfo.getType()== LiveTypeEnum.LIVE_GUEST){
            Guestquit();
        }
        quit();
        outWheat();
        for (Map.Entry<String, MediaPlay> mapEntry : map.entrySet()) {
            MediaPlay source = mapEntry.getValue();
            if (source != null) {
                source.release();
            }
        }
        map.clear();
        liveInfo = new LiveManageEntity();
        notifyObserver(null);
    }

    /**
     * Same teardown as close, but it neither resets liveInfo nor notifies observers.
     */
    public void closeNull(){
        if (liveInfo.getType()==LiveTypeEnum.LIVE_HOST) {
            closeLive();
        }
        if (liveInfo.getType()== LiveTypeEnum.LIVE_GUEST){
            Guestquit();
        }
        quit();
        outWheat();
        for (Map.Entry<String, MediaPlay> mapEntry : map.entrySet()) {
            MediaPlay source = mapEntry.getValue();
            if (source != null) {
                source.release();
            }
        }

        map.clear();
    }

    public void Guestquit() {
        // Asynchronous request keyed by the anchor id; every callback is empty, so its outcome is
        // not observed here.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).GuestQuit(liveInfo.getAnchorId()),new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> o) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void closeLive(){
        // Takes no id from liveInfo; as with Guestquit, the result is not observed.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).closeLive(),new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> o) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 根据路径，找到对应播放器
     */
    public MediaPlay getSource(String url) {
        // Returns null when no player has been registered for the URL.
        return map.get(url);
    }

    /**
     * 添加播放器
     */
    public void addSource( String url) {
        Log.e("----->>>","源"+url);
        // Null or empty URLs are ignored, and an existing entry is kept, so one URL never gets two
        // players. Unlike playLive, the new player starts with no render view and no state
        // listener.
        if (TextUtils.isEmpty(url)) return;
        if (map.get(url) != null) {
            return;
        }
        MediaPlay source = new MediaPlay();
        source.setVideoPath(url);
        source.start();
        map.put(url, source);
    }


    /**
     * 移除播放器
     */
    public void removeSource(String url) {
        // Releases the player before removing it; an unknown URL makes both steps no-ops.
        MediaPlay hostMedia = map.get(url);
        if (hostMedia != null) {
            hostMedia.release();
        }
        map.remove(url);
    }

    /**
     * 切换摄像头方向
     */
    public void switchCamera() {
        // Does nothing before the camera push is configured or after closePlugStream, because
        // mSession is null then.
        if (mSession != null && mSession.canSwitchCamera()) {
            mSession.switchCamera();
        }
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        // Detaches the views and listeners but neither releases the players nor clears the map, so
        // a later playLive for the same URL reuses its entry. The screen session is not touched
        // here; finishClass handles it.
        for (Map.Entry<String, MediaPlay> mapEntry : map.entrySet()) {
            MediaPlay source = mapEntry.getValue();
            if (source != null) {
                source.setRenderView(null);
                source.setOnPlayerStateListener(null);
            }
        }
        onPlayerStateListener=null;

        // 销毁MediaSession
        closePlugStream();
    }


    public void setOnPlayerStateListener(MediaPlay.OnPlayerStateListener onPlayerStateListener) {
        this.onPlayerStateListener = onPlayerStateListener;
    }

    /**
     * 被观察者 添加观察者
     */
    @Override
    public void add(ObserverListener observerListener) {
        // Duplicates are not checked, so an observer added twice is notified twice.
        list.add(observerListener);
    }

    /**
     * 通知所有的观察者更新
     */
    @Override
    public void notifyObserver( LiveManageEntity liveInfo) {
        // close and closeShowLive pass null, so each observer receives null when the room ends.
        for (ObserverListener observerListener:list ) {
            observerListener.observerUpData(liveInfo);
        }
        // The room screen refreshes on the same update (LiveActivity.receiveUpdate).
        EventBus.getDefault().post(liveInfo);
    }

    /**
     * 移除观察者
     */
    @Override
    public void remove(ObserverListener observerListener) {
        // Removes only the first occurrence when an observer was added more than once.
        if(list.contains(observerListener)){
            list.remove(observerListener);
        }

    }

    @Override
    public void onSessionConnected() {
        // Both push paths register this object as the session listener, so whichever session
        // exists is started here, and both start if both exist. The screen session is guarded by
        // API level because its push method requires Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if (liveScreenStreamSession != null){
                liveScreenStreamSession.startStreaming();//录屏推流
            }
        }
        if (mSession != null) {
            mSession.startStreaming();
        }
    }

    /**
     * The remaining session callbacks are empty; conversation events and error status codes are
     * not acted on.
     */
    @Override
    public void onConversationStarted(String sessionId) {
    }

    @Override
    public void onConversationEnded(String sessionId) {
    }

    @Override
    public void onConversationFailed(String sessionId, FailureReason reason) {
    }

    @Override
    public void onError(int statusCode) {
    }

    @Override
    public void onConversationRequest(String sessionId, String url) {
    }

    public void closePlugStream() {
        // Stops, destroys the RTMP session and releases the device in that order, then clears both
        // fields, so a repeated call does nothing. After a screen-only push mSession is null, so
        // nothing happens here.
        if (mSession != null && isPush) {
            mSession.stopStreaming();
            mSession.destroyRtmpSession();
            mSession.releaseDevice();
            mSession = null;
            isPush = false;
        }
    }

    public void playLive(SurfaceRenderView surfaceRenderView) {
        // Sends the viewing request first; it is asynchronous and its result is ignored.
        // ATTEND_LECTURES rooms play "k" + attend id, the key format the screen push uses; other
        // rooms play the anchor number. An existing player is reused, rebound to the new view and
        // listener, and started again.
        Look();
        String videoUrl ="";
        if (liveInfo.getType() == LiveTypeEnum.ATTEND_LECTURES){//参座标识
            videoUrl = "rtmp://play.live.example/live/k" + liveInfo.getAttendId();
        }else{
            videoUrl = "rtmp://play.live.example/live/" + liveInfo.getAnchorNumber();
        }

        Log.e("videoUrl-->>>",videoUrl);
        MediaPlay play = map.get(videoUrl);
        if (play == null) {
            play = new MediaPlay();
            play.setVideoPath(videoUrl);
            map.put(videoUrl, play);
        }
        play.setRenderView(surfaceRenderView);
        play.setOnPlayerStateListener(onPlayerStateListener);
        play.start();
    }
    private void Look(){
        // Sends the viewing request keyed by the anchor id; all callbacks are empty.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).GuestLook(liveInfo.getAnchorId()),new Observer<CommonEntity<LiveLookEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<LiveLookEntity> entity) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void publish(int type, String content, String msgId) {
        // Guests who are not logged in send nothing. The first branch decides sourceType: 7 for
        // channel rooms and 6 otherwise. The receiveId it sets is always overwritten below by the
        // son-channel or guild branch.
        if (!X.user().isLogin())
            return;
        LiveMessageEntity messageEntity = new LiveMessageEntity();
        if (liveInfo.getType() == LiveTypeEnum.CHANNEL) {
            messageEntity.receiveId = liveInfo.getGuildId();
            messageEntity.sourceType = 7;
        } else {
            messageEntity.receiveId = liveInfo.getRoomId();
            messageEntity.sourceType = 6;
        }
        // With a son channel the topic becomes "/c/c" + son id and seals are matched by channel
        // id; otherwise the topic becomes "/c/" + guild id and seals are matched by guild id. A
        // seal image is attached unless getTimeCompareSize returns 1, meaning its end time has
        // passed. A parse failure returns 0, so the seal is still attached. When several entries
        // match, the last one wins.
        if (!TextUtils.isEmpty(getInstance().getLiveInfo().getSonChanlId())){
            topic = "/c/c"+liveInfo.getSonChanlId();
            messageEntity.receiveId = liveInfo.getSonChanlId();
            List<SealMsgListEntity> listSeal = getInstance().getLiveInfo().getListSeal();
            for (int i = 0; i < listSeal.size(); i++) {
                // The current time is formatted with the same pattern that getTimeCompareSize
                // parses.
                int compareResult = getTimeCompareSize(XDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"), listSeal.get(i).getEndTime());
                if (liveInfo.getSonChanlId().equals(listSeal.get(i).getChannelId()+"")){
                    if (compareResult != 1){
                        messageEntity.sealImage = listSeal.get(i).getSealImage();
                    }
                }
            }
        }else{
            //MV直播的topic
            topic = "/c/" + liveInfo.getGuildId();
            messageEntity.receiveId = liveInfo.getGuildId();
            List<SealMsgListEntity> listSeal = getInstance().getLiveInfo().getListSeal();
            for (int i = 0; i < listSeal.size(); i++) {
                int compareResult = getTimeCompareSize(XDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"), listSeal.get(i).getEndTime());
                if (liveInfo.getGuildId().equals(listSeal.get(i).getGuildId()+"")){
                    if (compareResult != 1){
                        messageEntity.sealImage = listSeal.get(i).getSealImage();
                    }
                }
            }
        }
        // Only type 32, the type sendGift uses, carries GiftUserName as receiveName.
        if (type == 32) {
            messageEntity.receiveName = GiftUserName;
        }
        messageEntity.type = type;
        messageEntity.content = content;
        messageEntity.senderId = UserInfoUtil.getUserInfo().getUid();
        messageEntity.senderName = UserInfoUtil.getUserInfo().getName();
        messageEntity.senderAvatar = UserInfoUtil.getUserInfo().getImgPath();

        messageEntity.msgId = msgId;
        messageEntity.guildId = liveInfo.getGuildId();
        //除入房间的类型 都走消息分发
        if (type == 30 || type == 31) {

            // Types 30 and 31 are the join and quit messages this class builds. They go to the
            // server through joinOrLeave as fastjson JSON with the device id, not through the
            // message sender.
            messageEntity.deviceId= XAppUtil.getDeviceID(X.app());
            String json = JSON.toJSONString(messageEntity);
            BaseApi.request(null, BaseApi.createApi(ApiChannel.class).joinOrLeave(topic,json,"android"),new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<String> entity) {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });

        } else {
            // All other types carry the topic and are sent as the entity's toString output through
            // Urlservice alone.
            messageEntity.topic = topic;
            Urlservice.getinstace().sendMessage(messageEntity.toString());
        }
    }

    /**
     * Same as publish, except every receiveId gets a "c" prefix, and non-join/leave messages go
     * through both Urlservice and UrlserviceTwo. For example, son channel 12 gives topic /c/c12
     * and receiveId c12. Guild 5 with no son channel gives topic /c/5 and receiveId c5.
     */
    public void publishc(int type, String content, String msgId) {
        if (!X.user().isLogin())
            return;
        LiveMessageEntity messageEntity = new LiveMessageEntity();
        if (liveInfo.getType() == LiveTypeEnum.CHANNEL) {
            messageEntity.receiveId = "c"+liveInfo.getSonChanlId();
            messageEntity.sourceType = 7;
        } else {
            messageEntity.receiveId = "c"+liveInfo.getRoomId();
            messageEntity.sourceType = 6;
        }
        if (!TextUtils.isEmpty(getInstance().getLiveInfo().getSonChanlId())){
            topic = "/c/c"+liveInfo.getSonChanlId();

            messageEntity.receiveId = "c"+liveInfo.getSonChanlId();
            List<SealMsgListEntity> listSeal = getInstance().getLiveInfo().getListSeal();
            for (int i = 0; i < listSeal.size(); i++) {
                int compareResult = getTimeCompareSize(XDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"), listSeal.get(i).getEndTime());
                if (liveInfo.getSonChanlId().equals(listSeal.get(i).getChannelId()+"")){
                    if (compareResult != 1){
                        messageEntity.sealImage = listSeal.get(i).getSealImage();
                    }
                }
            }
        }else{
            //MV直播的topic
            topic = "/c/" + liveInfo.getGuildId();
            messageEntity.receiveId = "c"+liveInfo.getGuildId();
            List<SealMsgListEntity> listSeal = getInstance().getLiveInfo().getListSeal();
            for (int i = 0; i < listSeal.size(); i++) {
                int compareResult = getTimeCompareSize(XDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"), listSeal.get(i).getEndTime());
                if (liveInfo.getGuildId().equals(listSeal.get(i).getGuildId()+"")){
                    if (compareResult != 1){
                        messageEntity.sealImage = listSeal.get(i).getSealImage();
                    }
                }
            }
        }
        if (type == 32) {
            messageEntity.receiveName = GiftUserName;
        }
        messageEntity.type = type;
        messageEntity.content = content;
        messageEntity.senderId = UserInfoUtil.getUserInfo().getUid();
        messageEntity.senderName = UserInfoUtil.getUserInfo().getName();
        messageEntity.senderAvatar = UserInfoUtil.getUserInfo().getImgPath();

        messageEntity.msgId = msgId;
        messageEntity.guildId = liveInfo.getGuildId();
        //除入房间的类型 都走消息分发
        if (type == 30 || type == 31) {

            messageEntity.deviceId= XAppUtil.getDeviceID(X.app());
            String json = JSON.toJSONString(messageEntity);
            BaseApi.request(null, BaseApi.createApi(ApiChannel.class).joinOrLeave(topic,json,"android"),new Observer<CommonEntity<String>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonEntity<String> entity) {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });

        } else {
            messageEntity.topic = topic;
            Urlservice.getinstace().sendMessage(messageEntity.toString());
            // Both senders receive the identical string.
            UrlserviceTwo.getinstace().sendMessage(messageEntity.toString());
        }
    }

    public void banned(){
    }

    private void Offline() {

    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        topic.equals("/c/147");
        // This local variable hides the field; it is the same object, fetched through getInstance.
        LiveManageEntity liveInfo = LiveRoomManage.getInstance().getLiveInfo();
        try {
            // The payload text is parsed from JSON. Types 34 and 35 carry a number as content,
            // stored as the online count and the contribution. Non-numeric content throws
            // NumberFormatException, which the IOException handler does not catch. Case 35 falls
            // into default, which only breaks.
            com.elvatra.yychat.service.LiveMessageEntity entity = XJsonUtils.getObjectMapper().readValue(message.toString(), com.elvatra.yychat.service.LiveMessageEntity.class);
            switch (entity.type) {
                case 34: {
                    liveInfo.setOnline(Integer.parseInt(entity.content));
                }
                break;
                case 35: {
                    liveInfo.setContribute(Integer.parseInt(entity.content));
                }
                default:
                    break;
            }
            // Every parsed message, whatever its type, is posted on EventBus with the topic it
            // arrived on. A message that fails to parse is only logged.
            entity.topic = topic;
            EventBus.getDefault().post(entity);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void join(LiveManageEntity liveInfo) {
        Log.i("进入直播间","进入");
        // The entity is stored first because the topic and every message field below come from it;
        // getInstance().getLiveInfo() on the next line already returns it.
        this.liveInfo=liveInfo;
        if(!TextUtils.isEmpty(getInstance().getLiveInfo().getSonChanlId())){
            topic = "/c/c"+this.liveInfo.getSonChanlId();
        }else{
            topic = "/c/" + this.liveInfo.getGuildId();
        }

        LiveMsgContentEntity msgContent = new LiveMsgContentEntity();
        String msgId = UUID.randomUUID().toString();
        // Logged-in users send a full profile. Guests send only the name 游客, and publish returns
        // early for them, so guests subscribe but announce nothing.
        if (X.user().isLogin()) {
            msgContent.msgId = msgId;
            msgContent.name = UserInfoUtil.getUserInfo().getName();
            msgContent.avatar = UserInfoUtil.getUserInfo().getHeadImg();
            msgContent.deviceId= XAppUtil.getDeviceID(X.app());
            msgContent.nobleLevel = this.liveInfo.getNoble_level();
            msgContent.fansLevel = this.liveInfo.getFansLevel();
            msgContent.nobleLogo = this.liveInfo.getNobleImglog();
            msgContent.guildId = this.liveInfo.getGuildId();
            msgContent.userLevel = this.liveInfo.getUserLevel();
            msgContent.imUserId = UserInfoUtil.getUserInfo().getImUserId();
            msgContent.anchorLevel = this.liveInfo.getAnchorLevel();
            // sex is 1 only when the enum name is WOMAN; any other value, or null, gives 0.
            if (UserInfoUtil.getUserInfo().getSex() != null) {
                if (UserInfoUtil.getUserInfo().getSex().name().equals("WOMAN")) {
                    msgContent.sex = 1;
                } else {
                    msgContent.sex = 0;
                }
            } else {
                msgContent.sex = 0;
            }
            msgContent.imNumber = UserInfoUtil.getUserInfo().getImNumber();
            msgContent.autograph = UserInfoUtil.getUserInfo().getAutograph();
            // Chooses the channel by isSon rather than by whether the son channel id is empty,
            // which is the test used for the topic above.
            if (this.liveInfo.isSon()) {
                msgContent.channelId = this.liveInfo.getSonChanlId();
            } else {
                msgContent.channelId = this.liveInfo.getGuildId();
            }
        } else {
            msgContent.name = "游客";
        }

        // Son rooms also subscribe to the parent guild topic, so messages from both arrive in
        // messageArrived; quit removes both subscriptions.
        MqttManage.getInstance().addObserver(topic, this);
        if (this.liveInfo.isSon()) {
            String topic1 = "/c/" + this.liveInfo.getGuildId();
            MqttManage.getInstance().addObserver(topic1, this);
        }

        // The join message goes through publishc for son rooms and through publish otherwise,
        // chosen by isSon; quit instead chooses by whether the son channel id is empty.
        if (this.liveInfo.isSon()) {
            publishc(30, msgContent.toString(), msgId);
        } else {
            publish(30, msgContent.toString(), msgId);
        }
    }
    public void quit() {
        // Builds a smaller leave payload than join: no IM user id, sex, IM number or signature.
        // The msgId is set only for logged-in users.
        LiveMsgContentEntity msgContent = new LiveMsgContentEntity();
        String msgId = UUID.randomUUID().toString();
        if (X.user().isLogin()) {
            msgContent.msgId = msgId;
            msgContent.name = UserInfoUtil.getUserInfo().getName();
            msgContent.guildId = liveInfo.getGuildId();
            msgContent.avatar = UserInfoUtil.getUserInfo().getHeadImg();
            msgContent.deviceId= XAppUtil.getDeviceID(X.app());
            msgContent.nobleLevel = liveInfo.getNoble_level();
            msgContent.fansLevel = liveInfo.getFansLevel();
            msgContent.nobleLogo = liveInfo.getNobleImglog();
            msgContent.userLevel = liveInfo.getUserLevel();
            msgContent.anchorLevel = liveInfo.getAnchorLevel();
            if (liveInfo.isSon()) {
                msgContent.channelId = liveInfo.getSonChanlId();
            } else {
                msgContent.channelId = liveInfo.getGuildId();
            }
        } else {
            msgContent.name = "游客";
        }
        // topic still matches the value join computed as long as liveInfo is unchanged, because
        // publish, publishc and sendAddTame recompute it from the same fields.
        MqttManage.getInstance().removeObserver(topic, this);
        if (liveInfo.isSon()) {
            String topic1 = "/c/" + liveInfo.getGuildId();
            MqttManage.getInstance().removeObserver(topic1, this);
        }
        if(!TextUtils.isEmpty(getInstance().getLiveInfo().getSonChanlId())){
            publishc(31, msgContent.toString(), msgId);
        }else{
            publish(31, msgContent.toString(), msgId);
        }


        // Offline has an empty body, so this call does nothing.
        Offline();//下线
    }

    public void sendMsg(String content) {
        // Always publishes as type 0 through publish; sendMsgc is the variant that goes through
        // publishc.
        LiveMsgContentEntity liveMsgContentEntity = new LiveMsgContentEntity();
        String msgId = UUID.randomUUID().toString();
        liveMsgContentEntity.msgId = msgId;
        liveMsgContentEntity.text = content;
        liveMsgContentEntity.avatar = UserInfoUtil.getUserInfo().getHeadImg();
        liveMsgContentEntity.name = UserInfoUtil.getUserInfo().getName();
        liveMsgContentEntity.guildId = liveInfo.getGuildId();
        liveMsgContentEntity.nobleLevel = liveInfo.getNoble_level();
        liveMsgContentEntity.fansLevel = liveInfo.getFansLevel();
        liveMsgContentEntity.nobleLogo = liveInfo.getNobleImglog();
        // Role 5 or 6 with isCa 0 is reported as level 7; otherwise the role itself is used. For
        // example, role 5 with isCa 0 gives 7, and role 5 with isCa 1 gives 5.
        if (getInstance().getLiveInfo().getIsCa() == 0 && (getInstance().getLiveInfo().getRole() == 5 || getInstance().getLiveInfo().getRole() == 6)){
            liveMsgContentEntity.userLevel = 7;
        }else {
            liveMsgContentEntity.userLevel = liveInfo.getRole();
        }
        liveMsgContentEntity.anchorLevel = liveInfo.getAnchorLevel();
        // MAN gives 0, WOMAN gives 1, null gives 0; any other non-null value leaves the field at
        // its default.
        if (UserInfoUtil.getUserInfo().getSex() != null) {
            if (UserInfoUtil.getUserInfo().getSex().equals(SexEnum.MAN)){
                liveMsgContentEntity.sex =0;
            }else if (UserInfoUtil.getUserInfo().getSex().equals(SexEnum.WOMAN)){
                liveMsgContentEntity.sex =1;
            }
        }else {
            liveMsgContentEntity.sex =0;
        }
        liveMsgContentEntity.imNumber = UserInfoUtil.getUserInfo().getImNumber();
        publish(0, liveMsgContentEntity.toString(), msgId);
    }

    public void sendMsgc(String content) {
        // Identical to sendMsg except that the message goes through publishc, so receiveId gets
        // the "c" prefix and both senders are used.
        LiveMsgContentEntity liveMsgContentEntity = new LiveMsgContentEntity();
        String msgId = UUID.randomUUID().toString();
        liveMsgContentEntity.msgId = msgId;
        liveMsgContentEntity.text = content;
        liveMsgContentEntity.avatar = UserInfoUtil.getUserInfo().getHeadImg();
        liveMsgContentEntity.name = UserInfoUtil.getUserInfo().getName();
        liveMsgContentEntity.guildId = liveInfo.getGuildId();
        liveMsgContentEntity.nobleLevel = liveInfo.getNoble_level();
        liveMsgContentEntity.fansLevel = liveInfo.getFansLevel();
        liveMsgContentEntity.nobleLogo = liveInfo.getNobleImglog();
        if (getInstance().getLiveInfo().getIsCa() == 0 && (getInstance().getLiveInfo().getRole() == 5 || getInstance().getLiveInfo().getRole() == 6)){
            liveMsgContentEntity.userLevel = 7;
        }else {
            liveMsgContentEntity.userLevel = liveInfo.getRole();
        }
        liveMsgContentEntity.anchorLevel = liveInfo.getAnchorLevel();
        if (UserInfoUtil.getUserInfo().getSex() != null) {
            if (UserInfoUtil.getUserInfo().getSex().equals(SexEnum.MAN)){
                liveMsgContentEntity.sex =0;
            }else if (UserInfoUtil.getUserInfo().getSex().equals(SexEnum.WOMAN)){
                liveMsgContentEntity.sex =1;
            }
        }else {
            liveMsgContentEntity.sex =0;
        }
        liveMsgContentEntity.imNumber = UserInfoUtil.getUserInfo().getImNumber();
        publishc(0, liveMsgContentEntity.toString(), msgId);
    }
    public void sendGift(GiftEntity giftEntity,String userName) {
        // Stores the name so that publish or publishc can copy it into the outer message's
        // receiveName. The gift payload's own receiveName comes from the gift entity instead.
        // Chooses publishc when a son channel id is present.
        GiftUserName=userName;
        Log.e("----->>.","liw");
        LiveGiftEntity liveGiftEntity = new LiveGiftEntity();
        String msgId = UUID.randomUUID().toString();
        liveGiftEntity.msgId = msgId;
        liveGiftEntity.giftImage = giftEntity.getImg();
        liveGiftEntity.giftKeyID = giftEntity.getId() + "";
        liveGiftEntity.giftName = giftEntity.getName();
        liveGiftEntity.nobleLevel = getInstance().getLiveInfo().getNoble_level();
        liveGiftEntity.name = UserInfoUtil.getUserInfo().getName();
        liveGiftEntity.headImage = UserInfoUtil.getUserInfo().getHeadImg();
        liveGiftEntity.receiveName=giftEntity.getpUserName();
        liveGiftEntity.giftNum = giftEntity.getNum();
        if(!TextUtils.isEmpty(getInstance().getLiveInfo().getSonChanlId())){
            publishc(32, liveGiftEntity.toString(), msgId);
        }else{
            publish(32, liveGiftEntity.toString(), msgId);
        }

    }


    public void sendRedPacket(MsgRedPacketEntity redPacketEntity) {
        LiveMsgContentEntity liveMsgContentEntity = new LiveMsgContentEntity();
        String msgId = UUID.randomUUID().toString();
        liveMsgContentEntity.msgId = msgId;
        liveMsgContentEntity.text = "";
        liveMsgContentEntity.avatar = UserInfoUtil.getUserInfo().getHeadImg();
        liveMsgContentEntity.name = UserInfoUtil.getUserInfo().getName();
        liveMsgContentEntity.guildId = liveInfo.getGuildId();
        liveMsgContentEntity.nobleLevel = liveInfo.getNoble_level();
        liveMsgContentEntity.fansLevel = liveInfo.getFansLevel();
        liveMsgContentEntity.nobleLogo = liveInfo.getNobleImglog();
        liveMsgContentEntity.state = redPacketEntity.getState();
        liveMsgContentEntity.note = redPacketEntity.getNote();
        // The packet id string is parsed as an int; a non-numeric id throws before anything is
        // sent. The message is published as type 7, with the same level and sex rules as sendMsg.
        liveMsgContentEntity.id = Integer.parseInt(redPacketEntity.getId());
        liveMsgContentEntity.redType = redPacketEntity.getRedType();
        if (getInstance().getLiveInfo().getIsCa() == 0 && (getInstance().getLiveInfo().getRole() == 5 || getInstance().getLiveInfo().getRole() == 6)){
            liveMsgContentEntity.userLevel = 7;
        }else {
            liveMsgContentEntity.userLevel = liveInfo.getRole();
        }
        liveMsgContentEntity.anchorLevel = liveInfo.getAnchorLevel();
        if (UserInfoUtil.getUserInfo().getSex() != null) {
            if (UserInfoUtil.getUserInfo().getSex().equals(SexEnum.MAN)){
                liveMsgContentEntity.sex =0;
            }else if (UserInfoUtil.getUserInfo().getSex().equals(SexEnum.WOMAN)){
                liveMsgContentEntity.sex =1;
            }
        }else {
            liveMsgContentEntity.sex =0;
        }
        liveMsgContentEntity.imNumber = UserInfoUtil.getUserInfo().getImNumber();
        if(!TextUtils.isEmpty(getInstance().getLiveInfo().getSonChanlId())){
            publishc(7, liveMsgContentEntity.toString(), msgId);
        }else{
            publish(7, liveMsgContentEntity.toString(), msgId);
        }

    }

    /**
     * 下麦
     */
    public void outWheat() {
        // Passes the guild id, the uid, the name, the uid again and the son channel id. Only a
        // successful response posts an UpDownMicEvent with speakStatus 0 for the current user;
        // errors are ignored.
        BaseApi.request(null, BaseApi.createApi(ApiChannel.class).outWheat(getInstance().getLiveInfo().getGuildId(), UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getName(), UserInfoUtil.getUserInfo().getUid(), liveInfo.getSonChanlId()),new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(CommonEntity entity) {

                if (entity.isSuccess()) {
                    UpDownMicEvent upDownMicEvent = new UpDownMicEvent(UserInfoUtil.getUserInfo().getUid());
                    upDownMicEvent.speakStatus = 0;
                    EventBus.getDefault().post(upDownMicEvent);

                }

            }

            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {
            }
        });
    }

    public void sendAddTame(String receiveId,String content,String type) {
        // receiveId is used as the receiver only in channel rooms; other rooms use the room id.
        // The "/m/s/" topic is replaced before use by the son-channel or guild topic. type must be
        // numeric, or parseInt throws. The message always goes out as type 82 through Urlservice.
        if (!X.user().isLogin()){
            return;
        }
        LiveMessageEntity messageEntity = new LiveMessageEntity();
        if (liveInfo.getType() == LiveTypeEnum.CHANNEL) {
            messageEntity.receiveId = receiveId;
            messageEntity.sourceType = 7;
        } else {
            messageEntity.receiveId = liveInfo.getRoomId();
            messageEntity.sourceType = 6;
        }
        topic = "/m/s/"+receiveId;
        messageEntity.type = 82;
        messageEntity.content = content;
        messageEntity.senderId = UserInfoUtil.getUserInfo().getUid();
        messageEntity.senderName = UserInfoUtil.getUserInfo().getName();
        messageEntity.senderAvatar = UserInfoUtil.getUserInfo().getImgPath();
        messageEntity.value = Integer.parseInt(type);
        messageEntity.guildId = liveInfo.getGuildId();
        messageEntity.msgId = UUID.randomUUID().toString();
        if (!TextUtils.isEmpty(getInstance().getLiveInfo().getSonChanlId())){
            topic = "/c/c"+liveInfo.getSonChanlId();
        }else{
            //MV直播的topic
            topic = "/c/" + liveInfo.getGuildId();
        }
        messageEntity.topic = topic;
        Urlservice.getinstace().sendMessage(messageEntity.toString());
    }


    /**
     * @param time1 当前时间
     * @param time2 时间
     * @return 比对两个时间先后, 1：time1>time2 2：相等 3：time1<time2 0：解析失败
     */
    public static int getTimeCompareSize(String time1, String time2) {
        // Returns 1 when time2 is before time1, 2 when they are equal and 3 when it is after. If
        // either string fails to parse, the initial 0 is returned. For example, time1 12:00:00 and
        // time2 11:59:59 on the same day give 1. A new formatter is created on each call.
        int i = 0;
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date now = myFmt2.parse(time1); //当前时间
            Date date = myFmt2.parse(time2); //结束时间
            if (date.getTime() < now.getTime()) {
                i = 1;
            } else if (date.getTime() == now.getTime()) {
                i = 2;
            } else if (date.getTime() > now.getTime()) {
                i = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * 下课，销毁录屏推流和播放器
     */
    public void finishClass() {

        // Acts only on Lollipop and later. It stops and releases the screen session, then releases
        // and clears all players; the camera session is left alone. Because isPush is shared,
        // clearing it here also makes closePlugStream skip an existing camera session.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (liveScreenStreamSession != null) {
                liveScreenStreamSession.stopStreaming();
                liveScreenStreamSession.destroyRtmpSession();
                liveScreenStreamSession.releaseDevice();
                liveScreenStreamSession = null;
                isPush = false;
            }
            for (Map.Entry<String, MediaPlay> mapEntry : map.entrySet()) {
                MediaPlay source = mapEntry.getValue();
                if (source != null) {
                    source.release();
                }
            }
            onPlayerStateListener = null;
            map.clear();

        }
    }
}
