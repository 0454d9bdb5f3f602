/*
 * Runs a one-to-one voice call screen for either the caller (type 1) or the callee (type 2) on top
 * of a TRTC audio room. The presenter's getDisabled request returns a signature to setTrtcSig,
 * which enters the room. onEnterRoom then sends a voice chat message whose status depends on the
 * role. Call progress arrives two ways: CallRecord and string events over EventBus, and TRTC
 * audio-availability callbacks. Each of these, like the buttons and the caller's 30-second timer,
 * reads and updates the shared isAnswer, recLen, trtcCloud and trtcParams. Minimizing hands
 * recLen, the contact and the type to FloatingButtonService, and ending paths save "userVoice" as
 * false.
 */
package com.elvatra.yychat.okui.VoiceConversation;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.SPUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.chat.ChatMsgFactory;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.VoiceContent;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.event.CallRecord;
import com.elvatra.yychat.utils.db.SendChatMsgUtils;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音通话
 */
public class VoiceConversationActivity extends BaseActivity<VoiceConversationPresenter> implements VoiceConversationView {

    private ImageView imgMinimization;
    private ImageView imgHead;
    private TextView tvName, tvContent, tvMseeage;
    private ImageView imgVoice;
    private LinearLayout lineVoice;
    private ImageView imgClose;
    private LinearLayout lineClose;
    private ImageView imgAmplification;
    private LinearLayout lineAmplification;
    private ImageView imgAnswer;
    private LinearLayout lineAnswer;
    /**
     * Read from the "contactEntity" extra and required, since initView dereferences it at once.
     * Its id is both the recipient of every voice message sent here and the remote TRTC user id
     * matched in onUserAudioAvailable.
     */
    private ContactEntity contactEntity;
    /**
     * Also chooses where the room id comes from in initSpeak and which status onEnterRoom sends.
     * Any other value, including the default 0, leaves setView's role layout untouched and sets no
     * roomId.
     */
    private int type;// 1 本人呼叫， 2  被呼叫
    private TRTCCloud trtcCloud;
    private TRTCCloudDef.TRTCParams trtcParams;
    private TRTCCloudListenerImpl trtcListener;
    /**
     * Set true by onEnterRoom for the callee, by a status 5 CallRecord, or by the contact's audio
     * becoming available. It decides the hang-up status, and whether minimize or back is allowed.
     */
    private boolean isAnswer = false;//true 通话成功
    /**
     * Seconds of connected call, advanced once per second by runnable. It is shown through
     * getTime, sent as the hang-up time and passed to FloatingButtonService as "time".
     */
    private int recLen = 0;
    /**
     * For the callee it is parsed from the contact's newMsg to get the room id; each CallRecord
     * event overwrites it.
     */
    private VoiceContent voiceContent;
    /**
     * When 1, initData requests the signature at once, setView shows the connected layout
     * immediately, and recLen resumes from the "time" extra.
     */
    private int serviceType;// 服务端 1
    private TextView tvTime;
    private boolean isAmplification = false;//false 关闭
    private boolean isVoice = false;//false 打开

    @Override
    protected VoiceConversationPresenter createPresenter() {
        return new VoiceConversationPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onEventString and onEventVoice; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_voice_conversation;
    }

    @Override
    protected void initView() {
        contactEntity = (ContactEntity) getIntent().getSerializableExtra("contactEntity");
        // Missing extras default to 0 for both type and serviceType.
        type = getIntent().getIntExtra("type", 0);
        serviceType = getIntent().getIntExtra("serviceType", 0);
        imgMinimization = (ImageView) findViewById(R.id.img_minimization);
        imgHead = (ImageView) findViewById(R.id.img_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvMseeage = (TextView) findViewById(R.id.tv_mseeage);
        imgVoice = (ImageView) findViewById(R.id.img_voice);
        lineVoice = (LinearLayout) findViewById(R.id.line_voice);
        imgClose = (ImageView) findViewById(R.id.img_close);
        lineClose = (LinearLayout) findViewById(R.id.line_close);
        imgAmplification = (ImageView) findViewById(R.id.img_amplification);
        lineAmplification = (LinearLayout) findViewById(R.id.line_amplification);
        imgAnswer = (ImageView) findViewById(R.id.img_answer);
        lineAnswer = (LinearLayout) findViewById(R.id.line_answer);
        tvTime = findViewById(R.id.tv_time);
        tvContent = findViewById(R.id.tv_coentent);

        imgMinimization.setOnClickListener(this);
        imgVoice.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        imgAmplification.setOnClickListener(this);
        imgAnswer.setOnClickListener(this);
        X.image().loadCircleImage(mContext, contactEntity.getHeadImg(), imgHead, R.mipmap.default_head);
        tvName.setText(contactEntity.getName());

        // isAnswer is still false here, so only serviceType 1 gets the connected layout on first
        // draw.
        setView();

        // Stops FloatingButtonService whenever this screen opens. Only minimize, back or a
        // "lowerWheat" event after answering start it again.
        stopService(new Intent(getApplicationContext(), FloatingButtonService.class));
        // Saved true while the screen is active; the timeout, hang-up, remote-hang-up,
        // "lowerWheat" before answer and ending CallRecord paths save false.
        SPUtils.save("userVoice", true);
    }

    @Override
    public void setTrtcSig(String userSig) {
        // Reached each time the presenter's request succeeds: from initData, the answer button, or
        // onError's retry. Each call builds a new listener and enters the room again.
        initSpeak(userSig);
    }

    /**
     * 初始化语音
     */
    private void initSpeak(String userSig) {
        // The listener keeps only a weak reference to this activity, checked in onEnterRoom.
        trtcListener = new TRTCCloudListenerImpl(this);
        trtcCloud = TRTCCloud.sharedInstance(this);
        trtcCloud.setListener(trtcListener);

        trtcParams = new TRTCCloudDef.TRTCParams();


        trtcParams.sdkAppId = 0; // TRTC SDK app id placeholder
        trtcParams.userId = YChatApp.getInstance().getUser().getYChatImId();
        trtcParams.userSig = userSig;

        // Caller room id is "88" followed by the caller's IM id, parsed as an int; for IM id
        // "1234" the room is 881234. parseInt throws if the id is not numeric or the result
        // exceeds int range.
        if (type == 1) {
            trtcParams.roomId = Integer.parseInt("88" + YChatApp.getInstance().getUser().getYChatImId());
        } else if (type == 2) {
            // The callee takes the room id from the invitation JSON stored in the contact's
            // newMsg, so a non-numeric roomId throws here.
            voiceContent = JSON.parseObject(contactEntity.getNewMsg(), VoiceContent.class);
            trtcParams.roomId = Integer.parseInt(voiceContent.getRoomId());
        }
        // The outcome arrives asynchronously in TRTCCloudListenerImpl.onEnterRoom.
        trtcCloud.enterRoom(trtcParams, 0);
    }

    /**
     * Only onFinish does anything. The caller starts the timer after entering the room, and any
     * onUserAudioAvailable callback or onDestroy cancels it, so an unanswered outgoing call is
     * given up after 30 seconds.
     */
    CountDownTimer timer = new CountDownTimer(30 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Sends a status 4 message carrying the real room id, unlike the "lowerWheat" path,
            // which sends an empty one.
            VoiceContent content = new VoiceContent();
            content.setRoomId(trtcParams.roomId + "");
            content.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
            content.setStatus(4);
            String str2 = JSON.toJSONString(content);
            MsgEntity msgEntity = ChatMsgFactory.createMsgVoice(contactEntity.getId(), str2);
            msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2C);
            msgEntity.setToUserName(contactEntity.getName());
            msgEntity.setReceiveAvatar(contactEntity.getHeadImg());
            SendChatMsgUtils.sendMsg(YChatApp.getInstance(), msgEntity);
            SPUtils.save("userVoice", false);
            XToastUtil.showToast("取消通话");
            // Audio stops before the room is left, and finish comes last, after the message is
            // queued.
            trtcCloud.stopLocalAudio();
            trtcCloud.exitRoom();
            finish();
        }
    };

    private void setTime() {
        timer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventString(String str) {
        // Before answer this cancels the call as the timeout does, but with an empty room id.
        // After answer it closes the screen and moves the call to the floating service, unless
        // that is already running.
        if (str.equals("lowerWheat")) {
            if (!isAnswer) {
                XToastUtil.showToast("取消通话");
                if (null != trtcCloud) {
                    trtcCloud.stopLocalAudio();
                    trtcCloud.exitRoom();
                }
                VoiceContent content = new VoiceContent();
                content.setRoomId("");
                content.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
                content.setStatus(4);
                String str2 = JSON.toJSONString(content);
                MsgEntity msgEntity = ChatMsgFactory.createMsgVoice(contactEntity.getId(), str2);
                msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2C);
                msgEntity.setToUserName(contactEntity.getName());
                msgEntity.setReceiveAvatar(contactEntity.getHeadImg());
                SendChatMsgUtils.sendMsg(YChatApp.getInstance(), msgEntity);
                SPUtils.save("userVoice", false);
                finish();
            } else {
                // finish does not leave the TRTC room, since onDestroy never calls exitRoom, so
                // the call keeps running behind the floating service.
                finish();
                // Checking the service's static flag avoids starting it a second time.
                if (FloatingButtonService.isStarted) {
                    return;
                }
                Intent intent = new Intent(this, FloatingButtonService.class);
                intent.putExtra("time", recLen).putExtra("data", contactEntity).putExtra("type", type);
                startService(intent);
            }
        } else if (str.equals("onActivityStarted")) {
            // An unanswered call cannot be minimized, so any floating service is stopped when this
            // event arrives.
            if (!isAnswer) {
                stopService(new Intent(this, FloatingButtonService.class));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVoice(CallRecord callRecord) {
        // Statuses 2, 3 and 4 end the call locally without sending a reply message. Status 5 marks
        // it answered, and all other statuses are ignored.
        voiceContent = JSON.parseObject(callRecord.getMsgEntity().getContent(), VoiceContent.class);
        if (voiceContent.getStatus() == 3 || voiceContent.getStatus() == 2 || voiceContent.getStatus() == 4) {
            if (null != trtcCloud) {
                trtcCloud.stopLocalAudio();
                trtcCloud.exitRoom();
            }
            SPUtils.save("userVoice", false);
            stopService(new Intent(this, FloatingButtonService.class));
            finish();
        } else if (voiceContent.getStatus() == 5) {
            isAnswer = true;
            // Relies on trtcCloud having already been created by initSpeak.
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
            // The callee's layout was already redrawn in onEnterRoom, so only the caller redraws
            // here.
            if (type == 1) {
                setView();
            }
        }
    }


    /**
     * Draws in two passes: first the role layout (caller with mute, hang-up and speaker buttons;
     * callee with hang-up and answer), then, if isAnswer or serviceType is 1, it overrides both
     * with the connected layout. tvTime is hidden first so repeated calls start from the same
     * state.
     */
    private void setView() {
        tvTime.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        if (type == 1) {
            lineVoice.setVisibility(View.VISIBLE);
            imgVoice.setImageDrawable(getResources().getDrawable(R.drawable.call_mike_off));
            lineClose.setVisibility(View.VISIBLE);
            lineAmplification.setVisibility(View.VISIBLE);
            imgAmplification.setImageDrawable(getResources().getDrawable(R.drawable.call_volume_off));
            lineAnswer.setVisibility(View.GONE);
            tvMseeage.setVisibility(View.GONE);
            tvContent.setText("正在呼叫...");
        } else if (type == 2) {
            lineVoice.setVisibility(View.GONE);
            lineClose.setVisibility(View.VISIBLE);
            lineAmplification.setVisibility(View.GONE);
            lineAnswer.setVisibility(View.VISIBLE);
            tvMseeage.setVisibility(View.VISIBLE);
            tvContent.setText("邀请你语言通话");
        }

        if (isAnswer || serviceType == 1) {
            tvContent.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            lineVoice.setVisibility(View.VISIBLE);
            imgVoice.setImageDrawable(getResources().getDrawable(R.drawable.call_mike_off));
            lineClose.setVisibility(View.VISIBLE);
            lineAmplification.setVisibility(View.VISIBLE);
            imgAmplification.setImageDrawable(getResources().getDrawable(R.drawable.call_volume_off));
            lineAnswer.setVisibility(View.GONE);
            tvMseeage.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initListener() {


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Hang-up status by role: a callee sends 2 before answering and 3 after; a caller sends 3
        // after answering and 4 before. With recLen 0 the time field is "00:00".
        if (id == R.id.img_close) {
            if (null != trtcCloud) {
                trtcCloud.stopLocalAudio();
                trtcCloud.exitRoom();
            }
            VoiceContent content = new VoiceContent();
            // An empty room id is sent when the signature has not arrived yet, so no room was set
            // up.
            if (null == trtcCloud) {
                content.setRoomId("");
            } else {
                content.setRoomId(trtcParams.roomId + "");
            }
            content.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
            stopService(new Intent(this, FloatingButtonService.class));
            SPUtils.save("userVoice", false);
            // finish only schedules destruction, so the message below is still built and sent.
            finish();
            if (type == 2) {
                if (!isAnswer) {
                    content.setStatus(2);
                } else {
                    content.setStatus(3);
                }
            } else {
                if (isAnswer) {
                    content.setStatus(3);
                } else {
                    content.setStatus(4);
                }
            }
            content.setTime(getTime(recLen) + "");
            String str = JSON.toJSONString(content);
            MsgEntity msgEntity = ChatMsgFactory.createMsgVoice(contactEntity.getId(), str);
            msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2C);
            msgEntity.setToUserName(contactEntity.getName());
            msgEntity.setReceiveAvatar(contactEntity.getHeadImg());
            SendChatMsgUtils.sendMsg(YChatApp.getInstance(), msgEntity);
        } else if (id == R.id.img_answer) {
            // Answering only fetches the signature; setTrtcSig then enters the room, and
            // onEnterRoom marks the call answered and sends status 5.
            mPresenter.getDisabled();

        } else if (id == R.id.img_voice) {
            if (null == trtcCloud) {
                return;
            }
            // Flips the mute of the contact's remote audio, passing the new value straight to
            // TRTC, and swaps the icon to match.
            isVoice = !isVoice;
            if (isVoice) {
                trtcCloud.muteRemoteAudio(contactEntity.getId(), isVoice);
                imgVoice.setImageDrawable(getResources().getDrawable(R.drawable.call_mike_open));
            } else {
                trtcCloud.muteRemoteAudio(contactEntity.getId(), isVoice);
                imgVoice.setImageDrawable(getResources().getDrawable(R.drawable.call_mike_off));
            }
        } else if (id == R.id.img_amplification) {
            if (null == trtcCloud) {
                return;
            }
            // Toggles between speaker and earpiece output; every other audio-route call in this
            // class resets to earpiece without touching this flag.
            isAmplification = !isAmplification;

            if (isAmplification) {
                trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
                imgAmplification.setImageDrawable(getResources().getDrawable(R.drawable.call_volume_open));
            } else {
                trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
                imgAmplification.setImageDrawable(getResources().getDrawable(R.drawable.call_volume_off));
            }
        } else if (id == R.id.img_minimization) {
            // Minimizing is refused until the call is answered; afterwards it works like the
            // "lowerWheat" event.
            if (!isAnswer) {
                XToastUtil.showToast("电话未接通");
                return;
            }
            finish();
            if (FloatingButtonService.isStarted) {
                return;
            }
            Intent intent = new Intent(this, FloatingButtonService.class);
            intent.putExtra("time", recLen).putExtra("data", contactEntity).putExtra("type", type);
            startService(intent);
        }
    }

    @Override
    protected void initData() {
        // The callee waits for the answer button instead. If type is 1 and serviceType is 1, the
        // request is made twice.
        if (type == 1) {
            mPresenter.getDisabled();
        }
        if (serviceType == 1) {
            mPresenter.getDisabled();
        }
    }

    /**
     * Created on the thread that builds the activity, so ticks run on the main thread. Setting it
     * to null stops the tick loop.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run adds one second, redraws the time and reschedules itself one second later
            // while handler is non-null.
            recLen++;
            tvTime.setText(getTime(recLen) + "");
            if (null != handler) {
                handler.postDelayed(this, 1000);
            }

        }
    };

    /**
     * Formats seconds as MM:SS under an hour and HH:MM:SS from an hour up, zero-padding each part
     * below 10.
     */
    public static String getTime(int time) {
        // For example, 7 gives "00:07" and 42 gives "00:42".
        if (time < 10) {
            return "00:0" + time;
        } else if (time < 60) {
            return "00:" + time;
        } else if (time < 3600) {
            // For example, 75 gives fen 1 and miao 15, which becomes "01:15".
            int fen = time / 60;
            int miao = time - fen * 60;
            if (fen < 10) {
                if (miao < 10) {
                    return "0" + fen + ":0" + miao;
                } else {
                    return "0" + fen + ":" + miao;
                }
            } else {
                if (miao < 10) {
                    return fen + ":0" + miao;
                } else {
                    return fen + ":" + miao;
                }
            }
        } else {
            // For example, 3725 gives shi 1, j 125, fen 2 and miao 5, which becomes "01:02:05".
            // Hours of 10 or more are not padded, so 36000 gives "10:00:00".
            int shi = time / 3600;
            int j = time - shi * 3600;
            int fen = j / 60;
            int miao = j - fen * 60;
            if (shi < 10) {
                if (fen < 10) {
                    if (miao < 10) {
                        return "0" + shi + ":0" + fen + ":0" + miao;
                    } else {
                        return "0" + shi + ":0" + fen + ":" + miao;
                    }
                } else {
                    if (miao < 10) {
                        return "0" + shi + ":" + fen + ":0" + miao;
                    } else {
                        return "0" + shi + ":" + fen + ":" + miao;
                    }
                }
            } else {
                if (fen < 10) {
                    if (miao < 10) {
                        return shi + ":0" + fen + ":0" + miao;
                    } else {
                        return shi + ":0" + fen + ":" + miao;
                    }
                } else {
                    if (miao < 10) {
                        return shi + ":" + fen + ":0" + miao;
                    } else {
                        return shi + ":" + fen + ":" + miao;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer.cancel sits inside this check. When the remote hang-up path has already nulled
        // handler, that path has also cancelled the timer.
        if (null != handler) {
            handler.removeCallbacks(runnable);
            handler = null;
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check handles only the first press of a held key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            //处理相关逻辑，如果处理了需要返回true，如果未处理需要调用super
            if (!isAnswer) {
                XToastUtil.showToast("电话未接通");
                return true;
            }
            // If the floating service is already running, back is consumed and the screen stays
            // open.
            if (FloatingButtonService.isStarted) {
                return true;
            }
            Intent intent = new Intent(this, FloatingButtonService.class);
            intent.putExtra("time", recLen).putExtra("data", contactEntity).putExtra("type", type);
            startService(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * As an inner class it also reads the activity's fields and mPresenter directly; the weak
     * reference is checked only in onEnterRoom.
     */
    class TRTCCloudListenerImpl extends TRTCCloudListener {

        private WeakReference<VoiceConversationActivity> mContext;

        public TRTCCloudListenerImpl(VoiceConversationActivity voice) {
            mContext = new WeakReference<>(voice);
        }

        // 错误回调
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            XToastUtil.showToast("错误" + errMsg);
            // Leaves the room and requests a new signature, which re-enters through setTrtcSig.
            trtcCloud.exitRoom();
            mPresenter.getDisabled();
        }

        // 进入房间回调
        @Override
        public void onEnterRoom(long result) {
            VoiceConversationActivity voice = mContext.get();
            if (voice != null) {
                trtcCloud.startLocalAudio();
                Toast.makeText(voice, "加入房间成功", Toast.LENGTH_SHORT).show();
                // The caller announces the call with a status 1 message carrying the room id and
                // starts the 30-second timer. The callee marks the call answered, redraws, and
                // replies with status 5.
                if (type == 1) {
                    VoiceContent content = new VoiceContent();
                    content.setRoomId(trtcParams.roomId + "");
                    content.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
                    content.setStatus(1);
                    String str = JSON.toJSONString(content);
                    MsgEntity msgEntity = ChatMsgFactory.createMsgVoice(contactEntity.getId(), str);
                    msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2C);
                    msgEntity.setToUserName(contactEntity.getName());
                    msgEntity.setReceiveAvatar(contactEntity.getHeadImg());
                    SendChatMsgUtils.sendMsg(YChatApp.getInstance(), msgEntity);
                    setTime();
                } else if (type == 2) {
                    isAnswer = true;
                    setView();
                    VoiceContent content = new VoiceContent();
                    content.setRoomId(trtcParams.roomId + "");
                    content.setSenderId(YChatApp.getInstance().getUser().getYChatImId());
                    content.setStatus(5);
                    String str = JSON.toJSONString(content);
                    MsgEntity msgEntity = ChatMsgFactory.createMsgVoice(contactEntity.getId(), str);
                    msgEntity.setSourceType(SourceTypeEnum.YYMessageSourceTypeC2C);
                    msgEntity.setToUserName(contactEntity.getName());
                    msgEntity.setReceiveAvatar(contactEntity.getHeadImg());
                    SendChatMsgUtils.sendMsg(YChatApp.getInstance(), msgEntity);
                }
                if (null != trtcCloud) {
                    trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
                }
            }
        }


        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            Log.e("---->>", userId + "---" + available);
            // Cancelled for any user's availability change, before checking that the user is the
            // contact.
            timer.cancel();
            // Only the contact's id counts; other users in the room are ignored.
            if (userId.equals(contactEntity.getId())) {
                if (available) {
                    isAnswer = true;
                    trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
                    if (type == 1) {
                        setView();
                    }
                    if (serviceType == 1) {
                        isAnswer = true;
                        // With serviceType 1 the counter resumes from the "time" extra instead of
                        // zero, before the tick loop starts.
                        recLen = getIntent().getIntExtra("time", 0);
                    }
                    // The direct call advances recLen by one at once and starts the
                    // once-per-second loop.
                    VoiceConversationActivity.this.runnable.run();
                } else {
                    //对方挂断后自动挂断
                    isAnswer = false;
                    XToastUtil.showToast("对方已挂断");
                    trtcCloud.stopLocalAudio();
                    trtcCloud.exitRoom();
                    // Nulling handler stops the runnable from rescheduling.
                    if (null != handler) {
                        handler.removeCallbacks(runnable);
                        handler = null;
                    }
                    timer.cancel();
                    SPUtils.save("userVoice", false);
                    finish();
                    Intent intent1 = new Intent(getApplicationContext(), FloatingButtonService.class);
                    stopService(intent1);
                }
            }
        }
    }
}
