/*
 * Runs a live room screen in four modes (channel, live guest, live host and lecture), with
 * setLiveInfo picking the layout from liveInfo.getType(). LivePresenter does the network work and
 * answers through the LiveView setters. Socket traffic arrives over EventBus as LiveMessageEntity
 * in receiveMessage, which filters each message by topic and type and then updates the chat
 * adapter, the mic list or the online count, or starts a new LiveActivity. The java.util.Timer
 * tasks do not touch views directly; they post what codes to mHandler, or use runOnUiThread, so
 * mic countdown, send wait, charging, broadcasts and goods hiding run on the main thread. The
 * countdown shares remainingMicSeconds, remainingSpeakSeconds, timer1 and the live info's
 * temporary value with setMxtime, setMicList and the mic message cases. Leaving goes through
 * unLeave, which releases the mic, stops timers, exits the TRTC room and unregisters from EventBus
 * before finishing.
 */
package com.garnevio.ui.channel.live;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.utils.XDateUtil;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.IContactsManage;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.elvatra.yychat.entity.ChannelSealEvent;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.event.WebSocketGroupEvent;
import com.elvatra.yychat.okui.redPacket.sendRedPacket.SendRedPacketActivity;
import com.elvatra.yychat.service.LiveMessageEntity;
import com.elvatra.yychat.ui.redPacketDetails.RedPacketDetailsActivity;
import com.elvatra.yychat.utils.db.ChatTypeUtils;
import com.mob.MobSDK;
import com.garnevio.R;
import com.garnevio.adapter.LiveMessageAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.CloseDialog;
import com.garnevio.dialog.GiftDialog;
import com.garnevio.dialog.LiveToolDialog;
import com.garnevio.dialog.MyDismissDialog;
import com.garnevio.dialog.ReportDialog;
import com.garnevio.dialog.SuoYaoDialog;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.BroadcastListEntity;
import com.garnevio.entity.ChanelEntity;
import com.garnevio.entity.ChannelUserInfoEntity;
import com.garnevio.entity.GudeGoodsListEntity;
import com.garnevio.entity.GuildGroupInfoEntity;
import com.garnevio.entity.LiveBroadCastEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.MaiXuEntity;
import com.garnevio.entity.MxEntity;
import com.garnevio.entity.MxTimeEntity;
import com.garnevio.entity.OwUserIdEntity;
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.SealMsgListEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.channel.LiveManageEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.entity.event.ChannelUser;
import com.garnevio.entity.event.GradeChangeEvent;
import com.garnevio.entity.event.UpDownMicEvent;
import com.garnevio.entity.event.channelRedBancketRefresh;
import com.garnevio.enumerate.FollowStatusEnum;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.holder.MicHeadHolder;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.live.MediaPlay;
import com.garnevio.live.ReceiveNobleBean;
import com.garnevio.live.SurfaceRenderView;
import com.garnevio.live.entity.LiveGiftEntity;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.live.entity.LiveMsgContentUserInfoEntity;
import com.garnevio.live.gift.MyGiftAdapter;
import com.garnevio.live.gift.ReceiveGiftBean;
import com.garnevio.spacing.SpacingItemDecoration;
import com.garnevio.ui.im.chat.PrivateChatActivity;
import com.garnevio.ui.live.contributionList.ContributionListActivity;
import com.garnevio.ui.live.newTask.NewTaskActivity;
import com.garnevio.ui.live.onlineNum.OnlineNumActivity;
import com.garnevio.ui.login.LoginActivity;
import com.garnevio.ui.my.givereward.GiveReWardActivity;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.utils.CommonUtil;
import com.garnevio.utils.MyDialogUtils;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.zhangyf.gift.RewardLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_live2)
public class LiveActivity extends BaseActivity<LivePresenter> implements LiveView, XPermissionUtil.OnNext, MediaPlay.OnPlayerStateListener, LiveToolDialog.OnSwitchCamera, LiveToolDialog.OnChangeModel, LiveToolDialog.OnChatSettings {

    //TRTC 应用的 SDKAppID
    private static final int TRTC_SDK_APP_ID = 0;

    private TextView mTvHeadRightTop;   //直播标题
    private TextView mTvHeadRightBottom;
    private TextView mTvChannelID;      //id显示
    private TextView mTvTime;       //直播时间间隔
    private ImageView mIvHead;  //用户头像
    private ImageView mIvDefault;
    private TextView mBtnFocus; //是否关注
    private ImageView mBtnClose;    //关闭按钮
    private TextView mTvContribute;     //贡献值
    private RecyclerView mXRecyclerView;    //文字聊天
    private RelativeLayout mLlSendMsg;      //发消息栏目
    private EditText mEtSendContext;        //消息编辑框
    private RelativeLayout mLlMenuBottom;   //底部功能栏
    private ImageView mBtnMore;     //更多功能
    private ImageView mBtnShare;    //共享功能
    private FrameLayout mBtnPrivate;
    private TextView mTvMsgNum;  //消息未读状态
    private ImageView mBtnGift;   //礼物功能
    private RewardLayout mLlgiftcontent;     //礼物显示
    private RewardLayout mNobleApproach;     //贵族进场
    private Dialog dialog;
    private View mRlControl;    //底部控制显示
    private ImageView imgVideoBg;
    private XRecyclerViewAdapter mMicListAdaptr;
    private XRecyclerView mRvMicList;  //麦序列表
    private TextView tvHint;
    /**
     * Set by onPlayerStateChanged. timerTask refreshes the elapsed-time label only while this is
     * true, so the clock stops once playback completes or fails.
     */
    private boolean isPlay = false;
    private TextView tv_mxtime;
    private PopupWindow mPopWindow;
    private ImageView tv_speak;
    private TextView btnMsg;
    private TextView tv_current_hannel;
    private TextView btnAttendClass;
    private boolean canShowGg = true;   //频道公告，进入弹出，超管修改后，再次弹出
    /**
     * Works with canShowGg as a one-shot gate: showHint appends at most one hint until onCreate or
     * a type-80 message sets it back to true.
     */
    private boolean canShowHint = true;
    private LinearLayout lineShadow;
    private GiftDialog giftDialog;   //礼物操作dialog
    private GuildGroupInfoEntity guildGroupInfoEntity;  //公会和频道信息
    private ImageView mBtnAircraft;
    private List<OnlineEntity> lsitNum = new ArrayList<>();

    private LinearLayout rlInfo;
    private ImageView btnCurrentNum;
    private TextView btnCurrentTask;
    private ImageView btnShoppers;
    private RelativeLayout showGoodsRL;
    private ImageView showGoodsImg;
    private TextView showGoodsName;
    private TextView showGoodsPrice;
    private ImageView btnSeal;

    private ImageView imgPrivate;
    private TextView tvVoiceSpeak;
    private TextView tvRobWheat;
    private LiveToolDialog liveToolDialog;

    LiveMessageAdapter liveMessageAdapter;

    /**
     * Target ids of the users counted as online. Because it is a set, a repeated join for the same
     * id does not raise the count. setListNum and changeNum keep it current and write its size
     * into mTvHeadRightBottom.
     */
    private Set<String> setList = new HashSet<>();

    /**
     * Gift dialog mode passed to MyDialogUtils.showSendGiftDialog and chosen in the btn_gift
     * click: 1 for the chat-room owner or the live anchor, 2 for the first mic entry of a normal
     * channel.
     */
    private int type;

    private SurfaceRenderView surfaceRenderView;

    /**
     * Timestamp of the last accepted toSpeak call, used to drop any second call that comes within
     * 500 ms.
     */
    private long mExitTime;

    /**
     * Replaced by setLiveInfo, and by updateInfo, which reads it back from LiveRoomManage. Most
     * handlers and timerTask dereference it without a null check, so they rely on it having been
     * set first.
     */
    private LiveManageEntity liveInfo;

    private OwUserIdEntity owUserId;

    private ImageView imgRedPacket;//红包

    private RelativeLayout relNotice;
    private TextView tvNotice;
    private ImageView imgNotice;

    /**
     * Checked in onCreate through XPermissionUtil.checkRun. That call receives this activity as
     * its OnNext callback, whose onNext and onCancel methods are defined below; onCancel finishes
     * the screen.
     */
    String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
    XPermissionUtil xPermissionUtil;

    public Map<Integer, CountDownTimer> mapList = new HashMap<>();

    /**
     * Runs once a second on the Timer thread after initLiveView schedules it. It posts the label
     * update to the UI thread only when a start time is known and playback is live. For example, a
     * start of 10:00:00 and a tick at 10:01:05 give a duration of 65000 ms for
     * XDateUtil.getTimeDesc. unLeave cancels it and nulls it.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (liveInfo.getStartTimeMillis() > 0 && isPlay) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long duration = System.currentTimeMillis() - liveInfo.getStartTimeMillis();
                        mTvTime.setText(XDateUtil.getTimeDesc(duration));
                    }
                });

            }
        }
    };

    private int listNumInt = 0;

    /**
     * Adapter index of the red packet tapped last. channelRedBancketRefresh saves it so that
     * notifyRefreshItem can redraw that row.
     */
    private int position = 0;

    /**
     * Gift catalogue from setGiftList. The btn_gift click clears each item's check flag before it
     * shows the dialog.
     */
    private List<GiftEntity> mGiftList = new ArrayList<>();
    /**
     * Balance from setMoney, passed to the gift and seal dialogs.
     */
    private double money = 0;
    /**
     * Seal choices from setSealList. setListNum and the profile dialog clear each ischeck flag
     * before they open the seal dialog.
     */
    private List<SealListEntity> sealList = new ArrayList<>();
    /**
     * Online users from the latest setListNum call, offered as targets in the seal dialog.
     */
    private List<OnlineEntity> onLineEntityList = new ArrayList<>();
    /**
     * Goods from setGoodsList. The first item is previewed in showGoodsRL, and the whole list
     * backs the goods dialog.
     */
    private List<GudeGoodsListEntity> goodsList = new ArrayList<>();
    private List<SealMsgListEntity> listSeal = new ArrayList<>();
    /**
     * Set to 1 by AttendClassSuccess or by the isAttend intent extra read in setInfo. It goes back
     * to 0 as soon as the 下课 button is tapped.
     */
    private int isAttend = 0;//是否上课

    /**
     * Receives TRTC room callbacks. It is an inner class, so besides the weak reference it also
     * reaches trtcCloud and mPresenter of the enclosing activity directly.
     */
    class TRTCCloudListenerImpl extends TRTCCloudListener {
        private WeakReference<LiveActivity> mContext;

        public TRTCCloudListenerImpl(LiveActivity activity) {
            super();
            mContext = new WeakReference<LiveActivity>(activity);
        }

        /**
         * On any TRTC error the user sees the message, the room is left, and the presenter's
         * getDisabled is called.
         */
        @Override
        public void onError(int errCode, final String errMsg, Bundle extraInfo) {
            XToastUtil.showToast("错误" + errMsg);
            trtcCloud.exitRoom();
            mPresenter.getDisabled();
        }

        @Override
        public void onEnterRoom(long elapsed) {
            LiveActivity activity = mContext.get();
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            Log.e("---->>", userId + "---" + available);
        }
    }

    /**
     * Checked together with the exist flag in setMxtime before timer1 is created. It is set to 0
     * everywhere timer1 is cancelled.
     */
    int temporary;
    /**
     * Son channel marker from setIsSon. When it is non-empty, messages go out through sendMsgc and
     * initSpeak derives the TRTC room from the son channel id. When it is empty, sendMsg and the
     * guild id are used instead.
     */
    String isSon;

    /**
     * Created with the activity on the main thread, so every case below runs there even though the
     * messages come from Timer threads. The what codes are: 0 for the per-second mic countdown
     * from timer1, 2 for the send-wait countdown from timeWait, 3 for the per-minute charge from
     * timer2, 4 for a due broadcast, and 5 to hide the goods preview. onDestroy removes any
     * pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Log.i("定时器", "触发倒计时");
                // Nothing happens while the mic list is empty, which also keeps the get(0) calls
                // below within range.
                if (mMicListAdaptr.getData(0).size() != 0) {
                    // Speak model 1: flag means the user holds any mic entry, and flag1 means that
                    // entry's lockWheat is 1, which freezes the countdown at the lock text.
                    if (speakModel == 1) {
                        boolean flag = false;
                        boolean flag1 = false;
                        for (int i = 0; i < mMicListAdaptr.getData(0).size(); i++) {
                            WheatListEntity entity = (WheatListEntity) mMicListAdaptr.getData(0).get(i);
                            if (!TextUtils.isEmpty(entity.getUserId())) {
                                if (entity.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                                    flag = true;
                                    if (entity.getLockWheat() == 1) {
                                        flag1 = true;
                                    }
                                    break;
                                }
                            }

                        }
                        // In a chat room the admin list is checked after the seats. A match there
                        // overwrites flag1 with the admin entry's own lock state.
                        if (liveInfo.getIsChatRoom() == 1) {
                            for (int i = 0; i < adminList.size(); i++) {
                                WheatListEntity entity = adminList.get(i);
                                if (entity.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                                    flag = true;
                                    if (entity.getLockWheat() == 1) {
                                        flag1 = true;
                                    } else {
                                        flag1 = false;
                                    }
                                    break;
                                }
                            }
                        }
                        if (flag) {
                            tv_mxtime.setVisibility(View.VISIBLE);
                            if (flag1 == false) {
                                // Decrements once per tick. With 3 seconds left the label reads
                                // 2s, then 1s, then 0s, and that zero tick releases the mic.
                                remainingSpeakSeconds -= 1;
                                tv_mxtime.setText("在麦剩余时间" + remainingSpeakSeconds + "s");
                            } else {
                                tv_mxtime.setText("时间锁定");
                            }
                            // Mirrors the remaining seconds into the shared live info, so
                            // setMxtime can resume from this value instead of restarting at the
                            // full mic time.
                            LiveRoomManage.getInstance().getLiveInfo().setTemporary(remainingSpeakSeconds);
                            if (remainingSpeakSeconds <= 0) {
                                tv_mxtime.setVisibility(View.GONE);
                                if (timer1 != null) {
                                    timer1.cancel();
                                    timer1 = null;
                                }
                                // At zero the timer is stopped before outWheat. Both counters then
                                // go back to the full time stored under mxtime, ready for the next
                                // turn.
                                mPresenter.outWheat();
                                LiveRoomManage.getInstance().getLiveInfo().setTemporary(0);
                                remainingMicSeconds = X.prefer().getInt("mxtime");
                                remainingSpeakSeconds = X.prefer().getInt("mxtime");
                            }
                        } else {
                            tv_mxtime.setVisibility(View.GONE);
                        }
                    } else if (speakModel == 2) {
                        boolean flag = false;
                        boolean flag1 = false;
                        boolean flag2 = false;
                        if (liveInfo.getIsChatRoom() == 1) {
                            WheatListEntity entity;
                            List<WheatListEntity> data = mMicListAdaptr.getData(0);
                            //先在列表中找到操麦的人的名称
                            int loca = -1;
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getStatus() == 4) {
                                    loca = i;
                                    break;
                                }
                            }
                            if (loca != -1) {
                                if (loca == (data.size() - 1)) {
                                    entity = data.get(0);
                                } else {
                                    entity = data.get(loca + 1);
                                }
                            } else {
                                entity = data.get(0);
                            }
                            if (TextUtils.isEmpty(entity.getUserId())) {
                                entity = data.get(0);
                            }
                            if (!TextUtils.isEmpty(entity.getUserId())) {
                                if (entity.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                                    flag = true;
                                    if (entity.getLockWheat() != 0) {
                                        flag1 = true;
                                    }
                                }
                            }


                        } else {
                            // Outside chat rooms the first mic entry is the one checked against
                            // the viewer.
                            WheatListEntity entity = (WheatListEntity) mMicListAdaptr.getData(0).get(0);
                            if (entity != null) {
                                if (!TextUtils.isEmpty(entity.getUserId())) {
                                    if (entity.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                                        flag = true;
                                        if (entity.getLockWheat() != 0) {
                                            flag1 = true;
                                        }
                                    }
                                }
                            }
                        }
                        // An admin match sets all three flags. Admins therefore never decrement
                        // the counter here, and their label is blanked instead of showing the lock
                        // text.
                        for (int i = 0; i < adminList.size(); i++) {
                            if (adminList.get(i).getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                                flag = true;
                                flag1 = true;
                                flag2 = true;

                            }
                        }
                        if (flag) {
                            tv_mxtime.setVisibility(View.VISIBLE);
                            if (flag1 == false) {
                                remainingMicSeconds -= 1;
                                tv_mxtime.setText("在麦剩余时间" + remainingMicSeconds + "s");
                            } else {
                                if (flag2) {
                                    tv_mxtime.setText("");
                                } else {
                                    tv_mxtime.setText("时间锁定");
                                }
                            }
                            LiveRoomManage.getInstance().getLiveInfo().setTemporary(remainingMicSeconds);
                            if (remainingMicSeconds <= 0) {
                                tv_mxtime.setVisibility(View.GONE);
                                if (timer1 != null) {
                                    timer1.cancel();
                                    timer1 = null;
                                }
                                // When time runs out in a chat room the presenter is sent
                                // onWheat(4); everywhere else it gets outWheat.
                                if (liveInfo.getIsChatRoom() == 1) {
                                    mPresenter.onWheat(4);
                                } else {
                                    mPresenter.outWheat();
                                }
                                LiveRoomManage.getInstance().getLiveInfo().setTemporary(0);
                                remainingMicSeconds = X.prefer().getInt("mxtime");
                                remainingSpeakSeconds = X.prefer().getInt("mxtime");
                            }
                        } else {
                            tv_mxtime.setVisibility(View.GONE);
                        }
                    }
                }

            } else if (msg.what == 2) {
                // Send-wait countdown from setWait. When waittime reaches 0, the speak button gets
                // this activity as its click listener again and timeWait is cancelled. With a wait
                // of 5 this happens on the fifth tick, since the timer starts without delay.
                waittime -= 1;
                if (waittime <= 0) {
                    tv_speak.setOnClickListener((BaseActivity) mContext);
                    if (timeWait != null) {
                        timeWait.cancel();
                    }
                }
            } else if (msg.what == 3) {
                // Posted once a minute by timer2 while the viewer holds a chat-room seat; see
                // channelCharging.
                if (mPresenter != null) {
                    //频道扣费
                    mPresenter.chatRoom();
                }
            } else if (msg.what == 4) {
                // Due broadcast posted by the broadcast timer. Its msg JSON is parsed here and
                // shown under two conditions: it must target this guild with no channel id, or
                // this son channel, and the viewer's getRo() value must appear in the comma list
                // levels. For levels "3,5,10" and getRo() "5" the broadcast is added with type 99.
                LiveBroadCastEntity entity = (LiveBroadCastEntity) msg.obj;
                String msg1 = entity.getMsg();
                try {
                    LiveMsgContentEntity liveMsgContentEntity = XJsonUtils.getObjectMapper().readValue(msg1, LiveMsgContentEntity.class);

                    liveMsgContentEntity.time_test = entity.getAppInterval();
                    boolean b = TextUtils.isEmpty(entity.getChannelId());
                    if (b && entity.getGuildId().equals(liveInfo.getGuildId())) {
                        String[] split = liveMsgContentEntity.levels.split(",");
                        for (String aSplit : split) {
                            if (aSplit.equals(LiveRoomManage.getInstance().getLiveInfo().getRo())) {
                                liveMsgContentEntity.type = 99;
                                liveMessageAdapter.addMsg(liveMsgContentEntity);
                            }
                        }
                    } else if (!TextUtils.isEmpty(entity.getChannelId()) && entity.getChannelId().equals(liveInfo.getSonChanlId())) {
                        String[] split = liveMsgContentEntity.levels.split(",");
                        for (String aSplit : split) {
                            if (aSplit.equals(LiveRoomManage.getInstance().getLiveInfo().getRo())) {
                                liveMsgContentEntity.type = 99;
                                liveMessageAdapter.addMsg(liveMsgContentEntity);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 5) {
                // Posted ten seconds after setGoodsList shows the first product.
                showGoodsRL.setVisibility(View.GONE);
            }
        }
    };


    /**
     * The EventBus registration made here is undone by unLeave or by onDestroy. onDestroy checks
     * isRegistered first because unLeave may already have unregistered. The screen-on flag keeps
     * the display awake for the whole visit, and the permission check then leads to onNext or
     * onCancel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canShowGg = true;
        canShowHint = true;
        EventBus.getDefault().register(this);
        //防止息屏

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager
                .LayoutParams.FLAG_KEEP_SCREEN_ON);
        xPermissionUtil = new XPermissionUtil(this);
        //是否拒绝权限后弹窗
        xPermissionUtil.setRejectionPrompt(true);
        xPermissionUtil.checkRun(this, permissions);
    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter();
    }

    /**
     * Loading dialog opened at the start of initView and dismissed in setGuildGroup, so it stays
     * up until guild information arrives.
     */
    Dialog load_dialog;

    public void showLoading() {
        load_dialog = CustomDialogUtil.showLoadDialog(this, "加载中");
        load_dialog.show();
    }

    /**
     * Binds every view and registers this activity as click listener for the buttons that onClick
     * handles. The mic list adapter gets a MicHeadHolder built with whatever speakModel holds at
     * this moment. The chat list gets a LiveMessageAdapter, which receiveMessage and the presenter
     * callbacks feed.
     */
    @Override
    protected void initView() {
        showLoading();
        mTvHeadRightTop = findViewById(R.id.tv_head_right_top);
        mTvHeadRightBottom = findViewById(R.id.tv_head_right_bottom);
        mTvChannelID = findViewById(R.id.tv_channelID);
        mTvTime = findViewById(R.id.tv_time);
        mIvHead = findViewById(R.id.iv_head);
        mBtnFocus = findViewById(R.id.btn_focus);
        mBtnClose = findViewById(R.id.btn_close);
        mTvContribute = findViewById(R.id.tv_contribute);
        mXRecyclerView = findViewById(R.id.recyclerView);
        mLlSendMsg = findViewById(R.id.re_send_msg);
        mEtSendContext = findViewById(R.id.et_send_context);
        mLlMenuBottom = findViewById(R.id.ll_menu_bottom);
        mBtnMore = findViewById(R.id.btn_more);
        mBtnShare = findViewById(R.id.btn_share);
        mBtnPrivate = findViewById(R.id.btn_private);
        mTvMsgNum = findViewById(R.id.tv_msg_num);
        mBtnGift = findViewById(R.id.btn_gift);
        tvHint = findViewById(R.id.tv_hint);
        mRlControl = findViewById(R.id.rl_control);
        tv_mxtime = findViewById(R.id.tv_mxtime);
        tv_speak = findViewById(R.id.tv_speak);
        tv_current_hannel = findViewById(R.id.tv_current_hannel);
        btnMsg = (TextView) findViewById(R.id.btn_msg);
        lineShadow = (LinearLayout) findViewById(R.id.line_shadow);

        btnMsg.setOnClickListener(this);

        rlInfo = (LinearLayout) findViewById(R.id.rl_info);

        btnShoppers = (ImageView) findViewById(R.id.btn_shoppers);
        btnShoppers.setOnClickListener(this);

        showGoodsRL = (RelativeLayout) findViewById(R.id.showgoods_clcik_rl);
        showGoodsImg = (ImageView) findViewById(R.id.showgood_img);
        showGoodsName = (TextView) findViewById(R.id.showgoods_name);
        showGoodsPrice = (TextView) findViewById(R.id.showgoods_price);
        showGoodsRL.setOnClickListener(this);

        btnSeal = (ImageView) findViewById(R.id.btn_seal);
        btnSeal.setOnClickListener(this);

        imgPrivate = (ImageView) findViewById(R.id.img_private);

        btnCurrentNum = (ImageView) findViewById(R.id.btn_current_num);

        btnCurrentTask = (TextView) findViewById(R.id.btn_current_task);
        btnCurrentTask.setOnClickListener(this);

        btnAttendClass = (TextView) findViewById(R.id.btn_attend_class);
        btnAttendClass.setOnClickListener(this);

        tvVoiceSpeak = (TextView) findViewById(R.id.tv_voice_speak);
        tvRobWheat = (TextView) findViewById(R.id.tv_rob_wheat);
        tvVoiceSpeak.setOnClickListener(this);
        tvRobWheat.setOnClickListener(this);

        mLlgiftcontent = (RewardLayout) findViewById(R.id.llgiftcontent);
        mNobleApproach = (RewardLayout) findViewById(R.id.nobleApproach);
        mLlgiftcontent.setGiftAdapter(new MyGiftAdapter(mContext));
        mNobleApproach.setGiftAdapter(new NobleAdmission(mContext));
        imgVideoBg = (ImageView) findViewById(R.id.img_video_bg);
        surfaceRenderView = findViewById(R.id.surface_render_view);
        liveToolDialog = new LiveToolDialog(this);
        liveToolDialog.setOnSwitchCamera(this);
        liveToolDialog.setOnChangeModel(this);
        liveToolDialog.OnChatSettings(this);
        giftDialog = new GiftDialog(mContext);

        mRvMicList = findViewById(R.id.rv_mic_list);
        imgRedPacket = (ImageView) findViewById(R.id.img_red_packet);
        imgRedPacket.setOnClickListener(this);

        relNotice = (RelativeLayout) findViewById(R.id.rel_notice);
        tvNotice = (TextView) findViewById(R.id.tv_notice);
        imgNotice = (ImageView) findViewById(R.id.img_notice);
        tvNotice.setMovementMethod(ScrollingMovementMethod.getInstance());
        imgNotice.setOnClickListener(this);

        // Section 0 of this adapter holds the mic entries. setMicList replaces it, and the
        // countdown and click code read it back with getData(0).
        mMicListAdaptr = mRvMicList.getAdapter();
        mMicListAdaptr.bindHolder(new MicHeadHolder(speakModel));
        mMicListAdaptr.setShowDefault(false);
        // Four columns, so the eight padded chat-room seats from setMicList fill two rows.
        mRvMicList.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 4));
        mMicListAdaptr.onAttachedToRecyclerView(mRvMicList.getRecyclerView());
        mRvMicList.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerView.addItemDecoration(new SpacingItemDecoration(0, XScreenUtils.dip2px(X.app(), 5), 0, XScreenUtils.dip2px(X.app(), 5), 1));

        liveMessageAdapter = new LiveMessageAdapter(mXRecyclerView, this);
        mXRecyclerView.setAdapter(liveMessageAdapter);


        // Captures the guild id held in the shared live info during view setup. setLiveLastData
        // compares the new guild against it before restoring cached chat.
        last_guild = LiveRoomManage.getInstance().getLiveInfo().getGuildId();

    }

    /**
     * Replays chat cached in LiveRoomManage, which receiveMessage stores after each handled
     * message, when the viewer returns to the same guild. Types 30, 31 and 105 are left out of the
     * replay. A null cache or a different guild adds nothing.
     */
    @Override
    public void setLiveLastData() {
        List<LiveMsgContentEntity> msgList = LiveRoomManage.getInstance().getLiveInfo().getLiveMsgContentEntityList();
        String guildId = liveInfo.getGuildId();
        List<LiveMsgContentEntity> newList = new ArrayList<>();
        if (msgList != null && guildId.equals(last_guild)) {
            for (int i = 0; i < msgList.size(); i++) {
                LiveMsgContentEntity liveMsgContentEntity = msgList.get(i);
                if (liveMsgContentEntity.type != 30 && liveMsgContentEntity.type != 105 && liveMsgContentEntity.type != 31) {
                    newList.add(liveMsgContentEntity);
                }
            }
            liveMessageAdapter.addMsgList(newList);
        }
    }


    @Override
    protected void initListener() {
        //给消息列表设置滚动监听
        mXRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Reaching the bottom of the chat, where no further downward scroll is possible,
                // resets the unread counter that setBtnMsg accumulates and hides the new-message
                // button.
                if (!mXRecyclerView.canScrollVertically(1)) {
                    maseegeNum = 0;
                    btnMsg.setText("");
                    btnMsg.setVisibility(View.GONE);
                }

                mXRecyclerView.canScrollVertically(-1);
            }


        });
    }

    @Override
    protected void initData() {
        getIntent().getStringExtra("RECEPTION");
    }

    /**
     * The loading hint stays until onPlayerStateChanged reports a state other than completed or
     * error, which hides it.
     */
    @Override
    public void playLive() {
        tvHint.setText("加载中...");
        tvHint.setVisibility(View.VISIBLE);
        LiveRoomManage.getInstance().playLive(surfaceRenderView);
    }


    /**
     * Channel mode uses a light theme: dark text, white-style icons, the static background image
     * instead of the video surface, and a visible rob-mic button.
     */
    private void initChannel() {
        tvHint.setVisibility(View.GONE);
        mTvTime.setVisibility(View.GONE);
        mBtnFocus.setVisibility(View.GONE);
        mTvContribute.setVisibility(View.GONE);
        mRlControl.setVisibility(View.VISIBLE);
        mTvChannelID.setVisibility(View.VISIBLE);
        lineShadow.setVisibility(View.VISIBLE);
        btnShoppers.setVisibility(View.GONE);

        rlInfo.setBackgroundResource(R.drawable.bg_tran_grey_oval);
        mTvChannelID.setBackgroundResource(R.drawable.bg_tran_grey_oval);
        mTvHeadRightTop.setTextColor(Color.parseColor("#1d1d1d"));
        mTvHeadRightBottom.setTextColor(Color.parseColor("#1d1d1d"));
        mTvChannelID.setTextColor(Color.parseColor("#1d1d1d"));
        Drawable drawable = MobSDK.getContext().getResources().getDrawable(R.drawable.whitepd_btn_hot);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片资源的大小
        mTvHeadRightBottom.setCompoundDrawables(drawable, null, null, null);//设置到控件中

        btnCurrentNum.setImageResource(R.drawable.whitepd_btn_list);

        mBtnClose.setImageResource(R.drawable.whitepd_btn_close);
        mBtnMore.setImageResource(R.drawable.whitepd_btn_more);
        imgPrivate.setImageResource(R.drawable.whitepd_btn_letter);
        mBtnShare.setImageResource(R.drawable.whitepd_btn_share);
        tv_speak.setImageResource(R.drawable.whitepd_btn_enter);

        tvRobWheat.setVisibility(View.VISIBLE);

        surfaceRenderView.setVisibility(View.GONE);
        imgVideoBg.setVisibility(View.VISIBLE);
        tv_current_hannel.setText("当前频道：" + liveInfo.getTitle());
    }


    /**
     * Video modes use the dark theme: they show the render surface, hide both mic buttons and
     * start the once-a-second elapsed-time timer.
     */
    private void initLiveView() {
        lineShadow.setVisibility(View.GONE);

        mTvChannelID.setVisibility(View.VISIBLE);
        btnShoppers.setVisibility(View.VISIBLE);

        mTvTime.setVisibility(View.GONE);
        mTvContribute.setVisibility(View.GONE);

        rlInfo.setBackgroundResource(R.drawable.bg_tran_grey_oval_live);
        mTvChannelID.setBackgroundResource(R.drawable.bg_tran_grey_oval_live);
        mTvHeadRightTop.setTextColor(Color.parseColor("#ffffff"));
        mTvHeadRightBottom.setTextColor(Color.parseColor("#ffffff"));
        mTvChannelID.setTextColor(Color.parseColor("#ffffff"));
        Drawable drawable = MobSDK.getContext().getResources().getDrawable(R.drawable.blackpd_icon_hot);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片资源的大小
        mTvHeadRightBottom.setCompoundDrawables(drawable, null, null, null);//设置到控件中
        btnCurrentNum.setImageResource(R.drawable.blackpd_btn_list);

        mBtnClose.setImageResource(R.drawable.blackpd_btn_close);
        mBtnMore.setImageResource(R.drawable.blackpd_btn_more);
        imgPrivate.setImageResource(R.drawable.blackpd_btn_letter);
        mBtnShare.setImageResource(R.drawable.blackpd_btn_share);
        tv_speak.setImageResource(R.drawable.blackpd_btn_enter);

        tvRobWheat.setVisibility(View.GONE);
        tvVoiceSpeak.setVisibility(View.GONE);

        // The null check keeps repeated calls from scheduling timerTask twice, since a Java
        // TimerTask can be scheduled only once.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(timerTask, 0, 1000);
        }


        surfaceRenderView.setVisibility(View.VISIBLE);
        imgVideoBg.setVisibility(View.GONE);

        X.image().loadCircleImage(mIvHead, liveInfo.getHeadImgUrl(), R.mipmap.default_head);
        mTvHeadRightTop.setText(liveInfo.getTitle());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initLiveHost() {
        // A host pushes its own stream, so the playing state is set directly here.
        onPlayerStateChanged(MediaPlay.PlayerState.STATE_PLAYING);
        mBtnFocus.setVisibility(View.GONE);
        tvHint.setVisibility(View.GONE);

        surfaceRenderView.setVisibility(View.VISIBLE);
        imgVideoBg.setVisibility(View.GONE);

        //接收是否使用美颜
        boolean setBeauty = getIntent().getBooleanExtra("setBeauty", true);
        // Beauty defaults to true and camera to 1 when the launching intent lacks these extras.
        // Both values go to pushStream together with the render surface.
        int camera = getIntent().getIntExtra("camera", 1);
        LiveRoomManage.getInstance().pushStream(surfaceRenderView, setBeauty, camera);
    }



    /**
     * Runs when a gift is chosen. The balance is reloaded first, so even type 3, which returns
     * right after, refreshes it. In a channel the recipient name is taken from the first mic
     * entry, and nothing is sent while the mic list is empty. In live modes the name is 主播.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftEntity giftEntity) {
        mPresenter.loadMyMoney();
        if (giftEntity.getType() == 3) {
            return;
        }
        if (liveInfo.getType() == LiveTypeEnum.CHANNEL) {
            List<WheatListEntity> data = mMicListAdaptr.getData(0);
            if (data.size() == 0) {
                return;
            } else {
                WheatListEntity entity = data.get(0);
                mPresenter.sendGift(giftEntity, entity.getName());
            }

        } else {
            mPresenter.sendGift(giftEntity, "主播");
        }
    }

    /**
     * Null until setAllBroadCast runs. The broadcast timer and cases 110 and 111 read it, and
     * changeNum checks it for null.
     */
    private List<LiveBroadCastEntity> all_broadCast_list;


    /**
     * Reloads noble data only when isForeground reports this activity on top of its task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(WebSocketGroupEvent webSocketGroupEvent) {
        if (mPresenter != null && isForeground(mContext, LiveActivity.class.getName())) {
            mPresenter.getNoble();
        }
    }


    private String last_guild;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redPacket(MsgRedPacketEntity msgRedPacketEntity) {
        mPresenter.SenRedPacket(msgRedPacketEntity);
    }

    /**
     * Red packet tapped in the chat list. channelRedBancketRefresh sets it, and showPopupWindow
     * reads it to grab a password packet with the typed text. receiveMessage declares a local
     * variable of the same name, so its cases do not touch this field.
     */
    private LiveMsgContentEntity liveMsgContentEntity;

    /**
     * Set to true just before the password popup opens for a red packet, and to false when its
     * text is sent.
     */
    private boolean isRedPacket = false;

    /**
     * Seats with level 3 or below from the last chat-room setMicList. setMxtime and the countdown
     * in mHandler treat a match here as holding a seat.
     */
    private ArrayList<WheatListEntity> adminList = new ArrayList<WheatListEntity>();

    /**
     * Set to the sender of a type-50 message in chat rooms, and cleared by types 45 and 48.
     */
    private String prevUserId = "";

    /**
     * Runs when a red packet row is tapped. The packet must belong to the room being viewed. In a
     * son channel its channelId must be c plus the son id, so son channel 12 accepts c12;
     * otherwise it must equal the guild id. State 0 with redType 3 opens the input popup prefilled
     * with the note, unless the viewer is banned or public chat is off for getRole() 5 and above.
     * Other state-0 packets are grabbed at once, and any other state opens the details screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void channelRedBancketRefresh(channelRedBancketRefresh channelRedBancketRefresh) {
        liveMsgContentEntity = channelRedBancketRefresh.getmData();
        if (liveInfo.isSon() && ("c" + liveInfo.getSonChanlId()).equals(liveMsgContentEntity.channelId) || !liveInfo.isSon() && liveInfo.getGuildId().equals(liveMsgContentEntity.channelId)) {
            liveMsgContentEntity = channelRedBancketRefresh.getmData();
            position = channelRedBancketRefresh.getPosition();
            //判断是不是口令红包，如果是口令红包就弹出口令框
            if (liveMsgContentEntity.state == 0) {
                if (liveMsgContentEntity.redType == 3) {
                    if (isBanned) {
                        XToastUtil.showError("禁止发言");
                    } else if (!liveToolDialog.isPulicChat()) {
                        if (LiveRoomManage.getInstance().getLiveInfo().getRole() >= 5) {
                            XToastUtil.showError("禁止公聊");
                        } else {
                            isRedPacket = true;
                            showPopupWindow(liveMsgContentEntity.note);
                        }
                    } else {
                        isRedPacket = true;
                        showPopupWindow(liveMsgContentEntity.note);
                    }

                } else {
                    mPresenter.rob(liveMsgContentEntity.id, null);
                }
            } else {
                RedPacketDetailsActivity.startActivity(mContext, "1", liveMsgContentEntity.id + "");
            }
        } else {
            XToastUtil.showError("红包不在该频道，无法领取");
        }

    }

    /**
     * Redraws the row saved in position by the last red packet tap.
     */
    @Override
    public void notifyRefreshItem() {
        liveMessageAdapter.notifyRefreshItem(position);

    }


    /**
     * Compares the top activity of the first running task with className. getRunningTasks has been
     * deprecated since Android 5.0, where it returns little more than the caller's own tasks. A
     * null context or an empty name gives false.
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }


    /**
     * Only turns the unread badge on, when some recent contact has unread messages. Hiding the
     * badge happens in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactEntity contactEntity) {
        List<ContactEntity> contactEntities = YChatApp.getInstance_1().getContacts().getLatelyContacts(ChatTypeUtils.TYPE_BESTIERANGE);
        if (contactEntities != null) {
            for (int i = 0; i < contactEntities.size(); i++) {
                if (contactEntities.get(i).getUnreadMsgNum() > 0) {
                    mTvMsgNum.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //注册返回结果，注意不要漏下这步
        xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the screen capture request started by the attend-class button. A cancelled
        // capture ends here. On success the result is copied into this activity's intent and
        // passed to attendClass.
        if (requestCode == 201) {
            if (resultCode != RESULT_OK) {
                return;
            }
            Intent intent = getIntent();
            intent.putExtra("result_code", resultCode);
            intent.putExtra("result_data", data);
            mPresenter.attendClass(resultCode, data);
        }
    }

    /**
     * Permission grant callback from XPermissionUtil.
     */
    @Override
    public void onNext() {

        initLive();
    }

    /**
     * Denied permissions end the visit.
     */
    @Override
    public void onCancel() {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Each resume reloads room info, settings, broadcasts and balance, so changes made on
        // other screens show up on return.
        mPresenter.info();
        mPresenter.findset();
        mPresenter.getbroadcasts();
        mPresenter.loadMyMoney();
        //设置消息数量
        IContactsManage contacts = YChatApp.getInstance_1().getContacts();
        // The badge reflects whether any contact in getLatelyContacts(TYPE_BESTIERANGE) has
        // unread messages. It is hidden only when that list is non-empty and none are unread; a
        // null or empty list leaves it unchanged.
        if (contacts != null) {
            List<ContactEntity> contactEntities = contacts.getLatelyContacts(ChatTypeUtils.TYPE_BESTIERANGE);
            if (contactEntities != null && contactEntities.size() > 0) {
                int num = 0;
                for (int i = 0; i < contactEntities.size(); i++) {
                    if (contactEntities.get(i).getUnreadMsgNum() > 0) {
                        num++;
                    }
                }
                if (num > 0) {
                    mTvMsgNum.setVisibility(View.VISIBLE);
                } else {
                    mTvMsgNum.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * Replaced wholesale by setBroadcasts.
     */
    public List<BroadcastListEntity> broadcastList = new ArrayList<>();

    @Override
    public void setBroadcasts(List<BroadcastListEntity> broadcastList) {
        this.broadcastList = broadcastList;
        setBroadcast();
    }

    public void setBroadcast() {

    }

    @Override
    public void setSyTime(String syTime) {

    }

    /**
     * Reads the shared live info back from LiveRoomManage. For live types it fills in online
     * count, fans, contribution, follow label and head image. The two lines after the switch run
     * for every type, though, and overwrite the top and bottom texts with the title and the online
     * count.
     */
    @Override
    public void updateInfo() {
        liveInfo = LiveRoomManage.getInstance().getLiveInfo();
        switch (liveInfo.getType()) {
            case CHANNEL:
                break;
            case LIVE_GUEST:
            case LIVE_HOST:
                mTvHeadRightTop.setText(liveInfo.getOnline() + "在线");
                mTvHeadRightBottom.setText(liveInfo.getFansNum() + "粉丝");
                mTvContribute.setText("贡献" + liveInfo.getContribute());

                if (liveInfo.getFollow() == FollowStatusEnum.FOCUS_ON) {
                    mBtnFocus.setText("取关");
                } else {
                    mBtnFocus.setText("关注");
                }

                X.image().loadCircleImage(mIvHead, liveInfo.getHeadImgUrl(), R.mipmap.default_head);
                mTvHeadRightTop.setText(liveInfo.getTitle());
                break;
            case ATTEND_LECTURES:
                break;
            default:
                break;
        }
        mTvHeadRightTop.setText(liveInfo.getTitle());
        mTvHeadRightBottom.setText(getString(R.string.line_num, "" + liveInfo.getOnline()));
    }

    /**
     * Any MsgEntity event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage1(MsgEntity entity) {
        finish();
    }


    /**
     * Both this method and unLeave subscribe to String events, so each posted String reaches both.
     * Only "onWheat" acts here, and only while a TRTC instance exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lowerWheat(String event) {
        if (event.equals("onWheat")) {
            if (trtcCloud != null) {
                mPresenter.getMicSeq();
            }
        }

    }


    /**
     * Pieces of one chat message collected by splitImg. The list is cleared before each type 0 or
     * 1 message.
     */
    public List<LiveMsgContentEntity> mseeagelist = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sealEvent(ChannelSealEvent event) {
        mPresenter.getSealMsg();
    }

    /**
     * Seconds before the speak button is reactivated, loaded from the settings in setSet.
     */
    int waittime;
    /**
     * Elapsed-time timer for video modes.
     */
    Timer timer;
    /**
     * Mic countdown timer, posting what 0 every second. It is cancelled and nulled wherever the
     * viewer leaves or loses the mic.
     */
    Timer timer1;
    /**
     * Charging timer, posting what 3 once a minute while the viewer holds a chat-room seat.
     */
    Timer timer2;
    /**
     * Send-wait timer from setWait, posting what 2 every second.
     */
    Timer timeWait;

    /**
     * Central socket message handler. It builds a fresh entity that shadows the
     * liveMsgContentEntity field, checks the message type and topic, and routes each type to chat
     * lines, mic refreshes, counters or a switch to another LiveActivity. After a handled message
     * the adapter list is cached in LiveRoomManage for setLiveLastData; cases that return early
     * skip this caching. JSON read errors are caught as IOException, and the message is then
     * dropped.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(LiveMessageEntity entity) {
        try {
            LiveMsgContentEntity liveMsgContentEntity = new LiveMsgContentEntity();

            liveMsgContentEntity.type = entity.type;
            liveMsgContentEntity.sealImage = entity.sealImage;
            UserInfoUtil.getUserInfo();
            // Topic of the room being viewed: guild 88 gives /c/88, and son channel 12 gives
            // /c/c12.
            String topic = "/c/" + liveInfo.getGuildId();
            if (liveInfo.isSon()) {
                topic = "/c/c" + liveInfo.getSonChanlId();
            }
            //只处理本频道消息和部分全局消息
            if (37 == entity.type || 38 == entity.type || 79 == entity.type || 85 == entity.type || 1000 == entity.type || 98 == entity.type || 99 == entity.type || 105 == entity.type || 30 == entity.type || topic.equals(entity.topic)) {

                switch (entity.type) {
                    //房间内聊天消息
                    case 0:
                    // Plain chat, which must arrive on this room's exact topic for the current
                    // mode. Text containing <img is split into text and image pieces by splitImg.
                    // Other text has every tag removed, so <b>hi</b> becomes hi.
                    case 1: {
                        LiveMsgContentEntity content = XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class);
                        content.type = entity.type;
                        content.sendNameId = entity.senderId;
                        content.sealImage = entity.sealImage;

                        //检测消息中是否含有img标签
                        String sonChanlId = liveInfo.getSonChanlId();
                        // Cleared here so that splitImg queues only the pieces of this message.
                        mseeagelist.clear();
                        if (!liveInfo.isSon()) {
                            if (entity.topic.equals("/c/" + liveInfo.getGuildId())) {
                                if (content.text.indexOf("<img") != -1) {
                                    splitImg(content, content.text);
                                } else {
                                    //去除多余的html标签
                                    String s1 = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(content.text).replaceAll("");
                                    content.text = s1;
                                    liveMessageAdapter.addMsg(content);
                                }

                            }
                        } else {
                            if (entity.topic.equals("/c/c" + sonChanlId)) {
                                if (content.text.indexOf("<img") != -1) {
                                    splitImg(content, content.text);
                                } else {
                                    String s1 = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(content.text).replaceAll("");
                                    content.text = s1;
                                    content.sendNameId = entity.senderId;
                                    content.sealImage = entity.sealImage;
                                    liveMessageAdapter.addMsg(content);
                                }
                            }
                        }
                        if (content.type == 30) {
                            receiveJoin(entity);
                        }
                        break;
                    }
                    // Red packet post. It is shown when receiveId names this room: c plus the son
                    // id in a son channel, or the guild id otherwise. Both the channel id and the
                    // guild id are copied from the envelope onto the line.
                    case 7:
                        if (liveInfo.isSon() && ("c" + liveInfo.getSonChanlId()).equals(entity.receiveId) || !liveInfo.isSon() && liveInfo.getGuildId().equals(entity.receiveId)) {
                            LiveMsgContentEntity content1 = XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class);
                            content1.type = 7;
                            if (liveInfo.isSon() && ("c" + liveInfo.getSonChanlId()).equals(entity.receiveId)) {
                                content1.channelId = entity.receiveId;
                                content1.guildId = entity.guildId;
                            } else if (!liveInfo.isSon() && liveInfo.getGuildId().equals(entity.receiveId)) {
                                content1.guildId = entity.guildId;
                                content1.channelId = entity.receiveId;
                            }
                            content1.sealImage = entity.sealImage;
                            liveMessageAdapter.addMsg(content1);
                        }
                        break;
                    // A type 8 line is shown only to its sender or its receiver, compared by IM
                    // user id, or to everyone when firstName is set.
                    case 8:
                        if (liveInfo.isSon() && ("c" + liveInfo.getSonChanlId()).equals(entity.receiveId) || !liveInfo.isSon() && liveInfo.getGuildId().equals(entity.receiveId)) {
                            LiveMsgContentEntity content1 = XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class);
                            content1.type = 8;
                            content1.sealImage = entity.sealImage;

                            if (content1.sendNameId.equals(UserInfoUtil.getUserInfo().getImUserId()) || content1.receiveId.equals(UserInfoUtil.getUserInfo().getImUserId()) || !TextUtils.isEmpty(content1.firstName)) {
                                liveMessageAdapter.addMsg(content1);
                            }
                        }
                        break;

                    // Join. When the viewer is the target and joined a different room, a new
                    // LiveActivity opens for that room after unLeave tears this one down. Since &&
                    // binds tighter than ||, the android source and channel-type checks apply only
                    // to the guild-level half of that test. Otherwise the groups are reloaded. The
                    // online set then loses the target when its lChannelId is this room, and gains
                    // it when its channelId is.
                    case 30:
                        LiveMsgContentEntity content1 = XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class);
                        String source = "";
                        if (content1 != null) {
                            source = content1.source;
                        }
                        if (TextUtils.equals(UserInfoUtil.getUserInfo().getUid(), content1.userInfo.targetId)) {
                            if (liveInfo.isSon() && !liveInfo.getSonChanlId().equals(content1.channelId) || !liveInfo.isSon() && !liveInfo.getGuildId().equals(content1.channelId) && source.equals("android") && liveInfo.getType() == LiveTypeEnum.CHANNEL) {

                                LiveTypeEnum liveType = liveInfo.getType();
                                Intent intent = null;
                                intent = new Intent(mContext, LiveActivity.class);
                                intent.putExtra("INTENT_KEY_LIVE_TYPE", liveType);
                                intent.putExtra("LIVE_ROOM_ID", content1.roomId);
                                intent.putExtra("INTENT_KEY_LIVE_TITLE", "");
                                intent.putExtra("GUILD_ID", content1.guildId);
                                intent.putExtra("INTENT_KEY_CHANNEL_TYPE", liveInfo.getChannelTypeName());
                                // A guild id that differs from the channel id marks a son channel,
                                // which is then passed both as isSon and as the room id.
                                if (!content1.guildId.equals(content1.channelId)) {
                                    intent.putExtra("isSon", content1.channelId);
                                    intent.putExtra("INTENT_KEY_ID", content1.channelId);
                                } else {
                                    intent.putExtra("isSon", "");
                                    intent.putExtra("INTENT_KEY_ID", content1.guildId);
                                }
                                getIntent().getStringExtra("INTENT_KEY_ID");
                                unLeave("完全离开频道");
                                mContext.startActivity(intent);
                            } else {
                                if (mPresenter != null) {
                                    mPresenter.userGroups();
                                }
                            }
                            LiveRoomManage.getInstance().getLiveInfo().setIsCa(Integer.parseInt(content1.userInfo.isCa));
                        }

                        if (liveInfo.isSon() && liveInfo.getSonChanlId().equals(content1.lChannelId)) {
                            changeNum(content1.userInfo.targetId, 1);
                        } else if (!liveInfo.isSon() && liveInfo.getGuildId().equals(content1.lChannelId)) {
                            changeNum(content1.userInfo.targetId, 1);
                        }
                        if (liveInfo.isSon() && liveInfo.getSonChanlId().equals(content1.channelId)) {
                            changeNum(content1.userInfo.targetId, 2);
                        } else if (!liveInfo.isSon() && liveInfo.getGuildId().equals(content1.channelId)) {
                            changeNum(content1.userInfo.targetId, 2);
                        }

                        // The viewer's own join line is added once. Case 105 sets the same flags,
                        // so whichever of the two arrives first is the only one shown.
                        if (content1.userInfo.targetId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            if (!isShow_JOIN) {
                                isShow_JOIN = true;
                                isShow_JOINANDQUIT = true;
                                liveMsgContentEntity.type = entity.type;
                                liveMsgContentEntity.name = content1.userInfo.name;
                                liveMsgContentEntity.sendNameId = entity.senderId;
                                liveMsgContentEntity.sealImage = entity.sealImage;
                                liveMessageAdapter.addMsg(liveMsgContentEntity);
                            }
                        }
                        // Live rooms also reload the online list with type 1, which updates only
                        // the count in setListNum.
                        if (liveInfo.getType() == LiveTypeEnum.LIVE_GUEST || liveInfo.getType() == LiveTypeEnum.LIVE_HOST)
                            mPresenter.getListNum(1);

                        break;
                    //离开频道
                    case 31: {
                        // Leave. A guest sees the close dialog when the anchor leaves, unless the
                        // anchor is the viewer and the leave came from an android client. The
                        // leaver is then removed from the online set if it left this room.
                        LiveMsgContentEntity quitContent = XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class);
                        if (liveInfo.getType() == LiveTypeEnum.LIVE_GUEST && TextUtils.equals(entity.senderId, LiveRoomManage.getInstance().getLiveInfo().getAnchorUserId())) {
                            if (TextUtils.equals(entity.senderId, UserInfoUtil.getUserInfo().getUid()) && !quitContent.source.equals("android")) {
                                new CloseDialog(this).show();
                            } else if (!TextUtils.equals(entity.senderId, UserInfoUtil.getUserInfo().getUid())) {
                                new CloseDialog(this).show();
                            }
                        }
                        if (liveInfo.isSon() && liveInfo.getSonChanlId().equals(quitContent.lChannelId)) {
                            changeNum(quitContent.userInfo.targetId, 1);
                        } else if (!liveInfo.isSon() && liveInfo.getGuildId().equals(quitContent.lChannelId)) {
                            changeNum(quitContent.userInfo.targetId, 1);
                        }
                        break;
                    }
                    // Gift animations are queued only for messages on this room's exact topic.
                    case 32:
                        if (liveInfo.isSon()) {
                            if (entity.topic.equals("/c/c" + liveInfo.getSonChanlId())) {
                                receiveGifts(entity);
                            }
                        } else {
                            if (entity.topic.equals("/c/" + liveInfo.getGuildId())) {
                                receiveGifts(entity);
                            }
                        }

                        break;
                    // Role change. The presenter reloads noble and role data. If the viewer is the
                    // sender, isCa is updated and roles are validated again. The promotion line
                    // appears only when the content's channelId matches this room, using the son
                    // id whenever it is non-empty. GradeChangeEvent is posted to other subscribers
                    // in every case.
                    case 33:
                        if (mPresenter != null) {
                            mPresenter.getUpdateGuizhu();
                            mPresenter.roleValidation(liveInfo.getGuildId(), liveInfo.getSonChanlId());
                        }

                        LiveMsgContentEntity content3 = XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class);
                        if (entity.senderId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            LiveRoomManage.getInstance().getLiveInfo().setIsCa(Integer.parseInt(content3.userInfo.isCa));
                            mPresenter.roleValidation(liveInfo.getGuildId(), liveInfo.getSonChanlId());
                        }
                        //当在自己频道时才显示晋升等级！在其他频道不显示
                        if (liveInfo.getSonChanlId().length() > 0) {
                            if (liveInfo.getSonChanlId().equals(content3.channelId)) {
                                liveMsgContentEntity.text = content3.content;
                                liveMsgContentEntity.sendNameId = entity.senderId;
                                liveMsgContentEntity.sealImage = entity.sealImage;
                                liveMessageAdapter.addMsg(liveMsgContentEntity);
                            }
                        } else {
                            if (liveInfo.getGuildId().equals(content3.channelId)) {
                                liveMsgContentEntity.text = content3.content;
                                liveMsgContentEntity.sendNameId = entity.senderId;
                                liveMsgContentEntity.sealImage = entity.sealImage;
                                liveMessageAdapter.addMsg(liveMsgContentEntity);
                            }
                        }
                        GradeChangeEvent gradeChangeEvent = new GradeChangeEvent();
                        gradeChangeEvent.setLiveMsgContentEntity(content3);
                        EventBus.getDefault().post(gradeChangeEvent);
                        break;
                    // The raw content becomes the line text, without JSON parsing.
                    case 36:
                        liveMsgContentEntity.text = entity.content;
                        liveMsgContentEntity.sendNameId = entity.senderId;
                        liveMessageAdapter.addMsg(liveMsgContentEntity);
                        break;
                    // These types pass the topic filter from any room. Besides adding the line,
                    // the mic list is reloaded through wheatList.
                    case 37:
                    case 38:
                        LiveMsgContentEntity content2 = XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class);
                        liveMsgContentEntity.text = content2.content;
                        liveMsgContentEntity.sendNameId = entity.senderId;
                        liveMsgContentEntity.sendNameId = entity.senderId;
                        liveMessageAdapter.addMsg(liveMsgContentEntity);
                        mPresenter.wheatList();
                        break;
                    //贵族消息
                    case 39:
                        // The noble level written here is the viewer's own, not the sender's.
                        liveMsgContentEntity.nobleLevel = UserInfoUtil.getUserInfo().getNobleLevel();
                        liveMsgContentEntity.sendNameId = entity.senderId;
                        liveMessageAdapter.addMsg(liveMsgContentEntity);
                        if (liveingSetEntity != null) {
                            liveingSetEntity.getVestChangeNotice();
                        }
                        break;

                    // Mute switches: 40 sets banStatus to true and 41 sets it to false. Each adds
                    // the notice text and posts MxEntity so other subscribers refresh.
                    case 40:
                        MaiXuEntity maiXuEntity = JSONObject.parseObject(entity.content, MaiXuEntity.class);
                        liveMsgContentEntity.text = maiXuEntity.getContent();

                        liveMsgContentEntity.sendNameId = entity.senderId;
                        liveMessageAdapter.addMsg(liveMsgContentEntity);
                        setBanStatus(true);
                        EventBus.getDefault().post(new MxEntity());
                        break;
                    case 41:
                        MaiXuEntity maiXuEntity1 = JSONObject.parseObject(entity.content, MaiXuEntity.class);
                        liveMsgContentEntity.text = maiXuEntity1.getContent();
                        liveMsgContentEntity.sendNameId = entity.senderId;
                        liveMessageAdapter.addMsg(liveMsgContentEntity);
                        setBanStatus(false);
                        EventBus.getDefault().post(new MxEntity());
                        break;
                    // Mic session reset. The previous speaker is cleared, the countdown stops with
                    // temporary back at 0, speak model and mic order are reloaded, and local audio
                    // stops.
                    case 45:
                        prevUserId = "";
                        LiveRoomManage.getInstance().addSource(entity.senderId);
                        MaiXuEntity maiXuEntity3 = JSONObject.parseObject(entity.content, MaiXuEntity.class);
                        liveMsgContentEntity.text = maiXuEntity3.getContent();
                        liveMsgContentEntity.sendNameId = entity.senderId;
                        liveMessageAdapter.addMsg(liveMsgContentEntity);
                        LiveRoomManage.getInstance().getLiveInfo().setTemporary(0);
                        if (timer1 != null) {
                            timer1.cancel();
                            timer1 = null;
                            temporary = 0;
                        }
                        mPresenter.getModel();
                        mPresenter.getMicSeq();
                        if (trtcCloud != null) {
                            trtcCloud.stopLocalAudio();
                        }
                        EventBus.getDefault().post(new MxEntity());
                        break;
                    //踢出频道
                    case 46:
                        // Only the removed user leaves; everyone else ignores the message.
                        if (entity.receiveId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            LiveRoomManage.getInstance().close();
                            finish();
                            XToastUtil.showToast("你被移除频道");
                        }
                        break;
                    // The content text decides the action, tested in order: 强麦 first, then 下麦,
                    // then 麦序解锁. Every branch except 下麦 only reloads the mic order, and 麦序解锁 also
                    // clears the saved remaining time.
                    case 47:
                        if (entity.content.contains("强麦")) {
                            onWheat(entity);
                        } else if (entity.content.contains("下麦")) {
                            downWheat(entity);
                        } else if (entity.content.contains("麦序解锁")) {
                            onWheat(entity);
                            LiveRoomManage.getInstance().getLiveInfo().setTemporary(0);
                        } else {
                            onWheat(entity);
                        }
                        EventBus.getDefault().post(new MxEntity());
                        break;
                    // Mic order cleared for everyone. Countdown and audio stop, the timer label
                    // hides, and both counters return to the full mxtime value.
                    case 48:
                        prevUserId = "";
                        if (timer1 != null) {
                            timer1.cancel();
                            timer1 = null;
                            temporary = 0;
                        }
                        if (trtcCloud != null) {
                            trtcCloud.stopLocalAudio();
                        }
                        tv_mxtime.setVisibility(View.GONE);
                        mPresenter.getMicSeq();
                        remainingMicSeconds = X.prefer().getInt("mxtime");
                        remainingSpeakSeconds = X.prefer().getInt("mxtime");
                        EventBus.getDefault().post(new MxEntity());
                        break;
                    // EventBus delivers this MAIN-mode post synchronously when posting from the
                    // main thread, so onEvent(UpDownMicEvent) runs with status 2 before getMicSeq
                    // below.
                    case 50:
                        UpDownMicEvent upDownMicEvent = new UpDownMicEvent(UserInfoUtil.getUserInfo().getUid());
                        upDownMicEvent.speakStatus = 2;
                        EventBus.getDefault().post(upDownMicEvent);
                        if (liveInfo.getIsChatRoom() == 1) {
                            prevUserId = entity.senderId;
                        }
                        mPresenter.getMicSeq();

                        break;
                    // Type 49 is accepted and ignored.
                    case 49:
                        break;

                    // Ban notice, for the viewer only. It adds the line, sets banStatus, notifies
                    // MxEntity subscribers and asks the presenter to check the ban.
                    case 70:
                        if (entity.receiveId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            liveMsgContentEntity.text = "你已经被封禁";
                            liveMsgContentEntity.sendNameId = entity.senderId;
                            liveMessageAdapter.addMsg(liveMsgContentEntity);
                            setBanStatus(true);
                            EventBus.getDefault().post(new MxEntity());
                            mPresenter.isProhibition();
                        }
                        break;

                    case 71:
                        //直播间被封
                        if (entity.receiveId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            LiveRoomManage.getInstance().closeShowLive();
                            LiveRoomManage.getInstance().onDestroy();
                            finish();
                            XToastUtil.showToast("您直播间被封禁");
                        }
                        break;
                    // Unlike 78 there is no receiver check. Any type-72 message on this room's
                    // topic releases the mic, clears the saved time, closes the room and finishes.
                    case 72:
                        //公会被封禁
                        mPresenter.outWheat1();
                        LiveRoomManage.getInstance().getLiveInfo().setTemporary(0);
                        LiveRoomManage.getInstance().close();
                        XToastUtil.showToast("公会已经被封禁");
                        finish();
                        break;
                    // Same teardown as 72, but limited to the receiver.
                    case 78:
                        if (entity.receiveId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            mPresenter.outWheat1();
                            LiveRoomManage.getInstance().getLiveInfo().setTemporary(0);
                            LiveRoomManage.getInstance().close();
                            XToastUtil.showToast("您已经被封禁");
                            finish();
                        }
                        break;
                    //刷新频道页面
                    case 79:
                        // This String also reaches lowerWheat and unLeave, and neither of them
                        // acts on it.
                        EventBus.getDefault().post("刷新频道列表");
                        break;
                    //频道公告
                    case 80:
                        // Re-arms the one-shot announcement and hint, so the info reload can show
                        // them again.
                        canShowGg = true;
                        canShowHint = true;
                        mPresenter.info();
                        break;
                    //频道配置
                    case 81:
                        mPresenter.findset();
                        break;
                    //赠送麦时
                    case 82:
                        if (entity.receiveId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            // Bonus seconds go to both counters; 60 left plus a value of 30 gives
                            // 90.
                            remainingMicSeconds = remainingMicSeconds + entity.value;
                            remainingSpeakSeconds = remainingSpeakSeconds + entity.value;
                        }
                        break;
                    //移除麦序
                    case 60:
                        // The removed user leaves the mic and stops the countdown. Everyone
                        // reloads the mic order.
                        if (entity.receiveId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            mPresenter.outWheat();
                            LiveRoomManage.getInstance().getLiveInfo().setTemporary(0);
                            if (timer1 != null) {
                                timer1.cancel();
                                timer1 = null;
                                temporary = 0;
                            }
                            XToastUtil.showToast("你被移除麦序");
                            mPresenter.getMicSeq();
                        } else {
                            mPresenter.getMicSeq();
                        }
                        break;
                    //解除封禁
                    case 75:

                        // Unban notice, for the viewer only; it mirrors case 70.
                        if (entity.receiveId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            liveMsgContentEntity.text = "你已经被解除封禁";
                            liveMsgContentEntity.sendNameId = entity.senderId;
                            liveMessageAdapter.addMsg(liveMsgContentEntity);
                            setBanStatus(false);
                            EventBus.getDefault().post(new MxEntity());
                            mPresenter.isProhibition();
                        }
                        break;
                    // Passes from any topic. When its channelId equals this son channel, the
                    // viewer moves to the parent channel: a CHANNEL-type LiveActivity with an
                    // empty isSon and the live info's id.
                    case 85: {
                        if (XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class).channelId.equals(liveInfo.getSonChanlId())) {
                            LiveTypeEnum liveType = LiveTypeEnum.CHANNEL;
                            Intent intent = new Intent(mContext, LiveActivity.class);
                            intent.putExtra("INTENT_KEY_LIVE_TYPE", liveType);
                            intent.putExtra("LIVE_ROOM_ID", liveInfo.getId());
                            intent.putExtra("INTENT_KEY_LIVE_TITLE", "");
                            intent.putExtra("GUILD_ID", liveInfo.getGuildId());
                            intent.putExtra("isSon", "");
                            intent.putExtra("INTENT_KEY_ID", liveInfo.getId());
                            getIntent().getStringExtra("INTENT_KEY_ID");
                            unLeave("完全离开频道1");
                            finish();
                            mContext.startActivity(intent);
                        }
                        break;
                    }
                    case 98:
                        // Every type-98 message releases the viewer's mic first, whoever it
                        // targets.
                        mPresenter.outWheat();
                        LiveMsgContentEntity content4 = JSONObject.parseObject(entity.content, LiveMsgContentEntity.class);
                        List<LiveMsgContentUserInfoEntity> targetUserInfo = content4.targetUserInfo;
                        // For each target, one of three things happens. The viewer may be
                        // redirected as in case 30, with the same operator precedence. Another
                        // target entering this room is added to the online set, and one leaving it
                        // is removed.
                        for (int i = 0; i < targetUserInfo.size(); i++) {
                            if (targetUserInfo.get(i).imUserId.equals(YChatApp.getInstance_1().getUser().getYChatImId())) {
                                String source1 = targetUserInfo.get(i).source;
                                if (liveInfo.isSon() && !content4.channelId.equals(liveInfo.getSonChanlId()) || !liveInfo.isSon() && !content4.channelId.equals(liveInfo.getGuildId()) && source1.equals("android")) {
                                    LiveTypeEnum liveType = LiveTypeEnum.CHANNEL;
                                    Intent intent = null;
                                    intent = new Intent(mContext, LiveActivity.class);
                                    intent.putExtra("INTENT_KEY_LIVE_TYPE", liveType);
                                    intent.putExtra("LIVE_ROOM_ID", content4.guildId);
                                    intent.putExtra("INTENT_KEY_LIVE_TITLE", "");
                                    intent.putExtra("GUILD_ID", content4.guildId);
                                    if (!content4.guildId.equals(content4.channelId)) {
                                        intent.putExtra("isSon", content4.channelId);
                                        intent.putExtra("INTENT_KEY_ID", content4.channelId);
                                    } else {
                                        intent.putExtra("isSon", "");
                                        intent.putExtra("INTENT_KEY_ID", content4.guildId);
                                    }
                                    getIntent().getStringExtra("INTENT_KEY_ID");
                                    unLeave("完全离开频道");
                                    mContext.startActivity(intent);
                                } else {
                                    mPresenter.userGroups();
                                }
                            } else if (liveInfo.isSon() && content4.channelId.equals(liveInfo.getSonChanlId()) || !liveInfo.isSon() && content4.channelId.equals(liveInfo.getGuildId())) {
                                changeNum(targetUserInfo.get(i).targetId, 2);
                            } else if (liveInfo.isSon() && content4.lChannelId.equals(liveInfo.getSonChanlId()) || !liveInfo.isSon() && content4.lChannelId.equals(liveInfo.getGuildId())) {
                                changeNum(targetUserInfo.get(i).targetId, 1);
                            }
                        }
                        if (UserInfoUtil.getUserInfo().getUid().equals(content4.deviceId)) {
                            new Intent(mContext, LiveActivity.class);
                        }
                        break;
                    // Role-filtered notice. The son topic and the guild topic are checked
                    // separately, and the line is added once for each comma item in levels that
                    // equals getRo().
                    case 99:
                        String sonChanlId = liveInfo.getSonChanlId();
                        if (entity.topic.equals("/c/c" + sonChanlId)) {
                            LiveMsgContentEntity content5 = XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class);
                            String[] split = content5.levels.split(",");
                            for (String aSplit : split) {
                                if (aSplit.equals(LiveRoomManage.getInstance().getLiveInfo().getRo())) {
                                    content5.type = entity.type;
                                    liveMessageAdapter.addMsg(content5);
                                }
                            }
                        }
                        if (entity.topic.equals("/c/" + liveInfo.getGuildId())) {
                            LiveMsgContentEntity content5 = XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class);
                            String[] split = content5.levels.split(",");
                            for (String aSplit : split) {
                                if (aSplit.equals(LiveRoomManage.getInstance().getLiveInfo().getRo())) {
                                    content5.type = entity.type;
                                    liveMessageAdapter.addMsg(content5);
                                }
                            }
                        }
                        break;
                    // Login elsewhere. If the viewer is the target and now sits in another room, a
                    // host stays and returns without caching, while anyone else is sent to that
                    // room, as a live guest when isLive is set. Online counts, the one-shot join
                    // line, groups and isCa are then updated as in case 30.
                    case 105:
                        LiveMsgContentEntity content5 = XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class);
                        if (TextUtils.equals(UserInfoUtil.getUserInfo().getUid(), content5.userInfo.targetId) && (liveInfo.isSon() && !liveInfo.getSonChanlId().equals(content5.channelId) || !liveInfo.isSon() && !liveInfo.getGuildId().equals(content5.channelId))) {
                            if (liveInfo.getType() == LiveTypeEnum.LIVE_HOST) {
                                return;
                            } else {

                                XToastUtil.showError("账号已在其他端进入频道,过去那边");
                                LiveTypeEnum liveType = LiveTypeEnum.CHANNEL;
                                Intent intent = null;


                                intent = new Intent(mContext, LiveActivity.class);
                                if (content5.isLive) {
                                    intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.LIVE_GUEST);
                                    intent.putExtra("LIVE_ROOM_ID", content5.number);
                                    intent.putExtra("INTENT_KEY_ANCHOR_ID", content5.anchorId);
                                } else {
                                    intent.putExtra("INTENT_KEY_LIVE_TYPE", liveType);
                                    intent.putExtra("LIVE_ROOM_ID", content5.guildId);
                                }
                                intent.putExtra("INTENT_KEY_LIVE_TITLE", "");
                                intent.putExtra("GUILD_ID", content5.guildId);
                                if (!content5.guildId.equals(content5.channelId)) {
                                    intent.putExtra("isSon", content5.channelId);
                                    intent.putExtra("INTENT_KEY_ID", content5.channelId);
                                } else {
                                    intent.putExtra("isSon", "");
                                    intent.putExtra("INTENT_KEY_ID", content5.guildId);
                                }
                                intent.putExtra("INTENT_KEY_CHANNEL_TYPE", "" + liveInfo.getChannelTypeName());
                                getIntent().getStringExtra("INTENT_KEY_ID");
                                unLeave("完全离开频道");

                                mContext.startActivity(intent);

                            }
                        }
                        if (liveInfo.isSon() && liveInfo.getSonChanlId().equals(content5.lChannelId)) {
                            changeNum(content5.userInfo.targetId, 1);
                        } else if (!liveInfo.isSon() && liveInfo.getGuildId().equals(content5.lChannelId)) {
                            changeNum(content5.userInfo.targetId, 1);
                        }
                        if (liveInfo.isSon() && liveInfo.getSonChanlId().equals(content5.channelId)) {
                            changeNum(content5.userInfo.targetId, 2);
                        } else if (!liveInfo.isSon() && liveInfo.getGuildId().equals(content5.channelId)) {
                            changeNum(content5.userInfo.targetId, 2);
                        }

                        if (content5.userInfo.targetId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            if (!isShow_JOINANDQUIT) {
                                isShow_JOINANDQUIT = true;
                                isShow_JOIN = true;
                                liveMsgContentEntity.type = entity.type;
                                liveMsgContentEntity.name = content5.userInfo.name;
                                liveMsgContentEntity.sendNameId = entity.senderId;
                                liveMsgContentEntity.sealImage = entity.sealImage;
                                liveMessageAdapter.addMsg(liveMsgContentEntity);
                            }
                        }
                        if (mPresenter != null) {
                            mPresenter.userGroups();
                        }
                        LiveRoomManage.getInstance().getLiveInfo().setIsCa(Integer.parseInt(content5.userInfo.isCa));
                        break;



                    //刷新麦序
                    case 106:
                        mPresenter.getMicSeq();
                        break;

                    //频道正在直播
                    case  107:
                        // receiveId is compared here without the c prefix. A match means this room
                        // is now live, so the channel view closes.
                        if ((!liveInfo.isSon()&&entity.receiveId.equals(liveInfo.getGuildId()))|| (liveInfo.isSon()&&entity.receiveId.equals(liveInfo.getSonChanlId()))) {
                            XToastUtil.showError("当前频道已开启直播,请从直播列表进入");
                            LiveRoomManage.getInstance().close();
                            LiveRoomManage.getInstance().onDestroy();
                            unLeave("完全离开频道1");
                            finish();
                        }
                        break;
                    //直播被封禁
                    case 108:
                        // For a host, only a ban sent from its own anchor id ends the stream, and
                        // other senders are ignored. Every other type falls through to the 110
                        // handling.
                        if (liveInfo.getType() == LiveTypeEnum.LIVE_HOST) {
                            if (entity.senderId.equals(liveInfo.getAnchorId())) {
                                XToastUtil.showToast("你的直播被封禁");
                                unLeave("完全离开频道1");
                                LiveRoomManage.getInstance().closeShowLive();
                                LiveRoomManage.getInstance().closeLive();
                                LiveRoomManage.getInstance().onDestroy();
                                finish();
                            }
                            break;
                        }
                        //非主播端与110的处理相同
                    case 110: {
                        // The named broadcaster is dropped from the list and from both maps.
                        // Removing it from id_todata_map also stops the timer from posting any
                        // slot already queued for it.
                        LiveMsgContentEntity removedContent = XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class);
                        for (int i = 0; i < all_broadCast_list.size(); i++) {
                            LiveBroadCastEntity liveBroadCastEntity = all_broadCast_list.get(i);
                            if (liveBroadCastEntity.getUserId() != null && liveBroadCastEntity.getUserId().equals(removedContent.targetId)) {
                                all_broadCast_list.remove(i);
                                break;
                            }
                        }
                        id_toshow_map.remove(removedContent.targetId);
                        id_todata_map.remove(removedContent.targetId);
                        break;
                    }
                    case 111:
                        // Same removal as 110, keyed by the sender.
                        for (int i = 0; i < all_broadCast_list.size(); i++) {
                            LiveBroadCastEntity liveBroadCastEntity = all_broadCast_list.get(i);
                            if (liveBroadCastEntity.getUserId() != null && liveBroadCastEntity.getUserId().equals(entity.senderId)) {
                                all_broadCast_list.remove(i);
                                break;
                            }
                        }
                        id_toshow_map.remove(entity.senderId);
                        id_todata_map.remove(entity.senderId);
                        break;
                    //上课通知
                    case 112:
                        // The teacher's own android echo returns early. The prompt appears when
                        // the topic matches the son topic in a son channel, or the guild topic
                        // otherwise. Both buttons leave the room; one of them reopens it as a
                        // lecture carrying attendId.
                        LiveMsgContentEntity content_2 = XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class);
                        if (entity.senderId.equals(UserInfoUtil.getUserInfo().getUid()) && content_2.getSource().equals("android")) {
                            return;
                        }
                        if (entity.topic.equals("/c/c" + liveInfo.getSonChanlId()) && liveInfo.isSon() || entity.topic.equals("/c/" + liveInfo.getGuildId()) && !liveInfo.isSon()) {

                            new AlertDialog.Builder(mContext)
                                    .setTitle("当前频道开始上课了,是否前往听课?")
                                    .setCancelable(true)
                                    .setPositiveButton("听课", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                            unLeave("完全离开频道1");
                                            Intent intent = new Intent(mContext, LiveActivity.class);
                                            intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.ATTEND_LECTURES);
                                            intent.putExtra("INTENT_KEY_ID", "" + liveInfo.getSonChanlId());
                                            intent.putExtra("LIVE_ROOM_ID", "" + liveInfo.getRoomId());
                                            intent.putExtra("ATTEND_ID", "" + content_2.attendId);
                                            intent.putExtra("INTENT_KEY_LIVE_TITLE", liveInfo.getTitle());
                                            intent.putExtra("INTENT_KEY_HEAD_IMG_URL", liveInfo.getHeadImgUrl());
                                            intent.putExtra("INTENT_KEY_CHANNEL_ID", "" + liveInfo.getSonChanlId());
                                            intent.putExtra("GUILD_ID", "" + liveInfo.getGuildId());
                                            if (!TextUtils.isEmpty(liveInfo.getSonChanlId())) {
                                                intent.putExtra("isSon", "" + liveInfo.getSonChanlId());
                                            } else {
                                                intent.putExtra("isSon", "");
                                            }
                                            finish();
                                            mContext.startActivity(intent);
                                        }
                                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    unLeave("完全离开频道1");
                                    LiveRoomManage.getInstance().onDestroy();
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                        }
                        break;
                    //下课通知
                    case 113:
                        // Class end. The viewer's own android echo returns early. On this room's
                        // topic studentExit runs, and finishClass runs as soon as the dialog is
                        // shown. Either button leaves the room; one of them reopens it as a
                        // channel.
                        LiveMsgContentEntity content_3 = XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class);
                        if (entity.senderId.equals(UserInfoUtil.getUserInfo().getUid()) && content_3.getSource().equals("android")) {
                            return;
                        }
                        if (entity.topic.equals("/c/c" + liveInfo.getSonChanlId()) || entity.topic.equals("/c/" + liveInfo.getGuildId())) {
                            mPresenter.studentExit("12");
                            new AlertDialog.Builder(mContext)
                                    .setTitle("当前频道开始下课了,请退出课堂")
                                    .setCancelable(true)
                                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            unLeave("完全离开频道1");
                                            LiveRoomManage.getInstance().onDestroy();
                                            dialog.dismiss();
                                            finish();
                                        }
                                    }).setNegativeButton("留在频道", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    unLeave("完全离开频道1");
                                    Intent intent = new Intent(mContext, LiveActivity.class);
                                    intent.putExtra("INTENT_KEY_LIVE_TYPE", LiveTypeEnum.CHANNEL);
                                    intent.putExtra("INTENT_KEY_ID", "" + liveInfo.getSonChanlId());
                                    intent.putExtra("LIVE_ROOM_ID", "" + liveInfo.getRoomId());
                                    intent.putExtra("INTENT_KEY_LIVE_TITLE", liveInfo.getTitle());
                                    intent.putExtra("INTENT_KEY_HEAD_IMG_URL", liveInfo.getHeadImgUrl());
                                    intent.putExtra("INTENT_KEY_CHANNEL_ID", "" + liveInfo.getSonChanlId());
                                    intent.putExtra("GUILD_ID", "" + liveInfo.getGuildId());
                                    if (!TextUtils.isEmpty(liveInfo.getSonChanlId())) {
                                        intent.putExtra("isSon", "" + liveInfo.getSonChanlId());
                                    } else {
                                        intent.putExtra("isSon", "");
                                    }
                                    finish();
                                    mContext.startActivity(intent);

                                }
                            }).show();
                            LiveRoomManage.getInstance().finishClass();
                        }
                        break;
                    case 1000:
                        // Counts for this son channel only. Another sender is removed from the
                        // online set, while the viewer's own android message reloads noble data.
                        if (entity.channelId.equals(liveInfo.getSonChanlId()) && entity.guildId.equals(liveInfo.getGuildId())) {
                            if (!entity.senderId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                changeNum(entity.senderId, 1);
                            } else {
                                if (entity.source.equals("android") && mPresenter != null) {
                                    mPresenter.getNoble();
                                }
                            }
                        }
                        break;
                }
            } else {
                return;
            }
            // Saves the adapter list so setLiveLastData can restore it on the next visit to this
            // guild.
            LiveRoomManage.getInstance().getLiveInfo().setLiveMsgContentEntityList(liveMessageAdapter.getList());
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Splits HTML chat into ordered pieces. Each pass takes the first <img ...> tag, queues the
     * tag-stripped text before it, queues an image piece of type 1 whose text is the src value,
     * and recurses on the rest. When no "<img src" remains, it queues the trailing text and adds
     * everything to the adapter. For hi<img src='a.png'>yo that gives the pieces hi, a.png and yo.
     */
    private void splitImg(LiveMsgContentEntity content, String html) {
        if (html.indexOf("<img src") != -1) {
            String regEx_img = "<img[^>]*>";
            Pattern p_image = Pattern.compile(regEx_img);
            Matcher m_image = p_image.matcher(html);
            if (m_image.find()) {
                String img_uri = m_image.group(0);
                // The first occurrence of the matched tag is where find() located it, so this
                // index is the split point.
                int img_len = html.indexOf(img_uri);
                LiveMsgContentEntity imgContent1 = new LiveMsgContentEntity();
                String substring = html.substring(0, img_len);
                String s1 = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(substring).replaceAll("");
                if (!TextUtils.isEmpty(s1) && !s1.equals("")) {
                    imgContent1.text = s1;
                    imgContent1.source = content.source;
                    imgContent1.type = content.type;
                    imgContent1.sex = content.sex;
                    imgContent1.userLevel = content.userLevel;
                    // Each piece gets its own random msgId, while every other field is copied from
                    // the parsed message.
                    imgContent1.msgId = UUID.randomUUID().toString();
                    imgContent1.lChannelId = content.lChannelId;
                    imgContent1.channelId = content.channelId;
                    imgContent1.guildId = content.guildId;
                    imgContent1.lGuildId = content.lGuildId;
                    imgContent1.imNumber = content.imNumber;
                    imgContent1.userInfo = content.userInfo;
                    imgContent1.name = content.name;
                    imgContent1.nickName = content.nickName;
                    imgContent1.ticketName = content.ticketName;
                    imgContent1.content = content.content;
                    imgContent1.anchorId = content.anchorId;
                    imgContent1.avatar = content.avatar;
                    imgContent1.anchorLevel = content.anchorLevel;
                    imgContent1.autograph = content.autograph;
                    imgContent1.deviceId = content.deviceId;
                    imgContent1.fansLevel = content.fansLevel;
                    imgContent1.imUserId = content.imUserId;
                    imgContent1.level = content.level;
                    imgContent1.levels = content.levels;
                    imgContent1.nobleLevel = content.nobleLevel;
                    imgContent1.nobleLogo = content.nobleLogo;
                    imgContent1.roomId = content.roomId;
                    imgContent1.targetUserInfo = content.targetUserInfo;
                    imgContent1.ticketId = content.ticketId;
                    imgContent1.sealImage = content.sealImage;

                    mseeagelist.add(imgContent1);
                }

                LiveMsgContentEntity imgContent2 = new LiveMsgContentEntity();
                // Group 3 is the text between the quotes after src= or SRC=, matched lazily, so
                // src='a.png' alt='x' yields a.png.
                Pattern p_src = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')");
                Matcher m_src = p_src.matcher(img_uri);
                if (m_src.find()) {
                    String src = m_src.group(3);
                    imgContent2.text = src;
                    imgContent2.source = content.source;
                    imgContent2.type = 1;
                    imgContent2.sex = content.sex;
                    imgContent2.userLevel = content.userLevel;
                    imgContent2.msgId = UUID.randomUUID().toString();
                    imgContent2.lChannelId = content.lChannelId;
                    imgContent2.channelId = content.channelId;
                    imgContent2.guildId = content.guildId;
                    imgContent2.lGuildId = content.lGuildId;
                    imgContent2.imNumber = content.imNumber;
                    imgContent2.userInfo = content.userInfo;
                    imgContent2.name = content.name;
                    imgContent2.nickName = content.nickName;
                    imgContent2.ticketName = content.ticketName;
                    imgContent2.content = content.content;
                    imgContent2.anchorId = content.anchorId;
                    imgContent2.avatar = content.avatar;
                    imgContent2.anchorLevel = content.anchorLevel;
                    imgContent2.autograph = content.autograph;
                    imgContent2.deviceId = content.deviceId;
                    imgContent2.fansLevel = content.fansLevel;
                    imgContent2.imUserId = content.imUserId;
                    imgContent2.level = content.level;
                    imgContent2.levels = content.levels;
                    imgContent2.nobleLevel = content.nobleLevel;
                    imgContent2.nobleLogo = content.nobleLogo;
                    imgContent2.roomId = content.roomId;
                    imgContent2.targetUserInfo = content.targetUserInfo;
                    imgContent2.ticketId = content.ticketId;
                    imgContent2.sealImage = content.sealImage;

                    mseeagelist.add(imgContent2);
                }

                StringBuffer stringBuffer = new StringBuffer(html);
                // Deletes everything up to the end of the tag, so the recursion starts right after
                // it.
                stringBuffer.replace(0, img_len + img_uri.length(), "");

                splitImg(content, stringBuffer.toString());
            }
        } else {
            String s = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(html).replaceAll("");
            if (!TextUtils.isEmpty(s) && !s.equals("")) {
                LiveMsgContentEntity imgContent3 = new LiveMsgContentEntity();
                imgContent3.text = s;
                imgContent3.source = content.source;
                imgContent3.type = content.type;
                imgContent3.sex = content.sex;
                imgContent3.userLevel = content.userLevel;
                imgContent3.msgId = UUID.randomUUID().toString();
                imgContent3.lChannelId = content.lChannelId;
                imgContent3.channelId = content.channelId;
                imgContent3.guildId = content.guildId;
                imgContent3.lGuildId = content.lGuildId;
                imgContent3.imNumber = content.imNumber;
                imgContent3.userInfo = content.userInfo;
                imgContent3.name = content.name;
                imgContent3.nickName = content.nickName;
                imgContent3.ticketName = content.ticketName;
                imgContent3.content = content.content;
                imgContent3.anchorId = content.anchorId;
                imgContent3.avatar = content.avatar;
                imgContent3.anchorLevel = content.anchorLevel;
                imgContent3.autograph = content.autograph;
                imgContent3.deviceId = content.deviceId;
                imgContent3.fansLevel = content.fansLevel;
                imgContent3.imUserId = content.imUserId;
                imgContent3.level = content.level;
                imgContent3.levels = content.levels;
                imgContent3.nobleLevel = content.nobleLevel;
                imgContent3.nobleLogo = content.nobleLogo;
                imgContent3.roomId = content.roomId;
                imgContent3.targetUserInfo = content.targetUserInfo;
                imgContent3.ticketId = content.ticketId;
                imgContent3.sealImage = content.sealImage;

                mseeagelist.add(imgContent3);
            }
            // The queued pieces are added in order, and only at the end of the recursion.
            for (int i = 0; i < mseeagelist.size(); i++) {
                liveMessageAdapter.addMsg(mseeagelist.get(i));
            }
        }


    }

    /**
     * One-shot gates for the viewer's own join line, shared by cases 30 and 105.
     */
    boolean isShow_JOIN = false;
    boolean isShow_JOINANDQUIT = false;

    @Override
    public void setIsBanned(boolean isBan) {
        isBanned = isBan;
    }

    /**
     * Entry point once the presenter has the room. Chat rooms show the gift button; other rooms
     * apply the speak-model layout for the current speakModel. The activity then registers for
     * player state, and the room type picks the channel, guest, host or lecture layout. Lecture
     * mode hides the attend and follow buttons before using the video layout.
     */
    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setLiveInfo(LiveManageEntity liveInfo1) {
        liveInfo = liveInfo1;
        if (liveInfo.getIsChatRoom() == 1) {
            mBtnGift.setVisibility(View.VISIBLE);
        } else {
            setIsSpeakModel(speakModel == 1);
        }
        LiveRoomManage.getInstance().setOnPlayerStateListener(this);
        switch (liveInfo.getType()) {
            case LIVE_GUEST:
                initLiveView();
                break;
            case LIVE_HOST:
                initLiveView();
                initLiveHost();
                break;
            case CHANNEL:
                initChannel();
                break;
            case ATTEND_LECTURES:
                btnAttendClass.setVisibility(View.GONE);
                mBtnFocus.setVisibility(View.GONE);
                initLiveView();
                break;
            default:
                break;
        }


    }

    TRTCCloudListenerImpl trtcListener;

    /**
     * Shared TRTC instance for voice on the mic. It is created in initSpeak and destroyed in
     * unLeave, or when setMicList receives an empty list.
     */
    TRTCCloud trtcCloud;

    TRTCCloudDef.TRTCParams trtcParams;

    /**
     * Joins the TRTC room after setTrtcSig supplies the signature. The room id is 99999 followed
     * by the son channel id when isSon is set, so son channel 12 gives 9999912; otherwise it is
     * the guild id alone. Both forms must parse into an int. The user id is the app uid.
     */
    private void initSpeak(String userSig) {
        trtcListener = new TRTCCloudListenerImpl(this);
        trtcCloud = TRTCCloud.sharedInstance(this);
        trtcCloud.setListener(trtcListener);
        trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = TRTC_SDK_APP_ID;
        trtcParams.userId = UserInfoUtil.getUserInfo().getUid();
        trtcParams.userSig = userSig;
        if (!TextUtils.isEmpty(isSon)) {
            trtcParams.roomId = Integer.parseInt("99999" + liveInfo.getSonChanlId());
        } else {
            trtcParams.roomId = Integer.parseInt(liveInfo.getGuildId());
        }
        //进入房间
        trtcCloud.enterRoom(trtcParams, 0);
    }

    /**
     * Queues the noble entrance animation, but only for noble levels 1 and 2.
     */
    private void receiveJoin(LiveMessageEntity entity) {
        LiveMsgContentEntity content = null;
        try {
            content = XJsonUtils.getObjectMapper().readValue(entity.content, LiveMsgContentEntity.class);
            switch (content.nobleLevel) {
                case 1:
                case 2:
                    mNobleApproach.put(new ReceiveNobleBean(content.name, content.nobleLogo, entity.senderId));
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    //礼物操作
    public void receiveGifts(LiveMessageEntity liveMessageEntity) {
        // Builds a ReceiveGiftBean from the sender id and the parsed gift content and queues it on
        // the gift animation layout.
        try {
            LiveGiftEntity liveGiftEntity = XJsonUtils.getObjectMapper().readValue(liveMessageEntity.content, LiveGiftEntity.class);
            ReceiveGiftBean rgb = new ReceiveGiftBean(liveMessageEntity.senderId, liveGiftEntity.name, liveGiftEntity.headImage, liveGiftEntity.giftKeyID, liveGiftEntity.giftName, liveGiftEntity.giftImage, 2000, liveGiftEntity.giftNum);
            mLlgiftcontent.put(rgb);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Any LiveManageEntity event refreshes the header through updateInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUpdate(LiveManageEntity entity) {
        LogUtil.d("更新界面");
        updateInfo();
    }

    /**
     * Status 1 starts local audio. Any other status stops it and, if a countdown was running,
     * cancels it and resets both counters to mxtime. Both paths reload the mic order with
     * getMicSeq1. setSpeakStatus also calls this method directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpDownMicEvent event) {
        speakStatus = event.speakStatus;
        LiveMsgContentEntity content = new LiveMsgContentEntity();
        content.avatar = UserInfoUtil.getUserInfo().getImgPath();
        content.name = UserInfoUtil.getUserInfo().getName();
        content.guildId = liveInfo.getGuildId();
        content.deviceId = XAppUtil.getDeviceID(X.app());
        if (event.speakStatus != 1) {
            if (timer1 != null) {
                timer1.cancel();
                timer1 = null;
                temporary = 0;
                remainingMicSeconds = X.prefer().getInt("mxtime");
                remainingSpeakSeconds = X.prefer().getInt("mxtime");
            }
            if (trtcCloud != null) {
                trtcCloud.stopLocalAudio();
            }
            if (mPresenter != null) {
                mPresenter.getMicSeq1();
            }
        } else {
            if (trtcCloud != null) {
                trtcCloud.startLocalAudio();
            }
            mPresenter.getMicSeq1();


        }
    }

    //退出逻辑
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLeave(String message) {
        // Tears down for any message containing 完全离开频道: mic release, timers, dialogs, and a TRTC
        // exit before its shared instance is destroyed, then finish and EventBus unregistration.
        // The exact text picks the LiveRoomManage call: 完全离开频道1 uses close, and the bare marker
        // uses closeNull. Because this method is a String subscriber, posting such a String from
        // anywhere triggers it too.
        if (message.indexOf("完全离开频道") != -1) {
            if (mPresenter != null) {
                mPresenter.outWheat1();

            }

            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timer1 != null) {
                Log.i("触发停止", "触发timer1停止");
                timer1.cancel();
                timer1 = null;
                temporary = 0;
            }
            if (liveToolDialog != null) {
                liveToolDialog.dismiss();
            }
            if (giftDialog != null) {
                giftDialog.dismiss();
            }
            if (trtcCloud != null) {
                trtcCloud.exitRoom();
                trtcCloud.setListener(null);
            }
            trtcCloud = null;
            TRTCCloud.destroySharedInstance();
            if (lsitNum != null) {
                lsitNum.clear();
            }
            if (message.equals("完全离开频道1")) {
                LiveRoomManage.getInstance().close();
                LiveRoomManage.getInstance().onDestroy();
            }
            if (message.equals("完全离开频道")) {
                LiveRoomManage.getInstance().closeNull();
                LiveRoomManage.getInstance().onDestroy();
            }
            finish();
            EventBus.getDefault().unregister(this);

        }


    }

    /**
     * Maps player state to controls. Completed and error hide the controls and stop the elapsed
     * clock, while playing and every other state count as live.
     */
    @Override
    public void onPlayerStateChanged(MediaPlay.PlayerState playState) {
        LogUtil.d("播放器状态：" + playState.toString());
        Log.e("------>>.", playState + "--213111");
        switch (playState) {
            case STATE_PLAYBACK_COMPLETED:
                mRlControl.setVisibility(View.INVISIBLE);
                tvHint.setText("直播已结束,去看看其他直播吧～");
                isPlay = false;
                break;
            case STATE_ERROR:
                mRlControl.setVisibility(View.INVISIBLE);
                tvHint.setText("去看看其他直播吧～");
                isPlay = false;
                break;
            case STATE_PLAYING:
            default:
                tvHint.setVisibility(View.GONE);
                mRlControl.setVisibility(View.VISIBLE);
                isPlay = true;
                break;
        }

    }

    /**
     * Back takes the same path as the close button.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * A host must confirm, and confirming tears down the room and closes the stream. Other types
     * finish without unLeave, leaving timer cleanup to onDestroy.
     */
    private void close() {
        if (liveInfo.getType() == LiveTypeEnum.LIVE_HOST) {
            new AlertDialog.Builder(mContext)
                    .setTitle("你确认要关闭直播吗？")
                    .setCancelable(true)
                    .setPositiveButton("关闭直播", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            unLeave("完全离开频道1");
                            LiveRoomManage.getInstance().closeShowLive();
                            LiveRoomManage.getInstance().closeLive();
                            LiveRoomManage.getInstance().onDestroy();
                            dialog.dismiss();
                            finish();
                        }
                    }).setNegativeButton("继续直播", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            finish();
        }
    }


    /**
     * One-shot announcement line of type 100, re-armed by onCreate and by type 80. An empty text
     * still uses up the gate.
     */
    @Override
    public void showReception(String reception) {
        if (!canShowGg) {
            return;
        }
        canShowGg = false;
        if (!TextUtils.isEmpty(reception)) {
            LiveMsgContentEntity content = new LiveMsgContentEntity();
            content.text = reception;
            content.type = 100;
            liveMessageAdapter.addMsg(content);
        }


    }

    /**
     * Same one-shot gate for the hint, using canShowHint.
     */
    @Override
    public void showHint(String hint) {
        if (!canShowHint) return;
        canShowHint = false;
        if (!TextUtils.isEmpty(hint)) {
            LiveMsgContentEntity content = new LiveMsgContentEntity();
            content.text = hint;
            content.type = 100;
            liveMessageAdapter.addMsg(content);
        }
    }

    /**
     * The values 1 and 2 select the countdown branch in mHandler; setSpeakModel writes this field.
     */
    int speakModel;

    /**
     * Drives the mic buttons. On the rob button, 0 calls onWheat(2) and any other value calls
     * outWheat. On the speak button, 1 sends onWheat(3), while 2 and 3 lead to onWheat(1).
     */
    private int speakStatus;

    /**
     * Stores the model here, in the shared live info and in the tool dialog, then updates the
     * mic-time label and the gift button.
     */
    @Override
    public void setSpeakModel(int speakModel) {
        this.speakModel = speakModel;
        LiveRoomManage.getInstance().getLiveInfo().setSpeakModel(speakModel);
        if (liveToolDialog != null) {
            liveToolDialog.setSpeakModel(speakModel);
        }
        setIsSpeakModel(speakModel == 1 ? true : false);
    }

    /**
     * Null until setBanStatus first runs; setIsSpeakModel checks for null before using it.
     */
    Boolean banStatus;

    @Override
    public void setBanStatus(Boolean banStatus) {
        this.banStatus = banStatus;
    }

    /**
     * Builds the event for the viewer and runs onEvent directly instead of posting it.
     */
    @Override
    public void setSpeakStatus(int speakStatus) {
        this.speakStatus = speakStatus;
        UpDownMicEvent upDownMicEvent = new UpDownMicEvent(UserInfoUtil.getUserInfo().getUid());
        upDownMicEvent.speakStatus = speakStatus;
        onEvent(upDownMicEvent);
    }

    /**
     * Model 1 hides the mic-time label and shows the gift button only in chat rooms. Other models
     * show the gift button, and hide the label when the viewer is banned.
     */
    public void setIsSpeakModel(boolean isSpeakModel) {
        if (isSpeakModel) {
            tv_mxtime.setVisibility(View.GONE);
            if (liveInfo.getIsChatRoom() == 1) {
                mBtnGift.setVisibility(View.VISIBLE);
            }
        } else {
            mBtnGift.setVisibility(View.VISIBLE);
            if (banStatus != null) {
                if (banStatus) {
                    tv_mxtime.setVisibility(View.GONE);
                }
            }


        }
    }


    private String regex;

    @Override
    public void getSensitive(List<String> list) {
        // Builds one alternation of the words, which showPopupWindow uses for case-insensitive
        // masking. For example, ["a","b","c"] gives an alternation of a, b and c, and ["a"] one of
        // a alone. Each word is quoted, so it matches literally. An empty list leaves regex empty.
        regex = "";
        if (list.size() == 1) {
            regex = "(" + Pattern.quote(list.get(0)) + ")";
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    regex = regex + "(" + Pattern.quote(list.get(i)) + "|";
                } else if (i != 0 && i != list.size() - 1) {
                    regex = regex + Pattern.quote(list.get(i)) + "|";
                } else if (i == list.size() - 1) {
                    regex = regex + Pattern.quote(list.get(i)) + ")";
                }
            }
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Every click from a logged-out user opens login instead of performing its action.
        super.onClick(v);
        if (!X.user().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            //关闭
            case R.id.btn_close:
                close();
                break;
            //贡献榜
            case R.id.tv_contribute:
                startActivity(new Intent(mContext, ContributionListActivity.class)
                        .putExtra("INTENT_KEY_ANCHOR_ID", liveInfo.getAnchorId())
                        .putExtra("isLiveRoom", true));
                break;

            //关注 取关
            case R.id.btn_focus:
                if (!X.user().isLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // The toggle sends the opposite of the current follow state.
                if (liveInfo.getFollow() == FollowStatusEnum.FOCUS_ON) {
                    mPresenter.follow(FollowStatusEnum.FOCUS_OFF);
                } else {
                    mPresenter.follow(FollowStatusEnum.FOCUS_ON);
                }


                break;
            //私聊消息

            case R.id.btn_private:
                if (!X.user().isLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // With private chat disabled in the tool dialog, only a getRo() below 4 may open
                // it: 3 opens the chat, while 4 gets the toast. An empty ContactEntity is passed
                // on both paths.
                if (liveToolDialog.isPrivateChat() != true) {
                    int ro = Integer.parseInt(LiveRoomManage.getInstance().getLiveInfo().getRo());
                    if (ro < 4) {
                        ContactEntity friendEntity = new ContactEntity();
                        PrivateChatActivity.startActivity(mContext, friendEntity);
                    } else {
                        XToastUtil.showToast("频道已禁止私信");
                    }
                } else {
                    ContactEntity friendEntity = new ContactEntity();
                    PrivateChatActivity.startActivity(mContext, friendEntity);
                }
                break;
            //礼物
            case R.id.btn_gift:
                // Check flags are cleared first, so the dialog opens with nothing selected. A chat
                // room sends to the owner as type 1. Other channels send to the first mic entry as
                // type 2, passing the full list, and an empty mic list there only shows a toast.
                // Live rooms send to the anchor as type 1.
                for (GiftEntity giftEntity : mGiftList) {
                    giftEntity.setCheck(false);
                }

                if (liveInfo.getType() == LiveTypeEnum.CHANNEL) {
                    if (liveInfo.getIsChatRoom() == 1) {
                        type = 1;
                        MyDialogUtils.showSendGiftDialog(this, mGiftList, money, type, owUserId + "", "房主", null);
                    } else {
                        type = 2;
                        List<WheatListEntity> data = mMicListAdaptr.getData(0);
                        if (data.size() == 0) {
                            XToastUtil.showToast("当前无发言人");
                            return;
                        }
                        WheatListEntity entity = data.get(0);
                        MyDialogUtils.showSendGiftDialog(this, mGiftList, money, type, entity.getUserId(), entity.getName(), data);

                    }

                } else {
                    type = 1;
                    MyDialogUtils.showSendGiftDialog(this, mGiftList, money, type, liveInfo.getAnchorUserId(), "主播", null);

                }

                break;
            //功能界面
            case R.id.btn_more:
                if (liveInfo == null || liveToolDialog == null) {
                    return;
                }
                liveToolDialog.show(liveInfo, guildGroupInfoEntity);
                break;
            case R.id.tv_speak:
                // Users with getRole() 5 and above cannot open the input while public chat is off
                // or while they are banned. Lower roles always get the popup, which then shows its
                // own disabled state.
                boolean pulicChat = liveToolDialog.isPulicChat();
                if (LiveRoomManage.getInstance().getLiveInfo().getRole() >= 5) {
                    if (!pulicChat) { //不是公聊不可以弹出
                        XToastUtil.showToast("禁止公聊");
                        return;
                    }
                    if (isBanned) {
                        XToastUtil.showToast("禁止发言");
                        return;
                    }

                    showPopupWindow(null);
                } else {
                    showPopupWindow(null);
                }

                break;
            case R.id.tv_rob_wheat:
                Log.e("---banStatus--->>>", banStatus + "");
                // Unbanned users toggle freely. Banned users may toggle only with a getRo() of 3
                // or less, so 5 gets the toast. Status 0 requests a seat; anything else leaves and
                // resets the labels at once.
                if (!banStatus) {
                    if (speakStatus == 0) {
                        mPresenter.onWheat(2);
                    } else {
                        mPresenter.outWheat();
                        tvRobWheat.setText("抢麦");
                        tvVoiceSpeak.setVisibility(View.GONE);
                    }
                } else {
                    if (Integer.parseInt(LiveRoomManage.getInstance().getLiveInfo().getRo()) > 3) {
                        XToastUtil.showToast("当前禁止抢麦");
                    } else {
                        if (speakStatus == 0) {
                            mPresenter.onWheat(2);
                        } else {
                            mPresenter.outWheat();
                            tvRobWheat.setText("抢麦");
                            tvVoiceSpeak.setVisibility(View.GONE);
                        }
                    }


                }


                break;
            case R.id.tv_voice_speak:
                // With status 2 in speak model 2, the viewer may speak only on their turn. In a
                // chat room a getRo() below 4 bypasses the turn check through break match.
                // Otherwise the turn belongs to the entry after the last status-4 entry, wrapping
                // to 0; outside chat rooms it belongs to the first entry. Other models request
                // directly.
                if (speakStatus == 2) {
                    if (LiveRoomManage.getInstance().getLiveInfo().getSpeakModel() == 2) {
                        match:
                        {
                            boolean fag = false;
                            WheatListEntity entity = (WheatListEntity) mMicListAdaptr.getData(0).get(0);
                            if (!TextUtils.isEmpty(entity.getUserId())) {
                                if (entity.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                                    fag = true;
                                }
                            }
                            if (LiveRoomManage.getInstance().getLiveInfo().getIsChatRoom() == 1) {
                                if (!TextUtils.isEmpty(LiveRoomManage.getInstance().getLiveInfo().getRo())
                                        && Integer.parseInt(LiveRoomManage.getInstance().getLiveInfo().getRo()) < 4) {
                                    mPresenter.onWheat(1);
                                    break match;
                                }
                                List<WheatListEntity> data = mMicListAdaptr.getData(0);
                                //先在列表中找到操麦的人的名称
                                int loca = -1;
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).getStatus() == 4) {
                                        loca = i;
                                    }
                                }
                                WheatListEntity entity1;
                                if (loca != -1) {
                                    if (loca == data.size() - 1) {
                                        entity1 = data.get(0);
                                    } else {
                                        entity1 = data.get(loca + 1);
                                    }
                                } else {
                                    entity1 = data.get(0);
                                }
                                if (entity1.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                                    mPresenter.onWheat(1);

                                } else {
                                    XToastUtil.showToast("还没到你发言");
                                }
                            } else {
                                if (fag) {
                                    mPresenter.onWheat(1);
                                } else {
                                    XToastUtil.showToast("还没到你发言");
                                }
                            }

                        }
                    } else {
                        mPresenter.onWheat(1);
                    }
                } else if (speakStatus == 1) {
                    mPresenter.onWheat(3);
                } else if (speakStatus == 3) {
                    mPresenter.onWheat(1);
                }

                break;
            case R.id.btn_current_task:
                // The task screen always opens. The verification toast follows it for unverified
                // users whose type is neither 1 nor 3.
                mContext.startActivity(new Intent(mContext, NewTaskActivity.class).putExtra("id", liveInfo.getId() + "").putExtra("name", liveInfo.getTitle() + "").putExtra("img", liveInfo.getHeadImgUrl() + "").putExtra("guildId", liveInfo.getGuildId()));
                if (UserInfoUtil.getUserInfo().getIsRz() != 1 && !UserInfoUtil.getUserInfo().getUserType().equals("1") && !UserInfoUtil.getUserInfo().getUserType().equals("3")) {
                    XToastUtil.showToast("请先前往个人中心实名认证");
                }


                break;
            //上课下课
            case R.id.btn_attend_class:
                // The button label holds the class state. 上课 asks for screen capture on Android
                // 5.0 and above, and the result is handled in onActivityResult. 下课 asks for
                // confirmation, then ends the class and restores the label. isAttend drops to 0
                // before that confirmation.
                if (btnAttendClass.getText().toString().equals("上课")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        Intent intent = projectionManager.createScreenCaptureIntent();
                        startActivityForResult(intent, 201);
                    } else {
                        XToastUtil.showError("只能是android 5.0 之后的版本才能使用");
                    }
                } else if (btnAttendClass.getText().toString().equals("下课")) {
                    isAttend = 0;
                    TipsDialog tipsDialog = new TipsDialog(this);
                    tipsDialog.showListener("提示", "正在上课,确认下课?", "取消", "确认", 2, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            tipsDialog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            tipsDialog.dismiss();
                            LiveRoomManage.getInstance().finishClass();
                            btnAttendClass.setText("上课");
                            btnAttendClass.setBackgroundResource(R.drawable.bg_fe685f_radius_17);
                            mPresenter.finishClass();
                        }
                    });


                }

                break;
            //获取在线人数并弹出印章
            case R.id.btn_seal:
                // Loads the online list with type 2; setListNum opens the seal dialog for that
                // type.
                mPresenter.getListNum(2);
                break;
            //在线人数
            case R.id.btn_current_num:
                // Opens the online list with the room ids, the private chat setting and the room
                // type. SPEAK_MODEL is passed as 2.
                startActivity(new Intent(mContext, OnlineNumActivity.class)
                        .putExtra("INTENT_KEY_ID", liveInfo.getId())
                        .putExtra("GUILD_ID", liveInfo.getGuildId())
                        .putExtra("isSon", liveInfo.getSonChanlId())
                        .putExtra("LIVE_ROOM_ID", liveInfo.getRoomId())
                        .putExtra("SPEAK_MODEL", 2)
                        .putExtra("isPrivateChat", liveToolDialog.isPrivateChat())
                        .putExtra("INTENT_KEY_LIVE_TYPE", liveInfo.getType()));
                break;
            //商家
            case R.id.btn_shoppers:
            case R.id.showgoods_clcik_rl:
                MyDialogUtils.showAllGoodsDialog(this, goodsList);
                break;
            //关闭公告
            case R.id.img_notice:
                relNotice.setVisibility(View.GONE);
                break;
            //发送红包
            case R.id.img_red_packet:
                SendRedPacketActivity.startActivity(mContext, YChatApp.getInstance_1(), 1, null, liveInfo.getGuildId(), liveInfo.getSonChanlId(), liveInfo.getRo());
                break;
            case R.id.btn_msg:
                liveMessageAdapter.refresh();
                break;
        }
    }

    /**
     * Called on a successful class start; it flips the button to 下课.
     */
    @Override
    public void AttendClassSuccess(Integer attend_id) {
        isAttend = 1;
        btnAttendClass.setText("下课");
        btnAttendClass.setBackgroundResource(R.drawable.bg_01bbba_radius_17);
    }

    /**
     * Shows the agreement as a type 100 system line.
     */
    @Override
    public void LiveAgreement(String agreement) {
        LiveMsgContentEntity content = new LiveMsgContentEntity();
        content.text = agreement;
        content.type = 100;
        liveMessageAdapter.addMsg(content);
    }

    /**
     * Stores the seals, reloads the balance and mirrors the list into the shared live info.
     */
    @Override
    public void setSealInfo(List<SealMsgListEntity> listSeal) {
        this.listSeal = listSeal;
        mPresenter.loadMyMoney();
        LiveRoomManage.getInstance().getLiveInfo().setListSeal(this.listSeal);
    }

    /**
     * Shows the first product and schedules what 5 on a one-shot Timer to hide it ten seconds
     * later. An empty list hides the preview at once.
     */
    @Override
    public void setGoodsList(List<GudeGoodsListEntity> goodsList) {
        this.goodsList = goodsList;
        if (goodsList.size() > 0) {
            showGoodsRL.setVisibility(View.VISIBLE);
            X.image().loadCircleImage(showGoodsImg, goodsList.get(0).getGoodsLogo());
            showGoodsName.setText(goodsList.get(0).getGoodsName());
            showGoodsPrice.setText("￥" + goodsList.get(0).getGoodsPrice());
            //10秒后隐藏商品展示
            TimerTask hideGoodsTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 5;
                    mHandler.sendMessage(message);
                }
            };
            new Timer().schedule(hideGoodsTask, 10 * 1000);
        } else {
            showGoodsRL.setVisibility(View.GONE);
        }


    }

    @Override
    public void setSealList(List<SealListEntity> sealList) {
        this.sealList = sealList;
    }

    @Override
    public void setGiftList(List<GiftEntity> giftList) {
        this.mGiftList = giftList;

    }

    @Override
    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * The banner appears only for non-chat-room channel and lecture types. The text is set even
     * while the banner is hidden.
     */
    @Override
    public void setNotice(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (liveInfo.getIsChatRoom() == 1) {
                relNotice.setVisibility(View.GONE);
            } else {
                if (liveInfo.getType() == LiveTypeEnum.LIVE_GUEST || liveInfo.getType() == LiveTypeEnum.LIVE_HOST) {
                    relNotice.setVisibility(View.GONE);
                } else {
                    relNotice.setVisibility(View.VISIBLE);
                }

            }
            tvNotice.setText(message);
        } else {
            relNotice.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the bottom input dialog. The text is prefilled with a red packet note, or with null.
     * The field is disabled when the viewer is banned, or when public chat is off for getRole() 5
     * and above.
     */
    private void showPopupWindow(String redPacket_content) {

        final View view = LayoutInflater.from(this).inflate(R.layout.popup_window_speak, null, false);

        final MyDismissDialog dialog = new MyDismissDialog(mContext, R.style.inputDialog);
        EditText tv_juhao = view.findViewById(R.id.et_send_context);

        TextView btn_sure = view.findViewById(R.id.btn_click_speak);
        tv_juhao.setText(redPacket_content);

        if (isBanned) {
            tv_juhao.setHint("禁止发言");
            tv_juhao.setEnabled(false);
        } else {
            tv_juhao.setEnabled(true);
            tv_juhao.setHint("输入聊天内容");
            if (liveToolDialog.isPulicChat() != true) {
                if (LiveRoomManage.getInstance().getLiveInfo().getRole() >= 5) {
                    tv_juhao.setHint("禁止公聊");
                    tv_juhao.setEnabled(false);
                } else {
                    tv_juhao.setEnabled(true);
                    tv_juhao.setHint("输入聊天内容");
                }

            }
        }


        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On tap, sensitive words are masked. A pending password red packet is grabbed
                // with the unmasked text, and the masked text is sent through sendMsgc or sendMsg.
                // The keyboard and the dialog then close. Empty text sends nothing.
                String originallys = tv_juhao.getText().toString();
                tv_juhao.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            String editText = textView.getText().toString().trim();
                            if (TextUtils.isEmpty(editText)) {
                                return false;
                            }
                            // The keyboard send action applies a length limit only when getRo() is
                            // 10. With textLength 100, a 120-character text gets the toast and
                            // stays in the field.
                            if (LiveRoomManage.getInstance().getLiveInfo().getRo().equals("10")) {
                                if (editText.length() > textLength) {
                                    XToastUtil.showToast("输入文字过长");
                                } else {
                                    if (!TextUtils.isEmpty(isSon)) {
                                        mPresenter.sendMsgc(editText);
                                    } else {
                                        mPresenter.sendMsg(editText);
                                    }
                                    textView.setText("");
                                }
                            } else {
                                if (!TextUtils.isEmpty(isSon)) {
                                    mPresenter.sendMsgc(editText);
                                } else {
                                    mPresenter.sendMsg(editText);
                                }
                                textView.setText("");
                            }

                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                // Case-insensitive masking: with regex (\Qbad\E), BAD word becomes ** word. An
                // empty regex leaves the text unchanged.
                String lv = TextUtils.isEmpty(regex) ? originallys : originallys.replaceAll("(?i)" + regex, "**");
                if (!lv.isEmpty()) {
                    tv_juhao.setEnabled(true);
                    tv_juhao.setText(null);
                    tv_juhao.setHint("输入聊天内容");
                    // Uses the red packet field set by channelRedBancketRefresh. Only a type 7
                    // packet in state 0 with redType 3 is grabbed here.
                    if (liveMsgContentEntity != null && liveMsgContentEntity.type == 7 && liveMsgContentEntity.state == 0) {
                        isRedPacket = false;
                        if (liveMsgContentEntity.redType == 3) {
                            mPresenter.rob(liveMsgContentEntity.id, originallys);
                        }
                    }

                    if (!TextUtils.isEmpty(isSon)) {
                        mPresenter.sendMsgc(lv);
                    } else {
                        mPresenter.sendMsg(lv);
                    }
                }
                InputMethodManager mInputManager = (InputMethodManager) LiveActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputManager.hideSoftInputFromWindow(tv_juhao.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        tv_juhao.setFocusable(true);
        tv_juhao.setFocusableInTouchMode(true);
        tv_juhao.requestFocus();

        // The dialog is pinned to the bottom edge at full width, with no decor padding.
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;          //设置宽度充满
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Debounced mic toggle: two calls 300 ms apart run only once. Status 1 leaves and clears the
     * saved time; any other status requests onWheat(1).
     */
    public void toSpeak() {
        if ((System.currentTimeMillis() - mExitTime) > 500) {
            mExitTime = System.currentTimeMillis();
            if (!X.user().isLogin()) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            } else {
                if (speakStatus == 1) {
                    mPresenter.outWheat();
                    LiveRoomManage.getInstance().getLiveInfo().setTemporary(0);
                } else {
                    mPresenter.onWheat(1);
                }
            }
        }
    }

    @Override
    public void onSwitchCamera() {
        LiveRoomManage.getInstance().switchCamera();
    }

    @Override
    public void onChangeModel(int speakModel) {
        mPresenter.modelChange(speakModel);
    }

    @Override
    public void OnChatSettings(boolean pulic_chat, int private_chat) {
        mPresenter.channelChat(pulic_chat, private_chat);
    }

    /**
     * Applies chat settings. A 0 for private_chat or public_chat means that chat is allowed, and a
     * non-zero feaze hides the chat list. The channel title and the observers of the live info are
     * refreshed first.
     */
    @Override
    public void setChatSttings(CommonEntity<MxTimeEntity> entity) {
        tv_current_hannel.setText("当前频道：" + liveInfo.getTitle());
        LiveRoomManage.getInstance().notifyObserver(liveInfo);
        if (entity.getData().getPrivate_chat() == 0) {
            liveToolDialog.setPrivateChat(true);
        } else {
            liveToolDialog.setPrivateChat(false);
        }
        if (entity.getData().getPublic_chat() == 0) {
            liveToolDialog.setPulicChat(true);
        } else {
            liveToolDialog.setPulicChat(false);
        }
        liveToolDialog.isPulicChat();
        if (entity.getData().getFeaze() != 0) {
            mXRecyclerView.setVisibility(View.GONE);
        } else {
            mXRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    boolean isBanned = false;

    /**
     * Receives the mic order. getDisabled is requested in two situations: when a non-chat-room
     * list goes from empty to filled or the adapter has no list, and on every non-empty chat-room
     * list. Chat-room channels then keep level 3 and below as adminList and show the rest in eight
     * seats. Other rooms show the list as received.
     */
    @Override
    public void setMicList(List<WheatListEntity> data) {
        List<WheatListEntity> wheatListEntityList = mMicListAdaptr.getData(0);
        if (liveInfo.getIsChatRoom() == 0) {
            if (wheatListEntityList == null) {
                mPresenter.getDisabled();
            } else if (wheatListEntityList.size() == 0 && data.size() != 0) {
                mPresenter.getDisabled();
            }
        } else {
            if (data.size() != 0) {
                mPresenter.getDisabled();
            }
        }


        List<WheatListEntity> list = new ArrayList<>();
        List<WheatListEntity> finalList = new ArrayList<>();
        adminList = new ArrayList<WheatListEntity>();
        list.clear();
        finalList.clear();
        adminList.clear();

        if (liveInfo.getType() == LiveTypeEnum.CHANNEL&&liveInfo.getIsChatRoom()==1) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getLevel() > 3) {
                    list.add(data.get(i));
                } else {
                    adminList.add(data.get(i));
                }
            }
            // Fewer than eight users are padded with empty entries, so 5 users give 5 seats plus 3
            // empty ones. With 10 users, only the first 8 are shown.
            if (list.size() < 8) {
                finalList.addAll(list);
                for (int i = 0; i < (8 - list.size()); i++) {
                    WheatListEntity entity = new WheatListEntity();
                    finalList.add(entity);
                }
            } else {
                for (int i = 0; i < 8; i++) {
                    finalList.add(list.get(i));
                }
            }
            mMicListAdaptr.setData(0, finalList);
        } else {
            mMicListAdaptr.setData(0, data);
        }

        mMicListAdaptr.notifyDataSetChanged();
        //找自己
        boolean flag = false;
        // The full list is searched, not just the seats, so admins get the same labels: status 1
        // shows 结束说话, anything else shows 开始说话.
        for (int i = 0; i < data.size(); i++) {
            WheatListEntity entity = data.get(i);
            if (!TextUtils.isEmpty(entity.getUserId())) {
                if (entity.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                    flag = true;
                    if (entity.getStatus() == 1) {
                        tvVoiceSpeak.setText("结束说话");
                    } else {
                        tvVoiceSpeak.setText("开始说话");
                    }
                    tvVoiceSpeak.setVisibility(View.VISIBLE);
                    tvRobWheat.setText("下麦");
                    break;
                }
            }
        }
        if (!flag) {
            tvRobWheat.setText("抢麦");
            tvVoiceSpeak.setVisibility(View.GONE);
        }
        // An empty mic order hides the timer label, leaves the TRTC room and clears the saved
        // time.
        if(data.size()<=0){
            tv_mxtime.setVisibility(View.GONE);
            if(trtcCloud!=null){
                trtcCloud.exitRoom();
                TRTCCloud.destroySharedInstance();
                LiveRoomManage.getInstance().getLiveInfo().setTemporary(0);
            }
        }
    }

    @Override
    public void setTrtcSig(String userSig) {
        initSpeak(userSig);
    }

    @Override
    public void setIsSon(String isSon) {
        this.isSon = isSon;
    }

    int remainingMicSeconds;

    int remainingSpeakSeconds;

    /**
     * Stores the full mic time under mxtime, then resumes from the saved time when that is
     * non-zero. A countdown starts when the viewer is on the mic. In chat rooms that means being
     * an admin or one of the first eight entries with an id.
     */
    @Override
    public void setMxtime(int mxtime) {
        X.prefer().setInt("mxtime", mxtime);
        LiveRoomManage.getInstance().getLiveInfo().getTemporary();
        if (LiveRoomManage.getInstance().getLiveInfo().getTemporary() == 0) {
            remainingMicSeconds = mxtime;
            remainingSpeakSeconds = mxtime;
        } else {
            remainingMicSeconds = LiveRoomManage.getInstance().getLiveInfo().getTemporary();
            remainingSpeakSeconds = LiveRoomManage.getInstance().getLiveInfo().getTemporary();
        }
        boolean exist = false;
        List<WheatListEntity> data = mMicListAdaptr.getData(0);
        if (liveInfo.getIsChatRoom() == 1) {
            boolean isadmin = false;
            for (int i = 0; i < adminList.size(); i++) {
                if (adminList.get(i).getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                    isadmin = true;
                    break;
                }
            }
            //管理员，或者自己在前8个麦位上
            exist = isadmin;
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(data.get(i).getId()) && data.get(i).getUserId().equals(UserInfoUtil.getUserInfo().getUid()) && i < 8) {
                    exist = true;
                    break;
                }
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(data.get(i).getId()) && data.get(i).getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                    exist = true;
                    break;
                }
            }
        }

        if (exist && temporary == 0) {
            if (timer1 == null) {
                timer1 = new Timer();
                // A task is scheduled only in speak model 2; in other models timer1 is created
                // without one.
                if(speakModel == 2) {
                    timer1.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 0;
                            mHandler.sendMessage(message);
                        }

                    }, 0, 1000);
                }
            }
        }

        // In chat rooms, holding any seat with an id starts per-minute charging; otherwise
        // charging stops.
        if (liveInfo.getIsChatRoom() == 1) {
            boolean fag = false;
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(data.get(i).getId())) {
                    if (data.get(i).getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                        fag = true;
                        break;
                    }
                }
            }
            if (fag) {
                channelCharging();
            } else {
                if (timer2 != null) {
                    timer2.cancel();
                    timer2 = null;
                }
            }
        }
    }

    /**
     * Starts the charge timer only once. The first charge is posted at once, then every 60000 ms.
     */
    private void channelCharging() {
        if (timer2 == null) {
            timer2 = new Timer();
            timer2.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 3;
                    mHandler.sendMessage(message);
                }

            }, 0, 1000 * 60);
        }
    }

    /**
     * 1 means banned. In either case MxEntity is posted, the mic is dropped through downWheat, and
     * local audio stops.
     */
    @Override
    public void setIsJm(String isJm) {
        if (isJm.equals("1")) {
            setBanStatus(true);
        } else {
            setBanStatus(false);
        }
        EventBus.getDefault().post(new MxEntity());
        downWheat(new LiveMessageEntity());
        if (trtcCloud != null) {
            trtcCloud.stopLocalAudio();
        }

    }

    @Override
    public void setInfo(ChanelEntity entity) {
        // Outside lectures, type 4 channels show the attend button for a getRo() below 7, with a
        // missing value defaulting to 10. So 6 shows the button and 7 hides it. Other channels
        // show the task button when taskStatus is 1.
        if (liveInfo.getType() != LiveTypeEnum.ATTEND_LECTURES) {
            if (entity.getType().equals("4")) {
                if (LiveRoomManage.getInstance().getLiveInfo().getRo() == null) {
                    LiveRoomManage.getInstance().getLiveInfo().setRo("10");
                }
                if (Integer.parseInt(LiveRoomManage.getInstance().getLiveInfo().getRo()) < 7) {
                    btnAttendClass.setVisibility(View.VISIBLE);
                } else {
                    btnAttendClass.setVisibility(View.GONE);
                }
                btnCurrentTask.setVisibility(View.GONE);
            } else {
                btnAttendClass.setVisibility(View.GONE);
                if (liveInfo.getTaskStatus() == 1) {
                    btnCurrentTask.setVisibility(View.VISIBLE);
                } else {
                    btnCurrentTask.setVisibility(View.GONE);
                }
            }
        }
        // The launching intent can mark a class that is already running.
        isAttend = getIntent().getIntExtra("isAttend", 0);
        if (isAttend == 1) {
            btnAttendClass.setText("下课");
            btnAttendClass.setBackgroundResource(R.drawable.bg_01bbba_radius_17);
        }
        X.image().loadCircleImage(mIvHead, entity.getImghead(), R.mipmap.default_head);
        mTvChannelID.setText(getString(R.string.id, entity.getNumber()));
        // Room id, task status, broadcast and type name are saved for later intents and for
        // setSet.
        liveInfo.setRoomId(entity.getNumber());
        mTvHeadRightTop.setText(entity.getName());
        liveInfo.setTaskStatus(entity.getTaskStatus());
        liveInfo.setBroadcast(entity.getBroadcast());
        liveInfo.setChannelTypeName(entity.getTypename());
    }

    @Override
    public void setSet(LiveingSetEntity liveingSetEntity) {
        // Same attend rule as setInfo, keyed here by the channel type name.
        if (liveInfo.getType() != LiveTypeEnum.ATTEND_LECTURES) {
            if (!TextUtils.isEmpty(liveInfo.getChannelTypeName()) && liveInfo.getChannelTypeName().equals("培训频道")) {
                if (LiveRoomManage.getInstance().getLiveInfo().getRo() == null) {
                    LiveRoomManage.getInstance().getLiveInfo().setRo("10");
                }
                if (Integer.parseInt(LiveRoomManage.getInstance().getLiveInfo().getRo()) < 7) {
                    btnAttendClass.setVisibility(View.VISIBLE);
                } else {
                    btnAttendClass.setVisibility(View.GONE);
                }
            } else {
                btnAttendClass.setVisibility(View.GONE);
            }
        }

        liveToolDialog.isPulicChat();
        this.liveingSetEntity = liveingSetEntity;
        // The text limit, send wait and voice flag are applied only when memberRestriction is 1;
        // otherwise the previous values stay. A null settings object resets the limit to 100.
        if (liveingSetEntity != null) {
            if (liveingSetEntity.getMemberRestriction() == 1) {
                textLength = liveingSetEntity.getTextLength();
                waittime = liveingSetEntity.getWaitSend();
                setWait();
                if (liveingSetEntity.getForbidVoice() == 1) {
                    isYuyin = true;
                } else {
                    isYuyin = false;
                }
            }
        } else {
            this.textLength = 100;
        }

    }

    /**
     * Only a getRo() of 10 gets a send-wait countdown. Any previous countdown is cancelled first.
     */
    private void setWait() {
        if (timeWait != null) {
            timeWait.cancel();
        }
        if (LiveRoomManage.getInstance().getLiveInfo().getRo().equals("10")) {
            timeWait = new Timer();
            timeWait.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);
                }

            }, 0, 1000);
        }
    }

    private boolean isYuyin;
    int textLength = 100;
    LiveingSetEntity liveingSetEntity;

    /**
     * The message is not read; the mic order is simply reloaded.
     */
    private void onWheat(LiveMessageEntity entity) {
        mPresenter.getMicSeq();
    }

    /**
     * If the viewer sent it, the speak button hides, countdown and charging stop, and the counters
     * reset. Everyone reloads the mic order.
     */
    private void downWheat(LiveMessageEntity entity) {
        if (entity.senderId.equals(UserInfoUtil.getUserInfo().getUid())) {
            tvVoiceSpeak.setVisibility(View.GONE);
            tvRobWheat.setText("抢麦");
            if (timer1 != null) {
                timer1.cancel();
                timer1 = null;
                temporary = 0;
            }
            if (timer2 != null) {
                timer2.cancel();
                timer2 = null;
            }

            remainingMicSeconds = X.prefer().getInt("mxtime");
            remainingSpeakSeconds = X.prefer().getInt("mxtime");
            tv_mxtime.setVisibility(View.GONE);
        }

        if (mPresenter != null) {
            mPresenter.getMicSeq();
        }

    }

    public int maseegeNum = 0;

    /**
     * Accumulates unread counts, so 2 then 3 shows 有5条新消息. Passing false hides the button and
     * zeroes the count.
     */
    public void setBtnMsg(boolean isShow, int num) {
        if (isShow) {
            if (btnMsg != null) {
                btnMsg.setVisibility(View.VISIBLE);
                maseegeNum = maseegeNum + num;
                btnMsg.setText("有" + maseegeNum + "条新消息");
            }
        } else {
            if (btnMsg != null) {
                maseegeNum = 0;
                btnMsg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds every listed id to the online set, which this method does not clear, then shows the
     * set's size. Type 2 also opens the seal dialog with all checks cleared.
     */
    @Override
    public void setListNum(List<OnlineEntity> list, int type) {
        onLineEntityList = list;
        for (int i = 0; i < onLineEntityList.size(); i++) {
            setList.add(onLineEntityList.get(i).getTargetId());
        }

        mTvHeadRightBottom.setText(getString(R.string.line_num, "" + setList.size()));
        if (type == 2) {
            for (int i = 0; i < sealList.size(); i++) {
                SealListEntity entity = sealList.get(i);
                entity.setIscheck(false);
            }
            MyDialogUtils.showSealDialog(this, money, sealList, onLineEntityList, null);
        }

    }

    /**
     * Type 1 removes the user from the online set, and also from the broadcast list when it is
     * listed there. Any other type adds the user. Starting from {a, b}, adding c shows 3, and then
     * removing a shows 2.
     */
    public void changeNum(String targetId, int type) {
        if (type == 1 && all_broadCast_list != null) {
            for (int i = 0; i < all_broadCast_list.size(); i++) {
                LiveBroadCastEntity liveBroadCastEntity = all_broadCast_list.get(i);
                if (liveBroadCastEntity.getUserId() != null && liveBroadCastEntity.getUserId().equals(targetId)) {
                    all_broadCast_list.remove(i);
                    break;
                }
                id_todata_map.remove(targetId);
                id_toshow_map.remove(targetId);
            }
        }


        if (type == 1) {
            if (setList.contains(targetId)) {
                setList.remove(targetId);
            }
        } else {
            setList.add(targetId);
        }

        mTvHeadRightBottom.setText(getString(R.string.line_num, "" + setList.size()));
    }

    /**
     * Stores guild info for the tool dialog and dismisses the loading dialog opened in initView.
     */
    @Override
    public void setGuildGroup(GuildGroupInfoEntity entity) {
        this.guildGroupInfoEntity = entity;
        if (load_dialog != null) {
            if (load_dialog.isShowing()) {
                load_dialog.dismiss();
            }
        }

    }

    @Override
    public void setOw(OwUserIdEntity owUserIdEntity) {
        owUserId = owUserIdEntity;
    }


    private Timer broadCast_timer;
    private TimerTask broadCast_task;


    /**
     * Stops the broadcast, clock, countdown, charge and wait timers and clears queued handler
     * messages, so no tick reaches destroyed views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadCast_timer != null) {
            broadCast_timer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
            temporary = 0;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (timeWait != null) {
            timeWait.cancel();
            timeWait = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setAllBroadCast(List<LiveBroadCastEntity> liveBroadCastEntities) {
        LiveBroadCastManager(liveBroadCastEntities);
    }

    /**
     * Copies the broadcasts, seeds the maps, then starts a per-second task. Each tick reads the
     * ids due in the current whole second and posts what 4 for those still in id_todata_map. It
     * then removes that slot and re-seeds all broadcasts for the next second.
     */
    public void LiveBroadCastManager(List<LiveBroadCastEntity> liveBroadCastEntities) {
        all_broadCast_list = new ArrayList<>();
        all_broadCast_list.addAll(liveBroadCastEntities);
        for (int i = 0; i < all_broadCast_list.size(); i++) {
            LiveBroadCastEntity liveBroadCastEntity = all_broadCast_list.get(i);
            iniMap(liveBroadCastEntity);
        }

        broadCast_timer = new Timer();
        broadCast_task = new TimerTask() {

            @Override
            public void run() {
                long now = System.currentTimeMillis();
                String s = longToTime(now);
                // Formatting and then parsing drops the milliseconds, so 10:00:00.750 becomes the
                // key 10:00:00.
                long l = timeToLong(s);

                List<String> strings = time_toid_map.get(longToTime(l));

                if (strings != null && strings.size() > 0) {
                    for (int i = 0; i < strings.size(); i++) {
                        String s1 = strings.get(i);
                        LiveBroadCastEntity liveBroadCastEntity = id_todata_map.get(s1);
                        if (liveBroadCastEntity != null) {
                            Message message = new Message();
                            message.what = 4;
                            message.obj = liveBroadCastEntity;
                            mHandler.sendMessage(message);
                        }
                    }
                    time_toid_map.remove(longToTime(l));
                }

                for (int i = 0; i < all_broadCast_list.size(); i++) {
                    LiveBroadCastEntity liveBroadCastEntity = all_broadCast_list.get(i);
                    iniMap(liveBroadCastEntity);
                }

            }

        };

        broadCast_timer.schedule(broadCast_task, 0, 1000);
    }

    //创建广播map
    private HashMap<String, List<String>> time_toid_map = new HashMap<>();//时间 到id的map
    //通过id可以找到展示类
    private HashMap<String, LiveMsgContentEntity> id_toshow_map = new HashMap<>();
    //通过id可以找到广播类
    private HashMap<String, LiveBroadCastEntity> id_todata_map = new HashMap<>();

    //初始化广播map
    public void iniMap(LiveBroadCastEntity liveBroadCastEntity) {
        // Seeds one broadcast. After a successful parse, id_todata_map always gets it. While
        // active it also goes into id_toshow_map, and into time_toid_map when it is due in the
        // next whole second. appInterval must parse to a positive number of seconds. Due means a
        // whole number of intervals since creation: a creation time of 10:00:00, an interval of 30
        // s and a scheduled time of 10:01:00 give 60000 % 30000 = 0.
        try {
            LiveMsgContentEntity liveMsgContentEntity = XJsonUtils.getObjectMapper().readValue(liveBroadCastEntity.getMsg(), LiveMsgContentEntity.class);
            id_todata_map.put(liveBroadCastEntity.getUserId(), liveBroadCastEntity);

            // scheduledTime is the next whole second, the moment being scheduled.
            long scheduledTime = timeToLong(longToTime(System.currentTimeMillis() + 1000));
            long createTime = timeToLong(liveMsgContentEntity.getCreateTime());
            long endTime = timeToLong(liveMsgContentEntity.getEndTime());
            long interval = Integer.parseInt(liveMsgContentEntity.getAppInterval()) * 1000;

            // A broadcast stays active while at least one full interval remains before its end.
            // For example, with an end of 10:05:00 and a 30 s interval, scheduling stops once
            // scheduledTime is after 10:04:30.
            if (!(scheduledTime > endTime || endTime - interval < scheduledTime)) {
                id_toshow_map.put(liveBroadCastEntity.getUserId(), liveMsgContentEntity);
                if ((scheduledTime - createTime) % interval == 0) {//取餘等于0代表時間到了
                    List<String> userIds = time_toid_map.get(longToTime(scheduledTime));
                    if (userIds == null) {
                        userIds = new ArrayList<>();
                    }
                    userIds.add(liveBroadCastEntity.getUserId());
                    time_toid_map.put(longToTime(scheduledTime), userIds);
                }
            } else {
                if (id_toshow_map.get(liveBroadCastEntity.getUserId()) != null) {
                    id_toshow_map.remove(liveBroadCastEntity.getUserId());
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats in the device's default time zone, using a new SimpleDateFormat for each call.
     */
    public String longToTime(long i) {
        Date date = new Date(i);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    //将字符串转为时间戳
    public long timeToLong(String time) {
        // A text that does not parse yields 0 after the stack trace is printed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        long ts = 0;
        try {
            date = simpleDateFormat.parse(time);
            ts = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }


    /**
     * 点击频道用户时弹出其信息
     *
     * @param user
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void channelUserEvent(ChannelUser user) {
        // Tapping one's own name opens nothing.
        if (!UserInfoUtil.getUserInfo().getUid().equals(user.getSendId())) {
            showAnchorAndUserInfoDialog(user.getSendId(), this);
        }

    }

    /**
     * 频道用户信息
     */
    public void showAnchorAndUserInfoDialog(final String userId1, final Context context) {

        // Fetches the user's channel profile and builds the dialog in onNext while the activity is
        // still alive. Errors are ignored.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).channelUserInfo(userId1, liveInfo.getGuildId(), liveInfo.getSonChanlId()), new Observer<CommonEntity<ChannelUserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChannelUserInfoEntity> channelUserInfoEntityCommonEntity) {
                if (CommonUtil.isDestroy((Activity) context)) {
                    return;
                }
                final Dialog info_dialog = new Dialog(context, R.style.DialogThemeNoTitle);
                View dialView = LayoutInflater.from(context).inflate(R.layout.dialog_live_info_layout, null);
                LinearLayout report_ll = dialView.findViewById(R.id.report_ll);
                RelativeLayout close_rl = dialView.findViewById(R.id.close_rl);
                ImageView info_head_img = dialView.findViewById(R.id.info_head_img);
                TextView name_tv = dialView.findViewById(R.id.name_tv);
                ImageView sex_img = dialView.findViewById(R.id.sex_img);
                LinearLayout tq_ll = dialView.findViewById(R.id.tq_ll);
                RelativeLayout tq_mj_rl = dialView.findViewById(R.id.tq_mj_rl);
                ImageView tq_mj_img = dialView.findViewById(R.id.tq_mj_img);
                RelativeLayout tq_gz_rl = dialView.findViewById(R.id.tq_gz_rl);
                ImageView tq_gz_img = dialView.findViewById(R.id.tq_gz_img);
                RelativeLayout tq_liang_rl = dialView.findViewById(R.id.tq_liang_rl);
                ImageView tq_liang_img = dialView.findViewById(R.id.tq_liang_img);
                TextView follow_num_tv = dialView.findViewById(R.id.follow_num_tv);
                TextView fans_num_tv = dialView.findViewById(R.id.fans_num_tv);
                TextView sign_tv = dialView.findViewById(R.id.sign_tv);
                ImageView sendgift_img = dialView.findViewById(R.id.sendgift_img);
                ImageView getgift_img = dialView.findViewById(R.id.getgift_img);
                ImageView seal_img = dialView.findViewById(R.id.seal_img);
                TextView follow_tv = dialView.findViewById(R.id.follow_tv);
                TextView chat_tv = dialView.findViewById(R.id.chat_tv);
                TextView msg_tv = dialView.findViewById(R.id.msg_tv);

                ChannelUserInfoEntity channelUserInfoEntity = channelUserInfoEntityCommonEntity.getData();
                if (!CommonUtil.isDestroy(LiveActivity.this)) {
                    X.image().loadCircleImage(info_head_img, channelUserInfoEntity.getImgPath());
                }
                name_tv.setText(channelUserInfoEntity.getName());
                // Sex 0 selects the boy icon; any other value selects the girl icon.
                if (channelUserInfoEntity.getSex() == 0) {
                    sex_img.setImageResource(R.drawable.icon_boy);
                } else {
                    sex_img.setImageResource(R.drawable.icon_girl);
                }
                tq_mj_img.setBackgroundResource(new LevelArrayUtil().getLevel(channelUserInfoEntity.getRole(), channelUserInfoEntity.getSex()).getBg());
                if (channelUserInfoEntity.getUserNoble() > 0) {
                    tq_gz_rl.setVisibility(View.VISIBLE);
                } else {
                    tq_gz_rl.setVisibility(View.GONE);
                }
                if (channelUserInfoEntity.getIsCoolNum() == 0) {
                    tq_liang_rl.setVisibility(View.VISIBLE);
                } else {
                    tq_liang_rl.setVisibility(View.GONE);
                }
                if (channelUserInfoEntity.getIsFollow() != 1) {
                    follow_tv.setText("关注");
                } else {
                    follow_tv.setText("已关注");
                }
                follow_num_tv.setText("关注:" + channelUserInfoEntity.getFollowNum());
                fans_num_tv.setText("粉丝:" + channelUserInfoEntity.getFansNum());
                sign_tv.setText(channelUserInfoEntity.getAutograph());


                close_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        info_dialog.dismiss();
                    }
                });
                report_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        info_dialog.dismiss();
                        ReportDialog reportDialog = new ReportDialog(context);
                        // Channel reports use an empty guild id, while live reports use the anchor
                        // id.
                        if (liveInfo.getType() == LiveTypeEnum.CHANNEL) {
                            reportDialog.setGuildId("");
                        } else {
                            reportDialog.setAnchorId(liveInfo.getAnchorId());
                        }
                        reportDialog.show();
                    }
                });
                sendgift_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        info_dialog.dismiss();
                        Intent intent = new Intent(mContext, GiveReWardActivity.class);
                        intent.putExtra("id", userId1);
                        mContext.startActivity(intent);
                    }
                });
                getgift_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        info_dialog.dismiss();
                        SuoYaoDialog suoYaoDialog = new SuoYaoDialog(mContext);
                        suoYaoDialog.show(userId1);
                    }
                });
                seal_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        info_dialog.dismiss();
                        OnlineEntity entity = new OnlineEntity();
                        entity.setAvatar(channelUserInfoEntity.getImgPath());
                        entity.setName(channelUserInfoEntity.getName());
                        entity.setTargetId(channelUserInfoEntity.getUserId() + "");
                        // Seal checks are cleared, and this user is passed as the preselected
                        // target.
                        for (SealListEntity sealListEntity : sealList) {
                            sealListEntity.setIscheck(false);
                        }
                        MyDialogUtils.showSealDialog(mContext, money, sealList, onLineEntityList, entity);
                    }
                });
                follow_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The label decides between follow and unfollow.
                        if (follow_tv.getText().toString().equals("关注")) {
                            mPresenter.isFollow(userId1);
                        } else {
                            mPresenter.cancelFollow(userId1);
                        }
                        info_dialog.dismiss();
                    }
                });
                chat_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        info_dialog.dismiss();
                        ContactEntity entity = new ContactEntity();
                        entity.setId(channelUserInfoEntity.getImUserId() + "");
                        entity.setName(channelUserInfoEntity.getName());
                        entity.setHeadImg(channelUserInfoEntity.getImgPath());
                        PrivateChatActivity.startActivity(mContext, entity);
                    }
                });
                msg_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        info_dialog.dismiss();
                        Intent intent = new Intent(mContext, MyInfoActivity.class);
                        intent.putExtra("imUserId", channelUserInfoEntity.getImUserId() + "");
                        mContext.startActivity(intent);
                    }
                });


                Window dialogWindow = info_dialog.getWindow();
                dialogWindow.setContentView(dialView);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setAttributes(lp);
                info_dialog.show();


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initLive() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}
