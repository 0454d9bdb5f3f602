/*
 * Runs one group video call screen. startActivity passes in the user's IM id, the group id, a join
 * flag and a call message as JSON. initListener parses that message, requests camera and
 * microphone permission, and then starts an RtcEngine that joins a channel named after the group.
 * When the join succeeds, the callback moves to the main thread. There it records the uid the
 * engine assigned, sets up video, adds the user to the message's join list and sends the updated
 * message. It then shows the starter's tile grid or the joiner's invitation view. Later reads and
 * writes of msgEntity hold the lock object.
 */
package com.elvatra.yychat.ui.videoWithGroup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.MD5;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.entity.MsgCallGroupVideoEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.elvatra.yychat.utils.db.SendChatMsgUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.ViewSizeUtils;
import com.renvaren.base.utils.YScreenUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群视频界面
 */
public class VideoWithGroupActivity extends BaseActivity<VideoWithGroupPresenter> implements VideoWithGroupView, View.OnClickListener{
    /**
     * Static, so every instance shares it. onCreate sets it and onDestroy clears it, so it holds
     * the result of the latest of those two calls, not a count of open screens.
     */
    private static boolean isRun;// 当前界面是否已经启动
    private String myImId;// 我的IM ID
    private String toImId;// 接收者IM ID
    /**
     * Read once when the class loads. It supplies the current user's nickname and avatar, and it
     * is the context passed to SendChatMsgUtils when a call message is sent.
     */
    private static YChatApp yChatApp = YChatApp.getInstance_1();
    /**
     * Call message parsed from msgJson in initListener. sendMsg replaces it with each message it
     * builds, and onJoinChannelSuccessNext edits its join list.
     */
    private MsgEntity msgEntity;
    private String msgJson;
    /**
     * False means this user starts the call: message type 0 and layout init_0. True means the user
     * is joining: message type 1 and layout init_1. A missing extra reads as false.
     */
    private boolean isJoin;
    protected ImageView ivCloseType0;
    protected ImageView ivJoinType0;
    protected ImageView ivHeadType0;
    protected TextView tvNameType0;
    protected LinearLayout llTop;
    protected LinearLayout llType0List1;
    protected LinearLayout llType0List2;
    protected LinearLayout llType0Bottom;
    protected LinearLayout llType1Bottom;
    protected ImageView ivChangeAudio;
    protected ImageView ivChangeRecord;
    protected ImageView ivOpenCamera;
    protected ImageView ivCloseType1;
    protected TextView tvTimeState;
    protected ImageView ivChangeCamera;
    protected RelativeLayout llType1Top;
    protected LinearLayout llBottom;
    protected LinearLayout llType0Top;
    protected LinearLayout llJoinMax;
    protected RelativeLayout rlJoinBig;
    protected FrameLayout frJoinBig;
    protected ImageView ivJoinBig;
    protected LinearLayout llJoinMin;
    protected LinearLayout llJoin1;
    protected RelativeLayout rlJoin11;
    protected FrameLayout frJoin11;
    protected ImageView ivJoin11;
    protected RelativeLayout rlJoin12;
    protected FrameLayout frJoin12;
    protected ImageView ivJoin12;
    protected LinearLayout llJoin2;
    protected RelativeLayout rlJoin21;
    protected FrameLayout frJoin21;
    protected ImageView ivJoin21;
    protected RelativeLayout rlJoin1;
    protected FrameLayout frJoin1;
    protected ImageView ivJoin1;
    protected RelativeLayout rlJoin2;
    protected FrameLayout frJoin2;
    protected ImageView ivJoin2;
    protected RelativeLayout rlJoin3;
    protected FrameLayout frJoin3;
    protected ImageView ivJoin3;
    protected RelativeLayout rlJoin4;
    protected FrameLayout frJoin4;
    protected ImageView ivJoin4;
    protected RelativeLayout rlJoin5;
    protected FrameLayout frJoin5;
    protected ImageView ivJoin5;
    protected RelativeLayout rlJoin6;
    protected FrameLayout frJoin6;
    protected ImageView ivJoin6;
    protected RelativeLayout rlJoin7;
    protected FrameLayout frJoin7;
    protected ImageView ivJoin7;
    protected RelativeLayout rlJoin8;
    protected FrameLayout frJoin8;
    protected ImageView ivJoin8;
    protected RelativeLayout rlJoin9;
    protected FrameLayout frJoin9;
    protected ImageView ivJoin9;

    /**
     * Built in initListener. onRequestPermissionsResult forwards system results to it so its
     * OnNext callbacks can fire.
     */
    private XPermissionUtil xPermissionUtil;
    /**
     * Monitor held by sendMsg, onJoinChannelSuccessNext, init_1 and initShowTop while they read or
     * replace msgEntity and its join list.
     */
    private Object lock = new Object();

    public static boolean isRun() {
        return isRun;
    }

    public static void setRun(boolean run) {
        isRun = run;
    }

    /**
     * Puts the four values under the extra keys that initListener reads back.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start the
     * screen.
     */
    public static void startActivity(Context context, String myImId, String toImId, boolean isJoin, String msgJson) {
        Intent intent = new Intent(context, VideoWithGroupActivity.class);
        intent.putExtra("myImId", myImId);
        intent.putExtra("toImId", toImId);
        intent.putExtra("isJoin", isJoin);
        intent.putExtra("msgJson", msgJson);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected VideoWithGroupPresenter createPresenter() {
        return new VideoWithGroupPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_with_group;
    }

    /**
     * Binds every view field and registers this activity as the click listener for each tile
     * container and control button. resetViews and the layout methods use these fields, so they
     * must be bound first.
     */
    @Override
    protected void initView() {
        ivHeadType0 = (ImageView) findViewById(R.id.iv_head_type_0);
        tvNameType0 = (TextView) findViewById(R.id.tv_name_type_0);
        llType0Top = (LinearLayout) findViewById(R.id.ll_type_0_top);
        frJoin11 = (FrameLayout) findViewById(R.id.fr_join_1_1);
        ivJoin11 = (ImageView) findViewById(R.id.iv_join_1_1);
        rlJoin11 = (RelativeLayout) findViewById(R.id.rl_join_1_1);
        rlJoin11.setOnClickListener(this);
        frJoin12 = (FrameLayout) findViewById(R.id.fr_join_1_2);
        ivJoin12 = (ImageView) findViewById(R.id.iv_join_1_2);
        rlJoin12 = (RelativeLayout) findViewById(R.id.rl_join_1_2);
        rlJoin12.setOnClickListener(this);
        llJoin1 = (LinearLayout) findViewById(R.id.ll_join_1);
        frJoin21 = (FrameLayout) findViewById(R.id.fr_join_2_1);
        ivJoin21 = (ImageView) findViewById(R.id.iv_join_2_1);
        rlJoin21 = (RelativeLayout) findViewById(R.id.rl_join_2_1);
        rlJoin21.setOnClickListener(this);
        llJoin2 = (LinearLayout) findViewById(R.id.ll_join_2);
        llJoinMin = (LinearLayout) findViewById(R.id.ll_join_min);
        frJoin1 = (FrameLayout) findViewById(R.id.fr_join_1);
        ivJoin1 = (ImageView) findViewById(R.id.iv_join_1);
        rlJoin1 = (RelativeLayout) findViewById(R.id.rl_join_1);
        rlJoin1.setOnClickListener(this);
        frJoin2 = (FrameLayout) findViewById(R.id.fr_join_2);
        ivJoin2 = (ImageView) findViewById(R.id.iv_join_2);
        rlJoin2 = (RelativeLayout) findViewById(R.id.rl_join_2);
        rlJoin2.setOnClickListener(this);
        frJoin3 = (FrameLayout) findViewById(R.id.fr_join_3);
        ivJoin3 = (ImageView) findViewById(R.id.iv_join_3);
        rlJoin3 = (RelativeLayout) findViewById(R.id.rl_join_3);
        rlJoin3.setOnClickListener(this);
        frJoin4 = (FrameLayout) findViewById(R.id.fr_join_4);
        ivJoin4 = (ImageView) findViewById(R.id.iv_join_4);
        rlJoin4 = (RelativeLayout) findViewById(R.id.rl_join_4);
        rlJoin4.setOnClickListener(this);
        frJoin5 = (FrameLayout) findViewById(R.id.fr_join_5);
        ivJoin5 = (ImageView) findViewById(R.id.iv_join_5);
        rlJoin5 = (RelativeLayout) findViewById(R.id.rl_join_5);
        rlJoin5.setOnClickListener(this);
        frJoin6 = (FrameLayout) findViewById(R.id.fr_join_6);
        ivJoin6 = (ImageView) findViewById(R.id.iv_join_6);
        rlJoin6 = (RelativeLayout) findViewById(R.id.rl_join_6);
        rlJoin6.setOnClickListener(this);
        frJoin7 = (FrameLayout) findViewById(R.id.fr_join_7);
        ivJoin7 = (ImageView) findViewById(R.id.iv_join_7);
        rlJoin7 = (RelativeLayout) findViewById(R.id.rl_join_7);
        rlJoin7.setOnClickListener(this);
        frJoin8 = (FrameLayout) findViewById(R.id.fr_join_8);
        ivJoin8 = (ImageView) findViewById(R.id.iv_join_8);
        rlJoin8 = (RelativeLayout) findViewById(R.id.rl_join_8);
        rlJoin8.setOnClickListener(this);
        frJoin9 = (FrameLayout) findViewById(R.id.fr_join_9);
        ivJoin9 = (ImageView) findViewById(R.id.iv_join_9);
        rlJoin9 = (RelativeLayout) findViewById(R.id.rl_join_9);
        rlJoin9.setOnClickListener(this);
        llJoinMax = (LinearLayout) findViewById(R.id.ll_join_max);
        frJoinBig = (FrameLayout) findViewById(R.id.fr_join_big);
        ivJoinBig = (ImageView) findViewById(R.id.iv_join_big);
        rlJoinBig = (RelativeLayout) findViewById(R.id.rl_join_big);
        rlJoinBig.setOnClickListener(this);
        llType1Top = (RelativeLayout) findViewById(R.id.ll_type_1_top);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        llType0List1 = (LinearLayout) findViewById(R.id.ll_type_0_list_1);
        llType0List2 = (LinearLayout) findViewById(R.id.ll_type_0_list_2);
        ivCloseType0 = (ImageView) findViewById(R.id.iv_close_type_0);
        ivCloseType0.setOnClickListener(this);
        ivJoinType0 = (ImageView) findViewById(R.id.iv_join_type_0);
        ivJoinType0.setOnClickListener(this);
        llType0Bottom = (LinearLayout) findViewById(R.id.ll_type_0_bottom);
        tvTimeState = (TextView) findViewById(R.id.tv_time_state);
        ivChangeAudio = (ImageView) findViewById(R.id.iv_change_audio);
        ivChangeAudio.setOnClickListener(this);
        ivChangeRecord = (ImageView) findViewById(R.id.iv_change_record);
        ivChangeRecord.setOnClickListener(this);
        ivOpenCamera = (ImageView) findViewById(R.id.iv_open_camera);
        ivOpenCamera.setOnClickListener(this);
        ivCloseType1 = (ImageView) findViewById(R.id.iv_close_type_1);
        ivCloseType1.setOnClickListener(this);
        ivChangeCamera = (ImageView) findViewById(R.id.iv_change_camera);
        ivChangeCamera.setOnClickListener(this);
        llType1Bottom = (LinearLayout) findViewById(R.id.ll_type_1_bottom);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        myImId = getIntent().getStringExtra("myImId");
        toImId = getIntent().getStringExtra("toImId");
        isJoin = getIntent().getBooleanExtra("isJoin", false);
        msgJson = getIntent().getStringExtra("msgJson");
        // A parse failure is only printed. msgEntity then stays null, as it also does for a null
        // or empty msgJson, and the check below closes the screen.
        try {
            if(!TextUtils.isEmpty(msgJson)){
                msgEntity = XJsonUtils.getObjectMapper().readValue(msgJson, MsgEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a call message there is no join list to extend and no message id to reuse. The
        // screen finishes before any permission request or engine start.
        if(msgEntity == null){
            finish();
            return;
        }
        resetViews();
        // The engine is created only after both CAMERA and RECORD_AUDIO are granted. If they are
        // refused, a toast reports insufficient permission and the screen closes.
        xPermissionUtil = XPermissionUtil.build(this);
        xPermissionUtil.checkRun(new XPermissionUtil.OnNext() {
                    @Override
                    public void onNext() {
                        initializeAgoraEngine();
                    }

                    @Override
                    public void onCancel() {
                        XToastUtil.showToast("权限不足,无法使用");
                        finish();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

    }

    /**
     * Puts the screen into its waiting state. The top area becomes a square with sides equal to
     * the screen width, so a 1080 px wide screen gives 1080 by 1080. The starter/header top is
     * hidden and the tile top shown. All three tile layouts are cleared, both bottom bars and the
     * camera switch are hidden, and both avatar rows are emptied.
     */
    private void resetViews(){
        int width = YScreenUtils.getScreenWidth(mContext);
        int height = width;
        ViewSizeUtils.setSize(llTop, 0, width, height);
        llType0Top.setVisibility(View.INVISIBLE);
        llType1Top.setVisibility(View.VISIBLE);

        resetJoinBig();
        resetJoinMin();
        resetJoinMax();

        llType0Bottom.setVisibility(View.INVISIBLE);

        llType1Bottom.setVisibility(View.INVISIBLE);
        llType0List1.removeAllViews();
        llType0List2.removeAllViews();
        ivChangeCamera.setVisibility(View.INVISIBLE);

    }

    /**
     * Hides the single large tile and removes its render surface and avatar, so an old video view
     * does not stay attached to the container.
     */
    private void resetJoinBig(){
        rlJoinBig.setVisibility(View.INVISIBLE);
        frJoinBig.removeAllViews();
        ivJoinBig.setImageBitmap(null);
    }

    /**
     * 重置
     */
    private void resetJoinMin(){
        // With a 1080 px wide screen, the first column llJoin1 becomes 360 wide and 1080 tall, and
        // the third tile rlJoin21 becomes 360 by 360.
        int width = YScreenUtils.getScreenWidth(mContext);
        int height = width;

        llJoinMin.setVisibility(View.INVISIBLE);

        ViewSizeUtils.setSize(llJoin1, 0, width / 3, height);
        frJoin11.removeAllViews();
        ivJoin11.setImageBitmap(null);

        frJoin12.removeAllViews();
        ivJoin12.setImageBitmap(null);

        // GONE rather than INVISIBLE, so the third tile takes no room. initShowTop shows it again
        // only when there are exactly three participants.
        llJoin2.setVisibility(View.GONE);
        ViewSizeUtils.setSize(rlJoin21, 0, width / 3, width / 3);
        frJoin21.removeAllViews();
        ivJoin21.setImageBitmap(null);
    }

    /**
     * 重置
     */
    private void resetJoinMax(){
        // Hides the nine-tile grid and clears the render surface and avatar of each of its tiles.
        llJoinMax.setVisibility(View.INVISIBLE);
        frJoin1.removeAllViews();
        ivJoin1.setImageBitmap(null);

        frJoin2.removeAllViews();
        ivJoin2.setImageBitmap(null);

        frJoin3.removeAllViews();
        ivJoin3.setImageBitmap(null);

        frJoin4.removeAllViews();
        ivJoin4.setImageBitmap(null);

        frJoin5.removeAllViews();
        ivJoin5.setImageBitmap(null);

        frJoin6.removeAllViews();
        ivJoin6.setImageBitmap(null);

        frJoin7.removeAllViews();
        ivJoin7.setImageBitmap(null);

        frJoin8.removeAllViews();
        ivJoin8.setImageBitmap(null);

        frJoin9.removeAllViews();
        ivJoin9.setImageBitmap(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy. The annotated EventBus method
        // receives events only between the two calls.
        EventBus.getDefault().register(this);
        setRun(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Safe to reach even when permission was refused, because destroyAgoraEngine does nothing
        // unless an engine was created.
        destroyAgoraEngine();
        setRun(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is what lets the checkRun callbacks in initListener run after the system
        // permission dialog closes.
        xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Builds a new call message addressed to the group's DB id. It reuses the current message's
     * id, time and join list with the given type, stores the result as msgEntity so later reads
     * see it, and sends it. If msgEntity is null, a null id, time 0 and a null list are passed
     * instead. The cast expects the content object to be a MsgCallGroupVideoEntity.
     */
    private void sendMsg(int type){
        synchronized(lock) {
            String msgId = null;
            long time = 0;
            List<MsgCallGroupVideoEntity.JoinEntity> list = null;
            if(msgEntity != null){
                msgId = msgEntity.getMsgId();
                time = msgEntity.getTime();
                MsgCallGroupVideoEntity contentObj = (MsgCallGroupVideoEntity) msgEntity.getContentObj();
                if (contentObj != null) {
                    list = contentObj.getJoinList();
                }
            }
            MsgEntity entity = ChatMsgFactory.createCallGroupVideo(GroupIdUtils.getDBId(toImId), msgId, time, type, list);
            entity.getMsgId();
            msgEntity = entity;
            SendChatMsgUtils.sendMsg(yChatApp, entity);
        }
    }

    /**
     * 事件接收处理方法
     *
     * @param entity 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity entity) {
        switch (entity.getType()) {

        }
    }

    @Override
    public void onClick(View v) {
        // Routes by the clicked view's id. All thirteen tile containers share the first branch.
        int id = v.getId();
        if (id == R.id.rl_join_1_1 || id == R.id.rl_join_1_2 || id == R.id.rl_join_2_1
                || id == R.id.rl_join_1 || id == R.id.rl_join_2 || id == R.id.rl_join_3
                || id == R.id.rl_join_4 || id == R.id.rl_join_5 || id == R.id.rl_join_6
                || id == R.id.rl_join_7 || id == R.id.rl_join_8 || id == R.id.rl_join_9
                || id == R.id.rl_join_big) {
        } else if (id == R.id.iv_close_type_0) {
        } else if (id == R.id.iv_join_type_0) {
        } else if (id == R.id.iv_change_audio) {
        } else if (id == R.id.iv_change_record) {
        } else if (id == R.id.iv_open_camera) {
        } else if (id == R.id.iv_close_type_1) {
        } else if (id == R.id.iv_change_camera) {
        }
    }

    /**
     * Bound to the main looper. Engine callbacks arrive on another thread and post work here, so
     * views and msgEntity are touched on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private RtcEngine mRtcEngine;
    private boolean muted;
    /**
     * uid that the engine assigned on join. It is written into this user's join entry so other
     * members can bind their remote canvas to it.
     */
    private int myVideoId;

    /**
     * 初始化视频引擎并加入频道
     */
    private void initializeAgoraEngine() {
        // Creates the engine with the app id resource and mRtcEventHandler. It sets the
        // communication profile and speaker output, and raises capture gain to 400 against a
        // playback level of 100. The channel name is the MD5 of the group's DB id, so every member
        // deriving it from the same group id meets in the same channel. Passing uid 0 lets the
        // engine pick the uid that onJoinChannelSuccess reports. Any exception is only logged, and
        // the screen stays open without an engine.
        try {
            mRtcEngine = RtcEngine.create(mContext, getString(R.string.agora_app_id), mRtcEventHandler);
            mRtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_COMMUNICATION);
            mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
            mRtcEngine.adjustRecordingSignalVolume(400);// 采样音量
            mRtcEngine.adjustPlaybackSignalVolume(100);// 播放音量
            mRtcEngine.joinChannel(null, MD5.md5(GroupIdUtils.getDBId(toImId)), "Extra Optional Data", 0);
            Log.e("MSDY", "加入频道。。。");
        } catch (Exception e) {
            Log.e("MSDY", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 引擎事件回调
     */
    private IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            Log.e("MSDY", "加入频道成功");
            // Runs the setup on the UI thread. The isFinishing check skips it when the screen is
            // already closing, so no message is sent for a call the user has left.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()){
                        return;
                    }
                    onJoinChannelSuccessNext(uid);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isFinishing()){
                                return;
                            }
                        }
                    }, 10000);
                }
            });

        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            Log.e("MSDY", "有用户加入频道：" + uid);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            Log.e("MSDY", "onUserOffline。。。");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()){
                        return;
                    }
                }
            }, 6000);
        }

        @Override
        public void onError(int err) {
            Log.e("MSDY", "onError。。。");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()){
                        return;
                    }
                }
            }, 6000);
        }
    };

    /**
     * Stores the uid, then enables video. The encoder is set to 360 by 640 fixed portrait at 15
     * fps. The local camera is turned on but its stream is muted, and local audio is muted too,
     * while remote video stays unmuted. The user therefore sees others but publishes nothing until
     * the mutes are lifted.
     */
    private void onJoinChannelSuccessNext(final int videoId){
        myVideoId = videoId;
        mRtcEngine.setEnableSpeakerphone(true);

        mRtcEngine.enableVideo();
        VideoEncoderConfiguration.ORIENTATION_MODE mode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
        VideoEncoderConfiguration.VideoDimensions dimensions = new VideoEncoderConfiguration.VideoDimensions(360, 640);
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(dimensions
                , VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, mode);
        mRtcEngine.setVideoEncoderConfiguration(configuration);
        mRtcEngine.setDefaultMuteAllRemoteVideoStreams(false);// 默认显示远程视频
        mRtcEngine.enableLocalVideo(true);
        mRtcEngine.muteLocalVideoStream(true);
        mRtcEngine.muteAllRemoteVideoStreams(false);
        mRtcEngine.muteLocalAudioStream(true);

        // 把自己加入参与者列表
        synchronized(lock) {
            // The user's own entry is matched by myImId. With duplicate entries the loop keeps the
            // last match. If none matches, a new entry with the user's nickname and avatar is
            // appended. A null list is replaced with a new one, so the list is non-null and holds
            // this user once this block ends.
            MsgCallGroupVideoEntity oldContentObj = (MsgCallGroupVideoEntity) msgEntity.getContentObj();
            List<MsgCallGroupVideoEntity.JoinEntity> joinList = oldContentObj.getJoinList();
            if(joinList == null){
                joinList = new ArrayList<>();
            }
            MsgCallGroupVideoEntity.JoinEntity joinEntity = null;
            for (MsgCallGroupVideoEntity.JoinEntity item : joinList) {
                if(TextUtils.equals(myImId, item.getImId())){
                    joinEntity = item;
                }
            }
            if(joinEntity == null){
                joinEntity = new MsgCallGroupVideoEntity.JoinEntity();
                joinEntity.setImId(myImId);
                joinEntity.setName(yChatApp.getUser().getNickName());
                joinEntity.setHead(yChatApp.getUser().getHeadImg());
                joinList.add(joinEntity);
            }
            joinEntity.setVideoId(myVideoId);
            oldContentObj.setJoinList(joinList);
            msgEntity.setContentObj(oldContentObj);
        }

        // The message goes out only after the join list holds this user's uid, so the sent list
        // includes it.
        if(!isJoin){
            sendMsg(0);
            // 是发起人
            init_0();
        }else{
            sendMsg(1);
            // 是加入者
            init_1();
        }
    }
    /**
     * Starter path: shows the call control bar and fills the tiles from the join list.
     */
    private void init_0(){
        llType1Bottom.setVisibility(View.VISIBLE);
        initShowTop();
    }
    /**
     * Joiner path. The header shows the last entry in the join list, and the first row shows
     * avatars for up to five entries as 30 dp squares with a 10 dp right margin. With seven
     * entries, the header shows entry 6 and the row shows entries 0 to 4. The loop reads
     * joinList.size() outside the empty check, relying on onJoinChannelSuccessNext having left a
     * non-null list.
     */
    private void init_1(){
        synchronized(lock) {
            llType0Top.setVisibility(View.VISIBLE);
            MsgCallGroupVideoEntity contentObj = (MsgCallGroupVideoEntity) msgEntity.getContentObj();
            List<MsgCallGroupVideoEntity.JoinEntity> joinList = contentObj.getJoinList();
            if (!EmptyUtils.isEmpty(joinList)) {
                X.image().loadFitImage(mContext, joinList.get(joinList.size() - 1).getHead(), ivHeadType0, R.mipmap.ic_bianjitx);
                tvNameType0.setText(joinList.get(joinList.size() - 1).getName());
            }


            llType0Bottom.setVisibility(View.VISIBLE);
            for (int i = 0; i < joinList.size() && i < 5; i++) {
                ImageView imageView = new ImageView(mContext);
                X.image().loadFitImage(mContext, joinList.get(i).getHead(), imageView, R.mipmap.ic_bianjitx);
                LinearLayout.LayoutParams params = ViewSizeUtils.getLayoutParamsByLinearLayout(imageView);
                params.width = (int) YScreenUtils.dip2px(mContext, 30.0);
                params.height = params.width;
                params.rightMargin = (int) YScreenUtils.dip2px(mContext, 10.0);
                imageView.setLayoutParams(params);
                llType0List1.addView(imageView);
            }
        }
    }

    /**
     * Fills the small layout only when the join list holds two or three entries; any other count
     * leaves every tile hidden. With three entries, entries 0 and 1 go to the first column and
     * entry 2 to the shown second column. With two entries, the second column stays GONE.
     */
    private void initShowTop(){
        synchronized(lock) {
            MsgCallGroupVideoEntity contentObj = (MsgCallGroupVideoEntity) msgEntity.getContentObj();
            List<MsgCallGroupVideoEntity.JoinEntity> joinList = contentObj.getJoinList();
            if (!EmptyUtils.isEmpty(joinList)) {
                if (joinList.size() == 2 || joinList.size() == 3) {
                    llJoinMin.setVisibility(View.VISIBLE);
                    // Each canvas is bound to the uid that participant recorded in the join list;
                    // the own entry shows the local camera. Order follows the join list.
                    setupJoinVideo(frJoin11, joinList.get(0));
                    setupJoinVideo(frJoin12, joinList.get(1));
                    // 显示头像
                    X.image().loadFitImage(mContext, joinList.get(0).getHead(), ivJoin11, R.mipmap.ic_bianjitx);
                    X.image().loadFitImage(mContext, joinList.get(1).getHead(), ivJoin12, R.mipmap.ic_bianjitx);
                    if(joinList.size() == 3){
                        setupJoinVideo(frJoin21, joinList.get(2));
                        // 显示头像
                        X.image().loadFitImage(mContext, joinList.get(2).getHead(), ivJoin21, R.mipmap.ic_bianjitx);
                        llJoin2.setVisibility(View.VISIBLE);
                    }else{
                        llJoin2.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 销毁视频引擎
     */
    private void destroyAgoraEngine() {
        // RtcEngine.destroy is static. The guard skips it when create never ran or threw before
        // assignment.
        if (mRtcEngine != null) {
            RtcEngine.destroy();
        }
    }

    private void initSetupVideo() {
        Log.e("MSDY", "接听前本地视频预览");
    }

    private void initCallVideo() {
        Log.e("MSDY", "接听后视频设置");
    }

    /**
     * Clears the container first so repeated calls do not stack surfaces. It then binds a fresh
     * renderer view as the local canvas, with uid 0 meaning the local user. Hidden render mode
     * crops the video to fill the tile.
     */
    private void setupLocalVideo(FrameLayout frameLayout) {
        frameLayout.removeAllViews();
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        frameLayout.addView(surface);
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
    }

    /**
     * The entry whose IM id equals myImId shows the local camera. Every other entry gets a remote
     * canvas keyed by the uid stored in its videoId.
     */
    private void setupJoinVideo(FrameLayout frameLayout, MsgCallGroupVideoEntity.JoinEntity entity) {
        if (TextUtils.equals(myImId, entity.getImId())) {
            setupLocalVideo(frameLayout);
        } else {
            setupRemoteVideo(frameLayout, entity.getVideoId());
        }
    }

    private void setupRemoteVideo(FrameLayout frameLayout, int uid) {
        frameLayout.removeAllViews();
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        // Keeps remote surfaces from being layered as a media overlay above other surfaces in the
        // window.
        surface.setZOrderMediaOverlay(false);
        frameLayout.addView(surface);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void changeVideo(){
    }

    /**
     * Zero means the timer has not started. The first run of runnable stamps the current time
     * here.
     */
    private long startTime = 0;

    /**
     * 刷新通话时长显示
     */
    private Runnable runnable = new Runnable(){
        @Override
        public void run() {
            if(isFinishing()){
                return;
            }
            if(startTime == 0){
                startTime = System.currentTimeMillis();
                tvTimeState.setText("等待接听");
            }else{
                long count = (System.currentTimeMillis() - startTime) / 1000;
                int m = (int) (count / 60);
                int s = (int) (count % 60);
                if(m > 0){
                    tvTimeState.setText((m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s));
                }else{
                    tvTimeState.setText("00:" + (s < 10 ? "0" + s : s));
                }

            }
            handler.postDelayed(this, 300);
        }
    };
}
