/*
 * Runs a one-to-one video call between two chat users over the Agora engine, for both the caller
 * and the callee. Intent extras set the ids and the role. Once camera and microphone are granted,
 * the engine joins a channel named from both ids, and the join callback shows the waiting or
 * incoming layout with local media muted. Each step of the call is sent as a call-video chat
 * message by sendMsg, and the EventBus handler reacts to updates with the same message id. Engine
 * callbacks are posted to the main-looper handler, which also drives the join timeout, the delayed
 * end after a drop, and the call timer.
 */
package com.elvatra.yychat.ui.videoWithFriend;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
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
import com.elvatra.yychat.entity.MsgCallVideoEntity;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.utils.db.SendChatMsgUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友间视频通话页面
 */
public class VideoWithFriendActivity extends BaseActivity<VideoWithFriendPresenter>
        implements VideoWithFriendView, View.OnClickListener {

    /**
     * Engine callbacks do not run on the main thread, so all view work and delayed tasks go
     * through this main-looper handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private String myUserName;
    private String myUserAvatar;
    private String myImId;
    private String toImId;
    private String toUserName;
    private String toUserAvatar;
    /**
     * True on the callee side; it picks this side's channel uid, the order of ids in the channel
     * name, and which layout and first message the join produces.
     */
    private boolean isJoin;
    private XPermissionUtil xPermissionUtil;
    /**
     * JSON of the call message that started the call; it is parsed in initListener so the callee's
     * replies reuse its message id.
     */
    private String msgJson;

    /**
     * Set true in onCreate and false in onDestroy, so isRun reports whether an instance of this
     * screen is alive.
     */
    private static boolean isRun;

    public static boolean isRun() {
        return isRun;
    }

    public static void setRun(boolean run) {
        isRun = run;
    }

    protected FrameLayout videoViewBig;
    protected FrameLayout videoViewSmall;
    protected ImageView ivHead;
    protected TextView tvName;
    protected TextView tvState;
    protected LinearLayout llState;
    protected ImageView ivCloseGd1;
    protected LinearLayout llCloseType1;
    protected ImageView ivCloseGd2;
    protected ImageView ivJoin;
    protected LinearLayout llCloseType2;
    protected TextView tvTime;
    protected ImageView ivChangeAudio;
    protected ImageView ivCloseGd3;
    protected ImageView ivChangeCamera;
    protected LinearLayout llCloseType3;

    /**
     * The latest call message; sendMsg replaces it, and the EventBus handler only accepts updates
     * whose message id matches it.
     */
    private MsgEntity msgEntity;
    private static YChatApp yChatApp = YChatApp.getInstance_1();
    private RtcEngine mRtcEngine;
    /**
     * Whether the local microphone stream is muted; it is reset to false whenever the call is
     * taken.
     */
    private boolean muted;


    /**
     * Packs the call parameters as extras that initListener reads back; FLAG_ACTIVITY_NEW_TASK
     * lets a non-Activity context start it.
     */
    public static void startActivity(Context context, String myImId, String toImId, String toUserName, String toUserAvatar, boolean isJoin, String msgJson) {
        context.startActivity(new Intent(context, VideoWithFriendActivity.class)
                .putExtra("myImId", myImId)
                .putExtra("toImId", toImId)
                .putExtra("toUserName", toUserName)
                .putExtra("toUserAvatar", toUserAvatar)
                .putExtra("isJoin", isJoin)
                .putExtra("msgJson", msgJson)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // 频道内的uid：发起方为1，接听方为2
    private int getMyId() {
        return isJoin ? 2 : 1;
    }

    /**
     * The peer's uid, always the opposite of getMyId; it is used to match onUserJoined and to bind
     * the remote view.
     */
    private int getToId() {
        return isJoin ? 1 : 2;
    }

    // 双方按发起方id在前的顺序拼接后取md5，得到相同的频道名
    private String getChannelName() {
        // Example: A calls B, so the caller hashes A+B; the callee has toImId A and myImId B, so
        // it also hashes A+B, and both join one channel.
        return MD5.md5(isJoin ? (toImId + myImId) : (myImId + toImId));
    }

    @Override
    protected VideoWithFriendPresenter createPresenter() {
        return new VideoWithFriendPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_with_friend;
    }

    @Override
    protected void initView() {
        videoViewBig = (FrameLayout) findViewById(R.id.video_view_big);
        videoViewBig.setOnClickListener(this);
        videoViewSmall = (FrameLayout) findViewById(R.id.video_view_small);
        videoViewSmall.setOnClickListener(this);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvState = (TextView) findViewById(R.id.tv_state);
        llState = (LinearLayout) findViewById(R.id.ll_state);
        ivCloseGd1 = (ImageView) findViewById(R.id.iv_close_gd_1);
        ivCloseGd1.setOnClickListener(this);
        llCloseType1 = (LinearLayout) findViewById(R.id.ll_close_type_1);
        ivCloseGd2 = (ImageView) findViewById(R.id.iv_close_gd_2);
        ivCloseGd2.setOnClickListener(this);
        ivJoin = (ImageView) findViewById(R.id.iv_join);
        ivJoin.setOnClickListener(this);
        llCloseType2 = (LinearLayout) findViewById(R.id.ll_close_type_2);
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivChangeAudio = (ImageView) findViewById(R.id.iv_change_audio);
        ivChangeAudio.setOnClickListener(this);
        ivCloseGd3 = (ImageView) findViewById(R.id.iv_close_gd_3);
        ivCloseGd3.setOnClickListener(this);
        ivChangeCamera = (ImageView) findViewById(R.id.iv_change_camera);
        ivChangeCamera.setOnClickListener(this);
        llCloseType3 = (LinearLayout) findViewById(R.id.ll_close_type_3);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        myImId = getIntent().getStringExtra("myImId");
        toImId = getIntent().getStringExtra("toImId");
        toUserName = getIntent().getStringExtra("toUserName");
        toUserAvatar = getIntent().getStringExtra("toUserAvatar");
        isJoin = getIntent().getBooleanExtra("isJoin", false);
        msgJson = getIntent().getStringExtra("msgJson");
        // A missing or unparsable msgJson leaves msgEntity null, so the first sendMsg passes a
        // null msgId to ChatMsgFactory.
        try {
            if (!TextUtils.isEmpty(msgJson)) {
                msgEntity = XJsonUtils.getObjectMapper().readValue(msgJson, MsgEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All panels start hidden; onJoinChannelSuccessNext shows the right one once the channel
        // is joined.
        llState.setVisibility(View.INVISIBLE);
        llCloseType1.setVisibility(View.INVISIBLE);
        llCloseType2.setVisibility(View.INVISIBLE);
        llCloseType3.setVisibility(View.INVISIBLE);
        videoViewSmall.setVisibility(View.INVISIBLE);
        xPermissionUtil = XPermissionUtil.build(this);
        // The engine is only created after both camera and microphone are granted; refusing shows
        // a toast and closes the screen.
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

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setRun(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        destroyAgoraEngine();
        setRun(false);
    }


    /**
     * Back press does nothing, so the screen is left only through the close buttons, a call-state
     * update, or the delayed timeout and drop handlers.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the checkRun callbacks set up in initListener fire.
        xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 发送消息给好友
     */
    private void sendMsg(String msgId, int videoType, long startTime, long endTime) {
        // Types used here: 0 for the caller's invite, 1 on accept, 2 and 3 from the two waiting
        // close buttons, 4 on hang-up, and 5 for an end after a drop or error. Every step after
        // the first reuses the current message id and fills zero times from the stored values, so
        // later steps update one message id.
        if (msgEntity != null && videoType != 0) {
            msgId = msgEntity.getMsgId();
            MsgCallVideoEntity videoEntity = (MsgCallVideoEntity) msgEntity.getContentObj();
            // Type 5 is mapped from the stored state: stored 0 becomes 2, and stored 1 becomes 4
            // with its times filled in; any other stored type is sent unchanged. Example: a drop
            // mid-call with stored type 1 and start 1000 sends type 4, start 1000, end now.
            if (videoType == 5) {
                // 异常结束：根据当前通话状态换算成对应的结束类型
                videoType = videoEntity.getType();
                if (videoType == 0) {
                    videoType = 2;
                } else if (videoType == 1) {
                    videoType = 4;
                    startTime = startTime == 0 ? videoEntity.getStartTime() : startTime;
                    endTime = endTime == 0 ? videoEntity.getEndTime() : endTime;
                }
            } else {
                startTime = startTime == 0 ? videoEntity.getStartTime() : startTime;
                endTime = endTime == 0 ? videoEntity.getEndTime() : endTime;
            }
        }
        // The new message replaces msgEntity, so the next sendMsg and the EventBus id check see
        // its id.
        msgEntity = ChatMsgFactory.createCallVideo(toImId, msgId, videoType, startTime, endTime);
        msgId = msgEntity.getMsgId();
        msgEntity.setToUserName(toUserName);
        msgEntity.setReceiveAvatar(toUserAvatar);
        SendChatMsgUtils.sendMsg(yChatApp, msgEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity myEventEntity) {
        // Only call-video updates for the current message id are handled; other events fall
        // through, and other ids return early.
        if (myEventEntity.getType() == YChatMyEventType.CALL_Refresh_By_Chat_Call_Video_Friend) {
            MsgEntity entity = (MsgEntity) myEventEntity.getData();
            Log.e("MSDY", "EventBus:" + entity.toString());
            if (msgEntity == null || !TextUtils.equals(entity.getMsgId(), msgEntity.getMsgId())) {
                return;
            }
            msgEntity = entity;
            MsgCallVideoEntity videoEntity = (MsgCallVideoEntity) entity.getContentObj();
            // Types 0, 2, 3 and 4 close the screen. Type 1 means the call was taken, so the
            // in-call layout is shown, media is unmuted, the views are rebound and the timer
            // starts.
            if (videoEntity.getType() == 0) {
                finish();
            } else if (videoEntity.getType() == 1) {
                llState.setVisibility(View.INVISIBLE);
                llCloseType1.setVisibility(View.INVISIBLE);
                llCloseType2.setVisibility(View.INVISIBLE);
                llCloseType3.setVisibility(View.VISIBLE);
                videoViewSmall.setVisibility(View.VISIBLE);
                // The null check covers an update that arrives before permission has let the
                // engine be created.
                if (mRtcEngine != null) {
                    mRtcEngine.muteLocalVideoStream(false);
                    mRtcEngine.muteLocalAudioStream(false);
                    muted = false;
                    initCallVideo();
                }
                handler.post(runnable);
            } else if (videoEntity.getType() == 2) {
                finish();
            } else if (videoEntity.getType() == 3) {
                finish();
            } else if (videoEntity.getType() == 4) {
                finish();
            }
        }
    }


    /**
     * Set by onUserJoined when the peer's uid joins; the 10-second join timeout reads it.
     */
    private boolean toJoin;
    /**
     * True when remote video fills the big frame and local video the small one.
     */
    private boolean toShowBig;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_view_big) {
            // 点击大窗口不做处理
        } else if (v.getId() == R.id.video_view_small) {
            changeVideo();
        } else if (v.getId() == R.id.iv_close_gd_1) {
            // The caller cancels while waiting (type 2); the join timeout also takes this path
            // through performClick.
            sendMsg(null, 2, 0, 0);
            finish();
        } else if (v.getId() == R.id.iv_close_gd_2) {
            // The callee declines the incoming call (type 3).
            sendMsg(null, 3, 0, 0);
            finish();
        } else if (v.getId() == R.id.iv_join) {
            // The callee accepts: it sends type 1 with the start time, then unmutes and switches
            // to the in-call layout, just as an incoming type 1 update does.
            llState.setVisibility(View.INVISIBLE);
            llCloseType1.setVisibility(View.INVISIBLE);
            llCloseType2.setVisibility(View.INVISIBLE);
            llCloseType3.setVisibility(View.VISIBLE);
            videoViewSmall.setVisibility(View.VISIBLE);
            sendMsg(null, 1, System.currentTimeMillis(), 0);
            mRtcEngine.muteLocalVideoStream(false);
            mRtcEngine.muteLocalAudioStream(false);
            muted = false;
            initCallVideo();
            handler.post(runnable);
        } else if (v.getId() == R.id.iv_change_audio) {
            // Toggles the microphone; the icon is tinted blue while muted and white otherwise.
            muted = !muted;
            mRtcEngine.muteLocalAudioStream(muted);
            if (muted) {
                ivChangeAudio.setColorFilter(getResources().getColor(R.color.text_blue), PorterDuff.Mode.SRC_IN);
            } else {
                ivChangeAudio.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            }
        } else if (v.getId() == R.id.iv_close_gd_3) {
            // Hanging up during the call sends type 4 with the end time.
            sendMsg(null, 4, 0, System.currentTimeMillis());
            finish();
        } else if (v.getId() == R.id.iv_change_camera) {
            if (mRtcEngine != null) {
                mRtcEngine.switchCamera();
            }
        }
    }

    private void initializeAgoraEngine() {
        try {
            // Creates the engine with handlers for joining, peer join, peer leave and errors, then
            // configures audio and joins the shared channel.
            mRtcEngine = RtcEngine.create(mContext, getString(R.string.agora_app_id), new IRtcEngineEventHandler() {
                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    Log.e("MSDY", "加入频道成功");
                    // Reset on every successful join, before the timeout is armed, here on the
                    // engine's thread so that a peer join told right after it is kept.
                    toJoin = false;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            onJoinChannelSuccessNext();
                            // 10秒内对方未加入频道则视为超时
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    if (!toJoin) {
                                        XToastUtil.showToast("超时,对方不在线");
                                        ivCloseGd1.performClick();
                                    }
                                }
                            }, 10 * 1000);
                        }
                    });
                }

                @Override
                public void onUserJoined(int uid, int elapsed) {
                    Log.e("MSDY", "有用户加入频道：" + uid);
                    // The OR keeps toJoin true once the peer has joined, and other uids never set
                    // it. For the callee, the expected uid is 1, the caller's.
                    toJoin = toJoin || uid == getToId();
                }

                @Override
                public void onUserOffline(int uid, int reason) {
                    Log.e("MSDY", "onUserOffline。。。");
                    // After 6 s the call ends with type 5, which sendMsg maps from the stored call
                    // state.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            sendMsg(null, 5, 0, System.currentTimeMillis());
                            finish();
                        }
                    }, 6 * 1000);
                }

                @Override
                public void onError(int error) {
                    Log.e("MSDY", "onError。。。");
                    // An engine error ends the call the same way a peer leaving does.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            sendMsg(null, 5, 0, System.currentTimeMillis());
                            finish();
                        }
                    }, 6 * 1000);
                }
            });

            mRtcEngine.setChannelProfile(0);
            mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
            mRtcEngine.adjustRecordingSignalVolume(400);
            mRtcEngine.adjustPlaybackSignalVolume(100);
            // Joins with a null token, the shared channel name and this side's uid, so the two
            // sides differ only in uid.
            mRtcEngine.joinChannel(null, getChannelName(), "Extra Optional Data", getMyId());
            Log.e("MSDY", "加入频道。。。");
        } catch (Exception e) {
            Log.e("MSDY", e.toString());
            e.printStackTrace();
        }
    }

    private void onJoinChannelSuccessNext() {
        // Video is enabled and previewed, but local video and audio stay muted until the call is
        // taken; the accept paths unmute them.
        mRtcEngine.setEnableSpeakerphone(true);
        // Setup video stream
        mRtcEngine.enableVideo();

        VideoEncoderConfiguration.ORIENTATION_MODE mode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
        VideoEncoderConfiguration.VideoDimensions dimensions = new VideoEncoderConfiguration.VideoDimensions(360, 640);
        VideoEncoderConfiguration configuration =
                new VideoEncoderConfiguration(
                        dimensions,
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        0,
                        mode
                );

        mRtcEngine.setVideoEncoderConfiguration(configuration);
        mRtcEngine.setDefaultMuteAllRemoteVideoStreams(false);

        // Setup local video feed
        mRtcEngine.enableLocalVideo(true);
        mRtcEngine.muteLocalVideoStream(true);
        mRtcEngine.muteAllRemoteVideoStreams(false);
        mRtcEngine.muteLocalAudioStream(true);

        initSetupVideo();
        llState.setVisibility(View.VISIBLE);
        X.image().loadRoundImage(mContext, toUserAvatar, ivHead, R.mipmap.ic_bianjitx);
        tvName.setText(toUserName);
        // The caller sends the type 0 invite only after joining and shows its cancel button; the
        // callee shows the accept and decline buttons.
        if (!isJoin) {
            tvState.setText("正在等待对方接受邀请");
            llCloseType1.setVisibility(View.VISIBLE);
            sendMsg(null, 0, 0, 0);
        } else {
            tvState.setText("邀请你进行视频通话");
            llCloseType2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Destroys the engine only if this screen created one, which it does not after permission was
     * refused.
     */
    private void destroyAgoraEngine() {
        if (mRtcEngine != null) {
            RtcEngine.destroy();
        }
    }

    private void initSetupVideo() {
        Log.e("MSDY", "接听前本地视频预览");
        setupLocalVideo(videoViewBig);
    }

    /**
     * Once the call is taken, local video moves to the small frame and remote video fills the big
     * one, matching toShowBig true.
     */
    private void initCallVideo() {
        Log.e("MSDY", "接听后视频设置");
        setupLocalVideo(videoViewSmall);
        setupRemoteVideo(videoViewBig);
        toShowBig = true;
    }

    /**
     * Each tap on the small frame flips toShowBig and rebinds both streams, swapping which frame
     * shows which.
     */
    private void changeVideo() {
        toShowBig = !toShowBig;
        videoViewBig.removeAllViews();
        videoViewSmall.removeAllViews();
        if (toShowBig) {
            setupLocalVideo(videoViewSmall);
            setupRemoteVideo(videoViewBig);
        } else {
            setupRemoteVideo(videoViewSmall);
            setupLocalVideo(videoViewBig);
        }
    }

    /**
     * A fresh SurfaceView replaces the frame's content so each frame holds one renderer; local
     * video is bound to this side's uid.
     */
    private void setupLocalVideo(FrameLayout frameLayout) {
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        frameLayout.removeAllViews();
        frameLayout.addView(surface);
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, getMyId()));
    }

    /**
     * Remote video is bound to the peer's uid from getToId.
     */
    private void setupRemoteVideo(FrameLayout frameLayout) {
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        surface.setZOrderMediaOverlay(false);
        frameLayout.removeAllViews();
        frameLayout.addView(surface);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, getToId()));
    }

    private void leaveChannel() {
        mRtcEngine.leaveChannel();
    }

    // 通话计时，每300毫秒刷新一次
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The first run records startTime and shows a blank; later runs show elapsed mm:ss,
            // e.g. 125 s gives 02:05 and 45 s gives 00:45. Returning when finishing ends the
            // repeat loop.
            if (isFinishing()) {
                return;
            }
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
                tvTime.setText("");
            } else {
                long second = (System.currentTimeMillis() - startTime) / 1000;
                int m = (int) (second / 60);
                int s = (int) (second % 60);
                if (m > 0) {
                    tvTime.setText((m < 10 ? ("0" + m) : m) + ":" + (s < 10 ? ("0" + s) : s));
                } else {
                    tvTime.setText("00:" + (s < 10 ? ("0" + s) : s));
                }
            }
            handler.postDelayed(this, 300);
        }
    };
    /**
     * Zero means the timer has not started, and the first runnable run sets it; it is separate
     * from the times passed to sendMsg.
     */
    private long startTime = 0;
}
