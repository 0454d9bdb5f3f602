/*
 * Runs one chat session with a virtual lover in text (type 1), voice (type 2) or video (type 3)
 * mode, set by the launching intent together with whether this side started it. Outgoing request,
 * text, gift and end messages are built as VirtualLoverMsgEntity, serialized with Gson and handed
 * to Urlservice. Incoming ones arrive through EventBus and either change the session state (agree,
 * exit, cancel) or appear in the list or gift animation. Voice and video use a TRTC room entered
 * once setTrtcSig supplies a signature, and the peer's audio starts a per-second clock that bills
 * each started minute.
 */
package com.garnevio.ui.virtualLover.virtualLoverChat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.VirtualLoverMsgSourceType;
import com.elvatra.yychat.common.VirtualLoverMsgType;
import com.elvatra.yychat.entity.VirtualLoverMsgEntity;
import com.elvatra.yychat.entity.VirtualLoverMsgUser;
import com.elvatra.yychat.service.Urlservice;
import com.elvatra.yychat.service.UrlserviceTwo;
import com.google.gson.Gson;
import com.garnevio.R;
import com.garnevio.adapter.VirtualLoverMsgListAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.GiftDialog;
import com.garnevio.entity.VirtualLoverContactEntity;
import com.garnevio.entity.VirtualLoverInfoEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.holder.VirtualLoverMsgTextViewHolder;
import com.garnevio.live.entity.LiveGiftEntity;
import com.garnevio.live.gift.MyGiftAdapter;
import com.garnevio.live.gift.ReceiveGiftBean;
import com.garnevio.spacing.SpacingItemDecoration;
import com.garnevio.utils.SensitiveUtils;
import com.garnevio.widget.MaxHeightRecyclerView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.zhangyf.gift.RewardLayout;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拟恋人聊天界面
 */
@YContentView(R.layout.activity_virtual_lover_chat)
public class VirtualLoverChatActivity extends BaseActivity<VirtualLoverChatPresenter> implements VirtualLoverChatView, TextView.OnEditorActionListener {
    /**
     * Posts the delayed second scroll in checkMoveEnd; created in initListener and set to null by
     * the teardown paths.
     */
    private Handler handler;
    private LinearLayoutManager linearLayoutManager;
    private RewardLayout llgiftcontent;
    private ImageView img_yuyin;
    private ImageView imgVoiceBg;
    private TextView tvVoice;
    private TextView tvVideoTime;

    private ImageView imgRed;
    private ImageView imgGift;
    private ImageView imgRotate;
    private EditText edContent;
    private TextView tvType;
    private RelativeLayout rlVoice;
    private LinearLayout rlVideo;
    private TXCloudVideoView videoViewOthers;
    private TextView tvVideo;
    private TXCloudVideoView videoViewMy;
    private TextView tvSend;
    private MaxHeightRecyclerView recyclerView;
    private VirtualLoverMsgListAdapter virtualLoverMessageAdapter;
    /**
     * Handed to the list adapter when the adapter is created in initView.
     */
    private VirtualLoverContactEntity contactEntity = new VirtualLoverContactEntity();
    /**
     * Seconds elapsed since the peer's audio became available; advanced by handler1 and formatted
     * by getTime.
     */
    private long time = 0;
    private GiftDialog giftDialog;
    /**
     * Chat mode from the intent: 1 text, 2 voice, 3 video; initView treats any value other than 1
     * or 2 as video.
     */
    private int type;
    private VirtualLoverInfoEntity data;
    /**
     * Decides who sends the request, runs the no-answer countdown, pays per minute and whose id
     * forms the TRTC room id.
     */
    private boolean iSInitiate;//true是发起
    private CountDownTimer countDownTimer;
    /**
     * Set once an AGREE message arrives; until then the countdown's finish ends the chat, and the
     * initiator's text sends go straight to setWords.
     */
    private boolean isStart = false;
    /**
     * Set only when AGREE arrives while a countdown exists.
     */
    private boolean isConnect = false;

    @Override
    protected VirtualLoverChatPresenter createPresenter() {
        return new VirtualLoverChatPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, which falls into the video branch below.
        type = getIntent().getIntExtra("type", 0);
        iSInitiate = getIntent().getBooleanExtra("iSInitiate", true);
        // The contact info is required: its name, ids and image are read throughout the activity.
        data = (VirtualLoverInfoEntity) getIntent().getSerializableExtra("data");
        setTitle(data.getName());
        findViewById(R.id.toolbar);
        llgiftcontent = (RewardLayout) findViewById(R.id.llgiftcontent);

        rlVoice = (RelativeLayout) findViewById(R.id.rlVoice);
        img_yuyin = (ImageView) findViewById(R.id.img_yuyin);
        imgVoiceBg = (ImageView) findViewById(R.id.img_voice_bg);
        tvVoice = (TextView) findViewById(R.id.tvVoice);
        rlVideo = (LinearLayout) findViewById(R.id.rlVideo);
        videoViewOthers = (TXCloudVideoView) findViewById(R.id.videoViewOthers);
        tvVideoTime = (TextView) findViewById(R.id.tvVideoTime);
        tvVideo = (TextView) findViewById(R.id.tvVideo);
        videoViewMy = (TXCloudVideoView) findViewById(R.id.videoViewMy);

        recyclerView = (MaxHeightRecyclerView) findViewById(R.id.recyclerView);
        imgRed = (ImageView) findViewById(R.id.imgRed);
        imgGift = (ImageView) findViewById(R.id.imgGift);
        edContent = (EditText) findViewById(R.id.edContent);
        tvType = (TextView) findViewById(R.id.tvType);
        tvSend = (TextView) findViewById(R.id.tvSend);
        imgRotate = (ImageView) findViewById(R.id.imgRotate);

        // The layout manager is kept so checkMoveEnd can read the last visible position.
        recyclerView.setLayoutManager(linearLayoutManager = new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacingItemDecoration(0, XScreenUtils.dip2px(X.app(), 5), 0, XScreenUtils.dip2px(X.app(), 5), 1));
        virtualLoverMessageAdapter = new VirtualLoverMsgListAdapter(this, contactEntity);
        recyclerView.setAdapter(virtualLoverMessageAdapter);
        // Registers the text holder for MessageText items; the adapter picks holders by message
        // type.
        virtualLoverMessageAdapter.putHolder(MsgTypeEnum.MessageText, VirtualLoverMsgTextViewHolder.class);

        // Text chats show neither media panel and offer ending the chat; voice and video offer
        // cancelling the call until onUserAudioAvailable relabels the button.
        if (type == 1) {//文字
            rlVideo.setVisibility(View.GONE);
            rlVoice.setVisibility(View.GONE);
            tvType.setText("结束聊天");
        } else if (type == 2) {//语音
            rlVideo.setVisibility(View.GONE);
            rlVoice.setVisibility(View.VISIBLE);
            tvType.setText("取消呼叫");
        } else {//视频
            rlVideo.setVisibility(View.VISIBLE);
            rlVoice.setVisibility(View.GONE);
            tvType.setText("取消呼叫");
        }
        llgiftcontent.setGiftAdapter(new MyGiftAdapter(mContext));
        // The 3 passed here is the value matched by the type filter in onEvent(GiftEntity) and
        // passed again by giftDialog.show.
        giftDialog = new GiftDialog(mContext, 3);
        //语音背景图
        if (type == 2) {
            X.image().loadCenterImage(mContext, data.getImgPath(), imgVoiceBg);
        }


    }

    //倒计时；
    public void countDown() {
        System.currentTimeMillis();
        // Builds the 45-second timer with one-second ticks only once and reuses it, so a second
        // call restarts the same timer; onTick does nothing and only onFinish matters.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(45000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    // Only the initiator gives up, and only when no AGREE has set isStart; a
                    // virtualLoverId of 0 skips the end request but the toast still shows.
                    if (iSInitiate && isStart == false) {
                        XToastUtil.showToast("对方长时间未接听,请稍后再试");
                        if (data.getVirtualLoverId() != 0){
                            mPresenter.end(data.getVirtualLoverId(), 1);
                        }
                    }
                }
            };
        }
        countDownTimer.start();
    }


    @Override
    public void setInitiate() {
        // Text chat needs no TRTC room, so the request message goes out at once; voice and video
        // instead call getDisabled with the current uid, and in this class send their request from
        // onEnterRoom once the room is joined.
        if (type == 1) {
            //自主对话不需要请求通话
            upRequestCat();
        } else {
            mPresenter.getDisabled(UserInfoUtil.getUserInfo().getUid());
        }
    }

    @Override
    public void chatEnd2() {
        // Ends the session without closing the screen: the end message is sent, then the countdown
        // and TRTC room are torn down; nulling handler1 stops the elapsed-time clock because
        // handleMessage only reposts while handler1 is non-null.
        senEndMsg();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (trtcCloud != null) {
            handler = null;
            handler1 = null;
            trtcCloud.stopLocalAudio();
            trtcCloud.stopLocalPreview();
            trtcCloud.exitRoom();
            trtcCloud = null;
            trtcListener = null;
        }
    }

    @Override
    public void chatEnd() {
        // Unlike chatEnd2 this leaves timer and TRTC cleanup to onDestroy, which runs after
        // finish.
        senEndMsg();
        mContext.finish();
    }

    private void senEndMsg() {
        // Builds the EXIT notice with the sender's uid as content and sends the same JSON through
        // both Urlservice and UrlserviceTwo, whereas the other senders here use only Urlservice. A
        // type outside 1 to 3 leaves the message type unset.
        VirtualLoverMsgEntity virtualLoverMsgEntity = new VirtualLoverMsgEntity();
        virtualLoverMsgEntity.setSenderId(UserInfoUtil.getUserInfo().getUid());
        virtualLoverMsgEntity.setReceiveId(data.getUserId() + "");
        virtualLoverMsgEntity.setSenderName(UserInfoUtil.getUserInfo().getName());
        if (type == 1) {
            virtualLoverMsgEntity.setType(VirtualLoverMsgType.TEXTMSG);//文本类型
        } else if (type == 2) {
            virtualLoverMsgEntity.setType(VirtualLoverMsgType.VOICE);//语音类型
        } else if (type == 3) {
            virtualLoverMsgEntity.setType(VirtualLoverMsgType.VIDEO);//视频类型
        }
        virtualLoverMsgEntity.setSourceType(VirtualLoverMsgSourceType.EXIT);// 结束聊天 subType
        virtualLoverMsgEntity.setContent(UserInfoUtil.getUserInfo().getUid());
        virtualLoverMsgEntity.setMsgId(UUID.randomUUID().toString());//msgId
        virtualLoverMsgEntity.setSenderImNumber(UserInfoUtil.getUserInfo().getImNumber());
        virtualLoverMsgEntity.setToUserName(data.getName());
        // Every outgoing message addresses the topic built from the peer's user id, e.g. user id
        // 42 gives /m/l/42.
        virtualLoverMsgEntity.setTopic("/m/l/" + data.getUserId());
        String json = new Gson().toJson(virtualLoverMsgEntity);
        Urlservice.getinstace().sendMessage(json);
        UrlserviceTwo.getinstace().sendMessage(json);
    }

    private void upRequestCat() {
        // Sends the chat request with source type MSG; its content is the string form of a
        // VirtualLoverMsgUser holding the lover id, this user's IM user id and the lover image.
        VirtualLoverMsgEntity virtualLoverMsgEntity = new VirtualLoverMsgEntity();
        virtualLoverMsgEntity.setSenderId(UserInfoUtil.getUserInfo().getUid());
        virtualLoverMsgEntity.setReceiveId(data.getUserId() + "");
        virtualLoverMsgEntity.setSenderName(UserInfoUtil.getUserInfo().getName());
        virtualLoverMsgEntity.setSenderAvatar(UserInfoUtil.getUserInfo().getHeadImg());
        if (type == 1) {
            virtualLoverMsgEntity.setType(VirtualLoverMsgType.TEXTMSG);//文本类型
        } else if (type == 2) {
            virtualLoverMsgEntity.setType(VirtualLoverMsgType.VOICE);//语音类型
        } else if (type == 3) {
            virtualLoverMsgEntity.setType(VirtualLoverMsgType.VIDEO);//视频类型
        }
        VirtualLoverMsgUser virtualLoverMsgUser = new VirtualLoverMsgUser();
        virtualLoverMsgUser.virtualLoverId = data.getVirtualLoverId();
        // The IM user id must be a decimal int string, otherwise parseInt throws
        // NumberFormatException and nothing is sent.
        virtualLoverMsgUser.imUserId = Integer.parseInt(UserInfoUtil.getUserInfo().getImUserId());
        virtualLoverMsgUser.imgPath = data.getImgPath();
        virtualLoverMsgEntity.setContent(virtualLoverMsgUser.toString());//imuser
        virtualLoverMsgEntity.setSourceType(VirtualLoverMsgSourceType.MSG);//subType
        virtualLoverMsgEntity.setMsgId(UUID.randomUUID().toString());//msgId
        virtualLoverMsgEntity.setSenderImNumber(UserInfoUtil.getUserInfo().getImNumber());
        virtualLoverMsgEntity.setToUserName(data.getName());
        virtualLoverMsgEntity.setTopic("/m/l/" + data.getUserId());
        String json = new Gson().toJson(virtualLoverMsgEntity);
        Urlservice.getinstace().sendMessage(json);
    }


    /*视频通话开始*/
    TRTCCloud trtcCloud;
    /**
     * Set by initSpeak and nulled on each teardown path; a null trtcCloud means no room is active.
     */
    TRTCCloudListenerImpl trtcListener;
    TRTCCloudDef.TRTCParams trtcParams;

    private void initSpeak(String sig) {
        // The listener is attached before enterRoom so onEnterRoom and onError reach this
        // activity.
        trtcListener = new TRTCCloudListenerImpl(this);
        trtcCloud = TRTCCloud.sharedInstance(this);
        trtcCloud.setListener(trtcListener);

        trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = 0; // TRTC SDKAppID
        trtcParams.userId = UserInfoUtil.getUserInfo().getUid();
        trtcParams.userSig = sig;
        // The initiator builds the room from its own uid and the receiver from the peer's user id,
        // each prefixed with 66, e.g. uid 123 gives room 66123, so the receiver meets the
        // initiator when data holds the initiator's id. A number past Integer.MAX_VALUE makes
        // parseInt throw.
        if (iSInitiate) {
            trtcParams.roomId = Integer.parseInt("66" + UserInfoUtil.getUserInfo().getUid());
        } else {
            trtcParams.roomId = Integer.parseInt("66" + data.getUserId());
        }
        // The outcome of joining comes back through onEnterRoom or onError.
        trtcCloud.enterRoom(trtcParams, 0);
    }

    @Override
    public void setTrtcSig(String sig) {
        // Entering the room waits for the signature because initSpeak puts it into the enter
        // parameters.
        initSpeak(sig);
    }


    @Override
    protected void initListener() {
        // Created here, after initView; checkMoveEnd posts to it.
        handler = new Handler();
        edContent.setOnEditorActionListener(this);
        tvType.setOnClickListener(this);
        imgRotate.setOnClickListener(this);
        imgGift.setOnClickListener(this);
        tvSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvType://取消呼叫
                // Confirms before leaving: on agree, voice and video calls are first cancelled
                // with cancleByUser, then every mode ends through end(id, 1); cancel only
                // dismisses.
                View view1 = getLayoutInflater()
                        .inflate(R.layout.dialog_virtual_lover_exit_chat, null);
                MyDialog mMyDialog = new MyDialog(this, 0, 0, view1, R.style.MyDialog);
                mMyDialog.setCancelable(true);
                TextView tv_cancel = view1.findViewById(R.id.tv_cancel);
                TextView tv_content = view1.findViewById(R.id.tv_content);
                TextView tv_agree = view1.findViewById(R.id.tv_agree);
                tv_agree.setText("确认");
                tv_content.setText("即将退出聊天,是否确认退出?");
                mMyDialog.show();
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMyDialog.dismiss();
                    }
                });
                tv_agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMyDialog.dismiss();
                        switch (type) {
                            case 2:
                            case 3:
                                mPresenter.cancleByUser(data.getVirtualLoverId() + "");
                                break;
                        }
                        mPresenter.end(data.getVirtualLoverId(), 1);
                    }
                });

                break;
            case R.id.imgRotate://摄像头旋转
                // The camera exists only after initSpeak, so rotation is ignored before joining
                // and after teardown.
                if (trtcCloud != null) {
                    trtcCloud.switchCamera();
                }
                break;
            case R.id.tvSend://发送
                // The initiator of an accepted text chat goes through the presenter's words call
                // with the lover id; every other case sends directly with setWords.
                if (iSInitiate) {
                    if (isStart && type == 1) {
                        mPresenter.words(data.getVirtualLoverId());
                    } else {
                        setWords();
                    }
                } else {
                    setWords();
                }
                break;
            case R.id.imgGift://礼物
                giftDialog.show(3, data.getUserId() + "", data.getName());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftEntity event) {
        // Only gifts of type 3 are handled: the animation shows the sender's own profile, then the
        // gift is sent to the peer.
        if (event.getType() == 3) {
            ReceiveGiftBean bean = new ReceiveGiftBean(UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getName(), UserInfoUtil.getUserInfo().getImgPath(), event.getId() + "", event.getName(), event.getImg(), 2000);
            llgiftcontent.put(bean);
            //发送礼物
            sendGift(event);
        }
    }

    //礼物逻辑发给后台
    private void sendGift(GiftEntity event) {
        // Its string form becomes the chat content, and event() reads GIFT content back into
        // LiveGiftEntity with Jackson, so the two formats must stay compatible.
        LiveGiftEntity entity = new LiveGiftEntity();
        entity.msgId = UUID.randomUUID().toString();
        entity.giftImage = event.getImg();
        entity.giftKeyID = event.getId() + "";
        entity.giftName = event.getName();
        entity.name = UserInfoUtil.getUserInfo().getName();
        entity.headImage = UserInfoUtil.getUserInfo().getHeadImg();
        entity.receiveName = UserInfoUtil.getUserInfo().getName();
        entity.giftNum = 1;
        //聊天消息
        VirtualLoverMsgEntity virtualLoverMsgEntity = new VirtualLoverMsgEntity();
        virtualLoverMsgEntity.setSenderId(UserInfoUtil.getUserInfo().getUid());
        virtualLoverMsgEntity.setReceiveId(data.getUserId() + "");
        virtualLoverMsgEntity.setSenderName(UserInfoUtil.getUserInfo().getName());
        // GIFT type with TEXT source; incoming handling tests the type first, so the source type
        // does not matter for gifts.
        virtualLoverMsgEntity.setType(VirtualLoverMsgType.GIFT);
        virtualLoverMsgEntity.setContent(entity.toString());
        virtualLoverMsgEntity.setSourceType(VirtualLoverMsgSourceType.TEXT);
        virtualLoverMsgEntity.setMsgId(UUID.randomUUID().toString());//msgId

        virtualLoverMsgEntity.setToUserName(data.getName());
        virtualLoverMsgEntity.setTopic("/m/l/" + data.getUserId());
        String json = new Gson().toJson(virtualLoverMsgEntity);
        Urlservice.getinstace().sendMessage(json);


    }

    @Override
    protected void initData() {
        // Only the initiator asks the presenter to start the chat; a receiver in voice or video
        // calls getDisabled, and a receiver in text chat starts nothing here.
        if (iSInitiate) {
            mPresenter.initiate(data.getVirtualLoverId(), type);
        } else {
            if (type != 1) {
                mPresenter.getDisabled(UserInfoUtil.getUserInfo().getUid());
            }
        }
        if (iSInitiate) {
            // The text initiator starts the 45-second no-answer countdown now; voice and video
            // initiators start it in onEnterRoom.
            if (type == 1) {
                countDown();

            }
        }
    }

    /**
     * Optionally skips scrolling unless the list already sits at its end, then scrolls to the last
     * item now and again 300 ms later, by when a newly added item may have been laid out.
     */
    private void checkMoveEnd(boolean isIgnoreOwn, boolean isSmooth) {
        if (isIgnoreOwn) {
            int count = linearLayoutManager.findLastVisibleItemPosition();
            if (count != linearLayoutManager.getItemCount())
                return;
        }

        moveEnd(isSmooth);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveEnd(isSmooth);
            }
        }, 300);

    }

    private void moveEnd(boolean isSmooth) {
        // With an empty adapter the target position is -1; any exception from the scroll is caught
        // and only printed.
        try {
            if (isSmooth) {
                recyclerView.smoothScrollToPosition(virtualLoverMessageAdapter.getItemCount() - 1);
            } else {
                recyclerView.scrollToPosition(virtualLoverMessageAdapter.getItemCount() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(VirtualLoverMsgEntity event) {
        // The type is tested before the source type, so a GIFT message never reaches the AGREE,
        // EXIT or CANCEL branches. Gift content that Jackson cannot parse is printed and dropped.
        if (event.getType() == VirtualLoverMsgType.GIFT) {
            try {
                LiveGiftEntity entity = XJsonUtils.getObjectMapper().readValue(event.getContent(), LiveGiftEntity.class);
                ReceiveGiftBean bean = new ReceiveGiftBean(event.getSenderId(), entity.name, entity.headImage, entity.giftKeyID, entity.giftName, entity.giftImage, 2000);
                llgiftcontent.put(bean);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (event.getSourceType() == VirtualLoverMsgSourceType.AGREE) {//同意
            // AGREE stops the no-answer countdown and marks the chat started, which moves the
            // initiator's text sends to the presenter path.
            if (countDownTimer != null) {
                isConnect = true;
                countDownTimer.cancel();
            }
            isStart = true;
        } else if (event.getSourceType() == VirtualLoverMsgSourceType.EXIT) {//退出
            // Voice and video ignore EXIT here; in those modes loss of the peer's audio in
            // onUserAudioAvailable closes the screen.
            if (type != 1) return;
            View view1 = getLayoutInflater()
                    .inflate(R.layout.dialog_virtual_lover_exit_chat, null);
            MyDialog mMyDialog = new MyDialog(this, 0, 0, view1, R.style.MyDialog);
            mMyDialog.setCancelable(true);
            TextView tv_cancel = view1.findViewById(R.id.tv_cancel);
            tv_cancel.setVisibility(View.GONE);
            TextView tv_content = view1.findViewById(R.id.tv_content);
            TextView tv_agree = view1.findViewById(R.id.tv_agree);
            tv_content.setText("恋人已退出,即将离开聊天");
            tv_agree.setText("我知道了");
            mMyDialog.show();
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMyDialog.dismiss();
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitChat();
                    mMyDialog.dismiss();
                }
            });
        } else if (event.getSourceType() == VirtualLoverMsgSourceType.CANCEL) {//拒绝
            // CANCEL means the peer refused; the only visible button leaves through exitChat.
            View view1 = getLayoutInflater()
                    .inflate(R.layout.dialog_virtual_lover_exit_chat, null);
            MyDialog mMyDialog = new MyDialog(this, 0, 0, view1, R.style.MyDialog);
            mMyDialog.setCancelable(true);
            TextView tv_cancel = view1.findViewById(R.id.tv_cancel);
            TextView tv_content = view1.findViewById(R.id.tv_content);
            TextView tv_agree = view1.findViewById(R.id.tv_agree);
            tv_cancel.setVisibility(View.GONE);
            tv_content.setText("对方拒绝了你的聊天申请,即将关闭聊天界面");
            tv_agree.setText("我知道了");
            mMyDialog.show();
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMyDialog.dismiss();
                    exitChat();
                }
            });
        } else {
            // Any other message is appended to the list.
            virtualLoverMessageAdapter.addItemDataToEnd(event);
        }
    }

    private void exitChat() {
        // Same teardown as chatEnd2 without the end message, followed by finish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (trtcCloud != null) {
            handler = null;
            handler1 = null;
            trtcCloud.stopLocalAudio();
            trtcCloud.stopLocalPreview();
            trtcCloud.exitRoom();
            trtcCloud = null;
            trtcListener = null;
        }
        finish();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Pressing send on the keyboard hides it and follows the same routing as the send button.
        // Returning true consumes every editor action, including non-send ones.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            hideInput();
            if (iSInitiate) {
                if (isStart && type == 1) {
                    mPresenter.words(data.getVirtualLoverId());
                } else {
                    setWords();
                }
            } else {
                setWords();
            }
        }
        return true;
    }

    @Override
    public void setWords() {
        // If CheckIsSensitive returns false nothing is sent and the input is kept.
        if (!SensitiveUtils.CheckIsSensitive(edContent.getText().toString(), mContext)) {
            return;
        }
        VirtualLoverMsgEntity virtualLoverMsgEntity = new VirtualLoverMsgEntity();
        virtualLoverMsgEntity.setSenderId(UserInfoUtil.getUserInfo().getUid());
        virtualLoverMsgEntity.setReceiveId(data.getUserId() + "");
        virtualLoverMsgEntity.setSenderName(UserInfoUtil.getUserInfo().getNickName());
        virtualLoverMsgEntity.setSenderImNumber(UserInfoUtil.getUserInfo().getImNumber());
        virtualLoverMsgEntity.setSenderAvatar(UserInfoUtil.getUserInfo().getHeadImg());
        virtualLoverMsgEntity.setType(VirtualLoverMsgType.TEXTMSG);//文本类型
        virtualLoverMsgEntity.setSourceType(VirtualLoverMsgSourceType.TEXT);//subType
        virtualLoverMsgEntity.setContent(edContent.getText().toString());
        virtualLoverMsgEntity.setMsgId(UUID.randomUUID().toString());//msgId
        virtualLoverMsgEntity.setToUserName(data.getName());
        virtualLoverMsgEntity.setTopic("/m/l/" + data.getUserId());
        String json = new Gson().toJson(virtualLoverMsgEntity);
        // Blank or whitespace-only input is refused after the JSON is built, so nothing is sent or
        // listed and the text stays in the field.
        if (TextUtils.isEmpty(edContent.getText().toString().trim())) {
            XToastUtil.showToast("不能发送空消息");
            return;
        }
        // After sending, the message is shown locally and the field is cleared.
        Urlservice.getinstace().sendMessage(json);
        virtualLoverMessageAdapter.addItemDataToEnd(virtualLoverMsgEntity);
        edContent.setText(null);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false without calling super reports every menu item as unhandled.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what this screen holds: the countdown, both handlers (which stops the clock
        // chain), the TRTC room, and the EventBus registration made in onCreate.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        handler1 = null;
        handler = null;


        if (trtcCloud != null) {
            if (trtcCloud != null) {
                trtcCloud.stopLocalAudio();
                trtcCloud.stopLocalPreview();
                trtcCloud.exitRoom();
                trtcCloud = null;
                trtcListener = null;
            }
        }

        EventBus.getDefault().unregister(this);

    }


    /**
     * peekDecorView returns null when the window has no decor yet, in which case the keyboard is
     * left alone.
     */
    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    /**
     * Drives the call clock: message 0 advances time by one second and posts itself again after
     * 1000 ms, message 1 drops the pending tick.
     */
    public Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (handler1 != null) {
                        // Removing pending 0 messages first collapses duplicate chains into one,
                        // e.g. when timingStarts runs twice, so the clock never advances twice per
                        // second.
                        handler1.removeMessages(0);
                        time++;
                        // 每分钟计费一次
                        if (time % 60 == 1) {
                            if (type == 2 && iSInitiate) {
                                mPresenter.voice(data.getVirtualLoverId());
                            } else if (type == 3 && iSInitiate) {
                                mPresenter.video(data.getVirtualLoverId());
                            }
                        }
                        // Any non-video mode updates the voice label.
                        if (type == 3) {//视频
                            tvVideoTime.setText(VirtualLoverChatActivity.this.getTime(time));
                        } else {//语音
                            tvVoice.setText(VirtualLoverChatActivity.this.getTime(time));
                        }

                        // Teardown sets handler1 to null, and this check ends the chain.
                        if (handler1 != null)
                            handler1.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                case 1:
                    handler1.removeMessages(0);
                    break;
            }
        }
    };


    private void timingStarts() {
        // Starts the chain with an immediate tick, so time reaches 1 and the first minute is
        // billed at once.
        if (handler1 != null)
            handler1.sendEmptyMessage(0);
    }

    class TRTCCloudListenerImpl extends TRTCCloudListener {
        /**
         * Held weakly and used only for the join toast and local media start; the other callbacks
         * use the enclosing activity's fields directly.
         */
        private WeakReference<VirtualLoverChatActivity> mContext;

        public TRTCCloudListenerImpl(VirtualLoverChatActivity activity) {
            this.mContext = new WeakReference<VirtualLoverChatActivity>(activity);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            XToastUtil.showToast("错误" + errMsg);
            // On any TRTC error the room is left and getDisabled is called again with the current
            // uid.
            trtcCloud.exitRoom();
            mPresenter.getDisabled(UserInfoUtil.getUserInfo().getUid());
        }

        @Override
        public void onEnterRoom(long result) {
            VirtualLoverChatActivity activity = mContext.get();
            if (activity != null) {
                Toast.makeText(activity, "加入房间成功", Toast.LENGTH_SHORT).show();
                // Local media starts only while the activity is still referenced.
                setMyVideo();
            }
            // For the initiator, joining triggers the 45-second countdown and the voice or video
            // request message.
            if (iSInitiate) {
                countDown();
                //拨打语音或者视频请求
                upRequestCat();
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            // Any change in a remote user's audio stops the countdown. Availability means the call
            // is connected: the button becomes end-call, video mode shows the peer in
            // videoViewOthers, and the clock starts. Loss of audio counts as hang-up: the room is
            // left and the screen closes.
            if (countDownTimer != null)
                countDownTimer.cancel();
            if (available) {
                tvType.setText("结束通话");
                if (type == 3) {//视频
                    tvVideo.setVisibility(View.GONE);
                    tvVideoTime.setVisibility(View.VISIBLE);
                    trtcCloud.startRemoteView(userId, videoViewOthers);
                }
                timingStarts();
            } else {
                XToastUtil.showToast("对方已挂断,已退出聊天");
                if (trtcCloud != null) {
                    trtcCloud.stopLocalAudio();
                    trtcCloud.stopLocalPreview();
                    trtcCloud.exitRoom();
                    trtcCloud = null;
                    trtcListener = null;
                }
                finish();
            }
        }
    }

    private void setMyVideo() {
        if (type == 3) {
            // Video mode previews the front camera in the local view; audio starts in both voice
            // and video.
            trtcCloud.startLocalPreview(true, videoViewMy);
        }
        trtcCloud.startLocalAudio();
    }

    /*视频通话结束*/

    /**
     * 得到此long值的听声时间，例如：10:08
     *
     * @param pTime 时间的long值（秒）
     * @return 具体的时间（Str）
     */
    public static String getTime(long pTime) {
        String min = null;
        // UTC keeps the device's zone offset out of the mm:ss fields, e.g. 608 s gives 10:08 in
        // any zone.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        min = sdf.format(pTime * 1000);
        // From one hour on, hours are prefixed: 3725 s formats as 02:05, and 62 minutes give hours
        // 1, padded to 01, so the result is 01:02:05. Hours above 99 keep all their digits.
        if (pTime >= 60 * 60) {
            String time = pTime + "";
            long minutes = Long.parseLong(time) / 60;
            String hours = minutes / 60 + "";
            hours = hours.length() == 1 ? "0" + hours : hours;
            min = hours + ":" + min;
        }
        return min;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press event opens the exit confirmation and returns true so the activity
        // is not closed directly; agreeing ends through end(id, 1) without cancleByUser. Other
        // keys and repeats go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            View view1 = getLayoutInflater()
                    .inflate(R.layout.dialog_virtual_lover_exit_chat, null);
            MyDialog mMyDialog = new MyDialog(this, 0, 0, view1, R.style.MyDialog);
            mMyDialog.setCancelable(true);
            TextView tv_cancel = view1.findViewById(R.id.tv_cancel);
            TextView tv_content = view1.findViewById(R.id.tv_content);
            TextView tv_agree = view1.findViewById(R.id.tv_agree);
            tv_agree.setText("确认");
            tv_content.setText("即将退出聊天,是否确认退出?");
            mMyDialog.show();
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMyDialog.dismiss();
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMyDialog.dismiss();
                    mPresenter.end(data.getVirtualLoverId(), 1);
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Dialog with the given style and layout, centered in its window; every confirmation and
     * notice in this activity uses it.
     */
    public class MyDialog extends Dialog {
        public MyDialog(Context context, int width, int height, View layout, int style) {
            super(context, style);
            setContentView(layout);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }


}
