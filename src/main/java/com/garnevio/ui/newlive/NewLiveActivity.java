/*
 * Runs one screen for entering a guild or channel room in one of five roles (anchor, audience,
 * student, teacher, user). It reads the role and ids from the intent, asks NewLivePresenter for
 * room data, and builds either a video layout or a voice-channel layout from the answers.
 * Presenter callbacks fill the static liveInfoEntity and entrantsEntity, which are then handed to
 * the LiveManager singleton that pushes, plays, joins and leaves the room. Socket messages arrive
 * through EventBus in receiveMessage and drive the chat list, the mic ("wheat") queue, bans, moves
 * between channels and scheduled broadcasts. java.util.Timer tasks never touch views; they post
 * codes to channel_Handler, which does the work on the main thread, and timers kept in static
 * TimerUtils fields are cancelled or null-checked before a new one is stored.
 */
package com.garnevio.ui.newlive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.linkin.adsdk.AdSdk;
import com.meihu.beautylibrary.manager.MHBeautyManager;
import com.meihu.phonebeautyui.ui.interfaces.DefaultBeautyEffectListener;
import com.meihu.phonebeautyui.ui.interfaces.MHCameraClickListener;
import com.meihu.phonebeautyui.ui.views.BaseBeautyViewHolder;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.LiveBroadCastEntity;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.live.MediaPlay;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.ui.newlive.wheatandperson.wheat.data.EventWheatMxTimeEntity;
import com.garnevio.utils.CommonUtil;
import com.garnevio.utils.TimeUtils;
import com.garnevio.utils.TimerUtils;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.zhangyf.gift.RewardLayout;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.yychat.service.Urlservice;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.holder.MicHeadHolder;
import com.garnevio.live.gift.MyGiftAdapter;
import com.garnevio.spacing.SpacingItemDecoration;
import com.garnevio.ui.newlive.data.LiveHolderEntity;
import java.util.Timer;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.mob.MobSDK;
import com.garnevio.ui.newlive.data.LiveMsgInfoBean;
import android.app.Activity;
import android.os.CountDownTimer;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.IContactsManage;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.garnevio.entity.ChanelEntity;
import com.garnevio.entity.ChannelInFoEntity;
import com.garnevio.entity.ForbiddenWordsEntity;
import com.garnevio.entity.OwUserIdEntity;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.utils.AdRecordUtils;
import com.tencent.trtc.TRTCCloud;
import java.util.Random;
import android.os.Build;
import androidx.annotation.RequiresApi;
import com.garnevio.entity.GudeGoodsListEntity;
import com.garnevio.entity.GuildGroupInfoEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.UserNobleInfoEntity;
import com.garnevio.entity.UserSealEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.ui.newlive.data.LiveDataDetalEntity;
import com.garnevio.ui.newlive.dialog.NewLiveDialogUtils;
import android.content.DialogInterface;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.yychat.okui.redPacket.sendRedPacket.SendRedPacketActivity;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.dialog.ChannelShareDialog;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.ui.im.chat.PrivateChatActivity;
import com.garnevio.ui.live.newTask.NewTaskActivity;
import com.garnevio.ui.login.LoginActivity;
import com.garnevio.ui.newlive.data.LiveEventBusEntity;
import com.garnevio.ui.newlive.wheatandperson.LiveWheatAndPersonActivity;
import com.garnevio.utils.MyDialogUtils;
import com.garnevio.utils.OnClickUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import com.garnevio.dialog.MyDismissDialog;
import com.garnevio.dialog.SuoYaoDialog;
import com.garnevio.entity.ChannelUserInfoEntity;
import com.garnevio.enumerate.LevelArrayUtil;
import com.garnevio.ui.my.givereward.GiveReWardActivity;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.ui.newlive.report.RepoftActivity;
import com.garnevio.ui.newlive.wheatandperson.person.PersonListPeopleDialog;
import com.garnevio.utils.NumberUtils;
import com.garnevio.utils.SensitiveUtils;
import com.alibaba.fastjson.JSONObject;
import com.elvatra.yychat.entity.ChannelSealEvent;
import com.elvatra.yychat.okui.addfriendset.AddFriendSetActivity;
import com.elvatra.yychat.service.DisconnectionTipsEvent;
import com.elvatra.yychat.service.LiveMessageEntity;
import com.elvatra.yychat.entity.AddSetEntity;
import com.garnevio.live.entity.LiveGiftEntity;
import com.garnevio.live.gift.ReceiveGiftBean;
import com.garnevio.ui.newlive.data.LiveDataToHomeShow;
import com.garnevio.ui.newlive.data.PersonNumEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.gson.Gson;
import com.garnevio.entity.MaiXuEntity;
import com.garnevio.entity.event.GradeChangeEvent;
import com.garnevio.live.entity.LiveMsgContentUserInfoEntity;
import com.garnevio.live.entity.MsgCTextEntity;
import com.garnevio.ui.channel.subChanl.data.SubChannelLevelChangeEvent;
import com.garnevio.ui.newlive.data.WheatChangeEventBusEntity;
import com.garnevio.utils.InToLiveUtils;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.elvatra.yychat.ui.redPacketDetails.RedPacketDetailsActivity;
import com.garnevio.entity.event.ChannelUser;
import com.garnevio.entity.event.channelRedBancketRefresh;
import com.garnevio.utils.ReplaceUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.graphics.Bitmap;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatra.yychat.event.WebSocketGroupEvent;
import com.elvatra.yychat.utils.db.ChatTypeUtils;
import com.meihu.beautylibrary.MHSDK;
import com.meihu.beautylibrary.manager.LogManager;
import com.meihu.beautylibrary.utils.ThemisUtil;
import com.meihu.phonebeautyui.ui.bean.FilterBean;
import com.meihu.phonebeautyui.ui.enums.FilterEnum;
import com.meihu.phonebeautyui.ui.util.BitmapUtil;
import com.meihu.phonebeautyui.ui.views.BeautyDataModel;
import com.meihu.phonebeautyui.ui.views.BeautyViewHolderFactory;
import com.garnevio.ui.newlive.data.BeautyCheckEvent;
import com.garnevio.ui.newlive.data.LiveDyFinishBean;
import com.tencent.rtmp.TXLiveConstants;
import java.lang.ref.WeakReference;
import android.view.ViewGroup;
import com.tencent.trtc.TRTCCloudListener;

/**
 * Besides the presenter's view callbacks, the activity implements the permission callback, player
 * state, the tools dialog's four change listeners, the beauty panel's effect and camera listeners,
 * TXLivePusher push events, custom video processing and live play events. Every one of these
 * callbacks lands on this single instance, so they all read and write the same fields.
 */
@YContentView(R.layout.activity_live2)
public class NewLiveActivity extends BaseActivity<NewLivePresenter> implements NewLiveView, XPermissionUtil.OnNext
        , MediaPlay.OnPlayerStateListener, NewLiveUtilsDilaog.OnPublicChatChange, NewLiveUtilsDilaog.OnPrivateMsgChange, NewLiveUtilsDilaog.OnSwitchCamera, NewLiveUtilsDilaog.OnWheatModelChange, DefaultBeautyEffectListener, MHCameraClickListener, ITXLivePushListener, TXLivePusher.VideoCustomProcessListener, ITXLivePlayListener{

    /**
     * Static, so it is shared by every instance of this class and reachable from other classes. It
     * holds the current user's role, level, seal, noble, mute and wheat state. getFromUserIntent
     * replaces it with a new object on every entry, so a reference taken during an earlier entry
     * points at the old room's data.
     */
    public static NewEntrantsEntity entrantsEntity;
    /**
     * Static holder for the room's data as the presenter callbacks fill it in: names, mic model,
     * chat flags and the mic, gift, seal, online, shop and broadcast lists. It is replaced in
     * getFromUserIntent and handed to LiveManager once loading gets past the Can_load_Into gate.
     */
    public static NewLiveInfoEntity liveInfoEntity;
    /**
     * Created once by startLoading and reused afterwards. The seal button shows it, and presenter
     * callbacks close it through cancleLoading.
     */
    Dialog loading_dilaog;
    private TextView channel_contribution_tv;
    private TextView channel_nowchannelname_tv;

    private final String WHEAT_LEAVE = "0";
    private final String WHEAT_SPEAKING = "1";
    private final String WHEAT_WAIT = "2";
    private final String WHEAT_END = "3";

    private BaseBeautyViewHolder beautyViewHolder;
    private RelativeLayout beautyContainer;
    private MHBeautyManager mhBeautyManager;
    private Thread beautyThread;
    private int mDeviceLevel;
    private boolean isResume;

    private final int MONEY_SEAL = 0;
    private final int MONEY_GIFT = 1;
    private final int MONEY_NOMRAL = 2;
    /**
     * Message codes for channel_Handler. Timer threads send these codes instead of touching views,
     * and handleMessage runs the matching branch on the main thread. Only HANDLER_BROADCAST_INTO
     * carries an object in msg.obj.
     */
    private final int HANDLER_COMMODITY_DISMISS = 0;
    private final int HANDLER_BROADCAST_INTO = 1;
    private final int HANDLER_MIC_TIME = 2;
    private final int HANDLER_FREEPAY_TIME = 3;

    private final int HANDLER_FIVE_SECONDS = 4;
    private final int HANDLER_WHEAT_SOCL = 5;
    private final int HANDLER_AD_CHANGEAD = 6;
    /**
     * Counts retries of the beauty SDK verification. SDKDialogListener increments it on each retry
     * tap, and once it reaches 10 setBeautyView shows the exit dialog instead of another retry
     * dialog.
     */
    private int retryCount;
    /**
     * Set once the channel info or every loading_check_list event has arrived. The load-timeout
     * branch of channel_Handler reports failure only while it is still false. getFromUserIntent
     * resets it to false for each entry.
     */
    boolean isLoadFinishInFiveSeconds;


    /**
     * Kept so that a second tap on the rob-mic button while the paid-mic warning is open returns
     * early instead of opening another dialog on top.
     */
    TipsDialog chat_room_tips;

    /**
     * Banner returned by AdSdk in bloomLoadAd. onDestroy destroys it and clears the reference.
     */
    private AdSdk.BannerAd mBannerAd;
    private UnifiedBannerView bv;

    /**
     * Makes the audience's "anchor left" dialog (message type 31 in receiveMessage) appear only
     * once per entry, even if several leave messages from the anchor arrive. getFromUserIntent
     * clears it.
     */
    private boolean isShowQuit = false;

    private ImageView channel_shopguide_img;

    /**
     * Read from the intent's "setBeauty" extra and passed to showAnchorLive as its third argument.
     */
    private boolean setBeauty;
    private boolean isLoadingData=true;
    private TextView channel_newmsg_tv;
    /**
     * Creates the presenter that the base class keeps as mPresenter. Every server call on this
     * screen goes through it, and its answers come back through the NewLiveView callbacks further
     * down.
     */
    @Override
    protected NewLivePresenter createPresenter() {
        return new NewLivePresenter();
    }

    /**
     * Rebuilt by getWheatListSuccess in chat-room channels. It holds the mic entries with level 3
     * or lower, while the grid shows only the entries with higher levels.
     */
    private ArrayList<WheatListEntity> adminList = new ArrayList<>();
    /**
     * Requested through XPermissionUtil in onCreate. onCancel, which runs when the request is
     * cancelled, finishes the activity.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    XPermissionUtil xPermissionUtil;
    /**
     * Pending loading events. checkIsLoadSuccess removes each reported event and runs the final
     * setup once the list becomes empty.
     */
    List<String> loading_check_list=new ArrayList<>();
    /**
     * Gate for the final setup. The load-timeout branch sets it to false, so channel data that
     * arrives after the failure dialog no longer joins the room or starts playback.
     * getFromUserIntent sets it back to true.
     */
    boolean Can_load_Into=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        xPermissionUtil = new XPermissionUtil(this);
        xPermissionUtil.setRejectionPrompt(true);
        xPermissionUtil.checkRun(this, permissions);
    }

    /**
     * True while an IM reconnection is rejoining the room. receiveMessage and the JoinSuccess
     * handler use it to skip the one-time entry work (history restore, safety tip, notice,
     * broadcast schedule, mic list load) when the join message is repeated.
     */
    boolean isReconnection=false;
    /**
     * Set when another user's leave-mic message schedules a delayed mic-list refresh.
     * getWheatListSuccess clears it, so the delayed HANDLER_WHEAT_SOCL tick does nothing if a
     * refresh has already happened in the meantime.
     */
    boolean isGetWheatList=false;
    // Handles channel events: commodity hiding, broadcasts, mic countdown, paid chat, load timeout, wheat refresh and ads
    @SuppressLint("HandlerLeak")
    private Handler channel_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each branch runs on the main thread, because the handler was created there. msg.what
            // is one of the HANDLER_ codes.
            switch (msg.what) {
                case HANDLER_COMMODITY_DISMISS:
                    // Posted once, 10 s after getShopGuildSuccess shows the first shop item, to
                    // hide the product card again.
                    channel_live_commodity_rl.setVisibility(View.GONE);
                    break;

                case HANDLER_BROADCAST_INTO:
                    // msg.obj is the LiveBroadCastEntity that the broadcast timer took from
                    // id_todata_map. Its msg field holds the JSON that becomes the chat row.
                    LiveBroadCastEntity entity = (LiveBroadCastEntity) msg.obj;
                    String message = entity.getMsg();
                    try {
                        LiveMsgContentEntity entity2 = XJsonUtils.getObjectMapper().readValue(message, LiveMsgContentEntity.class);
                        entity2.time_test=entity.getAppInterval();
                                    // A broadcast with no channelId is guild-wide and shows only
                                    // in the guild it names. A broadcast with a channelId shows
                                    // only when that id equals the current room's channel id.
                                    if (TextUtils.isEmpty(entity.getChannelId())&&entity.getGuildId().equals(liveInfoEntity.getGuildId())) {
                                        // levels is a comma-separated list of user levels allowed
                                        // to see the broadcast. With levels "4,5,6" and a current
                                        // level of "5", one type 99 row is added with the current
                                        // time from TimeUtils.getNowHm. A level not in the list
                                        // adds nothing, and a level listed twice adds two rows.
                                        String[] split = entity2.levels.split(",");
                                        for (String string : split) {
                                            if (string.equals(LiveManager.getInstance().getHolderEntity().getUser_level())) {
                                                Log.i("lpk时间", entity.getMsg());
                                                entity2.type = 99;
                                                entity2.setGBTime(TimeUtils.getNowHm());
                                                liveMessageAdapter.addMsg(entity2);
                                            }
                                        }
                                    } else {
                                                            if (!TextUtils.isEmpty(entity.getChannelId())&&entity.getChannelId().equals(liveInfoEntity.getChannelId())) {
                                                                // Same level filter as the guild-wide branch,
                                                                // applied when the broadcast's channel id matches
                                                                // the current channel.
                                                                String[] split = entity2.levels.split(",");
                                                                for (String string : split) {
                                                                    if (string.equals(LiveManager.getInstance().getHolderEntity().getUser_level())) {
                                                                        Log.i("lpk时间", entity.getMsg());
                                                                        entity2.type = 99;
                                                                        entity2.setGBTime(TimeUtils.getNowHm());
                                                                        liveMessageAdapter.addMsg(entity2);
                                                                    }
                                                                }
                                                            }
                                    }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;

                // One countdown tick of mic time. While the user's mic place is not locked,
                // mx_time is shown, published and stored as the rest time, then decreased. When it
                // drops below 1 the timer is cancelled and the user leaves the mic. Starting from
                // 3, ticks show 3s, 2s and 1s, and the fourth tick finds 0 and calls LeaveWheat.
                case HANDLER_MIC_TIME:
                    Log.i("麦序下麦", "触发时间" + mx_time);
                    if (!entrantsEntity.isEntrants_lock_wheat()) {
                        if (mx_time < 1) {
                            EventWheatMxTimeEntity entity2 = new EventWheatMxTimeEntity();
                            entity2.setTime(0);
                            entity2.setType("nolock");
                            Log.i("麦序下麦", "触发时间" + mx_time);
                            LiveManager.getInstance().setRest_time(0);
                            channel_mic_time_tv.setText("0s");
                            channel_mic_time_tv.setVisibility(View.GONE);

                            TimerUtils.Mic_Timer.cancel();
                            LiveManager.getInstance().LeaveWheat();
                        } else {
                            EventWheatMxTimeEntity entity2 = new EventWheatMxTimeEntity();
                            entity2.setTime(mx_time);
                            entity2.setType("nolock");
                            EventBus.getDefault().post(entity2);
                            channel_mic_time_tv.setVisibility(View.VISIBLE);

                            channel_mic_time_tv.setText(mx_time + "s");

                            LiveManager.getInstance().setRest_time(mx_time);
                        }

                        mx_time--;
                    } else {
                        EventWheatMxTimeEntity entity2 = new EventWheatMxTimeEntity();
                        entity2.setType("lock");
                        EventBus.getDefault().post(entity2);
                        channel_mic_time_tv.setVisibility(View.GONE);
                        channel_mic_time_tv.setText("时间锁定");
                    }
                    break;
                // Posted every 60 s by Free_Timer, which getMxTimeSuccess starts. It charges for
                // the chat room only when the level number is above 3: with level "5" every tick
                // charges, with "3" nothing happens. A non-numeric level throws
                // NumberFormatException.
                case HANDLER_FREEPAY_TIME:
                    Log.i("扣费", "触发扣费");
                    if (Integer.parseInt(entrantsEntity.getEntrants_level()) > 3) {
                        LiveManager.getInstance().chatRoomPay();
                    }
                    break;

                // Load timeout, fired once by the timer that getFromUserIntent starts. If neither
                // the channel data nor the loading checks have finished, Can_load_Into is set to
                // false to block a late entry, and a non-cancelable dialog offers only to leave.
                // Its button closes the session according to the role and finishes the activity.
                case HANDLER_FIVE_SECONDS:
                    closeFiveLoadCheck();
                    if (!isLoadFinishInFiveSeconds) {
                        Can_load_Into = false;
                        // The dialog is skipped when the activity has already been destroyed,
                        // since it would have no window to attach to.
                        if(!CommonUtil.isDestroy(NewLiveActivity.this)){
                            TipsDialog tipsDialog = new TipsDialog(NewLiveActivity.this);
                            tipsDialog.setCancelable(false);
                            tipsDialog.setCanceledOnTouchOutside(false);
                            tipsDialog.showListener("提示", "进入频道失败，请重新进入", "", "确定", 1, new TipsDialog.TipsDialogListener() {
                                @Override
                                public void cancelClick() {
                                    tipsDialog.dismiss();
                                }

                                @Override
                                public void sureClick() {
                                    tipsDialog.dismiss();
                                    // An empty role skips the close call, so only finish() runs.
                                    if (!StringUtils.isEmpty(entrantsEntity.getEntrants_type())) {
                                        switch (entrantsEntity.getEntrants_type()) {
                                            case "user":
                                                LiveManager.getInstance().Type_User_close(liveInfoEntity, entrantsEntity);
                                                break;
                                            case "audience":
                                                LiveManager.getInstance().Type_Audience_close(liveInfoEntity, entrantsEntity);
                                                break;
                                            case "anchor":
                                                LiveManager.getInstance().Type_Anchor_close(liveInfoEntity, entrantsEntity);
                                                break;
                                            case "teacher":
                                                LiveManager.getInstance().Type_Teacher_close(liveInfoEntity, entrantsEntity);
                                                break;
                                            case "student":
                                                LiveManager.getInstance().Type_Student_close(liveInfoEntity, entrantsEntity);
                                                break;
                                        }
                                    }
                                    finish();
                                }
                            });
                        }

                    }
                    break;
                // Delayed mic-list refresh, posted 5 s after another user's leave-mic notice. It
                // is skipped when getWheatListSuccess has already run and cleared isGetWheatList.
                case HANDLER_WHEAT_SOCL:
                    if (isGetWheatList) {
                        mPresenter.getWheatList(liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId());
                    }
                    break;
                // Posted by the anchor and audience ad timers, right away and then every 15 s;
                // each tick picks a new banner.
                case HANDLER_AD_CHANGEAD:
                    //打开广告
                    showAd();
                    break;

            }
        }
    };

    /**
     * Type values passed to getChanneAlllPerson. getChannelPersonSuccess goes on to the seal
     * dialog only for Person_Type_Seal; any other type just closes the loading dialog.
     */
    private int Person_Type_Show = 1;
    private int Person_Type_Seal = 2;

    /**
     * Set by getUserInfo to the exact ImNumber match, and read by getfridset to build the
     * add-friend screen.
     */
    private SearchFriendEntity searchFriendEntity;
    private String userId;//用户id
    private String guildId;//公会id
    /**
     * Guild entered on the previous visit, read from LiveManager before loadLastData overwrites
     * it. When it equals guildId, the old chat can be restored.
     */
    private String last_guildId;
    /**
     * User signature returned by updateRtc. An empty value means the voice room has not been
     * entered, so getWheatListSuccess asks for a signature instead of switching roles.
     */
    private String now_rtc;
    private String classId;//班级id
    private String channelId;//频道id
    private String intoWay;
    private String anchorId;//主播id
    private String inType;//进入类型
    /**
     * Seconds of live time before finishTask is reported for the anchor. showAnchorLive counts
     * down this value plus 10 seconds.
     */
    private String openTimeToTask;
    /**
     * Same as openTimeToTask, but for the audience countdown started in iniLive, which reports
     * task "3".
     */
    private String lookTimeTotask;
    private String roomId;

    private TipsDialog close_live_dialog;
    private TipsDialog livestart_dialog;
    private TipsDialog liveend_dialog;

    private TipsDialog class_end_dialog;
    private TipsDialog classstart_dialog;
    private TipsDialog wait_for_live_dilaog;

    private AlertDialog dialog;


    private XRecyclerViewAdapter mMicListAdaptr;
    /**
     * Unread chat count shown on channel_newmsg_tv. setBtnMsg adds to it, and scrolling the list
     * to the bottom resets it.
     */
    public int maseegeNum = 0;

    /**
     * Adapter position of the red packet being claimed. notifyRefreshItemByReceiveRedPacketSuccess
     * redraws that row.
     */
    private int position = 0;

    /**
     * Set when a passphrase red packet opens the input box, and cleared when the user sends text
     * while that packet is still unclaimed.
     */
    private boolean isRedPacket = false;

    private EditText channel_msg_content_ed;
    private RecyclerView channel_msg_recycler;
    private TextView channel_msg_send_tv;

    private NewLiveMessageAdapter liveMessageAdapter;
    /**
     * Red packet last tapped, set by channelRedBancketRefresh and checked when text is sent.
     * receiveMessage declares a local variable with the same name, so its cases never touch this
     * field.
     */
    private LiveMsgContentEntity liveMsgContentEntity;
    private NewLiveUtilsDilaog liveUtilsDilaog;

    /**
     * Seconds left in the mic countdown. getMxTimeSuccess loads it, HANDLER_MIC_TIME decreases it,
     * and message type 82 adds rewarded seconds for this user.
     */
    private int mx_time = 0;

    private TextView tvWebSocket;
    private Dialog webSocketDialog;
    private ImageView channel_redpacket_img;


    /**
     * Int from the intent's "camera" extra, passed as the last argument of showAnchorLive.
     */
    private int camera;

    private boolean isRended;//渲染

    private TXCloudVideoView pusher_tx_cloud_view;
    private FrameLayout banner_container_tx;
    private RelativeLayout banner_container_baidu;
    private FrameLayout banner_container_bloom;
    private FrameLayout banner_container_csj;

    private TimerTask broadCast_task;
    private LinearLayout channel_all_ll;
    private TextView channel_attend_status_tv;
    private LinearLayout channel_bottom_shadow_ll;
    private ImageView channel_close_img;
    private ImageView channel_coverhead_img;
    private TextView channel_follow_tv;
    private ImageView channel_gift_img;
    private TextView channel_idnumber_tv;
    private ImageView channel_img_img;
    private ImageView channel_live_commodity_img;
    private TextView channel_live_commodity_name_tv;
    private TextView channel_live_commodity_price_tv;
    private RelativeLayout channel_live_commodity_rl;
    private TextView channel_live_time_tv;
    private TextView channel_load_tv;
    private RelativeLayout channel_menu_rl;
    private XRecyclerView channel_mic_list_recycler;
    private TextView channel_mic_time_tv;
    private ImageView channel_more_tools_img;
    private TextView channel_name_tv;
    private TextView channel_person_num_tv;
    private FrameLayout channel_privatemsg_fl;
    private ImageView channel_privatemsg_img;
    private TextView channel_privatemsg_num_tv;
    private ImageView channel_seal_img;
    private ImageView channel_sendmsg_img;
    private LinearLayout channel_sendmsg_ll;
    private ImageView channel_share_img;
    private RewardLayout channel_showgift_reward;
    private RewardLayout channel_shownoblein_reward;
    private TextView channel_task_tv;
    private ImageView channel_toshowall_person_img;
    private ImageView channel_video_bg_img;
    private LinearLayout channle_top_info_ll;
    TextView gray_tv;
    private boolean isShow_JOIN;
    private boolean isShow_JOINANDQUIT;
    /**
     * Main-looper handler created in initBeautyView. BeautyThread posts setBeautyView through it
     * once verification ends.
     */
    private Handler mHandler;
    /**
     * Created on each voice-room entry in initSpeakRoom and installed on the shared TRTCCloud
     * instance.
     */
    TRTCCloudListenerImpl trtcListener;
    TRTCCloudDef.TRTCParams trtcParams;
    private TextView user_rob_wheat;
    private TextView user_speak_tv;

    /**
     * Broadcast schedule. The key is a second formatted as yyyy-MM-dd HH:mm:ss, and the value
     * lists the user ids whose broadcast is due at that second. iniMap adds entries, and the
     * broadcast timer removes a key after posting it.
     */
    private HashMap<String, List<String>> time_toid_map = new HashMap<>();
    /**
     * Maps a user id to the parsed broadcast while that broadcast is still inside its window.
     * iniMap removes the id once the broadcast has expired.
     */
    private HashMap<String, LiveMsgContentEntity> id_toshow_map = new HashMap<>();
    /**
     * Maps a user id to the raw broadcast entity, which is what the timer posts to
     * channel_Handler. Because it is keyed by user, a newer broadcast from the same user replaces
     * the older one.
     */
    private HashMap<String, LiveBroadCastEntity> id_todata_map = new HashMap<>();
    /**
     * Every broadcast known for the room. Message types 31, 99, 110, 111 and 1000 remove or
     * replace entries, and the timer re-runs iniMap on each entry every second.
     */
    private List<LiveBroadCastEntity> all_broadCast_list = new ArrayList<>();
    private int ix = 0;
    /**
     * Pieces of one chat message produced by splitImg. It is cleared before each chat message and
     * flushed to the adapter when the recursion ends.
     */
    public List<LiveMsgContentEntity> mseeagelist = new ArrayList<>();

    @Override
    protected void initView() {
        Log.i("测试跳转", "触发初始化控件");
        // Binds each view once. getFromUserIntent later decides which views are visible for the
        // role, and most controls route their clicks to this activity's onClick.
        beautyContainer = findViewById(R.id.beauty_view_container);
        gray_tv = findViewById(R.id.gray_tv);


        channel_privatemsg_fl = findViewById(R.id.btn_private);


        //控件
        pusher_tx_cloud_view = findViewById(R.id.pusher_tx_cloud_view);
        channel_all_ll = findViewById(R.id.rl_control);//没有背景的最底层的整体
        channle_top_info_ll = findViewById(R.id.rl_info);//顶部主播信息那一栏

        //上部分控件
        channel_coverhead_img = findViewById(R.id.iv_head);
        channel_name_tv = findViewById(R.id.tv_head_right_top);
        channel_person_num_tv = findViewById(R.id.tv_head_right_bottom);
        channel_idnumber_tv = findViewById(R.id.tv_channelID);
        channel_toshowall_person_img = findViewById(R.id.btn_current_num);
        channel_task_tv = findViewById(R.id.btn_current_task);
        channel_attend_status_tv = findViewById(R.id.btn_attend_class);
        channel_close_img = findViewById(R.id.btn_close);
        channel_follow_tv = findViewById(R.id.btn_focus);
        channel_contribution_tv = findViewById(R.id.tv_contribute);
        channel_load_tv = findViewById(R.id.tv_hint);//加载信息

        channel_live_time_tv = findViewById(R.id.tv_time);
        //中间控件
        channel_video_bg_img = findViewById(R.id.img_video_bg);
        channel_mic_list_recycler = findViewById(R.id.rv_mic_list);
        channel_mic_time_tv = findViewById(R.id.tv_mxtime);

        channel_nowchannelname_tv = findViewById(R.id.tv_current_hannel);
        channel_msg_recycler = findViewById(R.id.recyclerView);
        channel_newmsg_tv = findViewById(R.id.btn_msg);
        channel_live_commodity_rl = findViewById(R.id.showgoods_clcik_rl);
        channel_live_commodity_img = findViewById(R.id.showgood_img);
        channel_live_commodity_name_tv = findViewById(R.id.showgoods_name);
        channel_live_commodity_price_tv = findViewById(R.id.showgoods_price);
        //底部控件
        channel_bottom_shadow_ll = findViewById(R.id.line_shadow);
        channel_menu_rl = findViewById(R.id.ll_menu_bottom);
        channel_more_tools_img = findViewById(R.id.btn_more);

        channel_privatemsg_img = findViewById(R.id.img_private);
        channel_privatemsg_num_tv = findViewById(R.id.tv_msg_num);


        channel_share_img = findViewById(R.id.btn_share);
        channel_sendmsg_img = findViewById(R.id.tv_speak);
        channel_img_img = findViewById(R.id.tv_img);
        channel_shopguide_img = findViewById(R.id.btn_shoppers);//导购助手
        channel_redpacket_img = findViewById(R.id.img_red_packet);//红包
        channel_seal_img = findViewById(R.id.btn_seal);//封印
        channel_gift_img = findViewById(R.id.btn_gift);//送礼物

        channel_sendmsg_ll = findViewById(R.id.ll_send_msg);
        channel_msg_content_ed = findViewById(R.id.et_send_context);
        channel_msg_send_tv = findViewById(R.id.btn_click_speak);
        channel_showgift_reward = findViewById(R.id.llgiftcontent);

        channel_shownoblein_reward = findViewById(R.id.nobleApproach);

        user_rob_wheat = findViewById(R.id.tv_rob_wheat);//抢上麦
        user_speak_tv = findViewById(R.id.tv_voice_speak);//呼叫/结束

        //需要隐藏
        channel_contribution_tv.setVisibility(View.GONE);
        // Optional controls start hidden; getV1ChannelDataSuccess and the two role layouts show
        // the ones that apply.
        channel_follow_tv.setVisibility(View.GONE);
        channel_task_tv.setVisibility(View.GONE);
        channel_attend_status_tv.setVisibility(View.GONE);
        channel_video_bg_img.setVisibility(View.GONE);
        channel_live_commodity_rl.setVisibility(View.GONE);
        channel_shopguide_img.setVisibility(View.GONE);
        channel_newmsg_tv.setVisibility(View.GONE);
        channel_load_tv.setVisibility(View.GONE);


        //功能
        liveUtilsDilaog = new NewLiveUtilsDilaog(this);
        // The tools dialog reports camera switches, public and private chat toggles and mic-mode
        // changes back through the four listener interfaces this class implements.
        liveUtilsDilaog.setPrivateMsgChange(this);
        liveUtilsDilaog.setPublicChatChange(this);
        liveUtilsDilaog.setSwitchCamera(this);
        liveUtilsDilaog.setWheatModelChange(this);
        //监听
        channel_newmsg_tv.setOnClickListener(this);
        // All of these clicks go to onClick, which applies the fast-click and login guards before
        // dispatching on the view id.
        channel_redpacket_img.setOnClickListener(this);
        channel_gift_img.setOnClickListener(this);
        channel_img_img.setOnClickListener(this);
        gray_tv.setOnClickListener(this);
        user_rob_wheat.setOnClickListener(this);
        user_speak_tv.setOnClickListener(this);
        channel_toshowall_person_img.setOnClickListener(this);
        channel_follow_tv.setOnClickListener(this);
        channel_more_tools_img.setOnClickListener(this);
        channel_privatemsg_fl.setOnClickListener(this);
        channel_seal_img.setOnClickListener(this);
        channel_share_img.setOnClickListener(this);
        channel_sendmsg_img.setOnClickListener(this);
        // Gift animations received from the room are queued on this layout by receiveGifts.
        channel_showgift_reward.setGiftAdapter(new MyGiftAdapter(mContext));
        //设置列表显示
        channel_msg_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Chat rows get spacing from SpacingItemDecoration, with the top and bottom values derived
        // from 5 dp.
        channel_msg_recycler.addItemDecoration(new SpacingItemDecoration(0,
                XScreenUtils.dip2px(X.app(), 5), 0, XScreenUtils.dip2px(X.app(), 5), 1));
        // Every addMsg call in this class appends to this adapter, and LiveManager keeps its list
        // for loadLastData.
        liveMessageAdapter = new NewLiveMessageAdapter(channel_msg_recycler, this);
        channel_msg_recycler.setAdapter(liveMessageAdapter);
        //设置麦位显示
        mMicListAdaptr = channel_mic_list_recycler.getAdapter();
        // The mic grid uses the XRecyclerView's own adapter, with item type 0 bound to
        // MicHeadHolder and laid out in four columns. onAttachedToRecyclerView is called directly
        // once the layout manager has been set.
        mMicListAdaptr.bindHolder(new MicHeadHolder(0));
        mMicListAdaptr.setShowDefault(false);
        channel_mic_list_recycler.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 4));
        mMicListAdaptr.onAttachedToRecyclerView(channel_mic_list_recycler.getRecyclerView());
        channel_mic_list_recycler.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Reconnect prompt, shown while the socket is down (see disconnectionTipsEvent).
        tvWebSocket = findViewById(R.id.tv_WebSocket);
        banner_container_baidu = findViewById(R.id.banner_container_baidu);
        banner_container_csj = findViewById(R.id.banner_container_csj);
        banner_container_tx = findViewById(R.id.banner_container_tx);
        banner_container_bloom = findViewById(R.id.banner_container_bloom);
    }

    @Override
    protected void initListener() {
        channel_close_img.setOnClickListener(this);
        // When the chat list can no longer scroll down it is showing the newest row, so the unread
        // counter and its banner are cleared.
        channel_msg_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!channel_msg_recycler.canScrollVertically(1)) {
                    maseegeNum = 0;
                    channel_newmsg_tv.setText("");
                    channel_newmsg_tv.setVisibility(View.GONE);
                }
                channel_msg_recycler.canScrollVertically(-1);

            }
        });


        // Tapping the socket prompt shows a loading dialog and reconnects. disconnectionTipsEvent
        // closes that dialog one second after the next connection event.
        tvWebSocket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webSocketDialog = CustomDialogUtil.showLoadDialog(mContext, "加载中");
                webSocketDialog.show();
                Urlservice.getinstace().connect(null);
            }
        });
    }

    @Override
    public void getFromUserIntent(Intent intent) {
        // Resets per-entry state and starts loading for the ids in the intent. Order matters: the
        // old broadcast schedule and load timer are cleared first, the 50 s timeout is armed, new
        // holder and entity objects are built, the layout is chosen by role, and only then is the
        // channel request sent. An empty now_rtc also forces the next mic list to fetch a fresh
        // voice signature.
        now_rtc = "";
        channel_mic_time_tv.setText("");
        channel_mic_time_tv.setVisibility(View.GONE);
        LiveManager.getInstance().setRest_time(0);
        //取消计时器
        if (TimerUtils.broadCast_timer != null) {
            // The broadcast maps are cleared only when a broadcast timer exists, which means a
            // broadcast schedule was started during a previous entry.
            TimerUtils.broadCast_timer.cancel();
            TimerUtils.broadCast_timer = null;
            if (all_broadCast_list != null)
                all_broadCast_list.clear();
            time_toid_map.clear();
            id_toshow_map.clear();
            id_todata_map.clear();
        }
        Can_load_Into = true;//可以加载进入视图了 v1频道
        isReconnection = false;//是否为重连
        isLoadFinishInFiveSeconds = false;
        closeFiveLoadCheck();
        // One-shot check 50 000 ms after entry. closeFiveLoadCheck, called just above, drops any
        // earlier one, so repeated entries leave only one pending check.
        TimerUtils.Five_Seconds_Timer = new Timer();
        TimerUtils.Five_Seconds_Timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // run() executes on the Timer's background thread, so it only posts
                // HANDLER_FIVE_SECONDS and leaves any view work to channel_Handler.
                channel_Handler.sendEmptyMessage(HANDLER_FIVE_SECONDS);
            }
        }, 50000);//加载超时检查


        // Read before this entry changes LiveManager's value; loadLastData compares it with
        // guildId.
        last_guildId = LiveManager.getInstance().getLast_into_guildId();

        //标记显示
        Log.i("测试跳转", "触发获取数据刷新");
        isShowQuit = false;
        isShow_JOIN = false;
        isShow_JOINANDQUIT = false;
        // Without extras, the id fields keep their values from the previous entry.
        if (intent != null) {


            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                userId = bundle.getString("userId");
                guildId = bundle.getString("guildId");
                channelId = bundle.getString("channelId");
                inType = bundle.getString("inType");
                classId = bundle.getString("classId");
                anchorId = bundle.getString("anchorId");
                setBeauty = bundle.getBoolean("setBeauty");
                camera = bundle.getInt("camera");
                roomId = bundle.getString("roomId");
                openTimeToTask = bundle.getString("openTimeToTask");//打开的计时器
                if (StringUtils.isEmpty(openTimeToTask)) {
                    openTimeToTask = "";
                }
                lookTimeTotask = bundle.getString("lookTimeTotask");//查看的计时器ID
                if (StringUtils.isEmpty(lookTimeTotask)) {
                    lookTimeTotask = "";
                }
                // This local intoWay is separate from the field. When the extra is absent,
                // LiveManager's into-way is set to "0".
                String intoWay = bundle.getString("intoWay");//进入的方式
                if (!StringUtils.isEmpty(intoWay)) {
                    LiveManager.getInstance().setIntoWay(intoWay);
                } else {
                    LiveManager.getInstance().setIntoWay("0");
                }
            }
        }
        // Fresh holder for LiveManager carrying the room ids. The presenter callbacks later add
        // level, mic model and chat flags to it.
        LiveHolderEntity holderEntity = new LiveHolderEntity();
        // the holder's readers tell a channel room by "channel"; a channel is entered as inType "user"
        holderEntity.setChannel_type(InToLiveUtils.LIVE_TYPE_USER.equals(inType) ? "channel" : inType);
        holderEntity.setChannelId(channelId);
        holderEntity.setGuildId(guildId);
        holderEntity.setUserId(userId);
        LiveManager.getInstance().setHolderEntity(holderEntity);
        isLoadingData = true;
        // New entity objects on each entry, so values from the previous room are not carried over.
        // The current user's head image, IM id, name and number are copied in from UserInfoUtil.
        entrantsEntity = new NewEntrantsEntity();
        liveInfoEntity = new NewLiveInfoEntity();
        liveInfoEntity.setGuildId(guildId);
        liveInfoEntity.setChannelId(channelId);
        // A class id marks the room as being in class. The student and teacher branches below set
        // the same flag even without one.
        if (!StringUtils.isEmpty(classId)) {
            liveInfoEntity.setChannel_class_id(classId);
            liveInfoEntity.setChannel_class_status(true);
        } else {
            liveInfoEntity.setChannel_class_status(false);
        }
        entrantsEntity.setEntrants_userId(userId);
        entrantsEntity.setEntrants_type(inType);
        entrantsEntity.setEntrants_img(UserInfoUtil.getUserInfo().getHeadImg());
        entrantsEntity.setEntrants_imUserId(UserInfoUtil.getUserInfo().getImUserId());
        entrantsEntity.setEntrants_name(UserInfoUtil.getUserInfo().getName());
        entrantsEntity.setEntrants_ok_number(UserInfoUtil.getUserInfo().getImNumber());

        //清空消息
        liveMessageAdapter.setList(new ArrayList<>());
        // The chat list starts empty for the new room. Video roles (anchor, audience, student) get
        // the dark video layout, while teacher and user get the light voice-channel layout. The
        // anchor starts pushing here only when a roomId came with the intent. A null inType throws
        // NullPointerException at this switch.
        switch (inType) {
            case "anchor"://主播
                channel_follow_tv.setVisibility(View.GONE);
                iniLiveView();
                if (!StringUtils.isEmpty(roomId)) {
                    // The arguments go positionally into showAnchorLive's pushURL, pushKey,
                    // isBackCamera and anchorId parameters, and from there into pushLiveTX.
                    showAnchorLive(inType, roomId, setBeauty, camera);
                }
                break;
            case "audience"://观众
                iniLiveView();
                channel_follow_tv.setVisibility(View.VISIBLE);
                break;
            case "student"://学生直播间
                iniLiveView();
                channel_follow_tv.setVisibility(View.GONE);
                liveInfoEntity.setChannel_class_status(true);
                break;
            case "teacher"://老师开始上课
                inichannel();
                channel_video_bg_img.setVisibility(View.VISIBLE);
                liveInfoEntity.setChannel_class_status(true);
                break;
            case "user"://房主进入 可听
                inichannel();
                channel_video_bg_img.setVisibility(View.VISIBLE);
                break;
        }
        // The request carries a type code: "2" with anchorId for anchor and audience, "3" with
        // classId for student and teacher, and "1" with anchorId for user. Any other inType sends
        // nothing, so only the load timeout ends the wait.
        startLoading();
        switch (inType) {
            case "anchor"://主播
            case "audience"://观众
                mPresenter.getV1ChannelInfo(guildId, channelId, "2", anchorId);
                break;
            case "student"://学生
            case "teacher"://老师
                mPresenter.getV1ChannelInfo(guildId, channelId, "3", classId);
                break;
            case "user"://房主
                mPresenter.getV1ChannelInfo(guildId, channelId, "1", anchorId);
                break;
        }

    }

    @Override
    public void getV1ChannelDataSuccess(LiveMsgInfoBean liveMsgInfoBean) {
        // Main entry result. It copies channel, user, seal, noble and purview data into the
        // entities and LiveManager's holder, and fills the header and welcome rows. Then, unless
        // the timeout has already fired, it starts playback or class buttons by role, announces
        // the join, and requests balance, history and shop data. A null bean only shows a toast.
        cancleLoading();
        if (null != liveMsgInfoBean) {
            // Marks loading as done, so a load-timeout tick that fires later shows nothing.
            isLoadFinishInFiveSeconds = true;
            checkliveInfoError();
            checkUserInfoError();
            liveInfoEntity.setGuildName(liveMsgInfoBean.getGuildName());
            liveInfoEntity.setChannel_ow_id(liveMsgInfoBean.getGuildOw());
            liveInfoEntity.setChannel_name(liveMsgInfoBean.getChannelName());//频道名称
            liveInfoEntity.setChannel_number(liveMsgInfoBean.getGuildNumber());  //频道号
            liveInfoEntity.setChannel_broadcast_frequency(liveMsgInfoBean.getGuildBroadcast() + "");
            liveInfoEntity.setChannel_type(liveMsgInfoBean.getChannelType()); //频道类型
            liveInfoEntity.setChannel_type_name(liveMsgInfoBean.getChannelTypeName()); //频道类型名称
            liveInfoEntity.setChannel_head_img(liveMsgInfoBean.getGuildImageHead()); //频道头像
            liveInfoEntity.setChannel_task_status(liveMsgInfoBean.getGuildTaskStatus()); //频道任务状态
            liveInfoEntity.setChannel_reception(liveMsgInfoBean.getGuildReception()); //频道欢迎语
            liveInfoEntity.setChannel_notice(liveMsgInfoBean.getChannelNotice()); //频道公告
            entrantsEntity.setEntrants_level(liveMsgInfoBean.getUserLevel()); //用户等级
            LiveManager.getInstance().getHolderEntity().setUser_level(liveMsgInfoBean.getUserLevel());
            // Without a seal record both seal fields are set to empty strings, so later reads get
            // "" rather than null.
            if (liveMsgInfoBean.getSealRecord() != null) { //盖章信息
                entrantsEntity.setEntrants_seal_img(liveMsgInfoBean.getSealRecord().getSealImage());//章图片
                entrantsEntity.setEntrants_seal_endTime(liveMsgInfoBean.getSealRecord().getEndTime());//盖章结束时间
            } else {
                entrantsEntity.setEntrants_seal_img("");//章图片
                entrantsEntity.setEntrants_seal_endTime(""); //盖章结束时间
            }
            liveInfoEntity.setChannel_anchorId(anchorId); //设置主播id
            liveInfoEntity.setChannel_anchor_remind(liveMsgInfoBean.getLiveRemindStatus()); //主播开课提醒
            liveInfoEntity.setChannel_content(liveMsgInfoBean.getGuildContent()); //频道简介
            liveInfoEntity.setChannel_relation_group(liveMsgInfoBean.getGuildBindUserGroup()); //频道关联群
            liveInfoEntity.setChannel_all_broadcast_list(liveMsgInfoBean.getGuildBroadcasts());//底部广播信息列表
            // The mic model is stored both here and in the holder. getMxTimeSuccess switches on it
            // ("1" free mode, "2" host mode).
            liveInfoEntity.setChannel_model(liveMsgInfoBean.getChannelModels()); //频道模式
            LiveManager.getInstance().getHolderEntity().setChannel_model(liveMsgInfoBean.getChannelModels());

            liveInfoEntity.setChannel_publicchat_status(liveMsgInfoBean.getChannelPublicChatStatus()); //公聊状态
            liveInfoEntity.setChannel_privatemsg_status(liveMsgInfoBean.getChannelPrivateChatStatus()); //私聊状态
            LiveManager.getInstance().getHolderEntity().setPrivate_chat_status(liveMsgInfoBean.getChannelPrivateChatStatus());

            // isChannelBanStatus is the channel-wide mic ban. When it is set, onClick stops levels
            // above 3 from speaking or robbing the mic.
            liveInfoEntity.setChannel_wheat_status(liveMsgInfoBean.isChannelBanStatus()); //是否允许麦上发言状态
            LiveManager.getInstance().getHolderEntity().setWheat_status(liveMsgInfoBean.isChannelBanStatus());
            entrantsEntity.setEntrants_forbidden_status(liveMsgInfoBean.isUserIsJy());//是否禁言

            liveInfoEntity.setChannel_mx_time(liveMsgInfoBean.getChannelBanMx());

            // Maps one status to two flags. "0" gives chat room "0" and live "0"; "1" gives chat
            // room "1" and live "0"; "2" gives chat room "0" and live "1". Any other value leaves
            // both flags as the new entity holds them.
            switch (liveMsgInfoBean.getChannelTypeForStatus()) {
                case "0":
                    LiveManager.getInstance().getHolderEntity().setIs_chat_room("0");
                    liveInfoEntity.setChannel_ischatroom_status("0"); //是否聊天室
                    liveInfoEntity.setChannel_type_islive("0"); //是否直播类型
                    break;
                case "1":
                    LiveManager.getInstance().getHolderEntity().setIs_chat_room("1");
                    liveInfoEntity.setChannel_ischatroom_status("1"); //是否聊天室
                    liveInfoEntity.setChannel_type_islive("0"); //是否直播类型
                    break;
                case "2":
                    LiveManager.getInstance().getHolderEntity().setIs_chat_room("0");
                    liveInfoEntity.setChannel_ischatroom_status("0"); //是否聊天室
                    liveInfoEntity.setChannel_type_islive("1"); //是否直播类型
                    break;

            }
            //频道费率
            liveInfoEntity.setChannel_chatmoney(liveMsgInfoBean.getChannelMoneyForFee());

            //  如果是贵族 设置贵族等级
            if (liveMsgInfoBean.getNobleInfoDTO() != null) {
                // Noble level and logo are set only when the bean carries noble info; otherwise
                // the new entity keeps its defaults.
                entrantsEntity.setEntrants_noble_level(liveMsgInfoBean.getNobleInfoDTO().getNobleLevel());
                entrantsEntity.setEntrants_noble_img(liveMsgInfoBean.getNobleInfoDTO().getNobleImageLogo());
            }
            // With member restriction "1", tourists may take the mic when forbidWheat is non-zero,
            // and their public messages are held to textLength characters. Without the
            // restriction, or without purview data, tourists cannot take the mic and textLength is
            // "0", which the send code treats as no limit.
            if (liveMsgInfoBean.getGuildChannelPurview() != null) {
                if (liveMsgInfoBean.getGuildChannelPurview().getMemberRestriction().equals("1")) {
                    liveInfoEntity.setChannel_memberRestriction_status("1"); //游客限制是否开启
                    LiveManager.getInstance().getHolderEntity().setTourist_can_wheat(liveMsgInfoBean.getGuildChannelPurview().getForbidWheat() == 0 ? false : true);
                    liveInfoEntity.setChannel_textLength(liveMsgInfoBean.getGuildChannelPurview().getTextLength());//游客公屏发言字数
                } else {
                    LiveManager.getInstance().getHolderEntity().setTourist_can_wheat(false);
                    liveInfoEntity.setChannel_memberRestriction_status("0"); //游客限制是否开启
                    liveInfoEntity.setChannel_textLength("0");//游客公屏发言字数
                }
            } else {
                liveInfoEntity.setChannel_memberRestriction_status("0"); //游客限制是否开启
                liveInfoEntity.setChannel_textLength("0");//游客公屏发言字数
                LiveManager.getInstance().getHolderEntity().setTourist_can_wheat(false);
            }

            // The header shows the channel name in blue for the "channel" holder type and in cyan
            // for every other type.
            channel_nowchannelname_tv.setText("当前频道：" + liveInfoEntity.getChannel_name());
            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                channel_nowchannelname_tv.setTextColor(Color.parseColor("#0B69FF"));
            } else {
                channel_nowchannelname_tv.setTextColor(Color.parseColor("#00FFFC"));
            }
            channel_name_tv.setText(liveMsgInfoBean.getGuildName());
            // An empty channel number formats the id string with an empty value.
            channel_idnumber_tv.setText(getString(R.string.id,
                    !StringUtils.isEmpty(liveInfoEntity.getChannel_number()) ? liveInfoEntity.getChannel_number() : ""));

            X.image().loadCircleImage(channel_coverhead_img, liveInfoEntity.getChannel_head_img());

            // The task button is shown and clickable only for task status "1".
            if (liveInfoEntity.getChannel_task_status().equals("1")) {
                channel_task_tv.setVisibility(View.VISIBLE);
                channel_task_tv.setOnClickListener(this);
            } else {
                channel_task_tv.setVisibility(View.GONE);
            }


            // Teacher and user rooms are voice channels. Every other role takes the live room id,
            // the follow status and the anchor's user id from the bean.
            if (!inType.equals("teacher") && !inType.equals("user")) {
                liveInfoEntity.setChannel_live_roomId(liveMsgInfoBean.getLiveRoomId());  //设置房间号
                liveInfoEntity.setChannel_follow_anchor_status(liveMsgInfoBean.getLiveFollowStatus()); //是否关注主播
                liveInfoEntity.setChannel_anchorId_userId(liveMsgInfoBean.getLiveUserId()); //设置主播用户id

                // The follow button is hidden on one's own live. Follow status "2" means not yet
                // followed, so the button offers to follow; any other value offers to unfollow.
                if (inType.equals("anchor") || inType.equals("audience")) {
                    //设置主播和关注状态
                    if (liveMsgInfoBean.getLiveUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                        channel_follow_tv.setVisibility(View.GONE);
                    } else {
                        channel_follow_tv.setVisibility(View.VISIBLE);
                        if (liveMsgInfoBean.getLiveFollowStatus().equals("2")) {
                            channel_follow_tv.setText("关注");
                        } else {
                            channel_follow_tv.setText("取关");
                        }
                    }
                    //主播信息（名称、头像、粉丝）
                    mPresenter.getLiveDataDetail(liveMsgInfoBean.getLiveUserId());

                    //直播欢迎语
                    String liveReception = liveMsgInfoBean.getLiveReception();
                    if (!TextUtils.isEmpty(liveReception)) {
                        LiveMsgContentEntity liveInitMsg = new LiveMsgContentEntity();
                        liveInitMsg.text = liveReception;//内容
                        liveInitMsg.type = 2;
                        liveInitMsg.setGBTime(TimeUtils.getNowHm());
                        liveMessageAdapter.addMsg(liveInitMsg);
                    }

                    // The live announcement is added as a type 3 row even when it is empty, unlike
                    // the welcome text just above.
                    String liveAnnouncement = liveMsgInfoBean.getLiveAnnouncement();
                    liveInfoEntity.setChannel_live_tip(liveAnnouncement);
                    LiveMsgContentEntity liveTipMsg = new LiveMsgContentEntity();
                    liveTipMsg.text = liveAnnouncement;
                    liveTipMsg.type = 3;
                    liveTipMsg.setGBTime(TimeUtils.getNowHm());
                    liveMessageAdapter.addMsg(liveTipMsg);
                }
            } else {
                //频道欢迎语
                String guildReception = liveMsgInfoBean.getGuildReception();
                // Voice channels show the guild welcome and hint as type 2 rows, each only when
                // non-empty.
                if (!TextUtils.isEmpty(guildReception)) {
                    LiveMsgContentEntity channelInitMsg = new LiveMsgContentEntity();
                    channelInitMsg.text = guildReception;//内容
                    channelInitMsg.type = 2;
                    channelInitMsg.setGBTime(TimeUtils.getNowHm());
                    liveMessageAdapter.addMsg(channelInitMsg);
                }

                String guildHint = liveMsgInfoBean.getGuildHint();
                if (!TextUtils.isEmpty(guildHint)) {
                    LiveMsgContentEntity channelInitMsg = new LiveMsgContentEntity();
                    channelInitMsg.text = guildHint;
                    channelInitMsg.type = 2;
                    channelInitMsg.setGBTime(TimeUtils.getNowHm());
                    liveMessageAdapter.addMsg(channelInitMsg);
                }
            }


            //所有人数据加载完毕
            if (!Can_load_Into) {
                return;
            }
            // From here the room counts as loaded. LiveManager receives both entities and this
            // activity as its play listener before playback starts.
            isLoadingData = false;
            LiveManager.getInstance().setNow_liveinfo_entity(liveInfoEntity);
            LiveManager.getInstance().setNow_entrants_entity(entrantsEntity);
            LiveManager.getInstance().setItxLivePlayListener(this);

            // Role-specific start. Audience and student start playback, and the audience also
            // reports the view. The teacher gets an end-class button, and a user in a training
            // channel with a level below 7 gets a start-class button. Every branch leaves the
            // class button GONE.
            switch (entrantsEntity.getEntrants_type()) {
                case "audience"://观众端
                    iniLive();
                    mPresenter.lookLive(anchorId);
                    break;
                case "student"://助教
                    iniLive();
                    break;
                case "teacher":

                    channel_attend_status_tv.setVisibility(View.GONE);
                    channel_attend_status_tv.setOnClickListener(this);
                    channel_attend_status_tv.setText("下课");
                    channel_attend_status_tv.setBackgroundResource(R.drawable.bg_01bbba_radius_17);

                    break;
                case "user"://用户端
                    // Only levels below 7 get the start-class click handler; 7 and above just hide
                    // the button. A non-numeric level throws NumberFormatException.
                    if (liveInfoEntity.getChannel_type_name().equals("培训频道")) {
                        if (Integer.parseInt(entrantsEntity.getEntrants_level()) < 7) {
                            channel_attend_status_tv.setVisibility(View.GONE);
                            channel_attend_status_tv.setOnClickListener(this);
                            channel_attend_status_tv.setText("上课");
                            channel_attend_status_tv.setBackgroundResource(R.drawable.bg_fe685f_radius_17);
                        } else {
                            channel_attend_status_tv.setVisibility(View.GONE);
                        }
                    } else {
                        channel_attend_status_tv.setVisibility(View.GONE);
                    }

                    break;
                default:
                    break;
            }

            // Announces this user's entry with message type 30, whose echo receiveMessage handles.
            // The balance request that follows uses type 2, for which getUserMoneySuccess only
            // stores the balance.
            LiveManager.getInstance().joinOrLeaveLive(liveInfoEntity, entrantsEntity, 30
                    , LiveManager.getInstance().getJoinOrLeaveContent(liveInfoEntity, entrantsEntity));

            //获取用户余额
            mPresenter.getUserMoney(UserInfoUtil.getUserInfo().getUid(), 2);

            // Only teacher, user and student entries are recorded in visit history.
            switch (inType) {
                case "teacher":
                case "user":
                case "student":
                    //添加到历史访问
                    mPresenter.addToHistoryLook(guildId, userId);
                    break;
                default:
                    break;
            }
            // The shop guide is fetched with the anchor's user id for every role except user and
            // teacher.
            if (!inType.equals("user") && !inType.equals("teacher")) {
                mPresenter.getLiveShopGuide(liveInfoEntity.getChannel_anchorId_userId());
            }
        } else {
            XToastUtil.showToast("频道信息为空");
        }
    }

    /**
     * Switches the shared layout to the video style: white text on translucent grey, the dark icon
     * set, the video view shown and the channel background hidden. Mic, class and image controls
     * are removed, and the shopping guide becomes clickable.
     */
    public void iniLiveView() {
        user_rob_wheat.setVisibility(View.GONE);
        user_speak_tv.setVisibility(View.GONE);
        channel_attend_status_tv.setVisibility(View.GONE);
        channel_bottom_shadow_ll.setVisibility(View.GONE);
        channel_idnumber_tv.setVisibility(View.VISIBLE);
        channel_live_time_tv.setVisibility(View.GONE);
        channel_shopguide_img.setVisibility(View.VISIBLE); //显示购物指南
        channel_shopguide_img.setOnClickListener(this);
        channel_img_img.setVisibility(View.GONE); //隐藏生成图片
        channle_top_info_ll.setBackgroundResource(R.drawable.bg_tran_grey_oval_live);
        channel_idnumber_tv.setBackgroundResource(R.drawable.bg_tran_grey_oval_live);
        channel_name_tv.setTextColor(Color.parseColor("#ffffff"));
        channel_person_num_tv.setTextColor(Color.parseColor("#ffffff"));
        channel_idnumber_tv.setTextColor(Color.parseColor("#ffffff"));

        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to
        // its minimum size first; without bounds the icon would not be drawn.
        Drawable drawable = MobSDK.getContext().getResources().getDrawable(R.drawable.blackpd_icon_hot);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        channel_person_num_tv.setCompoundDrawables(drawable, null, null, null);

        channel_toshowall_person_img.setImageResource(R.drawable.blackpd_btn_list);
        channel_close_img.setImageResource(R.drawable.blackpd_btn_close);
        channel_more_tools_img.setImageResource(R.drawable.blackpd_btn_more);
        channel_privatemsg_img.setImageResource(R.drawable.blackpd_btn_letter);
        channel_share_img.setImageResource(R.drawable.blackpd_btn_share);
        channel_sendmsg_img.setImageResource(R.drawable.blackpd_btn_enter);

        pusher_tx_cloud_view.setVisibility(View.VISIBLE); //显示直播窗口
        channel_video_bg_img.setVisibility(View.GONE); //隐藏频道背景
    }

    public void inichannel() {
        // The opposite of iniLiveView: dark text on a light bar, the light icon set, the rob-mic
        // and image buttons shown, and the video view replaced by the channel background.
        user_rob_wheat.setVisibility(View.VISIBLE);
        user_speak_tv.setVisibility(View.GONE); //隐藏主要语音
        channel_task_tv.setVisibility(View.GONE);
        channel_attend_status_tv.setVisibility(View.GONE);
        channel_load_tv.setVisibility(View.GONE);
        channel_all_ll.setVisibility(View.VISIBLE);

        channel_idnumber_tv.setVisibility(View.VISIBLE);
        channel_bottom_shadow_ll.setVisibility(View.VISIBLE);
        channel_shopguide_img.setVisibility(View.GONE);
        channel_img_img.setVisibility(View.VISIBLE);
        channle_top_info_ll.setBackgroundResource(R.drawable.bg_tran_grey_oval);
        channel_idnumber_tv.setBackgroundResource(R.drawable.bg_tran_grey_oval);
        channel_name_tv.setTextColor(Color.parseColor("#1d1d1d"));
        channel_person_num_tv.setTextColor(Color.parseColor("#1d1d1d"));
        channel_idnumber_tv.setTextColor(Color.parseColor("#1d1d1d"));

        // Same bounds step as in iniLiveView, applied to the light hot icon.
        Drawable drawable = MobSDK.getContext().getResources().getDrawable(R.drawable.whitepd_btn_hot);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        channel_person_num_tv.setCompoundDrawables(drawable, null, null, null);

        channel_toshowall_person_img.setImageResource(R.drawable.whitepd_btn_list);
        channel_close_img.setImageResource(R.drawable.whitepd_btn_close);
        channel_more_tools_img.setImageResource(R.drawable.whitepd_btn_more);
        channel_privatemsg_img.setImageResource(R.drawable.whitepd_btn_letter);
        channel_share_img.setImageResource(R.drawable.whitepd_btn_share);
        channel_sendmsg_img.setImageResource(R.drawable.whitepd_btn_enter);

        pusher_tx_cloud_view.setVisibility(View.GONE);
        channel_video_bg_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to XPermissionUtil, which decides whether onCancel or onNext runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onCancel() {//权限申请取消
        finish();
    }




    @Override
    public void onPlayerStateChanged(MediaPlay.PlayerState playerState) {
        // A finished or failed player hides the controls and shows an end text. Any other state
        // shows the controls and hides the loading text; showAnchorLive passes STATE_PLAYING to
        // reach that branch.
        switch (playerState) {
            case STATE_PLAYBACK_COMPLETED:
                //直播已结束,去看看其他直播吧~
                channel_all_ll.setVisibility(View.INVISIBLE);
                channel_load_tv.setText("直播已结束,去看看其他直播吧～");
                break;
            case STATE_ERROR:
                channel_all_ll.setVisibility(View.INVISIBLE);
                //去看看其他直播吧~
                channel_load_tv.setText("去看看其他直播吧～");
                break;
            default:
                channel_load_tv.setVisibility(View.GONE);
                channel_all_ll.setVisibility(View.VISIBLE);
                break;
        }

    }

    public void checkliveInfoError() {
        if (liveInfoEntity == null) {
            Log.i(TAG, "频道信息异常");
            return;
        }
    }

    public void checkUserInfoError() {
        if (entrantsEntity == null) {
            Log.i(TAG, "用户信息异常");
            return;
        }
    }


    /**
     * 检查数据是否全部加载完毕,然后开始进行数据处理
     */
    @Override
    public void checkIsLoadSuccess(String event) {
        // Events not in loading_check_list are ignored, so a duplicate report changes nothing.
        // With ["a","b"], reporting "a" leaves ["b"], and reporting "b" empties the list and runs
        // the final setup; reporting "a" again afterwards does nothing.
        if (!loading_check_list.contains(event)) {
            return;
        }

        if (loading_check_list != null && loading_check_list.size() > 0) {
            loading_check_list.remove(event);
        }
        Log.i("当前加载中数据", loading_check_list.toString());

        // The final setup mirrors the end of getV1ChannelDataSuccess, except that the join message
        // is sent only once getGuildWebUrl answers (see getGuildWebUrlSuccess). The Can_load_Into
        // gate applies here too.
        if (loading_check_list.size() == 0) {
            isLoadFinishInFiveSeconds = true;
            if (!Can_load_Into) {
                return;
            }
            isLoadingData = false;
            LiveManager.getInstance().setNow_liveinfo_entity(liveInfoEntity);
            LiveManager.getInstance().setNow_entrants_entity(entrantsEntity);
            mPresenter.getGuildWebUrl(guildId);
            switch (entrantsEntity.getEntrants_type()) {
                case "audience"://观众端
                    iniLive();
                    mPresenter.lookLive(anchorId);
                    break;
                case "student"://助教
                    iniLive();
                    break;
                case "teacher":

                    channel_attend_status_tv.setVisibility(View.GONE);
                    channel_attend_status_tv.setOnClickListener(this);
                    channel_attend_status_tv.setText("下课");
                    channel_attend_status_tv.setBackgroundResource(R.drawable.bg_01bbba_radius_17);

                    break;
                case "user"://用户端
                    if (liveInfoEntity.getChannel_type_name().equals("培训频道")) {
                        if (Integer.parseInt(entrantsEntity.getEntrants_level()) < 7) {
                            channel_attend_status_tv.setVisibility(View.GONE);
                            channel_attend_status_tv.setOnClickListener(this);
                            channel_attend_status_tv.setText("上课");
                            channel_attend_status_tv.setBackgroundResource(R.drawable.bg_fe685f_radius_17);
                        } else {
                            channel_attend_status_tv.setVisibility(View.GONE);
                        }
                    } else {
                        channel_attend_status_tv.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Picks one of two banners at random with equal chance: 0 shows the express banner container
     * and 1 the AdSdk container, and the other containers are hidden. Each call is also recorded
     * through AdRecordUtils before loading.
     */
    private void showAd() {
       AdRecordUtils.addAdRecord("直播界面","3");
        Log.e("--------->>>", "加载广告");
        Random random = new Random();
        int index = random.nextInt(2);
        switch (index) {
            case 0:
                banner_container_csj.setVisibility(View.VISIBLE);
                banner_container_baidu.setVisibility(View.GONE);
                banner_container_tx.setVisibility(View.GONE);
                banner_container_bloom.setVisibility(View.GONE);

                showCSJ();
                break;
            case 1:
                banner_container_csj.setVisibility(View.GONE);
                banner_container_baidu.setVisibility(View.GONE);
                banner_container_tx.setVisibility(View.GONE);
                banner_container_bloom.setVisibility(View.VISIBLE);
                bloomLoadAd(banner_container_bloom);
                break;
            default:
                break;
        }
    }

    public void showAnchorLive(String pushURL, String pushKey, boolean isBackCamera, int anchorId) {
        // Starts the anchor's push into pusher_tx_cloud_view. For the anchor role it then starts
        // the 15 s ad timer and, if a task time was given, a countdown that reports
        // finishTask("4") when it ends. Beauty setup runs last, after the pusher exists;
        // setTxFilter skips its call while getmLivePusher() is null.
        onPlayerStateChanged(MediaPlay.PlayerState.STATE_PLAYING);
        channel_load_tv.setVisibility(View.GONE);
        channel_video_bg_img.setVisibility(View.GONE);
        LiveManager.getInstance().pushLiveTX(this, pusher_tx_cloud_view,
                pushURL, pushKey, anchorId, this);
        if (inType.equals("anchor")) {
            if (TimerUtils.live_open_timer != null) {
                TimerUtils.live_open_timer.cancel();
            }
            TimerUtils.live_open_timer = new Timer();
            // The Timer thread only posts HANDLER_AD_CHANGEAD to the handler and never touches
            // views. It fires immediately and then every 15 s.
            TimerUtils.live_open_timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    channel_Handler.sendEmptyMessage(HANDLER_AD_CHANGEAD);
                }
            }, 0, 1000 * 15);

            if (!StringUtils.isEmpty(openTimeToTask)) {
                if (TimerUtils.live_open_task_time != null) {
                    TimerUtils.live_open_task_time.cancel();
                }
                // Counts (openTimeToTask + 10) seconds in 1 s steps, so "60" gives 70 000 ms. A
                // non-numeric value throws NumberFormatException before the timer is created.
                TimerUtils.live_open_task_time = new CountDownTimer((Long.parseLong(openTimeToTask) + 10) * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.i("观看倒计时", millisUntilFinished / 1000 + "");
                    }

                    @Override
                    public void onFinish() {
                        Log.i("观看倒计时", "触发提交");
                        CircleBiz.instance().finishTask("4", "", "");
                    }
                };
                TimerUtils.live_open_task_time.start();
            }
        }
        initBeautyView();
    }


    public void iniLive() {
        // Starts playing the room's live video for the video roles. The loading text stays until
        // onPlayEvent reports PLAY_EVT_PLAY_BEGIN. The audience also gets the 15 s ad timer and,
        // when lookTimeTotask is set, a countdown that reports finishTask("3").
        channel_load_tv.setText("加载中...");
        channel_load_tv.setVisibility(View.VISIBLE);
        LiveManager.getInstance().showLiveTX(this, pusher_tx_cloud_view, inType,
                liveInfoEntity.getChannel_live_roomId(), classId);
        if (entrantsEntity.getEntrants_type().equals("audience")) {
            if (TimerUtils.live_look_timer != null) {
                TimerUtils.live_look_timer.cancel();
            }
            TimerUtils.live_look_timer = new Timer();
            TimerUtils.live_look_timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    channel_Handler.sendEmptyMessage(HANDLER_AD_CHANGEAD);
                }
            }, 0, 1000 * 15);//观看定时器
            if (!StringUtils.isEmpty(lookTimeTotask)) {
                if (TimerUtils.Audience_open_task_time != null) {
                    TimerUtils.Audience_open_task_time.cancel();
                }
                // For lookTimeTotask "30" the countdown runs 1000 × (30 + 10) = 40 000 ms.
                TimerUtils.Audience_open_task_time = new CountDownTimer(1000 * (Long.parseLong(lookTimeTotask) + 10), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.i("观看倒计时", millisUntilFinished / 1000 + "");
                    }

                    @Override
                    public void onFinish() {
                        Log.i("观看倒计时", "触发提交");
                        CircleBiz.instance().finishTask("3", "", "");
                    }
                };
                TimerUtils.Audience_open_task_time.start();
            }//任务倒计时
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the private-message badge on return. It is shown when at least one recent
        // contact of this chat type has unread messages, and hidden otherwise. With no contacts
        // manager, or a null or empty contact list, the badge keeps its current state.
        super.onResume();
        IContactsManage contactsManage = YChatApp.getInstance_1().getContacts();
        if (contactsManage != null) {
            List<ContactEntity> latelyContacts = contactsManage.getLatelyContacts(ChatTypeUtils.TYPE_BESTIERANGE);
            if (latelyContacts != null && latelyContacts.size() > 0) {
                //统计有未读消息的会话数
                int unreadCount = 0;
                for (int i = 0; i < latelyContacts.size(); i++) {
                    if (latelyContacts.get(i).getUnreadMsgNum() > 0) {
                        unreadCount++;
                    }
                }
                if (unreadCount > 0) {
                    channel_privatemsg_num_tv.setVisibility(View.VISIBLE);
                } else {
                    channel_privatemsg_num_tv.setVisibility(View.GONE);
                }
            }
        }
    }

//------------------------------直播页面UI信息---------------------------------

    @Override
    public void getOwMsgSuccess(OwUserIdEntity entity) {
        checkliveInfoError();
        // An owner id of 0 is stored as an empty string, and any other id as its decimal text.
        if (entity.getOwUserId() == 0) {
            liveInfoEntity.setChannel_ow_id("");
        } else {
            liveInfoEntity.setChannel_ow_id(entity.getOwUserId() + "");
        }
    }

    @Override
    public void getGuildWebUrlSuccess(String guildWebUr) {
        // The URL itself is not used. This answer is the trigger for the join message on the
        // loading-check path.
        LiveManager.getInstance().joinOrLeaveLive(liveInfoEntity, entrantsEntity, 30,
                LiveManager.getInstance().getJoinOrLeaveContent(liveInfoEntity, entrantsEntity));
    }

    @Override
    public void getGuildDataSuccess(ChanelEntity entity) {
        // Refreshes guild fields after a guild-change message or a load. A task status of 0
        // becomes an empty string, which hides the task button below. The header name changes only
        // for roles other than anchor and audience, and welcome and hint rows are added only for
        // teacher and user.
        checkliveInfoError();
        liveInfoEntity.setChannel_address(entity.getAddress());
        liveInfoEntity.setChannel_heat(entity.getHeat());
        liveInfoEntity.setChannel_name(entity.getName());
        liveInfoEntity.setChannel_broadcast_frequency(entity.getBroadcast() + "");
        liveInfoEntity.setChannel_type(entity.getType());
        liveInfoEntity.setChannel_type_name(entity.getTypename());
        liveInfoEntity.setChannel_content(entity.getContent());
        liveInfoEntity.setChannel_cover_img(entity.getImg());
        liveInfoEntity.setChannel_head_img(entity.getImghead());
        liveInfoEntity.setChannel_task_status(entity.getTaskStatus() == 0 ? "" : entity.getTaskStatus() + "");
        liveInfoEntity.setChannel_reception(entity.getReception());//公会欢迎语
        if(inType.equals("audience")||inType.equals("anchor")){
        }else {
            channel_name_tv.setText(entity.getName());
        }
        //设置公会欢迎语和提示语
        if (inType.equals("teacher") || inType.equals("user")) {
            String reception = entity.getReception();
            if (!TextUtils.isEmpty(reception)) {
                LiveMsgContentEntity liveMsgEntity = new LiveMsgContentEntity();
                liveMsgEntity.text = reception;
                liveMsgEntity.type = 2;
                liveMsgEntity.setGBTime(TimeUtils.getNowHm());
                liveMessageAdapter.addMsg(liveMsgEntity);
            }
            String hint = entity.getHint();
            if (!TextUtils.isEmpty(hint)) {
                LiveMsgContentEntity liveMsgEntity = new LiveMsgContentEntity();
                liveMsgEntity.text = hint;
                liveMsgEntity.type = 2;
                liveMsgEntity.setGBTime(TimeUtils.getNowHm());
                liveMessageAdapter.addMsg(liveMsgEntity);
            }
        }
        liveInfoEntity.setChannel_number(entity.getNumber());
        // The header image falls back from the head image to the cover image. Both are skipped for
        // anchor and audience, and also when the activity has already been destroyed.
        if (!inType.equals("anchor")) {
            if (!inType.equals("audience")) {
                if (CommonUtil.isDestroy((Activity) channel_coverhead_img.getContext())) {
                } else {
                    if (!StringUtils.isEmpty(liveInfoEntity.getChannel_head_img())) {
                        X.image().loadCircleImage(channel_coverhead_img, liveInfoEntity.getChannel_head_img());
                    } else {
                        if (!StringUtils.isEmpty(liveInfoEntity.getChannel_cover_img())) {
                            X.image().loadCircleImage(channel_coverhead_img, liveInfoEntity.getChannel_cover_img());
                        }
                    }
                }
            }
        }
        String channel_number = liveInfoEntity.getChannel_number();

        // An empty channel number formats the id string with an empty value.
        if (!StringUtils.isEmpty(channel_number)) {
            channel_idnumber_tv.setText(getString(R.string.id, channel_number));
        } else {
            channel_idnumber_tv.setText(getString(R.string.id, ""));
        }
        if (liveInfoEntity.getChannel_task_status().equals("1")) {
            channel_task_tv.setVisibility(View.VISIBLE);
            channel_task_tv.setOnClickListener(this);
        } else {
            channel_task_tv.setVisibility(View.GONE);
        }//任务的状态
    }

    @Override
    public void getChannelDataSuccess(ChannelInFoEntity entity) {
        // Reloads channel settings after a channel-change message: member limit, mic time, chat
        // flags, chat-room and live status, fee and lock. The holder's copies of the private chat
        // and chat-room status are kept in step with the entity.
        checkliveInfoError();
        liveInfoEntity.setChannel_max_number(entity.getMaximum());//最高人数
        liveInfoEntity.setChannel_name(entity.getName());
        liveInfoEntity.setChannel_mx_time(entity.getMx());
        liveInfoEntity.setChannel_publicchat_status(entity.getPublic_chat());//公聊状态
        liveInfoEntity.setChannel_privatemsg_status(entity.getPrivate_chat());//私信状态
        LiveManager.getInstance().getHolderEntity().setPrivate_chat_status(entity.getPrivate_chat());
        liveInfoEntity.setChannel_ischatroom_status(entity.getIsChatRoom());//是否是语音房
        LiveManager.getInstance().getHolderEntity().setIs_chat_room(entity.getIsChatRoom());
        liveInfoEntity.setChannel_feaze_status(entity.getFeaze());//禁言
        liveInfoEntity.setChannel_chatmoney(entity.getMoeny());//收费频道金额
        liveInfoEntity.setChannel_lock_status(entity.getIs_lock());//锁频道
        liveInfoEntity.setChannel_type_islive(entity.getIsLive());//频道直播状态
        liveInfoEntity.setChannel_anchor_remind(entity.getRemind());//主播提醒
        String channel_name = liveInfoEntity.getChannel_name();
        channel_nowchannelname_tv.setText("当前频道：" + channel_name);
        if (LiveManager.getInstance().getHolderEntity().getChannel_type()
                .equals("channel")) {
            channel_nowchannelname_tv.setTextColor(Color.parseColor("#0B69FF"));
        } else {
            channel_nowchannelname_tv.setTextColor(Color.parseColor("#00FFFC"));
        }
        showChatRoomMic();
    }

    public void showChatRoomMic() {
        String ischat_status = liveInfoEntity.getChannel_ischatroom_status();
        ischat_status.equals("1");
    }

    /**
     * 当前用户在列表中且 isJy 为 "1" 时标记为禁言
     */
    @Override
    public void getForbiddenSuccess(List<ForbiddenWordsEntity> entitys) {
        checkliveInfoError();
        liveInfoEntity.setChannel_forbidden_list(entitys);
        // The mute flag is reset before the scan, so a user who is missing from the new list, or
        // listed without isJy "1", ends up unmuted. The scan stops at the first entry that mutes
        // the user.
        entrantsEntity.setEntrants_forbidden_status(false);
        for(int i=0;i<entitys.size();i++){
            ForbiddenWordsEntity forbiddenWordsEntity=entitys.get(i);
            if(forbiddenWordsEntity.getUserId().equals(entrantsEntity.getEntrants_userId())){
                if(!StringUtils.isEmpty(forbiddenWordsEntity.getIsJy())){
                    if(forbiddenWordsEntity.getIsJy().equals("1")){
                        entrantsEntity.setEntrants_forbidden_status(true);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void getWheatListSuccess(List<WheatListEntity> list) {
        // Applies a fresh mic list. It cancels any delayed refresh, syncs the voice-room role,
        // rebuilds the grid, then derives this user's lock, on-mic and speaking state and the
        // button labels. An empty list also stops the charge timer and schedules a check that
        // leaves the voice room if the list is still empty two minutes later.
        isGetWheatList = false;
        if (TimerUtils.Five_Seconds_whaet_list_Timer != null) {
            TimerUtils.Five_Seconds_whaet_list_Timer.cancel();
            TimerUtils.Five_Seconds_whaet_list_Timer = null;
        }
        checkliveInfoError();
        checkUserInfoError();
        liveInfoEntity.setChannel_wheat_list(list);//麦序列表信息
        if (list != null && list.size() > 0) {
            Log.i("测试人员", list.size() + "");
            // With a signature the room has already been entered, so only the role changes: anchor
            // if this user appears in the list, audience otherwise. Without one, updateRtc fetches
            // a signature and updateRtcSuccess then enters the room.
            if (!StringUtils.isEmpty(now_rtc)) {
                boolean isAnchor = false;
                List<WheatListEntity> wheatListData = liveInfoEntity.getChannel_wheat_list();
                String ident = "";
                for (int i = 0; i < wheatListData.size(); i++) {
                    WheatListEntity wheatListEntity = wheatListData.get(i);
                    if (wheatListEntity.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                        LiveManager.getInstance().getTrtcCloud().switchRole(TRTCCloudDef.TRTCRoleAnchor);
                        ident = "主播";
                        isAnchor = true;
                        break;
                    }
                }
                if (!isAnchor) {
                    ident = "观众";
                    LiveManager.getInstance().getTrtcCloud().switchRole(TRTCCloudDef.TRTCRoleAudience);
                }
                Log.i("当前身份", "非重新进入" + ident);
            } else {
                mPresenter.updateRtc(userId);
            }
        }
        // Empty or null list: the grid is cleared and the user is off the mic. The list becomes an
        // empty ArrayList so the code below can iterate it.
        if (list==null||list.size()==0) {
            list = new ArrayList<>();
            mMicListAdaptr.setData(0, list);
            mMicListAdaptr.notifyDataSetChanged();
            channel_mic_time_tv.setVisibility(View.GONE);
            entrantsEntity.setEntrants_wheat_online(false);
            entrantsEntity.setEntrants_wheat_status("0");
            user_rob_wheat.setText("抢麦");
            user_speak_tv.setVisibility(View.GONE);
            if (TimerUtils.Mic_Timer != null) {
                TimerUtils.Mic_Timer.cancel();
                TimerUtils.Mic_Timer = null;
            }
        }
            mMicListAdaptr.setData(0, list);
            mMicListAdaptr.notifyDataSetChanged();

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    WheatListEntity wheatListEntity = list.get(i);
                    // The lock state comes from this user's own entry, matched on userId.
                    // lockWheat 1 means locked, which HANDLER_MIC_TIME treats as having no
                    // countdown.
                    if (!StringUtils.isEmpty(wheatListEntity.getUserId())) {
                        if (wheatListEntity.getUserId().equals(userId)) {
                            entrantsEntity.setEntrants_wheat_online(true);
                            if (wheatListEntity.getLockWheat() == 1) {
                                entrantsEntity.setEntrants_lock_wheat(true);
                            } else {
                                entrantsEntity.setEntrants_lock_wheat(false);
                            }
                            break;
                        }
                    }
                }//锁定麦位的状态
            }

            List<WheatListEntity> admin_mic_list = new ArrayList<>();//显示的麦位，不足8个时补空位
            List<WheatListEntity> mic_list = new ArrayList<>();//等级大于3的麦
            adminList = new ArrayList<>();//等级不大于3的麦

            admin_mic_list.clear();
            mic_list.clear();
            adminList.clear();

            // In chat-room channels the grid shows only entries with a level above 3, padded to
            // eight cells. Levels 5, 2 and 6 give two shown entries, six empty cells, and one
            // entry in adminList. Eleven high-level entries show only the first eight.
            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel") && liveInfoEntity.getChannel_ischatroom_status().equals("1")) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getLevel() > 3) {
                        mic_list.add(list.get(i));
                    } else {
                        adminList.add(list.get(i));
                    }
                }
                if (mic_list.size() < 8) {
                    admin_mic_list.addAll(mic_list);
                    for (int i = 0; i < 8 - mic_list.size(); i++) {
                        admin_mic_list.add(new WheatListEntity());
                    }
                } else {
                    for (int i = 0; i < 8; i++) {
                        admin_mic_list.add(mic_list.get(i));
                    }
                }
                mMicListAdaptr.setData(0, admin_mic_list);
            } else {
                mMicListAdaptr.setData(0, list);
            }
            mMicListAdaptr.notifyDataSetChanged();
            // Status 1 on this user's entry means speaking: local audio starts and the wheat
            // status becomes "2". Any other status is a queued place, wheat status "1", with audio
            // stopped. A user missing from the list gets wheat status "0".
            boolean isCWheat = false;
            for (int i = 0; i < list.size(); i++) {
                WheatListEntity wheatListEntity = list.get(i);
                if (!TextUtils.isEmpty(wheatListEntity.getUserId())) {
                    if (wheatListEntity.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                        isCWheat = true;
                        entrantsEntity.setEntrants_wheat_online(true);
                        if (wheatListEntity.getStatus() == 1) {
                            user_speak_tv.setText("结束说话");
                            entrantsEntity.setEntrants_wheat_status("2");
                            if (LiveManager.getInstance().getTrtcCloud() != null) {
                                Log.e("----TL--", "开启本地麦克风");
                                LiveManager.getInstance().getTrtcCloud().startLocalAudio();
                            }
                        } else {
                            user_speak_tv.setText("开始说话");
                            entrantsEntity.setEntrants_wheat_status("1");
                            if (LiveManager.getInstance().getTrtcCloud() != null) {

                                LiveManager.getInstance().getTrtcCloud().stopLocalAudio();
                            }
                        }
                        user_speak_tv.setVisibility(View.VISIBLE);
                        user_rob_wheat.setText("下麦");
                        break;
                    }
                }
            }
            if (!isCWheat) {
                entrantsEntity.setEntrants_wheat_online(false);
                entrantsEntity.setEntrants_wheat_status("0");
                if (LiveManager.getInstance().getTrtcCloud() != null) {
                    LiveManager.getInstance().getTrtcCloud().stopLocalAudio();
                }
                user_rob_wheat.setText("抢麦");
                user_speak_tv.setVisibility(View.GONE);
            }

            // list cannot be null at this point, so this branch is the empty case.
            if (list.size() <= 0) {
                if (TimerUtils.Free_Timer != null) {
                    TimerUtils.Free_Timer.cancel();
                    TimerUtils.Free_Timer = null;
                }
                channel_mic_time_tv.setVisibility(View.GONE);
                // Sleeps 120 s on a plain thread, then rereads the stored list. If it is still
                // empty, the thread clears now_rtc, exits and destroys the shared TRTC instance,
                // and resets the rest time. A list that was refilled in the meantime keeps the
                // room.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //麦序空闲两分钟后退出房间
                            Thread.sleep(1000 * 120);
                            List<WheatListEntity> wheatListData = liveInfoEntity.getChannel_wheat_list();
                            if (wheatListData != null) {
                                if (wheatListData.size() == 0) {
                                    if (LiveManager.getInstance().getTrtcCloud() != null) {
                                        now_rtc = "";
                                        LiveManager.getInstance().getTrtcCloud().exitRoom();
                                        TRTCCloud.destroySharedInstance();
                                        LiveManager.getInstance().setRest_time(0);
                                    }
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

        }


    @Override
    public void getMxTimeSuccess(String model) {
        Log.i("扣费", "触发获取");
        // Stores the mic time, with an empty value becoming "0", and loads mx_time: the rest time
        // kept in LiveManager if it is non-zero, otherwise the full time. With rest 12 and model
        // "30", mx_time is 12; with rest 0 it is 30. A non-numeric time throws
        // NumberFormatException.
        liveInfoEntity.setChannel_mx_time(StringUtils.isEmpty(model) ? "0" : model);
        X.prefer().setInt("mxtime", Integer.parseInt(liveInfoEntity.getChannel_mx_time()));
        mx_time = LiveManager.getInstance().getRest_time();
        if (mx_time == 0) {
            mx_time = Integer.parseInt(liveInfoEntity.getChannel_mx_time());
        }

        if (TimerUtils.Mic_Timer != null) {
            TimerUtils.Mic_Timer.cancel();
            TimerUtils.Mic_Timer = null;
        }

        // Mic_Timer is always cancelled above, then the channel model decides about charging.
        // Models other than "1" and "2" do nothing more.
        switch (liveInfoEntity.getChannel_model()) {
            // Free mode. In a chat room, being in the mic list starts the 60 s charge timer and
            // not being in it stops the timer. Outside a chat room the timer is always stopped.
            case "1":

                channel_mic_time_tv.setVisibility(View.GONE);
                LiveManager.getInstance().setRest_time(0);
                //自由模式
                //开启时判断是否存在主播
                if (liveInfoEntity.getChannel_ischatroom_status().equals("1")) {
                    // 麦序不为空 获取麦序中主播信息    判断当前登录用户是否在线

                    List<WheatListEntity> wheat = liveInfoEntity.getChannel_wheat_list();

                    if (wheat != null && wheat.size() > 0) {
                        boolean online = false;
                        for (int i = 0; i < wheat.size(); i++) {
                            WheatListEntity zb = wheat.get(i);
                            if (zb.getUserId().equals(userId)) {
                                // 在线
                                online = true;
                                // The null check keeps a single shared Free_Timer, so repeated
                                // calls while the user stays on the wheat do not stack timers. It
                                // fires at once and then every 60 s, each time posting
                                // HANDLER_FREEPAY_TIME to channel_Handler.
                                if (TimerUtils.Free_Timer == null) {
                                    TimerUtils.Free_Timer = new Timer();
                                    TimerUtils.Free_Timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            channel_Handler.sendEmptyMessage(HANDLER_FREEPAY_TIME);
                                        }
                                    }, 0, 60 * 1000);
                                }
                            }
                        }

                        if (!online) {
                            //不在线
                            if (TimerUtils.Free_Timer != null) {
                                TimerUtils.Free_Timer.cancel();
                                TimerUtils.Free_Timer = null;
                            }
                        }
                    } else {
                        if (TimerUtils.Free_Timer != null) {
                            TimerUtils.Free_Timer.cancel();
                            TimerUtils.Free_Timer = null;
                        }
                    }

                } else {
                    // 主播没开播
                    if (TimerUtils.Free_Timer != null) {
                        TimerUtils.Free_Timer.cancel();
                        TimerUtils.Free_Timer = null;
                    }
                }

                break;
            // Host mode looks only at the first mic entry. If it is this user and no countdown is
            // running, the label text is prepared ("locked" or the seconds left) while the label
            // stays hidden.
            case "2":
                //主持人模式
                List<WheatListEntity> wheat = liveInfoEntity.getChannel_wheat_list();
                if (wheat != null && wheat.size() > 0) {
                    // 判断主播ID 与 当前登录用户ID是否一致
                    WheatListEntity zb = wheat.get(0);
                    boolean isZb = false;
                    isZb = zb.getUserId().equals(userId) ? true : false;
                    if (isZb) {
                        channel_mic_time_tv.setVisibility(View.GONE);
                    } else {
                        channel_mic_time_tv.setVisibility(View.GONE);
                        isZb = false;
                    }
                    if (isZb) {
                        if (TimerUtils.Mic_Timer == null) {

                            channel_mic_time_tv.setVisibility(View.GONE);
                            if (entrantsEntity.isEntrants_lock_wheat()) {
                                channel_mic_time_tv.setText("时间锁定");
                            } else {
                                channel_mic_time_tv.setText(mx_time + "s");
                            }
                        }
                    }

                }
                break;
        }
    }

    @Override
    public void getChannelNoticeSuccess(String dta) {

        checkliveInfoError();
        // A non-empty notice is stored and added as a type 100 row. An empty one clears the stored
        // notice, so the join handling later skips the notice row.
        if (!StringUtils.isEmpty(dta)) {
            liveInfoEntity.setChannel_notice(dta);
            LiveMsgContentEntity entity = new LiveMsgContentEntity();

            entity.text = dta;
            entity.type = 100;// 公告
            entity.setGBTime(TimeUtils.getNowHm());

            liveMessageAdapter.addMsg(entity);

        } else {
            liveInfoEntity.setChannel_notice(null);
        }


    }

    @Override
    public void getGuildSettingSuccess(LiveingSetEntity setEntity) {
        checkliveInfoError();
        // 缓存入直播间设置
        liveInfoEntity.setChannel_memberRestriction_status(setEntity.getMemberRestriction() + "");
        liveInfoEntity.setChannel_textLength(setEntity.getTextLength() + "");
        liveInfoEntity.setChannel_waitSend(setEntity.getWaitSend() + "");
        liveInfoEntity.setChannel_forbidRole(setEntity.getForbidRole() + "");
        liveInfoEntity.setChannel_forbidUrl(setEntity.getForbidUrl() + "");
        liveInfoEntity.setChannel_forbidWheat(setEntity.getForbidWheat() + "");
        LiveManager.getInstance().getHolderEntity().setTourist_can_wheat(setEntity.getForbidWheat() == 0 ? false : true);

        liveInfoEntity.setChannel_forbidVoice(setEntity.getForbidVoice() + "");
    }

    @Override
    public void getUserLevelSuccess(Integer value) {

        checkliveInfoError();
        // Updates the level in both the entity and the holder, then republishes the entity to
        // LiveManager.
        entrantsEntity.setEntrants_level(value + "");
        LiveManager.getInstance().getHolderEntity().setUser_level(value + "");
        LiveManager.getInstance().setNow_entrants_entity(entrantsEntity);

    }


    @Override
    public void getChannelModelSuccess(String model) {
        checkliveInfoError();
        liveInfoEntity.setChannel_model(model);
        LiveManager.getInstance().getHolderEntity().setChannel_model(model);
    }

    @Override
    public void getChannelWheatStatusSuccess(boolean status) {
        checkliveInfoError();
        liveInfoEntity.setChannel_wheat_status(status);

        LiveManager.getInstance().getHolderEntity().setWheat_status(status);
    }

    @Override
    public void getChannelAllBroadCastSuccess(List<LiveBroadCastEntity> list) {
        checkliveInfoError();
        liveInfoEntity.setChannel_all_broadcast_list(list);
    }

    @Override
    public void getChannelGiftListSuccess(List<GiftEntity> list) {
        checkliveInfoError();
        liveInfoEntity.setChannel_gift_list(list);
    }

    @Override
    public void getChannelSealListSuccess(List<SealListEntity> list) {
        checkliveInfoError();
        liveInfoEntity.setChannel_seal_list(list);
    }

    @Override
    public void getUserSealMsgSuccess(List<UserSealEntity> list) {
        checkUserInfoError();
        entrantsEntity.setEntrants_seal_msg(list);

        if (list != null) {
            Log.i("盖章操作", list.toString());
            for (int i = 0; i < list.size(); i++) {
                UserSealEntity entity = list.get(i);
                // Picks the first seal in this guild that is guild-wide (no channel id on the
                // seal, or no current channel) or that names the current channel. With channelId
                // "7", a seal for channel "8" is skipped and one for "7" is used. With no match
                // the previous seal fields stay; a null list clears them.
                if (!StringUtils.isEmpty(entity.getGuildId()) && !StringUtils.isEmpty(guildId)) {
                    if (entity.getGuildId().equals(guildId)) {
                        //公会盖章
                        if (StringUtils.isEmpty(entity.getChannelId()) || StringUtils.isEmpty(channelId)) {
                            entrantsEntity.setEntrants_seal_endTime(entity.getEndTime());
                            entrantsEntity.setEntrants_seal_img(entity.getSealImage());
                            break;
                        } else {

                            if (entity.getChannelId().equals(channelId)) {
                                entrantsEntity.setEntrants_seal_endTime(entity.getEndTime());
                                entrantsEntity.setEntrants_seal_img(entity.getSealImage());
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            entrantsEntity.setEntrants_seal_img("");
            entrantsEntity.setEntrants_seal_endTime("");
        }

    }

    @Override
    public void getUserNobleMsgSuccess(UserNobleInfoEntity entity) {
        checkUserInfoError();
        // Only a non-null answer updates the noble image, level and expiry.
        if (entity != null) {
            entrantsEntity.setEntrants_noble_img(entity.getImglog());
            entrantsEntity.setEntrants_noble_level(entity.getNoble_level() + "");
            entrantsEntity.setEntrants_noble_text(entity.getNoble_expire());
        }


    }

    @Override
    public void getGuildGroupSuccess(GuildGroupInfoEntity entity) {
        checkliveInfoError();
        liveInfoEntity.setChannel_relation_group(entity);
    }

    @Override
    public void getLiveDetailSuccess(LiveDataDetalEntity entity) {
        // Fills the anchor fields, hides the follow button on one's own live, and shows the
        // anchor's image and name ("---" when the name is empty). It then adds the anchor's
        // welcome as a type 2 row and requests the shop guide for the anchor user.
        checkliveInfoError();
        liveInfoEntity.setChannel_anchor_img(entity.getImgPath());
        liveInfoEntity.setChannel_live_roomId(entity.getRoomId());
        liveInfoEntity.setChannel_anchor_name(entity.getName());
        liveInfoEntity.setChannel_anchorId(entity.getId());
        liveInfoEntity.setChannel_anchorId_userId(entity.getAnchorUserId());
        liveInfoEntity.setChannel_anchor_fans_num(entity.getFans());
        liveInfoEntity.setChannel_anchor_title(entity.getTitle());
        liveInfoEntity.setChannel_anchor_reception(entity.getReception());
        liveInfoEntity.setChannel_live_time(entity.getLiveTime());
        liveInfoEntity.setChannel_follow_anchor_status(entity.getFollowStatus());

        if (entity.getAnchorUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
            channel_follow_tv.setVisibility(View.GONE);
        } else {
            channel_follow_tv.setVisibility(View.VISIBLE);
        }
        X.image().loadCircleImage(channel_coverhead_img, entity.getImgPath());
        channel_name_tv.setText(!StringUtils.isEmpty(entity.getName()) ? entity.getName() : "---");
        //显示欢迎主播信息
        String reception = entity.getReception();
        if (!StringUtils.isEmpty(reception)) {
            LiveMsgContentEntity msgEntity = new LiveMsgContentEntity();
            msgEntity.text = reception;
            msgEntity.type = 2;// 欢迎主播
            msgEntity.setGBTime(TimeUtils.getNowHm());
            liveMessageAdapter.addMsg(msgEntity);
        }
        mPresenter.getLiveShopGuide(liveInfoEntity.getChannel_anchorId_userId());

    }

    @Override
    public void getLiveExplainSuccess(String txt) {
        Log.i(TAG, "获取直播协议");
        checkliveInfoError();
        liveInfoEntity.setChannel_live_tip(txt);

        LiveMsgContentEntity entity = new LiveMsgContentEntity();
        entity.text = txt;
        entity.type = 3; // 直播协议
        entity.setGBTime(TimeUtils.getNowHm());

        liveMessageAdapter.addMsg(entity);
    }

    @Override
    public void getChannelPersonSuccess(List<OnlineEntity> personlist, int type) {
        checkliveInfoError();
        // Stores the online list along with a parallel list of target ids. In the seal flow the
        // loading dialog stays up while the balance is fetched with type 0; otherwise it is closed
        // here. A null list clears both lists.
        if (personlist != null) {
            liveInfoEntity.setChannel_online_list(personlist);
            List<String> target_id_list = new ArrayList<>();

            for (int i = 0; i < personlist.size(); i++) {
                target_id_list.add(personlist.get(i).getTargetId());
            }
            liveInfoEntity.setChannel_online_id_list(target_id_list);

            if (type == Person_Type_Seal) {
                //盖章 请求用户余额
                mPresenter.getUserMoney(userId, 0);
            } else {
                cancleLoading();
            }

        } else {
            cancleLoading();
            liveInfoEntity.setChannel_online_list(null);
            liveInfoEntity.setChannel_online_id_list(null);
        }
    }

    @Override
    public void getUserMoneySuccess(double balance, int type) {
        cancleLoading();
        // Every answer stores the balance. Type 0 is the last step of the seal flow: every seal's
        // check mark is cleared and the seal dialog opens. Other types stop after storing.
        entrantsEntity.setEntrants_money(balance);
        switch (type) {
            case 0:
                //盖章
                for (SealListEntity seal : liveInfoEntity.getChannel_seal_list()) {
                    seal.setIscheck(false);
                }
                NewLiveDialogUtils.showSealDialog(this, entrantsEntity.getEntrants_money(),
                        liveInfoEntity.getChannel_seal_list(), liveInfoEntity.getChannel_online_list(), null, liveInfoEntity, entrantsEntity);
                break;
        }
    }

    @Override
    public void followAnchorSuccess() {
        // Follow status "1" means followed and "2" means not followed, matching the check in
        // onClick.
        channel_follow_tv.setText("取关");
        liveInfoEntity.setChannel_follow_anchor_status("1");
    }

    @Override
    public void cancleFollowAnchorSuccess() {
        channel_follow_tv.setText("关注");
        liveInfoEntity.setChannel_follow_anchor_status("2");

    }

    @Override
    public void changeWheatModelSuccess(String model) {

        checkliveInfoError();
        liveInfoEntity.setChannel_model(model);
        LiveManager.getInstance().getHolderEntity().setChannel_model(model);
    }

    @Override
    public void changePubliChatSettingSuccess(boolean open) {
        checkliveInfoError();
        // Stores "0" when public chat is open and "1" when it is closed. onClick blocks public
        // chat for levels above 4 when the value is "1".
        liveInfoEntity.setChannel_publicchat_status(open ? "0" : "1");
    }

    @Override
    public void changePrivateMsgSuccess(boolean open) {
        checkliveInfoError();
        // Uses the same "0" open / "1" closed encoding for private messages, mirrored into the
        // holder.
        liveInfoEntity.setChannel_privatemsg_status(open ? "0" : "1");
        LiveManager.getInstance().getHolderEntity().setPrivate_chat_status(open ? "0" : "1");

    }

    @Override
    public void anchorCloseLiveSuccess() {
        //关闭直播成功  清除信息

        LiveManager.getInstance().closeLiveTX();// 停止腾讯云推流

        LiveManager.getInstance().joinOrLeaveLive(liveInfoEntity, entrantsEntity, 31, LiveManager.getInstance().getJoinOrLeaveContent(liveInfoEntity, entrantsEntity));

        finish();


    }

    /**
     * 开启课程成功 腾讯云接口
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void openClassSuccessByTX(String id) {
        // Starts screen pushing for the new class id, then switches this session to the teacher
        // role so that later clicks, gifts and exits follow teacher rules, and notifies the home
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LiveManager.getInstance().screenPushLiveTx(mContext, id);
            liveInfoEntity.setChannel_class_status(true);// 上课
            this.classId = id;
            liveInfoEntity.setChannel_class_id(classId);

            channel_attend_status_tv.setVisibility(View.GONE);
            channel_attend_status_tv.setText("下课");
            channel_attend_status_tv.setBackgroundResource(R.drawable.bg_01bbba_radius_17);
            inType = "teacher";
            entrantsEntity.setEntrants_type(inType);

            sendHomeUserChannelUpdate();

        } else {
            XToastUtil.showError("您的手机不支持录屏功能");
        }
    }

    /**
     * 关闭课程成功 腾讯云接口
     */
    @Override
    public void closeClassSuccess() {
        // Undoes openClassSuccessByTX: stops the screen push, clears the class id, returns the
        // session to the user role and notifies the home screen.
        channel_attend_status_tv.setVisibility(View.GONE);
        channel_attend_status_tv.setText("上课");
        channel_attend_status_tv.setBackgroundResource(R.drawable.bg_fe685f_radius_17);
        liveInfoEntity.setChannel_class_status(false);
        LiveManager.getInstance().closeTxScreenPush();
        classId = "";
        liveInfoEntity.setChannel_class_id(classId);
        inType = "user";
        entrantsEntity.setEntrants_type(inType);
        sendHomeUserChannelUpdate();
    }

    @Override
    public void getShopGuildSuccess(List<GudeGoodsListEntity> shopList) {
        checkliveInfoError();
        liveInfoEntity.setChannel_shop_list(shopList);


        // Shows the first item of a non-empty shop list on the card, then hides the card after 10
        // s through HANDLER_COMMODITY_DISMISS. An empty list leaves the card as it was.
        if (shopList.size() > 0) {

            channel_live_commodity_rl.setVisibility(View.VISIBLE);
            channel_live_commodity_rl.setOnClickListener(this);

            GudeGoodsListEntity goodsListEntity = shopList.get(0);


            if (!CommonUtil.isDestroy(this)) {
                X.image().loadCircleImage(channel_live_commodity_img, goodsListEntity.getGoodsLogo());
            }
            channel_live_commodity_name_tv.setText(goodsListEntity.getGoodsName());
            channel_live_commodity_price_tv.setText("￥" + goodsListEntity.getGoodsPrice());
            //开始切换

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = HANDLER_COMMODITY_DISMISS;
                    channel_Handler.sendMessage(message);
                }
            };
            // This fires once: HANDLER_COMMODITY_DISMISS is posted to channel_Handler after 10 s.
            // Every call creates a new Timer that is not kept.
            Timer timer = new Timer();
            timer.schedule(task, 10000);


        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every click first passes the fast-click guard and the login check; a user who is not
        // logged in is sent to LoginActivity instead. The view id then picks the action.
        if (!OnClickUtils.isFastClick()) {
            XToastUtil.showToast("请勿重复点击");
            return;
        }
        if (!X.user().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.gray_tv:
                // Tapping the grey overlay closes the beauty panel that onCheckButy opened.
                gray_tv.setVisibility(View.GONE);
                beautyContainer.setVisibility(View.GONE);
                break;
//            退出
            case R.id.btn_close:
                // Non-anchor roles get a two-button dialog. The left button exits fully: it clears
                // the last guild id so loadLastData will not restore this chat, closes the session
                // by role, and posts quit. The right button only finishes the activity. A second
                // tap while the dialog is open does nothing. The anchor instead gets a
                // confirmation that ends the live through the presenter.
                switch (entrantsEntity.getEntrants_type()) {
//                    观众，学生，讲师，用户关闭直播
                    case "audience":
                    case "student":
                    case "teacher":
                    case "user":
                        if (close_live_dialog != null && close_live_dialog.isShowing()) {
                            return;
                        } else {
                            close_live_dialog = new TipsDialog(this);
                            close_live_dialog.showListener("提示", "即将关闭频道页面，请选择最小化或直接退出", "退出", "最小化", 2, new TipsDialog.TipsDialogListener() {
                                @Override
                                public void cancelClick() {
                                    close_live_dialog.dismiss();
//                                    退出直播
                                    LiveManager.getInstance().setLast_into_guildId("");
                                    LiveEventBusEntity entity = new LiveEventBusEntity();
                                    entity.setTag("quit");
                                    entity.setFrom("NewLiveActivity");
                                    LeaveOut();
                                    EventBus.getDefault().post(entity);
                                    finish();
                                }

                                @Override
                                public void sureClick() {
                                    close_live_dialog.dismiss();
                                    finish();
                                }
                            });
                        }
                        break;
                    case "anchor":
                        new AlertDialog.Builder(mContext).setTitle("你确认要关闭直播吗？").setCancelable(true)
                                .setPositiveButton("关闭直播", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mPresenter.anchorCloseLive();
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("继续直播", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                        break;
                }
                break;

            // Seal flow: fetch the seal list if it is not cached, then the online users with
            // Person_Type_Seal. getChannelPersonSuccess then fetches the balance with type 0, and
            // getUserMoneySuccess opens the seal dialog.
            case R.id.btn_seal:
//                显示加载弹窗
                if (loading_dilaog != null && loading_dilaog.isShowing()) {
                    loading_dilaog.dismiss();
                }
                loading_dilaog.show();
                // A response with null data caches an empty list, so the next tap skips this
                // request.
                if (null == liveInfoEntity.getChannel_seal_list()) {
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getSealList(), new Observer<CommonEntity<List<SealListEntity>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<List<SealListEntity>> listCommonEntity) {
                            if (listCommonEntity != null) {
                                if (listCommonEntity.getData() != null) {
                                    liveInfoEntity.setChannel_seal_list(listCommonEntity.getData());
                                } else {
                                    liveInfoEntity.setChannel_seal_list(new ArrayList<>());
                                }
//                                请求完盖章列表  请求人员
                                mPresenter.getChanneAlllPerson(guildId, channelId, Person_Type_Seal);
                            } else {
                                XToastUtil.showToast("当前频道不存在盖章列表");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
//                    请求人员
                    mPresenter.getChanneAlllPerson(guildId, channelId, Person_Type_Seal);
                }
                break;
//            共多少人，页面跳转
            case R.id.btn_current_num:
                // Passes the channel number as roomId, along with the holder type, mic model and
                // ids, to the mic and member list screen.
                Bundle bundle = new Bundle();
                bundle.putString("roomId", liveInfoEntity.getChannel_number());
                bundle.putString("type", LiveManager.getInstance().getHolderEntity().getChannel_type());
                bundle.putString("channel_model", liveInfoEntity.getChannel_model());
                bundle.putString("guildId", guildId);
                bundle.putString("channelId", channelId);
                Intent intent = new Intent(this, LiveWheatAndPersonActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
//            任务
            case R.id.btn_current_task:
                // Tasks need real-name verification (isRz 1); any other user gets the verification
                // dialog instead.
                if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                    new GoToRealNameAuthDialog(NewLiveActivity.this).show();
                    return;
                }
                mContext.startActivity(new Intent(mContext, NewTaskActivity.class)
                        .putExtra("id", liveInfoEntity.getGuildId())
                        .putExtra("name", liveInfoEntity.getChannel_name() + "")
                        .putExtra("img", StringUtils.isEmpty(liveInfoEntity.getChannel_head_img()) ? liveInfoEntity.getChannel_cover_img() : liveInfoEntity.getChannel_head_img())
                        .putExtra("guildId", liveInfoEntity.getGuildId()));

                break;
//            分享
            case R.id.btn_share:
                ChannelShareDialog shareDialog = new ChannelShareDialog(mContext);
                shareDialog.show("http://images.example/image/icon-start.png", "ok语音", liveInfoEntity);
                break;

            case R.id.img_red_packet:
                // Opens the red packet sender for this guild and channel, passing the user's
                // level.
                SendRedPacketActivity.startActivity(mContext, YChatApp.getInstance_1(), 1, null,
                        liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId(), entrantsEntity.getEntrants_level());
                break;
            case R.id.tv_speak:
                checkUserInfoError();
                // Muted users are stopped first. Then levels above 4 are stopped while public chat
                // is closed ("1"): level 3 may still speak in a closed channel, but level 6 may
                // not. A non-numeric level throws NumberFormatException.
                if (entrantsEntity.isEntrants_forbidden_status()) {
                    XToastUtil.showToast("您已被禁言");
                    return;
                }
                checkliveInfoError();
//            判断当前频道，是否全局禁言 ，并且用户等级小于讲师等级的都可以进行发言
                if (Integer.parseInt(entrantsEntity.getEntrants_level()) > 4 && liveInfoEntity.getChannel_publicchat_status().equals("1")) {
                    XToastUtil.showToast("当前频道禁止公聊");
                    return;
                }
                showSendMsgPopupWindow(null);
                break;
            case R.id.btn_msg:
                liveMessageAdapter.refresh();
                break;
            case R.id.tv_voice_speak:
                // Under a channel-wide mic ban, only levels 3 and below may act. A queued user
                // (status "1") asks to start speaking with code "1", and a speaking user (status
                // "2") asks to stop with code "3". Off the mic, nothing happens.
                if (liveInfoEntity.isChannel_wheat_status()) {
                    if (Integer.parseInt(entrantsEntity.getEntrants_level()) > 3) {
                        XToastUtil.showToast("当前频道禁止说话");
                        return;
                    }
                }
//            当前人，允许发言的情况下，并且不能是 麦上人
                switch (entrantsEntity.getEntrants_wheat_status()) {
                    case "1":
                        mPresenter.changeWheat(guildId, channelId, userId, "1", liveInfoEntity.getChannel_number());
                        break;
                    case "2":
                        mPresenter.changeWheat(guildId, channelId, userId, "3", liveInfoEntity.getChannel_number());
                        break;
                }
                break;
            case R.id.tv_rob_wheat:
                if (liveInfoEntity.isChannel_wheat_status()) {
                    if (Integer.parseInt(entrantsEntity.getEntrants_level()) > 3) {
                        XToastUtil.showToast("当前频道禁止抢麦");
                        return;
                    }
                }
                //            当前人，允许发言的情况下，并且不能是 麦上人
                switch (entrantsEntity.getEntrants_wheat_status()) {
                    // Off the mic ("0"), the button asks for a place with code "2". In a chat
                    // room, levels above 3 first see the per-minute fee warning and only ask if
                    // they confirm. On the mic ("1" or "2"), the button leaves it.
                    case "0":
                        if (liveInfoEntity.getChannel_ischatroom_status().equals("1")) {
                            if (Integer.parseInt(entrantsEntity.getEntrants_level()) > 3) {
                                if (chat_room_tips != null && chat_room_tips.isShowing()) {
                                    return;
                                }
                                chat_room_tips = new TipsDialog(this);
                                chat_room_tips.showListener("温馨提示", "该频道当前抢麦可能会产生费用(" + liveInfoEntity.getChannel_chatmoney() + "K币/分钟)，是否抢麦", "否", "是", 2, new TipsDialog.TipsDialogListener() {
                                    @Override
                                    public void cancelClick() {
                                        chat_room_tips.dismiss();
                                    }

                                    @Override
                                    public void sureClick() {
                                        chat_room_tips.dismiss();
                                        mPresenter.changeWheat(guildId, channelId, userId, "2", liveInfoEntity.getChannel_number());
                                    }
                                });
                                return;
                            } else {
                                mPresenter.changeWheat(guildId, channelId, userId, "2", liveInfoEntity.getChannel_number());
                            }
                        } else {
                            mPresenter.changeWheat(guildId, channelId, userId, "2", liveInfoEntity.getChannel_number());
                        }
                        break;
                    case "1":
                        mPresenter.LeaveWheat(guildId, channelId, userId);
                        break;
                    case "2":
                        mPresenter.LeaveWheat(guildId, channelId, userId);
                        break;
                }
                break;
            case R.id.tv_img:
                // Applies the same mute and closed-chat checks as the text button. Only the first
                // chosen image is sent, and an empty choice sends nothing.
                if (entrantsEntity.isEntrants_forbidden_status()) {
                    XToastUtil.showToast("您已被禁言");
                    return;
                }
                if (Integer.parseInt(entrantsEntity.getEntrants_level()) > 4 && liveInfoEntity.getChannel_publicchat_status().equals("1")) {
                    XToastUtil.showToast("当前频道禁止公聊");
                    return;
                }
                X.rx().selectRadio(this, new RxUtils.RxCallbackMultiple() {
                    @Override
                    public void selectImage(List<String> list) {
                        if (list.size() == 0) {
                            return;
                        }
                        LiveManager.getInstance().sendByImgMsg(mContext, liveInfoEntity, entrantsEntity, list.get(0));
                    }
                });

                break;
            case R.id.btn_more:
                checkliveInfoError();
                checkUserInfoError();
                // Opens the tools dialog with the current entities; its changes come back through
                // the listener methods below.
                liveUtilsDilaog.showDialog(liveInfoEntity, entrantsEntity);
                break;
            case R.id.btn_shoppers:
            case R.id.showgoods_clcik_rl:
                MyDialogUtils.showAllGoodsDialog(this, liveInfoEntity.getChannel_shop_list());
                break;
//            送礼物
            case R.id.btn_gift:
                // If the gifts are not cached they are fetched first, and the dialog opens from
                // the callback with the same recipient choice as below. Either way, every gift's
                // check mark is cleared before the dialog opens.
                if (liveInfoEntity.getChannel_gift_list() == null) {
                    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getLiveGiftList(
                            UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<List<GiftEntity>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<List<GiftEntity>> giftEntityCommonEntity) {
                            if (giftEntityCommonEntity != null) {
                                if (giftEntityCommonEntity.getData() != null) {
                                    liveInfoEntity.setChannel_gift_list(giftEntityCommonEntity.getData());
                                    List<GiftEntity> channel_gift_list = liveInfoEntity.getChannel_gift_list();
                                    for (GiftEntity entity : channel_gift_list) {
                                        entity.setCheck(false);
                                    }
                                    List<WheatListEntity> mWheatData = mMicListAdaptr.getData(0);
                                    switch (inType) {
                                        case "anchor":
                                        case "audience":
                                            NewLiveDialogUtils.showSendGiftDialog(NewLiveActivity.this, channel_gift_list, entrantsEntity.getEntrants_money(), 1, liveInfoEntity.getChannel_anchorId(), "主播", null);
                                            break;
                                        case "student":
                                            if (mWheatData != null && mWheatData.size() != 0) {
                                                WheatListEntity entity = mWheatData.get(0);
                                                NewLiveDialogUtils.showSendGiftDialog(NewLiveActivity.this, channel_gift_list, entrantsEntity.getEntrants_money(), 2, entity.getUserId(), entity.getName(), mWheatData);
                                            } else {
                                                XToastUtil.showToast("当前无发言人");
                                            }
                                            break;
                                        case "teacher":
                                            if (mWheatData != null && mWheatData.size() != 0) {
                                                WheatListEntity entity = mWheatData.get(0);
                                                NewLiveDialogUtils.showSendGiftDialog(NewLiveActivity.this, channel_gift_list, entrantsEntity.getEntrants_money(), 2, entity.getUserId(), entity.getName(), mWheatData);
                                            } else {
                                                XToastUtil.showToast("当前无发言人");
                                            }
                                            break;
                                        case "user":
                                            if (liveInfoEntity.getChannel_ischatroom_status().equals("0")) {
                                                if (mWheatData != null && mWheatData.size() != 0) {
                                                    WheatListEntity entity = mWheatData.get(0);
                                                    NewLiveDialogUtils.showSendGiftDialog(NewLiveActivity.this, channel_gift_list, entrantsEntity.getEntrants_money(), 2, entity.getUserId(), entity.getName(), mWheatData);
                                                } else {
                                                    XToastUtil.showToast("当前无发言人");
                                                }
                                            } else {
                                                NewLiveDialogUtils.showSendGiftDialog(NewLiveActivity.this, channel_gift_list, entrantsEntity.getEntrants_money(), 4, liveInfoEntity.getChannel_ow_id(), "房主", null);
                                            }
                                            break;
                                    }
                                } else {
                                    XToastUtil.showToast("该频道暂无可赠送礼物");
                                }
                            } else {
                                XToastUtil.showToast("礼物列表获取失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            XToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                    return;
                }
                List<GiftEntity> channel_gift_list = liveInfoEntity.getChannel_gift_list();
                for (GiftEntity entity : channel_gift_list) {
                    entity.setCheck(false);
                }
                List<WheatListEntity> mWheatData = mMicListAdaptr.getData(0);
                // Recipient by role. Anchor and audience give to the anchor (mode 1). Student and
                // teacher give to the first mic entry (mode 2). A user gives to the first mic
                // entry when the room is not a chat room, and to the owner (mode 4) otherwise. An
                // empty mic list only shows a toast.
                switch (inType) {
                    case "anchor":
                    case "audience":
                        NewLiveDialogUtils.showSendGiftDialog(this, channel_gift_list, entrantsEntity.getEntrants_money(), 1, liveInfoEntity.getChannel_anchorId(), "主播", null);
                        break;
                    case "student":
                        if (mWheatData != null && mWheatData.size() != 0) {
                            WheatListEntity entity = mWheatData.get(0);
                            NewLiveDialogUtils.showSendGiftDialog(this, channel_gift_list, entrantsEntity.getEntrants_money(), 2, entity.getUserId(), entity.getName(), mWheatData);
                        } else {
                            XToastUtil.showToast("当前无发言人");
                        }
                        break;
                    case "teacher":
                        if (mWheatData != null && mWheatData.size() != 0) {
                            WheatListEntity entity = mWheatData.get(0);
                            NewLiveDialogUtils.showSendGiftDialog(this, channel_gift_list, entrantsEntity.getEntrants_money(), 2, entity.getUserId(), entity.getName(), mWheatData);
                        } else {
                            XToastUtil.showToast("当前无发言人");
                        }
                        break;
                    case "user":
                        if (liveInfoEntity.getChannel_ischatroom_status().equals("0")) {
                            if (mWheatData != null && mWheatData.size() != 0) {
                                WheatListEntity entity = mWheatData.get(0);
                                NewLiveDialogUtils.showSendGiftDialog(this, channel_gift_list, entrantsEntity.getEntrants_money(), 2, entity.getUserId(), entity.getName(), mWheatData);
                            } else {
                                XToastUtil.showToast("当前无发言人");
                            }
                        } else {
                            NewLiveDialogUtils.showSendGiftDialog(this, channel_gift_list, entrantsEntity.getEntrants_money(), 4, liveInfoEntity.getChannel_ow_id(), "房主", null);
                        }
                        break;
                }
                break;
//            开课
            case R.id.btn_attend_class:
                // While in class, the button asks to end the class. Otherwise it opens one, which
                // needs screen capture and therefore Android 5.0 or later.
                if (liveInfoEntity.isChannel_class_status()) {
//                    执行下课逻辑
                    new AlertDialog.Builder(mContext).setTitle("你确认要下课吗？").setCancelable(true)
                            .setPositiveButton("下课", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mPresenter.lectureCloseClass();
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("继续上课", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mPresenter.lecturerOpenClassByTx(guildId, channelId);
                } else {
                    XToastUtil.showError("只能是android 5.0 之后的版本才能使用");
                }
                break;
//            私聊
            case R.id.btn_private:
                checkUserInfoError();
                checkliveInfoError();
                // Levels above 4 cannot open private messages while private chat is closed ("1").
                if ((Integer.parseInt(entrantsEntity.getEntrants_level()) > 4) &&
                        liveInfoEntity.getChannel_privatemsg_status().equals("1")) {
                    XToastUtil.showToast("当前频道禁止私信");
                    return;
                }
                ContactEntity entity = new ContactEntity();
                PrivateChatActivity.startActivity(mContext, entity);
                break;
            case R.id.btn_focus:
                checkliveInfoError();
                // Follow status "1" unfollows the anchor, and any other value follows.
                if (liveInfoEntity.getChannel_follow_anchor_status().equals("1")) {
                    mPresenter.cancleFollowAnchor(anchorId);
                } else {
                    mPresenter.followAnchor(anchorId);
                }
                break;
        }
    }


    @Override
    public void onSwitchCamera() {
        //切换摄像头
        LiveManager.getInstance().switchCamera();
    }

    @Override
    public void onPublicChatChange(boolean isChecked) {
        //公聊
        mPresenter.changePublicChatSetting(guildId, channelId, isChecked);
    }

    @Override
    public void onPrivateMsgChange(boolean isChecked) {
        //私信
        mPresenter.changePrivateMsgSetting(guildId, channelId, isChecked);
    }

    @Override
    public void onWheatModelChange(int wheatModel) {
        //更换上麦模式
        mPresenter.changeWheatModel(guildId, channelId, wheatModel + "");
    }

    private void showSendMsgPopupWindow(String content) {
        //聊天输入框
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_speak, null, false);
        // Opens a bottom input dialog, pre-filled when content is given (the passphrase red packet
        // passes its note). Sending checks for empty text and sensitive words, claims a pending
        // passphrase red packet with the typed text, applies the tourist length limit and sends
        // through LiveManager. The keyboard and dialog close after every attempt that passes the
        // empty and sensitive-word checks.
        final MyDismissDialog dialog = new MyDismissDialog(mContext, R.style.inputDialog);
        final EditText editText = view.findViewById(R.id.et_send_context);
        TextView tv_send = view.findViewById(R.id.btn_click_speak);
        if (!StringUtils.isEmpty(content)) {
            editText.setText(content);
        }
        //发送按钮
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = editText.getText().toString();
                // The keyboard's send action repeats the button's empty, sensitive-word and length
                // checks but does not claim red packets.
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEND) {

                            String string = v.getText().toString().trim();
                            if (TextUtils.isEmpty(string)) {
                                return false;
                            }

                            // 敏感词检查
                            if (!SensitiveUtils.CheckIsSensitive(string, NewLiveActivity.this)) {
                                return true;
                            }

                            // Tourist rule: level "10" under member restriction "1" is held to
                            // textLength characters. With a limit of 20, a 25-character message
                            // shows a toast and is not sent. A limit of 0, or a non-numeric value,
                            // means no limit.
                            if (LiveManager.getInstance().getHolderEntity().getUser_level().equals("10") && liveInfoEntity.getChannel_memberRestriction_status().equals("1")) {
                                //会员
                                String maxLength = liveInfoEntity.getChannel_textLength();
                                int realMaxLegth = 0;
                                if (!StringUtils.isEmpty(maxLength) && NumberUtils.isNumeric(maxLength)) {
                                    realMaxLegth = Integer.parseInt(maxLength);
                                }
                                if (realMaxLegth != 0) {
                                    if (string.length() > realMaxLegth) {
                                        XToastUtil.showToast("输入文字过长");
                                    } else {
                                        LiveManager.getInstance().sendByCheckTicketOrMsg(liveInfoEntity, entrantsEntity, string);
                                        v.setText("");
                                    }
                                } else {
                                    LiveManager.getInstance().sendByCheckTicketOrMsg(liveInfoEntity, entrantsEntity, string);
                                    v.setText("");
                                }
                            } else {
                                LiveManager.getInstance().sendByCheckTicketOrMsg(liveInfoEntity, entrantsEntity, string);
                                v.setText("");
                            }

                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                if (TextUtils.isEmpty(msg)) {
                    XToastUtil.showToast("请输入要发送的内容");
                    return;
                } else {
                    //正常发送逻辑
                    if (!SensitiveUtils.CheckIsSensitive(msg, NewLiveActivity.this)) {
                        return;
                    }
                    //点击发消息，如果当前正在红包状态，设置为false.自己发消息说明点完了
                    if (liveMsgContentEntity != null && liveMsgContentEntity.type == 7) {
                        // A passphrase red packet (redType 3) that was tapped and is still
                        // unclaimed (state 0) is claimed with the typed text as the passphrase;
                        // the same text is then sent as a normal chat message.
                        if (liveMsgContentEntity.state == 0) {
                            isRedPacket = false;
                            if (liveMsgContentEntity.redType == 3) {
                                //口令红包
                                mPresenter.receiveRedPacket(liveMsgContentEntity.id, msg);
                            }
                        }
                    }
                }
                // Same tourist limit as on the keyboard path. An overlong message is not sent, and
                // the dialog still closes below.
                if (LiveManager.getInstance().getHolderEntity().getUser_level().equals("10") && liveInfoEntity.getChannel_memberRestriction_status().equals("1")) {
                    //会员
                    String maxLength = liveInfoEntity.getChannel_textLength();
                    int realMaxLegth = 0;
                    if (!StringUtils.isEmpty(maxLength) && NumberUtils.isNumeric(maxLength)) {
                        realMaxLegth = Integer.parseInt(maxLength);
                    }
                    if (realMaxLegth != 0) {
                        if (msg.length() > realMaxLegth) {
                            XToastUtil.showToast("输入文字过长");
                        } else {
                            LiveManager.getInstance().sendByCheckTicketOrMsg(liveInfoEntity, entrantsEntity, msg);
                            editText.setText("");
                        }
                    } else {
                        LiveManager.getInstance().sendByCheckTicketOrMsg(liveInfoEntity, entrantsEntity, msg);
                        editText.setText("");
                    }
                } else {
                    LiveManager.getInstance().sendByCheckTicketOrMsg(liveInfoEntity, entrantsEntity, msg);
                    editText.setText("");
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        // Focus is requested before the dialog is shown, so the field is ready for typing.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // Pins the dialog to the bottom at full width with no padding, like an input bar.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Fetches userId's channel profile behind a loading dialog and builds a centred card with
     * badges, counts and actions: report, admin tools, send a gift, ask for a gift, seal, follow,
     * private chat, profile and add friend. A failed request shows nothing.
     */
    public void showAnchorAndUserInfoDialog(final String userId, final Context context) {
        //展示用户或者主播信息界面
        BaseApi.request((XBaseActivity) context, BaseApi.createApi(ApiChannel.class).channelUserInfo(userId, liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId()), new Observer<CommonEntity<ChannelUserInfoEntity>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChannelUserInfoEntity> channelUserInfoEntityCommonEntity) {
                Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_info_layout, null);
                LinearLayout reportLayout = view.findViewById(R.id.report_ll);
                LinearLayout adminLayout = view.findViewById(R.id.admin_ll);
                RelativeLayout closeLayout = view.findViewById(R.id.close_rl);

                ImageView headImg = view.findViewById(R.id.info_head_img);
                TextView name_tv = view.findViewById(R.id.name_tv);
                ImageView sex_img = view.findViewById(R.id.sex_img);

                LinearLayout tqLayout = view.findViewById(R.id.tq_ll);
                RelativeLayout tq_mj_layout = view.findViewById(R.id.tq_mj_rl);
                ImageView tq_mj_bg_img = view.findViewById(R.id.tq_mj_img);
                RelativeLayout tq_gz_layout = view.findViewById(R.id.tq_gz_rl);
                ImageView tq_gz_img = view.findViewById(R.id.tq_gz_img);
                RelativeLayout tq_liang_layout = view.findViewById(R.id.tq_liang_rl);
                ImageView tq_liang_img = view.findViewById(R.id.tq_liang_img);
                RelativeLayout tq_realname_layout = view.findViewById(R.id.tq_realname_rl);
                ImageView tq_realname_img = view.findViewById(R.id.tq_realname_img);
                RelativeLayout tq_safe_layout = view.findViewById(R.id.tq_safe_rl);
                ImageView tq_safe_img = view.findViewById(R.id.tq_safe_img);

                TextView guanzhu_tv = view.findViewById(R.id.follow_num_tv);
                TextView fans_num_tv = view.findViewById(R.id.fans_num_tv);
                TextView signed_tv = view.findViewById(R.id.sign_tv);
                ImageView sendgift_img = view.findViewById(R.id.sendgift_img);
                final ImageView getgift_img = view.findViewById(R.id.getgift_img);
                ImageView seal_img = view.findViewById(R.id.seal_img);

                TextView bottom_follow_tv = view.findViewById(R.id.follow_tv);
                TextView chat_tv = view.findViewById(R.id.chat_tv);
                TextView msg_tv = view.findViewById(R.id.msg_tv);
                TextView add_friend_tv = view.findViewById(R.id.add_friend_tv);

                ChannelUserInfoEntity channelUserInfoEntity = channelUserInfoEntityCommonEntity.getData();

                // Admin tools appear only when the viewer's level number is 4 or lower. A
                // non-numeric level throws NumberFormatException.
                if (LiveManager.getInstance() != null) {
                    if (Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level()) > 4) {
                        adminLayout.setVisibility(View.GONE);
                    } else {
                        adminLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    adminLayout.setVisibility(View.GONE);
                }

                X.image().loadCircleImage(headImg, channelUserInfoEntity.getImgPath());
                name_tv.setText(channelUserInfoEntity.getName());
                // Sex 0 shows the boy icon, and any other value the girl icon.
                if (channelUserInfoEntity.getSex() == 0) {
                    sex_img.setImageResource(R.drawable.icon_boy);
                } else {
                    sex_img.setImageResource(R.drawable.icon_girl);
                }

                tq_mj_bg_img.setBackgroundResource(new LevelArrayUtil().getLevel(channelUserInfoEntity.getRole(), channelUserInfoEntity.getSex()).getBg());

                if (channelUserInfoEntity.getUserNoble() > 0) {
                    tq_gz_layout.setVisibility(View.VISIBLE);
                } else {
                    tq_gz_layout.setVisibility(View.GONE);
                }

                // The cool-number badge shows when isCoolNum is 0. The real-name and security
                // badges show when their flags are 1.
                if (channelUserInfoEntity.getIsCoolNum() == 0) {
                    tq_liang_layout.setVisibility(View.VISIBLE);
                } else {
                    tq_liang_layout.setVisibility(View.GONE);
                }

                if (channelUserInfoEntity.getIsRz() == 1) {
                    tq_realname_layout.setVisibility(View.VISIBLE);
                } else {
                    tq_realname_layout.setVisibility(View.GONE);
                }

                if (channelUserInfoEntity.getIsSecurity() == 1) {
                    tq_safe_layout.setVisibility(View.VISIBLE);
                } else {
                    tq_safe_layout.setVisibility(View.GONE);
                }

                if (channelUserInfoEntity.getIsFollow() != 1) {
                    bottom_follow_tv.setText("关注");
                } else {
                    bottom_follow_tv.setText("已关注");
                }


                if (channelUserInfoEntity.getIsFriends() == 1) {
                    add_friend_tv.setText("互为好友");
                } else {
                    add_friend_tv.setText("加好友");
                }
                guanzhu_tv.setText("关注:" + channelUserInfoEntity.getFollowNum());
                fans_num_tv.setText("粉丝:" + channelUserInfoEntity.getFansNum());
                signed_tv.setText(channelUserInfoEntity.getAutograph());


                closeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                reportLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, RepoftActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("pUserId", userId);
                        context.startActivity(intent);
                    }
                });

                // Admin tools copy the profile into an OnlineEntity for PersonListPeopleDialog,
                // using the role as both the level and the user level.
                adminLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        //下麦，禁麦等操作
                        PersonListPeopleDialog personListPeopleDialog = new PersonListPeopleDialog(mContext);
                        OnlineEntity onlineEntity = new OnlineEntity();
                        onlineEntity.setGuildId(guildId);
                        onlineEntity.setImNumber(channelUserInfoEntity.getImNumber());
                        onlineEntity.setImUserId(channelUserInfoEntity.getImUserId() + "");
                        onlineEntity.setIsFollow(channelUserInfoEntity.getIsFollow() + "");
                        onlineEntity.setIsJy(channelUserInfoEntity.getIsJy());
                        onlineEntity.setRank(channelUserInfoEntity.getRank());
                        onlineEntity.setIsRz(channelUserInfoEntity.getIsRz() + "");
                        onlineEntity.setLevel(channelUserInfoEntity.getRole() + "");
                        onlineEntity.setUserLevel(channelUserInfoEntity.getRole() + "");
                        onlineEntity.setName(channelUserInfoEntity.getName());
                        onlineEntity.setNobleLevel(channelUserInfoEntity.getUserNoble());
                        onlineEntity.setSex(channelUserInfoEntity.getSex());
                        onlineEntity.setTargetId(userId);

                        personListPeopleDialog.show(LiveManager.getInstance().getHolderEntity().getGuildId(), userId, channelUserInfoEntity.getName(), false, channelUserInfoEntity.getIsJy(), roomId, channelUserInfoEntity.getRole(), channelUserInfoEntity.getRank(), onlineEntity, 2);
                    }
                });

                sendgift_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        Intent intent = new Intent(mContext, GiveReWardActivity.class);
                        intent.putExtra("id", userId);
                        mContext.startActivity(intent);
                    }
                });

                getgift_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        new SuoYaoDialog(mContext).show(userId);
                    }
                });

                seal_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        OnlineEntity onLineEntity = new OnlineEntity();
                        onLineEntity.setAvatar(channelUserInfoEntity.getImgPath());
                        onLineEntity.setName(channelUserInfoEntity.getName());
                        onLineEntity.setTargetId(channelUserInfoEntity.getUserId() + "");
                        onLineEntity.setImNumber(channelUserInfoEntity.getImNumber() + "");

                        // Same seal flow as the bottom button, but the dialog opens with this user
                        // preselected and the balance is not fetched again.
                        startLoading();
                        if (liveInfoEntity.getChannel_seal_list() == null) {
                            //值为空，就请求接口
                            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getSealList(), new Observer<CommonEntity<List<SealListEntity>>>() {
                                @Override
                                public void onError(Throwable e) {
                                    XToastUtil.showToast(e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(CommonEntity<List<SealListEntity>> listCommonEntity) {
                                    cancleLoading();
                                    if (listCommonEntity != null) {
                                        if (listCommonEntity.getData() != null) {
                                            liveInfoEntity.setChannel_seal_list(listCommonEntity.getData());
                                        } else {
                                            liveInfoEntity.setChannel_seal_list(new ArrayList<>());
                                        }
                                        for (SealListEntity sealListEntity : liveInfoEntity.getChannel_seal_list()) {
                                            sealListEntity.setIscheck(false);
                                        }
                                        NewLiveDialogUtils.showSealDialog(NewLiveActivity.this, entrantsEntity.getEntrants_money(), liveInfoEntity.getChannel_seal_list(),
                                                liveInfoEntity.getChannel_online_list(), onLineEntity, liveInfoEntity, entrantsEntity);

                                    } else {
                                        XToastUtil.showToast("当前频道不存在盖章列表");
                                    }
                                }
                            });
                        } else {
                            cancleLoading();
                            for (SealListEntity sealListEntity : liveInfoEntity.getChannel_seal_list()) {
                                sealListEntity.setIscheck(false);
                            }
                            NewLiveDialogUtils.showSealDialog(NewLiveActivity.this, entrantsEntity.getEntrants_money(), liveInfoEntity.getChannel_seal_list(),
                                    liveInfoEntity.getChannel_online_list(), onLineEntity, liveInfoEntity, entrantsEntity);
                        }

                    }
                });

                bottom_follow_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottom_follow_tv.getText().toString().equals("关注")) {
                            mPresenter.followUser(userId);
                        } else {
                            mPresenter.canclefollowUser(userId);
                        }
                        dialog.dismiss();
                    }
                });

                chat_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Private chat follows the same level-above-4 rule as the bottom button.
                        // When allowed, the contact is built from the profile's IM id, name and
                        // image.
                        if (Integer.parseInt(entrantsEntity.getEntrants_level()) > 4 && liveInfoEntity.getChannel_privatemsg_status().equals("1")) {
                            XToastUtil.showToast("当前频道禁止私信");
                        } else {
                            dialog.dismiss();
                            ContactEntity contactEntity = new ContactEntity();
                            contactEntity.setId(channelUserInfoEntity.getImUserId() + "");
                            contactEntity.setName(channelUserInfoEntity.getName());
                            contactEntity.setHeadImg(channelUserInfoEntity.getImgPath());
                            PrivateChatActivity.startActivity(mContext, contactEntity);
                        }
                    }
                });

                msg_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        Intent intent = new Intent(mContext, MyInfoActivity.class);
                        intent.putExtra("imUserId", channelUserInfoEntity.getImUserId() + "");
                        mContext.startActivity(intent);
                    }
                });

                // Add friend is wired only for users who are not friends yet, and it requires
                // real-name verification first. It looks the user up by IM number and then reads
                // their add-friend settings.
                if (channelUserInfoEntity.getIsFriends() != 1) {
                    add_friend_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                                new GoToRealNameAuthDialog(mContext).show();
                            } else {
                                getUserInfo(channelUserInfoEntity.getImNumber());
                            }
                        }
                    });
                }


                // The card is sized to its content and centred on screen.
                Window window = dialog.getWindow();
                window.setContentView(view);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setGravity(Gravity.CENTER);
                window.setAttributes(params);
                dialog.show();

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    @Override
    protected void onDestroy() {
        // Timers kept in static TimerUtils fields would keep running after this activity is gone,
        // so the ones listed here are cancelled and nulled. The EventBus registration from
        // onCreate is removed, and the banner ad is destroyed.
        super.onDestroy();
        if (TimerUtils.broadCast_timer != null) {
            TimerUtils.broadCast_timer.cancel();
            TimerUtils.broadCast_timer = null;
        }
        if (TimerUtils.live_open_timer != null) {
            TimerUtils.live_open_timer.cancel();
            TimerUtils.live_open_timer = null;
        }
        if (TimerUtils.live_look_timer != null) {
            TimerUtils.live_look_timer.cancel();
            TimerUtils.live_look_timer = null;
        }
        if (TimerUtils.Five_Seconds_whaet_list_Timer != null) {
            TimerUtils.Five_Seconds_whaet_list_Timer.cancel();
            TimerUtils.Five_Seconds_whaet_list_Timer = null;
        }
        if (TimerUtils.live_open_task_time != null) {
            TimerUtils.live_open_task_time.cancel();
            TimerUtils.live_open_task_time = null;
        }
        if (TimerUtils.Audience_open_task_time != null) {
            TimerUtils.Audience_open_task_time.cancel();
            TimerUtils.Audience_open_task_time = null;
        }
        //清除订阅事件
        EventBus.getDefault().unregister(this);

        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }

    }

    public void setBtnMsg(boolean isNew, int num) {
        // Accumulates new-message counts: with 2 unread, setBtnMsg(true, 3) shows 5.
        // setBtnMsg(false, …) resets the count to zero and hides the banner.
        if (isNew) {
            if (channel_newmsg_tv != null) {
                channel_newmsg_tv.setVisibility(View.VISIBLE);
                maseegeNum = maseegeNum + num;
                channel_newmsg_tv.setText("有" + maseegeNum + "条新消息");
            }
        } else {
            if (channel_newmsg_tv != null) {
                maseegeNum = 0;
                channel_newmsg_tv.setVisibility(View.GONE);
            }
        }
    }

    public void sendHomeUserChannelUpdate() {
        // Posts both current entities so subscribers such as the home screen can show the room the
        // user is in.
        LiveDataToHomeShow liveDataToHomeShow = new LiveDataToHomeShow(liveInfoEntity, entrantsEntity);
        EventBus.getDefault().post(liveDataToHomeShow);
    }

    public void loadLastData() {
        // On re-entry to the same guild, restores the previous chat from LiveManager without its
        // system rows (types 2, 3, 31, 100 and the join types 30, 105 and 666). The last join row
        // is re-added at the end with the current user's name, and isShow_JOIN is set so the join
        // handling does not add a second one. A saved [chat, join, notice, chat2] becomes [chat,
        // chat2, join].
        if (!StringUtils.isEmpty(last_guildId) && last_guildId.equals(guildId)) {
            List<LiveMsgContentEntity> last_list = LiveManager.getInstance().getLast_list();
            List<LiveMsgContentEntity> new_last_list = new ArrayList<>();
            LiveMsgContentEntity join_msg = null;
            if (last_list != null) {
                for (int i = 0; i < last_list.size(); i++) {
                    LiveMsgContentEntity liveMsgContentEntity = last_list.get(i);
                    if (liveMsgContentEntity.type == 30 || liveMsgContentEntity.type == 105 || liveMsgContentEntity.type == 666) {
                        liveMsgContentEntity.name = UserInfoUtil.getUserInfo().getName();
                        join_msg = liveMsgContentEntity;
                    }
                    if (liveMsgContentEntity.type == 30 || liveMsgContentEntity.type == 105 || liveMsgContentEntity.type == 666 || liveMsgContentEntity.type == 31 || liveMsgContentEntity.type == 100 || liveMsgContentEntity.type == 2 || liveMsgContentEntity.type == 3) {
                        continue;
                    }
                    new_last_list.add(liveMsgContentEntity);
                }
                if (join_msg != null) {
                    new_last_list.add(join_msg);
                    isShow_JOIN = true;
                }
                liveMessageAdapter.addMsgList(new_last_list);
            }
        }
        // Whether or not anything was restored, the current guild becomes the last one.
        LiveManager.getInstance().setLast_into_guildId(guildId);
    }


    //订阅接受指定包下的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disconnectionTipsEvent(DisconnectionTipsEvent event) {
        // Runs on the main thread for every connection event. Any reconnect dialog closes one
        // second later, and the prompt is hidden when isLogoWebSocket is true and shown otherwise.
        if (webSocketDialog != null) {
            // 延迟1s执行
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    webSocketDialog.dismiss();
                }
            }, 1000);
        }

        Log.e("--TL-3-》", event.isLogoWebSocket() + "");
        if (event.isLogoWebSocket()) {
            tvWebSocket.setVisibility(View.GONE);
        } else {
            tvWebSocket.setVisibility(View.VISIBLE);
        }


    }

    //订阅接受指定包下的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sealEvent(ChannelSealEvent event) {
        // A seal change reloads this user's seals into entrantsEntity through
        // getUserSealMsgSuccess.
        mPresenter.getUserSealMsg();
    }

    //订阅接受指定包下的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonChangeByList(PersonNumEvent personNumEvent) {
        if (personNumEvent != null) {
            Log.i("人数列表刷新回来的人数", "" + personNumEvent.getNum());
            // An empty count, or the text "null", shows 1.
            if (!TextUtils.isEmpty(personNumEvent.getNum()) && !personNumEvent.getNum().equals("null")) {
                channel_person_num_tv.setText(getString(R.string.line_num, "" + personNumEvent.getNum()));
            } else {
                channel_person_num_tv.setText(getString(R.string.line_num, "1"));
            }
        }
    }

    //订阅接受指定包下的事件(礼物赠送)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftEntity event) {
        // A gift sent from the dialog refreshes the balance (type 1 only stores it). Except for
        // type 3 gifts, it also announces the gift to the anchor in video roles, or to the mic in
        // every other role.
        mPresenter.getUserMoney(userId, 1);
        if (event.getType() != 3) {
            switch (entrantsEntity.getEntrants_type()) {
                case "anchor":
                case "audience":
                    LiveManager.getInstance().sendGift(event, "主播", liveInfoEntity, entrantsEntity);
                    break;
                default:
                    LiveManager.getInstance().sendGift(event, "麦序", liveInfoEntity, entrantsEntity);
                    break;
            }

        }
    }

    public void receiveGifts(LiveMessageEntity liveMessageEntity) {
        try {
            // Parses the gift JSON from the socket message into a ReceiveGiftBean and queues it on
            // the gift animation layout. JSON that fails to parse is logged and dropped.
            LiveGiftEntity data = XJsonUtils.getObjectMapper().readValue(liveMessageEntity.content, LiveGiftEntity.class);
            ReceiveGiftBean receiveGiftBean = new ReceiveGiftBean(
                    liveMessageEntity.senderId, data.name,
                    data.headImage,
                    data.giftKeyID, data.giftName, data.giftImage, 2000L, data.giftNum);
            channel_showgift_reward.put(receiveGiftBean);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void getUserInfo(String ImNumber) {
        // Searches users by IM number and keeps only the exact match, then continues with that
        // user's add-friend settings.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(com.elvatra.yychat.common.Api.class).searchUser(ImNumber), new Observer<CommonEntity<List<SearchFriendEntity>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SearchFriendEntity>> resultData) {
                if (resultData.getData() != null && resultData.getData().size() > 0) {
                    List<SearchFriendEntity> list = resultData.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getImNumber().equals(ImNumber)) {
                            searchFriendEntity = resultData.getData().get(i);
                            getfridset(searchFriendEntity.getId());
                            break;
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }


    public void getfridset(String id) {
        // Maps the target's add-friend setting to the next step. Null data or type "5" refuse with
        // a toast. "2", "3" and "4" open the add screen with that type, and any other value opens
        // it with type "1".
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).selectProblemAllocationByUserId(id), new Observer<CommonEntity<AddSetEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AddSetEntity> resultData) {
                if (resultData.getData() == null) {
                    XToastUtil.showToast("该用户不允许任何人添加");
                    return;
                }
                AddSetEntity addSetEntity = resultData.getData();
                addSetEntity.setLoginAccount(searchFriendEntity.getLoginAccount());
                if (resultData.getData().getType().equals("3")) {
                    Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                    intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                    intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                    intent.putExtra("type", "3");
                    mContext.startActivity(intent);
                } else if (resultData.getData().getType().equals("4")) {
                    Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                    intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                    intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                    intent.putExtra("type", "4");
                    mContext.startActivity(intent);
                } else if (resultData.getData().getType().equals("2")) {
                    Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                    intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                    intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                    intent.putExtra("type", "2");
                    mContext.startActivity(intent);
                } else if (resultData.getData().getType().equals("5")) {
                    XToastUtil.showToast("该用户不允许任何人添加");
                } else {
                    Intent intent = new Intent(mContext, AddFriendSetActivity.class);
                    intent.putExtra("data", JSONObject.toJSONString(addSetEntity));
                    intent.putExtra("info", JSONObject.toJSONString(searchFriendEntity));
                    intent.putExtra("type", "1");
                    mContext.startActivity(intent);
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

    @Subscribe(threadMode = ThreadMode.MAIN)

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void receiveMessage(LiveMessageEntity data) {
        // Dispatches socket messages for the room. Any message whose JSON fails to parse is logged
        // and dropped.
        try {
            // This local shadows the field of the same name. Cases 30, 33, 37, 38, 40, 41, 45 and
            // 666 fill it and add it as their row, so each message adds at most one such row.
            LiveMsgContentEntity liveMsgContentEntity = new LiveMsgContentEntity();
            liveMsgContentEntity.setType(data.getType());
            liveMsgContentEntity.setSealImage(data.sealImage);
            liveMsgContentEntity.setGBTime(TimeUtils.getNowHm());

            // Room topic: "/c/" + guildId for a guild room, "/c/c" + channelId for a channel room.
            // Guild "12" with no channel gives "/c/12"; channel "7" gives "/c/c7".
            String topic = "/c/" + guildId;
            if (!StringUtils.isEmpty(channelId)) {
                topic = "/c/c" + channelId;
            }
                // Types 79, 37, 38, 85, 1000, 98, 99, 105, 30, 111 and 31 are handled whatever
                // their topic; every other type only on this room's topic. After a handled message
                // the chat list is saved for loadLastData, but cases that return early skip that
                // save.
                if (data.getType() == 79 || data.getType() == 37 || data.getType() == 38 || data.getType() == 85 || data.getType() == 1000 ||
                data.type == 98 || data.type == 99 ||data.type == 105 || data.type == 30 || data.type ==111 || data.type == 31 || topic.equals(data.topic) ) {

                switch (data.getType()) {

                    case 0:

                    case 1:
                    case 23:
                        // Types 0, 1 and 23 are chat. Type 23 carries the real text as JSON inside
                        // its text field and is shown as type 0.
                        LiveMsgContentEntity liveMsgContentEntity1 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                        if(data.type!=23){

                            liveMsgContentEntity1.type=data.getType();
                        }else {
                            liveMsgContentEntity1.type=0;
                            MsgCTextEntity  msgCTextEntity  = new Gson().fromJson(liveMsgContentEntity1.text, MsgCTextEntity.class);
                            liveMsgContentEntity1.text=   msgCTextEntity.getText();;
                        }
                        liveMsgContentEntity1.sendNameId = data.getSenderId();
                        liveMsgContentEntity1.sealImage = data.sealImage;
                        String channel_id = liveInfoEntity.getChannelId();
                        // Clears the split buffer before this message, so pieces from earlier
                        // messages are not added again.
                        mseeagelist.clear();
                        if (StringUtils.isEmpty(liveInfoEntity.getChannelId())) {
                            String guild_id = liveInfoEntity.getGuildId();

                            if (data.topic.equals("/c/" + guild_id)) {

                                // Type 0 text containing an image tag is split into text and image
                                // rows by splitImg. Otherwise every HTML tag is stripped, so
                                // "<b>hi</b>" shows as "hi".
                                if (data.getType() == 0 && liveMsgContentEntity1.text.indexOf("<img") != -1) {
                                    splitImg(liveMsgContentEntity1, liveMsgContentEntity1.text);
                                    break;
                                }

                                String smsContent = liveMsgContentEntity1.text;

                                Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
                                Matcher m_html = p_html.matcher(smsContent);
                                smsContent = m_html.replaceAll("");
                                liveMsgContentEntity1.text = smsContent;
                                liveMsgContentEntity1.setGBTime(TimeUtils.getNowHm());
                                liveMessageAdapter.addMsg(liveMsgContentEntity1);
                            }
                        } else {
                            if (data.topic.equals("/c/c" + channel_id)) {

                                if (data.getType() == 0 && liveMsgContentEntity1.text.indexOf("<img") != -1) {
                                    splitImg(liveMsgContentEntity1, liveMsgContentEntity1.text);
                                    break;
                                }

                                String smsContent = liveMsgContentEntity1.text;

                                Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
                                Matcher m_html = p_html.matcher(smsContent);
                                smsContent = m_html.replaceAll("");
                                liveMsgContentEntity1.text = smsContent;
                                liveMsgContentEntity1.sendNameId = data.getSenderId();
                                liveMsgContentEntity1.sealImage = data.sealImage;
                                liveMsgContentEntity1.setGBTime(TimeUtils.getNowHm());
                                liveMessageAdapter.addMsg(liveMsgContentEntity1);
                            }
                        }


                        break;
                    case 7:

                        // Red packets count only when the receive id is "c" + channelId in a
                        // channel room, or the guild id in a guild room; the row keeps the receive
                        // id as its channel id.
                        if ((!StringUtils.isEmpty(liveInfoEntity.getChannelId()) && ("c" + liveInfoEntity.getChannelId()).equals(data.getReceiveId())) || (StringUtils.isEmpty(liveInfoEntity.getChannelId()) && liveInfoEntity.getGuildId().equals(data.getReceiveId()))) {
                            LiveMsgContentEntity liveMsgContentEntity7 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                            liveMsgContentEntity7.setType(7);
                            if ((!StringUtils.isEmpty(liveInfoEntity.getChannelId()) && ("c" + liveInfoEntity.getChannelId()).equals(data.getReceiveId()))) {
                                liveMsgContentEntity7.setChannelId(data.getReceiveId()); // channelid = 我的channelId
                                liveMsgContentEntity7.guildId = data.guildId;
                            } else if ((StringUtils.isEmpty(liveInfoEntity.getChannelId()) && liveInfoEntity.getGuildId().equals(data.getReceiveId()))) {
                                liveMsgContentEntity7.guildId = data.guildId;
                                liveMsgContentEntity7.channelId = data.getReceiveId();
                            }
                            liveMsgContentEntity7.sealImage = data.sealImage;
                            liveMsgContentEntity7.setGBTime(TimeUtils.getNowHm());
                            liveMessageAdapter.addMsg(liveMsgContentEntity7);
                        }

                        break;
                    case 8:
                        // A type 8 row is shown only to its sender or receiver, or when firstName
                        // is set.
                        if ((!StringUtils.isEmpty(liveInfoEntity.getChannelId()) && liveInfoEntity.getChannelId().equals(data.getReceiveId())) || (StringUtils.isEmpty(liveInfoEntity.getChannelId()) && liveInfoEntity.getGuildId().equals(data.getReceiveId()))) {
                            LiveMsgContentEntity liveMsgContentEntity8 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                            liveMsgContentEntity8.setType(8);
                            liveMsgContentEntity8.setSealImage(data.sealImage);
                            liveMsgContentEntity8.setGBTime(TimeUtils.getNowHm());
                            if (liveMsgContentEntity8.sendNameId.equals(UserInfoUtil.getUserInfo().getImUserId()) || liveMsgContentEntity8.receiveId.equals(UserInfoUtil.getUserInfo().getImUserId()) || !TextUtils.isEmpty(liveMsgContentEntity8.firstName)) {
                                liveMessageAdapter.addMsg(liveMsgContentEntity8);
                            }
                        }

                        break;

                    case 30:
                        // 用户进直播间
                        Log.i("直播页面消息处理--->进入频道" + guildId+channelId,new Gson().toJson(data));
                        // Join message (type 30). Only the user's own join runs the entry work
                        // below, while any join updates the online count.
                        LiveMsgContentEntity liveMsgContentEntity47 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                        String ofs=  "";
                       if(liveMsgContentEntity47!=null){
                          ofs=  liveMsgContentEntity47.source;
                       }

                       if(TextUtils.equals(userId,liveMsgContentEntity47.getUserInfo().getTargetId())){
                           // This user's own join naming another room closes the session and
                           // re-enters there. Because && binds tighter than ||, the "channel"
                           // holder-type check applies only to the guild-room alternative.
                           if((!StringUtils.isEmpty(channelId)&&!channelId.equals(liveMsgContentEntity47.getChannelId()))||(StringUtils.isEmpty(channelId)&&!guildId.equals(liveMsgContentEntity47.getChannelId()))&&LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")){
                               Log.i("查询要去往的频道id","guildId"+liveMsgContentEntity47.getChannelId()+"channelId"+liveMsgContentEntity47.getLChannelId());
                               switch (entrantsEntity.getEntrants_type()) {
                                   case "anchor":
                                       LiveManager.getInstance().Type_Anchor_close(liveInfoEntity, entrantsEntity);
                                       break;
                                   case "audience":
                                       LiveManager.getInstance().Type_Audience_close(liveInfoEntity, entrantsEntity);
                                       break;
                                   case "student":
                                       LiveManager.getInstance().Type_Student_close(liveInfoEntity, entrantsEntity);
                                       break;
                                   case "teacher":
                                       LiveManager.getInstance().Type_Teacher_close(liveInfoEntity, entrantsEntity);
                                       break;
                                   case "user":
                                       LiveManager.getInstance().Type_User_close(liveInfoEntity, entrantsEntity);
                                       break;
                               }
                               // Re-entry goes to the named channel, or to the guild root when the
                               // channel id is empty or equals the guild id.
                               if(!StringUtils.isEmpty(liveMsgContentEntity47.getChannelId())&&!liveMsgContentEntity47.getGuildId().equals(liveMsgContentEntity47.getChannelId())){
                                 InToLiveUtils.V1IntoLive(mContext,liveMsgContentEntity47.getGuildId(),liveMsgContentEntity47.getChannelId(),"1","1","",false,false,false);
                               }else {
                                   InToLiveUtils.V1IntoLive(mContext,liveMsgContentEntity47.getGuildId(),"","1","1","",false,false,false);
                               }
                               return;
                           }
                            // isCa from the server's user info is copied to the entity and the
                            // holder; a non-numeric value throws NumberFormatException.
                            entrantsEntity.setIsCa(Integer.parseInt(liveMsgContentEntity47.getUserInfo().getIsCa()));
                            LiveManager.getInstance().getHolderEntity().setIsCa(Integer.parseInt(liveMsgContentEntity47.getUserInfo().getIsCa()));
                           if (!inType.equals("anchor")) {
                               sendHomeUserChannelUpdate();
                           }
                           // Reconnections skip the history restore, the safety tip, the notice
                           // and the broadcast schedule. The own join row is added once per entry,
                           // and only for a join sent from android.
                           if (!isReconnection) {
                               loadLastData();
                           }
                           if (!isShow_JOIN &&ofs.equals("android")) {
                               isShow_JOIN = true;
                               isShow_JOINANDQUIT = true;
                               liveMsgContentEntity.setType(data.getType());
                               liveMsgContentEntity.setName(liveMsgContentEntity47.getUserInfo().getName());
                               liveMsgContentEntity.setSendNameId(data.getSenderId());
                               liveMsgContentEntity.setSealImage(data.sealImage);
                               liveMessageAdapter.addMsg(liveMsgContentEntity);
                           }
                           if (!isReconnection) {
                               LiveMsgContentEntity tipsEntity = new LiveMsgContentEntity();
                               tipsEntity.text = "频道内严禁出现违法违规、低俗色情等内容，若有违规行为请及时举报，如有人在频道以任何形势诱导您进行转账和私下交易，请注意谨慎判断，以防造成不必要的损失，请保护好您的财产！！！";
                               tipsEntity.type = 3;
                               tipsEntity.setGBTime(TimeUtils.getNowHm());
                               liveMessageAdapter.addMsg(tipsEntity);
                           }
                           if (!isReconnection) {
                               if (!StringUtils.isEmpty(liveInfoEntity.getChannel_notice())) {
                                   LiveMsgContentEntity tipsEntity = new LiveMsgContentEntity();
                                   tipsEntity.text = liveInfoEntity.getChannel_notice();
                                   tipsEntity.type = 100;
                                   tipsEntity.setGBTime(TimeUtils.getNowHm());
                                   liveMessageAdapter.addMsg(tipsEntity);
                               }
                           }
                           if (!isReconnection) {
                               LiveBroadCastManager(liveInfoEntity.getChannel_all_broadcast_list());
                           }
                        }
                           GradeChangeEvent gradeChangeEvent169 = new GradeChangeEvent();
                           EventBus.getDefault().post(gradeChangeEvent169);
                           // The count comes from the message. An empty count or "null" shows 1,
                           // and any other count applies only when the message is on this room's
                           // topic.
                           if (TextUtils.isEmpty(liveMsgContentEntity47.getNum()) || liveMsgContentEntity47.getNum().equals("null")) {
                               channel_person_num_tv.setText(getString(R.string.line_num, "1"));
                           } else {
                               if (topic.equals(data.topic)) {
                                   channel_person_num_tv.setText(getString(R.string.line_num, "" + liveMsgContentEntity47.getNum()));
                               }
                           }

                           break;
                    case 31:
                        // 用户退出直播间
                        Log.i("直播页面消息处理--->离开频道" + guildId+channelId,new Gson().toJson(data));
                        // Leave message (type 31). The sender's mode-"1" broadcast is dropped from
                        // the schedule whatever the topic; everything after the topic check runs
                        // only for this room.
                        LiveMsgContentEntity liveMsgContentEntity31 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                        if (all_broadCast_list != null) {
                            for (int i = 0; i < all_broadCast_list.size(); i++) {
                                LiveBroadCastEntity liveBroadCastEntity = all_broadCast_list.get(i);
                                String msg = liveBroadCastEntity.getMsg();
                                LiveMsgContentEntity liveMsgContentEntity3 = XJsonUtils.getObjectMapper().readValue(msg, LiveMsgContentEntity.class);
                                if (liveBroadCastEntity.getUserId() != null) {
                                    // Only broadcasts with mode "1" are removed; others stay
                                    // scheduled after their sender leaves.
                                    if (!StringUtils.isEmpty(liveMsgContentEntity3.mode) && liveMsgContentEntity3.mode.equals("1")) {
                                    } else {
                                        continue;
                                    }
                                    if (liveBroadCastEntity.getUserId().equals(data.getSenderId())) {
                                        all_broadCast_list.remove(i);
                                        id_toshow_map.remove(data.getSenderId());
                                        id_todata_map.remove(data.getSenderId());
                                        break;
                                    }
                                }
                            }
                        }
                        if (!topic.equals(data.topic)) {
                            return;
                        }
                        // For the audience, the anchor leaving stops the video and shows a
                        // one-time end dialog, whose button closes the session and the screen.
                        if (inType.equals("audience")) {
                            if (TextUtils.equals(data.senderId, liveInfoEntity.getChannel_anchorId_userId())) {
                                if(isShowQuit){
                                    return;
                                }
                                isShowQuit  = true;
                                if (liveend_dialog!=null&&liveend_dialog.isShowing()) {
                                    liveend_dialog.dismiss();
                                }
                                LiveManager.getInstance().closeCloudVideoView();
                                liveend_dialog = new TipsDialog(this);
                                liveend_dialog.showListener("温馨提示", getResources().getString(R.string.live_finsh), "", "知道了", 1, new TipsDialog.TipsDialogListener() {
                                    @Override
                                    public void sureClick() {
                                        liveend_dialog.dismiss();
                                        LiveEventBusEntity bus = new LiveEventBusEntity();
                                        bus.setTag("quit");
                                        bus.setFrom("NewLiveActivity");
                                        LeaveOut();
                                        EventBus.getDefault().post(bus);
                                        finish();
                                    }

                                    @Override
                                    public void cancelClick() {

                                    }
                                });
                            }
                        }
                        GradeChangeEvent gradeChangeEvent116 = new GradeChangeEvent();
                        EventBus.getDefault().post(gradeChangeEvent116);
                        if (TextUtils.isEmpty(liveMsgContentEntity31.getNum()) || liveMsgContentEntity31.getNum().equals("null")) {
                            channel_person_num_tv.setText(getString(R.string.line_num, "1"));
                        } else {
                            if (topic.equals(data.topic)) {
                                channel_person_num_tv.setText(getString(R.string.line_num, "" + liveMsgContentEntity31.getNum()));
                            }
                        }
                        break;
                    // Gift animations show only when the message is on the room's own topic.
                    case 32:
                        // 赠送礼物

                        if (!StringUtils.isEmpty(liveInfoEntity.getChannelId())) {
                            if (data.topic.equals("/c/c" + liveInfoEntity.getChannelId())) {
                                receiveGifts(data);
                            }
                        } else {
                            if (data.topic.equals("/c/" + liveInfoEntity.getGuildId())) {
                                receiveGifts(data);
                            }
                        }

                        break;
                    // Level change (type 33). For this user it updates isCa and the level in
                    // entity and holder, posts the new level, and redoes the training-channel
                    // class button. For everyone it posts refresh events and shows the change text
                    // when the message belongs to this room.
                    case 33:
                        // 等级变化

                        LiveMsgContentEntity liveMsgContentEntity33 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                        Log.i("马甲变化消息", data.getContent());
                        if (data.senderId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            entrantsEntity.setIsCa(Integer.parseInt(liveMsgContentEntity33.getUserInfo().getIsCa()));
                            LiveManager.getInstance().getHolderEntity().setIsCa(Integer.parseInt(liveMsgContentEntity33.getUserInfo().getIsCa()));
                            LiveManager.getInstance().getHolderEntity().setUser_level(liveMsgContentEntity33.getUserInfo().getLevel());
                            entrantsEntity.setEntrants_level(liveMsgContentEntity33.getUserInfo().getLevel());
                            SubChannelLevelChangeEvent subChannelLevelChangeEvent174 = new SubChannelLevelChangeEvent(liveMsgContentEntity33.getUserInfo().getLevel());
                            EventBus.getDefault().post(subChannelLevelChangeEvent174);
                            if (liveInfoEntity.getChannel_type_name().equals("培训频道")) {
                                if (inType.equals("user")) {
                                    if (Integer.parseInt(entrantsEntity.getEntrants_level()) < 7) {
                                        channel_attend_status_tv.setVisibility(View.GONE);
                                        channel_attend_status_tv.setOnClickListener(NewLiveActivity.this);
                                        channel_attend_status_tv.setText("上课");
                                        channel_attend_status_tv.setBackgroundResource(R.drawable.bg_fe685f_radius_17);
                                    } else {

                                        channel_attend_status_tv.setVisibility(View.GONE);

                                    }
                                }
                            } else {
                                channel_attend_status_tv.setVisibility(View.GONE);
                            }
                        }
                        WheatChangeEventBusEntity wheatChangeEventBusEntity166 = new WheatChangeEventBusEntity("MessageManagerChange");
                        EventBus.getDefault().post(wheatChangeEventBusEntity166);
                        // 马甲变更消息
                        GradeChangeEvent gradeChangeEvent = new GradeChangeEvent();
                        gradeChangeEvent.setLiveMsgContentEntity(liveMsgContentEntity33);
                        EventBus.getDefault().post(gradeChangeEvent);
                        if (!StringUtils.isEmpty(liveInfoEntity.getChannelId())) {
                            if (liveInfoEntity.getChannelId().equals(liveMsgContentEntity33.channelId)) {
                                liveMsgContentEntity.text = liveMsgContentEntity33.getContent();
                                liveMsgContentEntity.sendNameId = data.getSenderId();
                                liveMsgContentEntity.sealImage = data.sealImage;
                                liveMsgContentEntity.setGBTime(TimeUtils.getNowHm());
                                liveMessageAdapter.addMsg(liveMsgContentEntity);
                            }
                        } else {
                            if (liveInfoEntity.getGuildId().equals(liveMsgContentEntity33.guildId)) {
                                liveMsgContentEntity.text = liveMsgContentEntity33.getContent();
                                liveMsgContentEntity.sendNameId = data.getSenderId();
                                liveMsgContentEntity.sealImage = data.sealImage;
                                liveMsgContentEntity.setGBTime(TimeUtils.getNowHm());
                                liveMessageAdapter.addMsg(liveMsgContentEntity);
                            }
                        }

                        break;
                    case 37:
                        // Mute (37) and unmute (38) update this user's flag when aimed at them;
                        // the notice row shows either way.
                        if (data.receiveId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            entrantsEntity.setEntrants_forbidden_status(true);
                        }
                        LiveMsgContentEntity liveMsgContentEntity37 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                        liveMsgContentEntity.text = liveMsgContentEntity37.content;
                        liveMsgContentEntity.sendNameId = data.getSenderId();
                        liveMsgContentEntity.sendNameId = data.getSenderId();
                        liveMsgContentEntity.setGBTime(TimeUtils.getNowHm());
                        liveMessageAdapter.addMsg(liveMsgContentEntity);
                        //禁言
                        break;
                    case 38:
                        if (data.receiveId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            entrantsEntity.setEntrants_forbidden_status(false);
                        }
                        LiveMsgContentEntity liveMsgContentEntity38 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                        liveMsgContentEntity.text = liveMsgContentEntity38.content;
                        liveMsgContentEntity.sendNameId = data.getSenderId();
                        liveMsgContentEntity.sendNameId = data.getSenderId();
                        liveMsgContentEntity.setGBTime(TimeUtils.getNowHm());
                        liveMessageAdapter.addMsg(liveMsgContentEntity);
                        //解禁

                        break;
                    case 40:
                        //禁麦
                        MaiXuEntity maiXuEntity40 = JSONObject.parseObject(data.getContent(), MaiXuEntity.class);
                        liveMsgContentEntity.text = maiXuEntity40.getContent();
                        liveMsgContentEntity.sendNameId = data.getSenderId();
                        liveMsgContentEntity.setGBTime(TimeUtils.getNowHm());
                        liveMessageAdapter.addMsg(liveMsgContentEntity);
                        liveInfoEntity.setChannel_wheat_status(true);
                        LiveManager.getInstance().getHolderEntity().setWheat_status(true);
                        // Channel-wide mic ban: a user on the mic with a level above 3 is taken
                        // off, then the list is reloaded and subscribers are told.
                        if(entrantsEntity.isEntrants_wheat_online()&&Integer.parseInt(entrantsEntity.getEntrants_level())>3){
                            mPresenter.LeaveWheat(liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId(), entrantsEntity.getEntrants_userId());
                        }
                            Log.i(TAG, "MessageForbidMicro");
                            mPresenter.getWheatList(liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId());
                            WheatChangeEventBusEntity wheatChangeEventBusEntity167 = new WheatChangeEventBusEntity("MessageForbidMicro");
                            EventBus.getDefault().post(wheatChangeEventBusEntity167);

                        break;
                    case 41:
                        //解禁麦
                        MaiXuEntity maiXuEntity41 = JSONObject.parseObject(data.getContent(), MaiXuEntity.class);
                        liveMsgContentEntity.text = maiXuEntity41.getContent();
                        liveMsgContentEntity.sendNameId = data.getSenderId();
                        liveMsgContentEntity.setGBTime(TimeUtils.getNowHm());
                        liveMessageAdapter.addMsg(liveMsgContentEntity);


                        // Lifting the ban clears the flag in both places, then reloads the list.
                        liveInfoEntity.setChannel_wheat_status(false);
                        LiveManager.getInstance().getHolderEntity().setWheat_status(false);
                            Log.i(TAG, "MessageReleaseForbidMicro");
                            mPresenter.getWheatList(liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId());
                        WheatChangeEventBusEntity wheatChangeEventBusEntity168 = new WheatChangeEventBusEntity("MessageReleaseForbidMicro");
                        EventBus.getDefault().post(wheatChangeEventBusEntity168);

                        break;
                    case 45:
                        MaiXuEntity maiXuEntity = JSONObject.parseObject(data.getContent(), MaiXuEntity.class);
                        liveMsgContentEntity.text = maiXuEntity.getContent();
                        liveMsgContentEntity.sendNameId = data.getSenderId();
                        liveMsgContentEntity.setGBTime(TimeUtils.getNowHm());
                        liveMessageAdapter.addMsg(liveMsgContentEntity);


                        // Mic mode change: the rest time resets, the countdown and local audio
                        // stop, the new model is stored, and then both the model and the mic list
                        // are reloaded from the server.
                        LiveManager.getInstance().setRest_time(0);
                        if (TimerUtils.Mic_Timer != null) {
                            channel_mic_time_tv.setVisibility(View.GONE);
                            TimerUtils.Mic_Timer.cancel();
                            TimerUtils.Mic_Timer = null;
                        }
                        if (LiveManager.getInstance().getTrtcCloud() != null) {

                            LiveManager.getInstance().getTrtcCloud().stopLocalAudio();
                        }
                        liveInfoEntity.setChannel_model(maiXuEntity.getModels());
                        LiveManager.getInstance().getHolderEntity().setChannel_model(maiXuEntity.getModels());

                            mPresenter.getChannelModel(liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId());
                            WheatChangeEventBusEntity wheatChangeEventBusEntity = new WheatChangeEventBusEntity("CHANGEMX");
                            EventBus.getDefault().post(wheatChangeEventBusEntity);
                            Log.i(TAG, "CHANGEMX");
                            mPresenter.getWheatList(liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId());


                        break;
                    case 46:

                        // Removal from the channel: only the addressed user posts quit, closes the
                        // session and leaves the screen.
                        if (data.receiveId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            LiveEventBusEntity bus = new LiveEventBusEntity();
                            bus.setTag("quit");
                            bus.setFrom("NewLiveActivity");
                            EventBus.getDefault().post(bus);
                            LeaveOut();
                            GradeChangeEvent gradeChangeEvent13669 = new GradeChangeEvent();
                            LiveMsgContentEntity liveMsgContentEntity13669 = new LiveMsgContentEntity();
                            liveMsgContentEntity13669.setContent("本人移除");
                            gradeChangeEvent13669.setLiveMsgContentEntity(liveMsgContentEntity13669);
                            EventBus.getDefault().post(gradeChangeEvent13669);
                            finish();
                            XToastUtil.showToast("你被移除频道");
                        }
                        break;
                    case 47:
                        //自己上麦
                        WheatChangeEventBusEntity wheatChangeEventBusEntity47 = new WheatChangeEventBusEntity("MessageUpMicro");
                        EventBus.getDefault().post(wheatChangeEventBusEntity47);
                        Log.i(TAG, "MessageUpMicro");


                        // A leave-mic notice from another user schedules one refresh 5 s later.
                        // Further notices while that timer exists add nothing, and
                        // getWheatListSuccess clears the pending flag. This user's own leave-mic
                        // notices, and every other mic notice, refresh at once.
                        if (JSONObject.parseObject(data.getContent(), MaiXuEntity.class).getContent().indexOf("下麦") != -1) {
                            if (data.senderId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                mPresenter.getWheatList(liveInfoEntity.getGuildId(), channelId);
                            } else {
                                isGetWheatList = true;
                                if (TimerUtils.Five_Seconds_whaet_list_Timer == null) {
                                    TimerUtils.Five_Seconds_whaet_list_Timer = new Timer();
                                    // TimerTask.run executes on the Timer's own thread, so it only
                                    // posts HANDLER_WHEAT_SOCL to channel_Handler rather than
                                    // calling the presenter or views directly.
                                    TimerUtils.Five_Seconds_whaet_list_Timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            channel_Handler.sendEmptyMessage(HANDLER_WHEAT_SOCL);
                                        }
                                    }, 5000);
                                }
                            }
                        } else {
                            mPresenter.getWheatList(liveInfoEntity.getGuildId(), channelId);
                        }

                        break;

                    case 48:
                        // Mic list cleared: the countdown and local audio stop before the list is
                        // reloaded.
                        if (TimerUtils.Mic_Timer != null) {
                            channel_mic_time_tv.setVisibility(View.GONE);
                            TimerUtils.Mic_Timer.cancel();
                            TimerUtils.Mic_Timer = null;
                        }
                        if (LiveManager.getInstance().getTrtcCloud() != null) {

                            LiveManager.getInstance().getTrtcCloud().stopLocalAudio();
                        }
                        channel_mic_time_tv.setVisibility(View.GONE);
                        WheatChangeEventBusEntity wheatChangeEventBusEntity20 = new WheatChangeEventBusEntity("CLEANMX");
                        EventBus.getDefault().post(wheatChangeEventBusEntity20);
                        Log.i(TAG, "CLEANMX");
                        mPresenter.getWheatList(liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId());


                        break;
                    case 50:
                        //自己入麦
                        WheatChangeEventBusEntity wheatChangeEventBusEntity233 = new WheatChangeEventBusEntity("INWHEAT");
                        EventBus.getDefault().post(wheatChangeEventBusEntity233);
                        Log.i(TAG, "INWHEAT");

                            mPresenter.getWheatList(liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId());

                        break;
                    case 60:
                        Log.i(TAG, "YCMX");
                        // Removal from the mic: the addressed user leaves the mic and resets the
                        // countdown; every receiver reloads the list.
                        if (data.receiveId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            mPresenter.LeaveWheat(liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId(), userId);
                            LiveManager.getInstance().setRest_time(0);
                            if (TimerUtils.Mic_Timer != null) {
                                TimerUtils.Mic_Timer.cancel();
                                TimerUtils.Mic_Timer = null;
                            }
                            XToastUtil.showToast("你被移除麦序");
                            mPresenter.getWheatList(liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId());
                        } else {
                            mPresenter.getWheatList(liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId());
                        }
                        WheatChangeEventBusEntity wheatChangeEventBusEntity23669 = new WheatChangeEventBusEntity("YCMX");
                        EventBus.getDefault().post(wheatChangeEventBusEntity23669);

                        break;
                    case 70:
                    case 78:
                        // Account ban (70 or 78) for the addressed user: close the session and the
                        // screen, then tell subscribers the user was removed.
                        if (data.receiveId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            LiveEventBusEntity EntrantsBusEntity = new LiveEventBusEntity();
                            EntrantsBusEntity.setTag("quit");
                            EntrantsBusEntity.setFrom("NewLiveActivity");
                            EventBus.getDefault().post(EntrantsBusEntity);
                            LeaveOut();
                            finish();
                            XToastUtil.showToast("你已经被封禁");
                            GradeChangeEvent gradeChangeEvent99 = new GradeChangeEvent();
                            LiveMsgContentEntity liveMsgContentEntity99 = new LiveMsgContentEntity();
                            liveMsgContentEntity99.setContent("本人移除");
                            gradeChangeEvent99.setLiveMsgContentEntity(liveMsgContentEntity99);
                            EventBus.getDefault().post(gradeChangeEvent99);
                        }
                        break;
                    case 71:
                        // Live room ban for the addressed user: close the session and the screen.
                        if (data.receiveId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            LiveEventBusEntity bus23322 = new LiveEventBusEntity();
                            bus23322.setTag("quit");
                            bus23322.setFrom("NewLiveActivity");
                            EventBus.getDefault().post(bus23322);
                            LeaveOut();
                            finish();
                            XToastUtil.showToast("您直播间被封禁");
                            // 直播间封禁
                        }
                        break;
                    case 72:
                        // Guild ban: closes the session for every receiver of the message, with no
                        // receiver check.
                        LiveEventBusEntity bus12338 = new LiveEventBusEntity();
                        bus12338.setTag("quit");
                        bus12338.setFrom("NewLiveActivity");
                        EventBus.getDefault().post(bus12338);
                        LeaveOut();

                        finish();
                        XToastUtil.showToast("公会已经被封禁");
                        // 公会封禁
                        break;
                    case 79:
                    case 106:
                        // 频道信息变更
                        mPresenter.getChannelData(guildId, channelId);
                        Log.i(TAG, "ChatSettings");
                        mPresenter.getWheatList(guildId, channelId);
                        break;
                    case 80: // 公会信息变更
                        // Guild info changed: reload the guild data and the notice.
                        mPresenter.getGuildData(guildId);
                        mPresenter.getChannelNotice(guildId, channelId);
                        break;
                    case 81:
                       // 频道设置变更

                        mPresenter.getGuildSetting(guildId, channelId);
                        break;
                    // Rewarded mic time adds data.value seconds to mx_time for the addressed user.
                    // With 10 s left and a value of 30, the countdown continues from 40.
                    case 82:
                        //  打赏时长
                        if (data.receiveId.equals(entrantsEntity.getEntrants_userId())) {
                            mx_time += data.value;
                        }
                        break;
                    case 83:
                        // 公告信息变更
                        mPresenter.getChannelNotice(guildId, channelId);

                        break;
                    case 85:
                        //离开频道
                        LiveMsgContentEntity liveMsgContentEntity2 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                        if (!StringUtils.isEmpty(liveInfoEntity.getChannelId())) {
                            if (liveMsgContentEntity2.channelId.equals(liveInfoEntity.getChannelId())) {
                                InToLiveUtils.V1IntoLive(this, guildId, "", "1", "0", "", false, false, false);
                            }
                        }
                        break;
                    case 98:
                        // Move command. For this user's IM id, when the target channel differs,
                        // the session closes and re-enters there. In a guild room the move also
                        // requires the entry's source to be android.
                        LiveMsgContentEntity liveMsgContentEntity98 = JSONObject.parseObject(data.getContent(), LiveMsgContentEntity.class);

                        List<LiveMsgContentUserInfoEntity> targetUserInfo = liveMsgContentEntity98.targetUserInfo;
                        for (int i = 0; i < targetUserInfo.size(); i++) {
                            if (targetUserInfo.get(i).getImUserId().equals(YChatApp.getInstance_1().getUser().getYChatImId())) {
                                String  source98 = targetUserInfo.get(i).getSource();
                                if ((!StringUtils.isEmpty(channelId) && !liveMsgContentEntity98.getChannelId().equals(channelId)) || (StringUtils.isEmpty(channelId) && !liveMsgContentEntity98.getChannelId().equals(LiveManager.getInstance().getHolderEntity().getGuildId())&&source98.equals("android"))) {
                                    // 切换频道
                                    switch (entrantsEntity.getEntrants_type()) {

                                        case "anchor":
                                            LiveManager.getInstance().Type_Anchor_close(liveInfoEntity, entrantsEntity);
                                            break;
                                        case "audience":
                                            LiveManager.getInstance().Type_Audience_close(liveInfoEntity, entrantsEntity);
                                            break;
                                        case "student":
                                            LiveManager.getInstance().Type_Student_close(liveInfoEntity, entrantsEntity);
                                            break;
                                        case "teacher":
                                            LiveManager.getInstance().Type_Teacher_close(liveInfoEntity, entrantsEntity);
                                            break;
                                        case "user":
                                            LiveManager.getInstance().Type_User_close(liveInfoEntity, entrantsEntity);
                                            break;
                                    }
                                    if(!StringUtils.isEmpty(liveMsgContentEntity98.getChannelId())&&!liveMsgContentEntity98.getGuildId().equals(liveMsgContentEntity98.getChannelId())){
                                        InToLiveUtils.V1IntoLive(mContext,liveMsgContentEntity98.getGuildId(),liveMsgContentEntity98.getChannelId(),"1","1","",false,false,false);
                                    }else {
                                        InToLiveUtils.V1IntoLive(mContext,liveMsgContentEntity98.getGuildId(),"","1","1","",false,false,false);
                                    }
                                }
                            }
                        }

                        break;
                    case 99:
                        // 直播间 推荐
                        String channel_id1 = liveInfoEntity.getChannelId();
                        // Recommendation for this room. If the user's level is in levels, a mode
                        // other than "0" schedules it as a repeating broadcast that replaces any
                        // earlier one from the same target; a mode of "0" or empty shows it once
                        // now.
                        if (data.topic.equals("/c/c" + channel_id1)) {
                            LiveMsgContentEntity liveMsgContentEntity99 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                            String levels = liveMsgContentEntity99.levels;
                            String[] split = levels.split(",");
                            for (String level : split) {
                                if (level.equals(LiveManager.getInstance().getHolderEntity().getUser_level())) {
                                    if (!StringUtils.isEmpty(liveMsgContentEntity99.mode) && !liveMsgContentEntity99.mode.equals("0")) {
                                        LiveBroadCastEntity liveBroadCastEntity1111 = new LiveBroadCastEntity();
                                        liveBroadCastEntity1111.setGuildId(liveInfoEntity.getGuildId());
                                        liveBroadCastEntity1111.setChannelId(liveInfoEntity.getChannelId());
                                        liveBroadCastEntity1111.setUserId("" + liveMsgContentEntity99.targetId);
                                        liveBroadCastEntity1111.setMsg(data.getContent());
                                        for (int i = 0; i < all_broadCast_list.size(); i++) {
                                            LiveBroadCastEntity entity = all_broadCast_list.get(i);
                                            if (entity.getUserId() != null) {
                                                if (entity.getUserId().equals(liveMsgContentEntity99.targetId)) {
                                                    all_broadCast_list.remove(i);
                                                    break;
                                                }
                                            }
                                        }
                                        id_toshow_map.remove(liveMsgContentEntity99.targetId);
                                        id_todata_map.remove(liveMsgContentEntity99.targetId);
                                        all_broadCast_list.add(liveBroadCastEntity1111);
                                    } else {


                                        liveMsgContentEntity99.setType(data.getType());
                                        liveMsgContentEntity99.setGBTime(TimeUtils.getNowHm());
                                        liveMessageAdapter.addMsg(liveMsgContentEntity99);
                                    }
                                    break;
                                }
                            }
                        }
                        // The guild topic gets the same treatment; each topic is checked on its
                        // own, so only a message on one of them is handled.
                        String guild_id1 = liveInfoEntity.getGuildId();
                        if (data.topic.equals("/c/" + guild_id1)) {
                            LiveMsgContentEntity liveMsgContentEntity997 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                            String levels = liveMsgContentEntity997.levels;
                            String[] split = levels.split(",");
                            for (String level : split) {
                                if (level.equals(LiveManager.getInstance().getHolderEntity().getUser_level())) {
                                    if (!StringUtils.isEmpty(liveMsgContentEntity997.mode) && !liveMsgContentEntity997.mode.equals("0")) {
                                        LiveBroadCastEntity liveBroadCastEntity1111 = new LiveBroadCastEntity();
                                        liveBroadCastEntity1111.setGuildId(liveInfoEntity.getGuildId());
                                        liveBroadCastEntity1111.setChannelId(liveInfoEntity.getChannelId());
                                        liveBroadCastEntity1111.setUserId("" + liveMsgContentEntity997.targetId);
                                        liveBroadCastEntity1111.setMsg(data.getContent());
                                        for (int i = 0; i < all_broadCast_list.size(); i++) {
                                            LiveBroadCastEntity entity = all_broadCast_list.get(i);
                                            if (entity.getUserId() != null) {
                                                if (entity.getUserId().equals(liveMsgContentEntity997.targetId)) {
                                                    all_broadCast_list.remove(i);
                                                    break;
                                                }
                                            }
                                        }
                                        id_toshow_map.remove(liveMsgContentEntity997.targetId);
                                        id_todata_map.remove(liveMsgContentEntity997.targetId);
                                        all_broadCast_list.add(liveBroadCastEntity1111);

                                    } else {


                                        liveMsgContentEntity997.setType(data.getType());
                                        liveMsgContentEntity997.setGBTime(TimeUtils.getNowHm());
                                        liveMessageAdapter.addMsg(liveMsgContentEntity997);
                                    }
                                    break;
                                }
                            }
                        }
                        break;
                    case 105:

                        Log.i("页面消息-->三端" + isReconnection + isShow_JOINANDQUIT + isShow_JOIN + guildId + channelId, new Gson().toJson(data));

                        // Join from another device of this user (source not android). In a
                        // different room, sessions other than anchor and teacher move there, while
                        // anchor and teacher stay; either way the handler returns. Otherwise only
                        // the online count is updated.
                        LiveMsgContentEntity liveMsgContentEntity151 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);

                        String ofs105=  "";
                        if(liveMsgContentEntity151!=null){
                            ofs105=  data.source;
                               Log.i("页面消息-->三端",ofs105 );
                        }

                        if(TextUtils.equals(userId,liveMsgContentEntity151.getUserInfo().getTargetId())&&!ofs105.equals("android")){

                            if((!StringUtils.isEmpty(channelId)&&!channelId.equals(liveMsgContentEntity151.getChannelId()))||(StringUtils.isEmpty(channelId)&&!guildId.equals(liveMsgContentEntity151.getChannelId()))){
                                // 不全一样
                                if(entrantsEntity.getEntrants_type().equals("anchor")||entrantsEntity.getEntrants_type().equals("teacher")){
                                    // 主动触发
                                }else {
                                    Log.i("查询要去往的频道id","guildId"+liveMsgContentEntity151.getGuildId()+"channelId"+liveMsgContentEntity151.getChannelId());
                                    switch (entrantsEntity.getEntrants_type()) {
                                        case "anchor":
                                            LiveManager.getInstance().Type_Anchor_close(liveInfoEntity, entrantsEntity);
                                            break;
                                        case "audience":
                                            LiveManager.getInstance().Type_Audience_close(liveInfoEntity, entrantsEntity);
                                            break;
                                        case "student":
                                            LiveManager.getInstance().Type_Student_close(liveInfoEntity, entrantsEntity);
                                            break;
                                        case "teacher":
                                            LiveManager.getInstance().Type_Teacher_close(liveInfoEntity, entrantsEntity);
                                            break;
                                        case "user":
                                            LiveManager.getInstance().Type_User_close(liveInfoEntity, entrantsEntity);
                                            break;
                                    }
                                    if(!StringUtils.isEmpty(liveMsgContentEntity151.getChannelId())&&!liveMsgContentEntity151.getGuildId().equals(liveMsgContentEntity151.getChannelId())){
                                        InToLiveUtils.V1IntoLive(mContext,liveMsgContentEntity151.getGuildId(),liveMsgContentEntity151.getChannelId(),"1","2","",false,false,false);
                                    }else {
                                        InToLiveUtils.V1IntoLive(mContext,liveMsgContentEntity151.getGuildId(),"","1","2","",false,false,false);
                                    }
                                }
                                return;
                            }
                        }
                        GradeChangeEvent gradeChangeEvent1 = new GradeChangeEvent();
                        EventBus.getDefault().post(gradeChangeEvent1);
                        if (TextUtils.isEmpty(liveMsgContentEntity151.getNum()) || liveMsgContentEntity151.getNum().equals("null")) {
                            channel_person_num_tv.setText(getString(R.string.line_num, "1"));
                        } else {
                            if (topic.equals(data.topic)) {
                                channel_person_num_tv.setText(getString(R.string.line_num, "" + liveMsgContentEntity151.getNum()));
                            }
                        }

                        break;
                    case 107:

                        // Live started in this room. Unless the reminder status is "1", the user
                        // is offered to watch (by re-entering) or to leave.
                        if ((StringUtils.isEmpty(channelId) && data.receiveId.equals(liveInfoEntity.getGuildId())) || (!StringUtils.isEmpty(channelId) && data.receiveId.equals(liveInfoEntity.getChannelId()))) {
                            if (wait_for_live_dilaog != null && wait_for_live_dilaog.isShowing()) {
                                wait_for_live_dilaog.dismiss();
                            }
                            if (livestart_dialog != null && livestart_dialog.isShowing()) {
                                livestart_dialog.dismiss();
                            }
                            if (!liveInfoEntity.getChannel_anchor_remind().equals("1")) {

                                livestart_dialog = new TipsDialog(this);
                                livestart_dialog.showListener("温馨提示", "当前频道开始直播了,是否前往观看?", "否", "观看", 2, new TipsDialog.TipsDialogListener() {
                                    @Override
                                    public void sureClick() {
                                        livestart_dialog.dismiss();
                                        InToLiveUtils.V1IntoLive(NewLiveActivity.this, guildId, channelId, "1", "0", "", false, false, false);
                                    }

                                    @Override
                                    public void cancelClick() {
                                        livestart_dialog.dismiss();
                                        LiveEventBusEntity bus = new LiveEventBusEntity();
                                        bus.setTag("quit");
                                        bus.setFrom("NewLiveActivity");
                                        LeaveOut();
                                        EventBus.getDefault().post(bus);
                                        finish();
                                    }
                                });
                            }

                        }

                        break;
                    case 108:
                        // 直播封禁
                        if (inType.equals("anchor")) {
                            if (data.senderId.equals(liveInfoEntity.getChannel_anchorId())) {
                                XToastUtil.showToast("你的直播被封禁");
                                LiveEventBusEntity bus1112112 = new LiveEventBusEntity();
                                bus1112112.setTag("quit");
                                bus1112112.setFrom("NewLiveActivity");
                                LeaveOut();
                                EventBus.getDefault().post(bus1112112);
                                finish();
                            }
                        }

                        break;
                    case 110:
                        LiveMsgContentEntity liveMsgContentEntity271 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);

                        // Drops the target's scheduled broadcast from the list and both maps.
                        for (int i = 0; i < all_broadCast_list.size(); i++) {
                            LiveBroadCastEntity entity = all_broadCast_list.get(i);
                            if (entity.getUserId() != null) {
                                if (entity.getUserId().equals(liveMsgContentEntity271.targetId)) {
                                    all_broadCast_list.remove(i);
                                    break;
                                }
                            }
                        }
                        id_toshow_map.remove(liveMsgContentEntity271.targetId);
                        id_todata_map.remove(liveMsgContentEntity271.targetId);
                        break;
                    case 111:
                        // Drops the sender's scheduled broadcast from the list and both maps.
                        for (int i = 0; i < all_broadCast_list.size(); i++) {
                            LiveBroadCastEntity entity = all_broadCast_list.get(i);
                            if (entity.getUserId() != null) {
                                if (entity.getUserId().equals(data.senderId)) {
                                    all_broadCast_list.remove(i);
                                    break;
                                }
                            }
                        }
                        id_toshow_map.remove(data.senderId);
                        id_todata_map.remove(data.senderId);
                        break;

                    case 112:
                        LiveMsgContentEntity liveMsgContentEntity272 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                        // A class start echoed from this user's own android client is ignored. On
                        // this room's topic, the start dialog closes any end dialog and offers to
                        // join or leave. Levels 8 and above, except 11, get a no-permission dialog
                        // instead of joining.
                        if (data.senderId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            if (liveMsgContentEntity272.getSource().equals("android")) {
                                return;
                            }
                        }
                        // 上课消息
                        boolean isOpenClass112 = false;
                        if ((data.topic.equals("/c/c" + liveInfoEntity.getChannelId()) && !StringUtils.isEmpty(channelId)) || (data.topic.equals("/c/" + liveInfoEntity.getGuildId()) && StringUtils.isEmpty(channelId))) {
                            isOpenClass112 = true;
                        }
                        if (isOpenClass112) {
                            if (class_end_dialog!=null&&class_end_dialog.isShowing()) {
                                class_end_dialog.dismiss();
                            }
                            classstart_dialog = new TipsDialog(this);
                            classstart_dialog.showListener("温馨提示", "当前频道开始上课了,是否前往听课?", "否", "听课", 2, new TipsDialog.TipsDialogListener() {
                                @Override
                                public void sureClick() {
                                    classstart_dialog.dismiss();
                                    if (Integer.parseInt(entrantsEntity.getEntrants_level()) >= 8 && Integer.parseInt(entrantsEntity.getEntrants_level()) != 11) {
                                        TipsDialog  can_no_inclass_dialog  = new TipsDialog(NewLiveActivity.this);
                                        can_no_inclass_dialog.showListener("温馨提示", "您当前尚未拥有参与课程的权限，无法进入该子频道", "", "知道了", 1, new TipsDialog.TipsDialogListener() {
                                            @Override
                                            public void sureClick() {
                                                can_no_inclass_dialog.dismiss();
                                                LiveEventBusEntity bus = new LiveEventBusEntity();
                                                bus.setTag("quit");
                                                bus.setFrom("NewLiveActivity");
                                                LeaveOut();
                                                EventBus.getDefault().post(bus);
                                                finish();
                                            }

                                            @Override
                                            public void cancelClick() {
                                                can_no_inclass_dialog.dismiss();

                                            }
                                        });
                                    } else {
                                        InToLiveUtils.V1IntoLive(NewLiveActivity.this, guildId, channelId, "1", "0", "", false, false, false);
                                    }
                                }

                                @Override
                                public void cancelClick() {
                                    classstart_dialog.dismiss();
                                    LiveEventBusEntity bus = new LiveEventBusEntity();
                                    bus.setTag("quit");
                                    bus.setFrom("NewLiveActivity");
                                    LeaveOut();
                                    EventBus.getDefault().post(bus);
                                    finish();
                                }
                            });
                        }


                        break;
                    case 113:
                        // 下课消息
                        LiveMsgContentEntity liveMsgContentEntity273 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                        // Class end uses the same self-echo filter. For this room the video closes
                        // and the dialog offers to leave, or to stay by re-entering.
                        if (data.senderId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            if (liveMsgContentEntity273.getSource().equals("android")) {
                                return;
                            }
                        }
                        boolean isCloseClass = false;
                        if ((data.topic.equals("/c/c" + liveInfoEntity.getChannelId()) && !StringUtils.isEmpty(channelId)) || (data.topic.equals("/c/" + liveInfoEntity.getGuildId()) && StringUtils.isEmpty(channelId))) {
                            isCloseClass = true;
                        }
                        if (isCloseClass) {
                            if (classstart_dialog!=null&&classstart_dialog.isShowing()) {
                                classstart_dialog.dismiss();
                            }
                            class_end_dialog = new TipsDialog(this);
                            LiveManager.getInstance().closeCloudVideoView();
                            class_end_dialog.showListener("温馨提示", "当前频道已经下课了,请退出课堂！", "留在频道", "退出", 2, new TipsDialog.TipsDialogListener() {
                                @Override
                                public void sureClick() {
                                    class_end_dialog.dismiss();

                                    LiveEventBusEntity bus = new LiveEventBusEntity();
                                    bus.setTag("quit");
                                    bus.setFrom("NewLiveActivity");
                                    LeaveOut();
                                    EventBus.getDefault().post(bus);
                                    finish();
                                }

                                @Override
                                public void cancelClick() {
                                    class_end_dialog.dismiss();
                                    InToLiveUtils.V1IntoLive(NewLiveActivity.this, guildId, channelId, "1", "0", "", false, false, false);
                                }
                            });
                        }


                        break;
                    case 666:
                        // 关注频道主动消息三端同步
                        Log.i("页面消息-->跟随" + isReconnection + isShow_JOINANDQUIT + isShow_JOIN + guildId + channelId, new Gson().toJson(data));

                        // Follow-sync join. Only messages from android or with no source are
                        // handled. For this user's own join on this room's topic, it repeats the
                        // type 30 entry work, without the android-source condition on the join
                        // row.
                        LiveMsgContentEntity liveMsgContentEntity161 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);

                        String ofs1=  "";
                        if(liveMsgContentEntity161!=null){
                        ofs1=  liveMsgContentEntity161.source;
                        Log.i("页面消息-->跟随",ofs1 );
                        }
                        if(!StringUtils.isEmpty(ofs1)&&!ofs1.equals("android")){
                            return;
                        }
                        if(TextUtils.equals(userId,liveMsgContentEntity161.getUserInfo().getTargetId())){
                        if (!topic.equals(data.topic)) {
                            return;
                        }
                            Log.i("页面消息-->跟随","触发赋值");
                            entrantsEntity.setIsCa(Integer.parseInt(liveMsgContentEntity161.getUserInfo().getIsCa()));
                            LiveManager.getInstance().getHolderEntity().setIsCa(Integer.parseInt(liveMsgContentEntity161.getUserInfo().getIsCa()));
                        if (!inType.equals("anchor")) {
                            sendHomeUserChannelUpdate();
                        }
                        if (!isReconnection){
                            loadLastData();
                        }
                        if (!isShow_JOIN ) {
                            isShow_JOIN = true;
                            isShow_JOINANDQUIT = true;
                            liveMsgContentEntity.setType(data.getType());
                            liveMsgContentEntity.setName(liveMsgContentEntity161.getUserInfo().getName());
                            liveMsgContentEntity.setSendNameId(data.getSenderId());
                            liveMsgContentEntity.setSealImage(data.sealImage);
                            liveMsgContentEntity.setGBTime(TimeUtils.getNowHm());
                            liveMessageAdapter.addMsg(liveMsgContentEntity);
                        }
                        if (!isReconnection) {
                            LiveMsgContentEntity tipsEntity = new LiveMsgContentEntity();
                            tipsEntity.text = "频道内严禁出现违法违规、低俗色情等内容，若有违规行为请及时举报，如有人在频道以任何形势诱导您进行转账和私下交易，请注意谨慎判断，以防造成不必要的损失，请保护好您的财产！！！";
                            tipsEntity.type = 3;
                            tipsEntity.setGBTime(TimeUtils.getNowHm());
                            liveMessageAdapter.addMsg(tipsEntity);
                        }
                        if (!isReconnection) {
                            if (!StringUtils.isEmpty(liveInfoEntity.getChannel_notice())) {
                                LiveMsgContentEntity tipsEntity = new LiveMsgContentEntity();
                                tipsEntity.text = liveInfoEntity.getChannel_notice();
                                tipsEntity.type = 100;
                                tipsEntity.setGBTime(TimeUtils.getNowHm());
                                liveMessageAdapter.addMsg(tipsEntity);
                            }
                        }
                        if (!isReconnection) {
                            LiveBroadCastManager(liveInfoEntity.getChannel_all_broadcast_list());

                        }
                        }

                        GradeChangeEvent gradeChangeEvent103669 = new GradeChangeEvent();
                        EventBus.getDefault().post(gradeChangeEvent103669);
                        if (TextUtils.isEmpty(liveMsgContentEntity161.getNum()) || liveMsgContentEntity161.getNum().equals("null")) {
                            channel_person_num_tv.setText(getString(R.string.line_num, "1"));
                        } else {
                            if (topic.equals(data.topic)) {
                                channel_person_num_tv.setText(getString(R.string.line_num, "" + liveMsgContentEntity161.getNum()));
                            }
                        }

                        break;
                    case 1000:
                        // 移除发送者的广播后，本人则重新发送进入频道消息
                        for (int i = 0; i < all_broadCast_list.size(); i++) {
                            LiveBroadCastEntity entity = all_broadCast_list.get(i);
                            String msg = entity.getMsg();
                            LiveMsgContentEntity broadCastMsgEntity = XJsonUtils.getObjectMapper().readValue(msg, LiveMsgContentEntity.class);
                            if (entity.getUserId() != null && !StringUtils.isEmpty(broadCastMsgEntity.mode) && broadCastMsgEntity.mode.equals("1") && entity.getUserId().equals(data.senderId)) {
                                all_broadCast_list.remove(i);
                                id_toshow_map.remove(data.senderId);
                                id_todata_map.remove(data.senderId);
                                break;
                            }
                        }
                        if (TextUtils.equals(channelId, data.channelId) && TextUtils.equals(guildId, data.guildId) && data.senderId.equals(userId)) {
                            LiveManager.getInstance().joinOrLeaveLive(liveInfoEntity, entrantsEntity, 30, LiveManager.getInstance().getJoinOrLeaveContent(liveInfoEntity, entrantsEntity));
                        }
                        break;
                }
            // Saves the whole chat list so loadLastData can restore it on re-entry.
            LiveManager.getInstance().setLast_list(liveMessageAdapter.getList());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redPacket(MsgRedPacketEntity entity) {
        // Sends a red packet from the composer to the room through LiveManager.
        LiveManager.getInstance().sendRedPacket(entity, liveInfoEntity, entrantsEntity);
    }

    //频道的红包消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void channelRedBancketRefresh(channelRedBancketRefresh send) {
        // Handles a tap on a red packet row, which must belong to this room ("c" + channel id, or
        // the guild id). An unclaimed passphrase packet opens the input pre-filled with its note;
        // muted users are blocked, and so are levels 5 and above when public chat is not "0".
        // Other unclaimed packets are claimed at once, and claimed ones open the details.
        liveMsgContentEntity = send.getmData();
        if (!StringUtils.isEmpty(liveInfoEntity.getChannelId()) && ("c" + liveInfoEntity.getChannelId()).equals(liveMsgContentEntity.channelId) || StringUtils.isEmpty(liveInfoEntity.getChannelId()) && liveInfoEntity.getGuildId().equals(liveMsgContentEntity.channelId)) {
            liveMsgContentEntity = send.getmData();
            position = send.getPosition();
            if (liveMsgContentEntity.state == 0) {
                if (liveMsgContentEntity.redType == 3) {
                    if (entrantsEntity.isEntrants_forbidden_status()) {
                        XToastUtil.showError("禁止发言");
                        return;
                    }
                    if (liveInfoEntity.getChannel_publicchat_status().equals("0")) {
                        isRedPacket = true;
                        showSendMsgPopupWindow(liveMsgContentEntity.note);
                    } else {
                        if (Integer.parseInt(LiveManager.getInstance().getHolderEntity().getUser_level()) >= 5) {
                            XToastUtil.showError("禁止公聊");
                            return;
                        } else {
                            isRedPacket = true;
                            showSendMsgPopupWindow(liveMsgContentEntity.note);

                        }
                    }

                } else {
                    //直接调接口领取红包
                    mPresenter.receiveRedPacket(liveMsgContentEntity.id, null);
                }
            } else {
                //查看红包详情
                RedPacketDetailsActivity.startActivity(mContext, "1", liveMsgContentEntity.id + "");
            }
        } else {
            XToastUtil.showError("红包不在该频道，无法领取");
        }

    }

    @Override
    public void notifyRefreshItemByReceiveRedPacketSuccess() {
        // After a claim, redraws the tapped row and refreshes the balance (type 2 only stores it).
        liveMessageAdapter.notifyRefreshItem(position);
        mPresenter.getUserMoney(UserInfoUtil.getUserInfo().getUid(), 2);
    }

    //获取频道用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void channelUserEvent(ChannelUser user) {
        // Opens the profile card for any user except oneself, and only while the activity is
        // alive.
        if (!UserInfoUtil.getUserInfo().getUid().equals(user.getSendId()) && !CommonUtil.isDestroy(NewLiveActivity.this)) {
            showAnchorAndUserInfoDialog(user.getSendId(), NewLiveActivity.this);
        }
    }

    @Override
    public void updateRtcSuccess(String s) {
        // A new voice signature is stored and used to enter the voice room.
        now_rtc = s;
        initSpeakRoom(now_rtc);
    }

    @Override
    public void changeWheatSuccess(String s) {
        // Applies the server's mic result. "0" is off the mic, with every timer and audio stopped.
        // "1" is speaking, with audio on. "2" and "3" are queued, with audio and the countdown
        // stopped. The list is reloaded in every case.
        switch (s) {
            case "0"://当前不需要麦序
                LiveManager.getInstance().setRest_time(0);
                entrantsEntity.setEntrants_wheat_status("0");
                entrantsEntity.setEntrants_wheat_online(false);
                user_speak_tv.setText("开始说话");
                user_speak_tv.setVisibility(View.GONE);
                user_rob_wheat.setText("抢麦");
                if (LiveManager.getInstance().getTrtcCloud() != null) {
                    LiveManager.getInstance().getTrtcCloud().stopLocalAudio();
                }
                if (TimerUtils.Mic_Timer != null) {
                    TimerUtils.Mic_Timer.cancel();
                    TimerUtils.Mic_Timer = null;
                }
                if (TimerUtils.Free_Timer != null) {
                    TimerUtils.Free_Timer.cancel();
                    TimerUtils.Free_Timer = null;
                }

                break;
            case "1"://获取麦序成功&开始说话。
                entrantsEntity.setEntrants_wheat_status("2");
                entrantsEntity.setEntrants_wheat_online(true);
                user_speak_tv.setText("结束说话");
                user_rob_wheat.setText("下麦");
                if (LiveManager.getInstance().getTrtcCloud() != null) {
                    LiveManager.getInstance().getTrtcCloud().startLocalAudio();
                }
                break;
            case "2"://申请麦序&获取麦序失败
                entrantsEntity.setEntrants_wheat_status("1");
                entrantsEntity.setEntrants_wheat_online(true);
                user_speak_tv.setText("开始说话");
                user_rob_wheat.setText("下麦");
                if (LiveManager.getInstance().getTrtcCloud() != null) {
                    LiveManager.getInstance().getTrtcCloud().stopLocalAudio();
                }
                if (TimerUtils.Mic_Timer != null) {
                    TimerUtils.Mic_Timer.cancel();
                    TimerUtils.Mic_Timer = null;
                }

                break;
            case "3"://结束说话
                entrantsEntity.setEntrants_wheat_status("1");
                entrantsEntity.setEntrants_wheat_online(true);
                user_speak_tv.setText("开始说话");
                user_rob_wheat.setText("下麦");
                if (LiveManager.getInstance().getTrtcCloud() != null) {
                    LiveManager.getInstance().getTrtcCloud().stopLocalAudio();
                }
                if (TimerUtils.Mic_Timer != null) {
                    TimerUtils.Mic_Timer.cancel();
                    TimerUtils.Mic_Timer = null;
                }

                break;

        }
        Log.i(TAG, "麦序改变成功");
        mPresenter.getWheatList(guildId, channelId);

    }

    private void initSpeakRoom(String sigid) {
        // Enters the voice chat room as audience with the given signature. getWheatListSuccess or
        // onEnterRoom later switch to anchor if the user is on the mic. A user already speaking
        // starts local audio right away.
        trtcListener = new TRTCCloudListenerImpl(this);
        LiveManager.getInstance().setTrtcCloud(TRTCCloud.sharedInstance(NewLiveActivity.this));
        LiveManager.getInstance().getTrtcCloud().setListener(this.trtcListener);
        liveInfoEntity.getChannel_wheat_list();
        trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = 0; // TRTC SDKAppID
        trtcParams.userId = UserInfoUtil.getUserInfo().getUid();
        trtcParams.userSig = sigid;
        trtcParams.role = TRTCCloudDef.TRTCRoleAudience;//TRTCRoleAudience=观众，会拉流不会推流；TRTCRoleAnchor=主播，会推流也会拉流。
        //房间号，不能大于2的31次方。
        if (!TextUtils.isEmpty(channelId)) {
            // Channel rooms prefix "99999" to the channel id, so "42" becomes room 9999942.
            // Integer.parseInt throws NumberFormatException when the result is not a valid int;
            // channel "12345" gives 9999912345.
            trtcParams.roomId = Integer.parseInt("99999" + channelId);
        } else {
            trtcParams.roomId = Integer.parseInt(guildId);
        }

        LiveManager.getInstance().getTrtcCloud().enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
        // 如果自己是麦序上的人，直接发语音
        if (entrantsEntity.getEntrants_wheat_status().equals("2")) {
            LiveManager.getInstance().getTrtcCloud().startLocalAudio();
        }

    }


    public void LiveBroadCastManager(List<LiveBroadCastEntity> broadCastEntities) {
        //缓存所有的广播消息
        all_broadCast_list = new ArrayList<>();


        if (broadCastEntities == null) {
            broadCastEntities = new ArrayList<>();
        }
        all_broadCast_list.addAll(broadCastEntities);

        for (int i = 0; i < all_broadCast_list.size(); i++) {
            LiveBroadCastEntity live_entity = all_broadCast_list.get(i);
            iniMap(live_entity);
        }

        if (TimerUtils.broadCast_timer != null) {
            TimerUtils.broadCast_timer.cancel();
        }
        TimerUtils.broadCast_timer = new Timer();
        TimerUtils.broadCast_timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick looks up the ids due in the current whole second, posts their entities
                // to channel_Handler, removes that second, and recomputes the schedule for every
                // broadcast.
                long current_time = System.currentTimeMillis();

                // Formatting and parsing truncate to a whole second, so the lookup key matches the
                // keys iniMap writes.
                current_time = timeToLong(longToTime(current_time));
                List<String> list = time_toid_map.get(longToTime(current_time));
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        String id = list.get(i);
                        LiveBroadCastEntity live_entity = id_todata_map.get(id);
                        if (live_entity != null) {
                            Log.i("lpk时间", "定时器时间" + longToTime(current_time));
                            Message msg = new Message();
                            msg.what = HANDLER_BROADCAST_INTO;
                            msg.obj = live_entity;
                            channel_Handler.sendMessage(msg);
                        }
                    }
                    time_toid_map.remove(longToTime(current_time));
                }
                for (int i = 0; i < all_broadCast_list.size(); i++) {
                    LiveBroadCastEntity live_entity = all_broadCast_list.get(i);
                    iniMap(live_entity);
                }
            }
        }, 0l, 1000L);

    }

    public void iniMap(LiveBroadCastEntity live_entity) {
        try {
            // Schedules one broadcast. It reads start, end and interval, takes the next whole
            // second (now + 1 s), and drops the broadcast when that second is past end minus one
            // interval. Otherwise the broadcast is due when (next − start) is a multiple of the
            // interval. With start 10:00:00, end 10:10:00 and interval 60, 10:03:00 gives 180 000
            // % 60 000 = 0 and is scheduled; 10:03:01 is not, and nothing after 10:09:00 is.
            LiveMsgContentEntity liveMsg = XJsonUtils.getObjectMapper().readValue(live_entity.getMsg(), LiveMsgContentEntity.class);
            id_todata_map.put(live_entity.getUserId(), live_entity);
            long current_time = System.currentTimeMillis();
            current_time = timeToLong(longToTime(current_time + 1000l));
            long start_time = timeToLong(liveMsg.getCreateTime());
            long end_time = timeToLong(liveMsg.getEndTime());
            // An interval of "0" reaches the modulo below with a zero divisor, which throws
            // ArithmeticException rather than the IOException caught here.
            long idel_time = Integer.parseInt(liveMsg.getAppInterval()) * 1000;
            if (current_time > end_time || end_time - idel_time < current_time) {
                if (id_toshow_map.get(live_entity.getUserId()) != null) {
                    id_toshow_map.remove(live_entity.getUserId());
                }
                return;
            } else {
                id_toshow_map.put(live_entity.getUserId(), liveMsg);

                long line = (current_time - start_time) % idel_time;
                if (line == 0) {

                    List<String> list_id = time_toid_map.get(longToTime(current_time));
                    if (list_id == null) {
                        list_id = new ArrayList<>();
                    }
                    if (!list_id.contains(live_entity.getUserId())) {
                        list_id.add(live_entity.getUserId());
                    }
                    time_toid_map.put(longToTime(current_time), list_id);
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String longToTime(long time) {
        String strTime; //设置时间格式
        // Formats epoch milliseconds with the default time zone to second precision, dropping the
        // milliseconds: 12:00:05.730 becomes "… 12:00:05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //创建时间对象
        Date d = new Date(time);
        strTime = format.format(d);
        return strTime;
    }

    public long timeToLong(String time) {
        // Parses the same pattern back. An unparsable string is logged and returns 0. Paired with
        // longToTime, it truncates a time to whole seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long millionSeconds = 0;
        if (date != null) {
            millionSeconds = date.getTime();
        }
        return millionSeconds;
    }


    /**
     * 把消息拆分成文字和图片，逐条加入消息列表
     *
     * @param chatContentEntity
     * @param msg
     */
    private void splitImg(LiveMsgContentEntity chatContentEntity, String msg) {

        // Recursive split. Text before the first image tag becomes a text row, with tags stripped
        // and skipped when empty or a lone zero-width space. The image's src becomes a type 1 row,
        // and the rest of the message is split again. Rows reach the adapter only in the final
        // call without an image: "hi<img src='a.png'>there" yields "hi", the image "a.png", then
        // "there".
        int positon = msg.indexOf("<img src");
        if (positon != -1) {

            Pattern pimg = Pattern.compile("<img[^>]*>");
            Matcher matcherimg = pimg.matcher(msg);
            if (matcherimg.find()) {

                String imgstr = matcherimg.group(0);
                int position = msg.indexOf(imgstr);

                LiveMsgContentEntity liveMsgContent = new LiveMsgContentEntity();
                String text = msg.substring(0, position);
                //取html
                Pattern pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(text);
                String htmlStr = matcher.replaceAll("");
                String content = ReplaceUtils.replaceAll(htmlStr);
                if (!TextUtils.isEmpty(content) && !content.equals("")) {


                    liveMsgContent.text = content;
                    liveMsgContent.source = chatContentEntity.source;
                    liveMsgContent.type = chatContentEntity.type;
                    liveMsgContent.sex = chatContentEntity.sex;
                    liveMsgContent.userLevel = chatContentEntity.userLevel;
                    liveMsgContent.msgId = UUID.randomUUID().toString();
                    liveMsgContent.lChannelId = chatContentEntity.lChannelId;
                    liveMsgContent.channelId = chatContentEntity.channelId;
                    liveMsgContent.guildId = chatContentEntity.guildId;
                    liveMsgContent.lGuildId = chatContentEntity.lGuildId;
                    liveMsgContent.imNumber = chatContentEntity.imNumber;
                    liveMsgContent.userInfo = chatContentEntity.userInfo;
                    liveMsgContent.name = chatContentEntity.name;
                    liveMsgContent.nickName = chatContentEntity.nickName;
                    liveMsgContent.ticketName = chatContentEntity.ticketName;
                    liveMsgContent.content = chatContentEntity.content;
                    liveMsgContent.anchorId = chatContentEntity.anchorId;
                    liveMsgContent.avatar = chatContentEntity.avatar;
                    liveMsgContent.anchorLevel = chatContentEntity.anchorLevel;
                    liveMsgContent.autograph = chatContentEntity.autograph;
                    liveMsgContent.deviceId = chatContentEntity.deviceId;
                    liveMsgContent.fansLevel = chatContentEntity.fansLevel;
                    liveMsgContent.imUserId = chatContentEntity.imUserId;
                    liveMsgContent.level = chatContentEntity.level;
                    liveMsgContent.levels = chatContentEntity.levels;
                    liveMsgContent.nobleLevel = chatContentEntity.nobleLevel;
                    liveMsgContent.nobleLogo = chatContentEntity.nobleLogo;
                    liveMsgContent.roomId = chatContentEntity.roomId;

                    liveMsgContent.targetUserInfo = chatContentEntity.targetUserInfo;
                    liveMsgContent.ticketId = chatContentEntity.ticketId;
                    liveMsgContent.sealImage = chatContentEntity.sealImage;
                    liveMsgContent.sendNameId = chatContentEntity.sendNameId;
                    liveMsgContent.GBTime = TimeUtils.getNowHm();

                    Log.e("-------------<1><>><>", "1" + liveMsgContent.text + "1");
                    //判断   如果是空格  不放入
                    if (!StringUtils.isEmpty(liveMsgContent.text) && liveMsgContent.text.length() > 0) {
                        Log.i("长度", "liveMsgContentEntity" + liveMsgContent.text.length() + "");
                        if (!liveMsgContent.text.equals("\u200b")) {
                            mseeagelist.add(liveMsgContent);
                        } else {
                            Log.i("长度", "liveMsgContentEntity是空格");
                        }
                    }


                }
                //第二遍添加图片
                LiveMsgContentEntity liveMsgContentEntity = new LiveMsgContentEntity();
                // src is matched only as src or SRC, with either quote style. A tag without src
                // adds no image row.
                Pattern pimg_2 = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')");
                Matcher matcher_2 = pimg_2.matcher(imgstr);
                if (matcher_2.find()) {
                    String url = matcher_2.group(3);
                    liveMsgContentEntity.text = url;
                    liveMsgContentEntity.source = chatContentEntity.source;
                    liveMsgContentEntity.type = 1;
                    liveMsgContentEntity.sex = chatContentEntity.sex;
                    liveMsgContentEntity.userLevel = chatContentEntity.userLevel;
                    liveMsgContentEntity.msgId = UUID.randomUUID().toString();
                    liveMsgContentEntity.lChannelId = chatContentEntity.lChannelId;
                    liveMsgContentEntity.channelId = chatContentEntity.channelId;
                    liveMsgContentEntity.guildId = chatContentEntity.guildId;
                    liveMsgContentEntity.lGuildId = chatContentEntity.lGuildId;
                    liveMsgContentEntity.imNumber = chatContentEntity.imNumber;
                    liveMsgContentEntity.userInfo = chatContentEntity.userInfo;
                    liveMsgContentEntity.name = chatContentEntity.name;
                    liveMsgContentEntity.nickName = chatContentEntity.nickName;
                    liveMsgContentEntity.ticketName = chatContentEntity.ticketName;
                    liveMsgContentEntity.content = chatContentEntity.content;
                    liveMsgContentEntity.anchorId = chatContentEntity.anchorId;
                    liveMsgContentEntity.avatar = chatContentEntity.avatar;
                    liveMsgContentEntity.anchorLevel = chatContentEntity.anchorLevel;
                    liveMsgContentEntity.autograph = chatContentEntity.autograph;
                    liveMsgContentEntity.deviceId = chatContentEntity.deviceId;
                    liveMsgContentEntity.fansLevel = chatContentEntity.fansLevel;
                    liveMsgContentEntity.imUserId = chatContentEntity.imUserId;
                    liveMsgContentEntity.level = chatContentEntity.level;
                    liveMsgContentEntity.levels = chatContentEntity.levels;
                    liveMsgContentEntity.nobleLevel = chatContentEntity.nobleLevel;
                    liveMsgContentEntity.nobleLogo = chatContentEntity.nobleLogo;
                    liveMsgContentEntity.roomId = chatContentEntity.roomId;
                    liveMsgContentEntity.targetUserInfo = chatContentEntity.targetUserInfo;
                    liveMsgContentEntity.ticketId = chatContentEntity.ticketId;
                    liveMsgContentEntity.sealImage = chatContentEntity.sealImage;
                    liveMsgContentEntity.sendNameId = chatContentEntity.sendNameId;
                    liveMsgContentEntity.GBTime = TimeUtils.getNowHm();
                    mseeagelist.add(liveMsgContentEntity);
                }

                //递归
                msg = new StringBuffer(msg).replace(0, position + matcherimg.group(0).length(), "").toString();
                splitImg(chatContentEntity, msg);


            }
        } else {
            //取html
            Pattern pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
            // Base case: strip the tags, pass the text through ReplaceUtils, add what remains,
            // then flush every collected piece to the adapter in order.
            Matcher matcher = pattern.matcher(msg);
            String htmlStr = matcher.replaceAll("");
            String content = ReplaceUtils.replaceAll(htmlStr);


            if (!TextUtils.isEmpty(content) && !content.equals("")) {

                LiveMsgContentEntity liveMsgContent = new LiveMsgContentEntity();

                liveMsgContent.text = content;
                liveMsgContent.source = chatContentEntity.source;
                liveMsgContent.type = chatContentEntity.type;
                liveMsgContent.sex = chatContentEntity.sex;
                liveMsgContent.userLevel = chatContentEntity.userLevel;
                liveMsgContent.msgId = UUID.randomUUID().toString();
                liveMsgContent.lChannelId = chatContentEntity.lChannelId;
                liveMsgContent.channelId = chatContentEntity.channelId;
                liveMsgContent.guildId = chatContentEntity.guildId;
                liveMsgContent.lGuildId = chatContentEntity.lGuildId;
                liveMsgContent.imNumber = chatContentEntity.imNumber;
                liveMsgContent.userInfo = chatContentEntity.userInfo;
                liveMsgContent.name = chatContentEntity.name;
                liveMsgContent.nickName = chatContentEntity.nickName;
                liveMsgContent.ticketName = chatContentEntity.ticketName;
                liveMsgContent.content = chatContentEntity.content;
                liveMsgContent.anchorId = chatContentEntity.anchorId;
                liveMsgContent.avatar = chatContentEntity.avatar;
                liveMsgContent.anchorLevel = chatContentEntity.anchorLevel;
                liveMsgContent.autograph = chatContentEntity.autograph;
                liveMsgContent.deviceId = chatContentEntity.deviceId;
                liveMsgContent.fansLevel = chatContentEntity.fansLevel;
                liveMsgContent.imUserId = chatContentEntity.imUserId;
                liveMsgContent.level = chatContentEntity.level;
                liveMsgContent.levels = chatContentEntity.levels;
                liveMsgContent.nobleLevel = chatContentEntity.nobleLevel;
                liveMsgContent.nobleLogo = chatContentEntity.nobleLogo;
                liveMsgContent.roomId = chatContentEntity.roomId;
                liveMsgContent.targetUserInfo = chatContentEntity.targetUserInfo;
                liveMsgContent.ticketId = chatContentEntity.ticketId;
                liveMsgContent.sealImage = chatContentEntity.sealImage;
                liveMsgContent.sendNameId = chatContentEntity.sendNameId;
                liveMsgContent.GBTime = TimeUtils.getNowHm();
                Log.e("-------------<2><>><>", "1" + liveMsgContent.text + "1");
                if (!StringUtils.isEmpty(liveMsgContent.text) && liveMsgContent.text.length() > 0) {
                    Log.i("长度", "liveMsgContentEntity2" + liveMsgContent.text.length() + "");
                    if (!liveMsgContent.text.equals("\u200b")) {
                        mseeagelist.add(liveMsgContent);
                    } else {
                        Log.i("长度", "liveMsgContentEntity2是空格");
                    }
                }

            }
            for (int i = 0; i < mseeagelist.size(); i++) {
                liveMessageAdapter.addMsg(mseeagelist.get(i));
            }

        }

    }

    //相关的私聊消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactEntity contacts) {
        // Shows the private-message badge when any recent contact has unread messages. It never
        // hides the badge; onResume does that.
        List<ContactEntity> nomalContact = YChatApp.getInstance_1().getContacts().getLatelyContacts(ChatTypeUtils.TYPE_BESTIERANGE);

        if (nomalContact != null) {
            for (int i = 0; i < nomalContact.size(); i++) {
                if (nomalContact.get(i).getUnreadMsgNum() > 0) {
                    channel_privatemsg_num_tv.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * 加入直播成功后的处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveChange(LiveEventBusEntity entity) {
        // JoinSuccess ends the load wait, and the timeout is cancelled even on reconnection. A
        // reconnection returns there, leaving isReconnection true until the next entry. A first
        // join calls openLivePush for the anchor, hides the loading dialog, shows the "live starts
        // soon" dialog for users in a live-type channel, and loads the mic list for teacher and
        // user.
        if (entity == null) return;
        String tag = entity.getTag();
        switch (tag) {
            case "JoinSuccess":
                closeFiveLoadCheck();
                Log.i("NewLiveActivity", "当前是否重连" + isReconnection);
                if (isReconnection) return;
                if (inType.equals("anchor")) {
                    mPresenter.openLivePush(guildId, channelId, anchorId);
                }
                LiveManager.getInstance().setSameChannel(false);
                ///加入成功以后,将加载弹窗消失
                if (loading_dilaog != null)
                    loading_dilaog.dismiss();

                if (inType.equals("user")&&liveInfoEntity.getChannel_type_islive().equals("1")){
                    if (wait_for_live_dilaog!=null&&wait_for_live_dilaog.isShowing()){
                        wait_for_live_dilaog.dismiss();
                    }
                    wait_for_live_dilaog = new TipsDialog(NewLiveActivity.this);
                    wait_for_live_dilaog.showListener("温馨提示", "直播稍后开启，请耐心等待!", "确认", "返回", 2, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            wait_for_live_dilaog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            wait_for_live_dilaog.dismiss();
                            LiveEventBusEntity entity1 = new LiveEventBusEntity();
                            entity1.setTag("quit");
                            entity1.setFrom("NewLiveActivity");
                            LeaveOut();
                            EventBus.getDefault().post(entity1);
                            finish();
                        }
                    });
                }
                if (!inType.equals("audience") && !inType.equals("anchor") && !inType.equals("student")) {
                    Log.i(TAG, "频道改变");
                    mPresenter.getWheatList(guildId, channelId);
                }
                isReconnection = false;
                break;
        }
    }

    /**
     * 按下返回键作出提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key, first press only. The anchor must confirm ending the live; every other role
        // just finishes, without LeaveOut, like the minimize choice in the close dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            switch (entrantsEntity.getEntrants_type()) {
                case "anchor":
                    new AlertDialog.Builder(mContext).setTitle("你确认要关闭直播吗？").setCancelable(true).setPositiveButton("关闭直播", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.anchorCloseLive();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("继续直播", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    break;
                case "audience":
                    finish();
                    break;
                case "user":
                    finish();
                    break;
                case "student":
                    finish();
                    break;
                case "teacher":
                    finish();
                    break;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出时执行相关操作
     */
    public void LeaveOut(){
        // Closes the session in LiveManager according to the current role; an unknown role does
        // nothing. Callers post the quit event and finish afterwards.
        switch (entrantsEntity.getEntrants_type()) {
            case "audience":
                LiveManager.getInstance().Type_Audience_close(liveInfoEntity, entrantsEntity);
                break;
            case "user":
                LiveManager.getInstance().Type_User_close(liveInfoEntity, entrantsEntity);
                break;
            case "student":
                LiveManager.getInstance().Type_Student_close(liveInfoEntity, entrantsEntity);
                break;
            case "teacher":
                LiveManager.getInstance().Type_Teacher_close(liveInfoEntity, entrantsEntity);
                break;
            case "anchor":
                LiveManager.getInstance().Type_Anchor_close(liveInfoEntity, entrantsEntity);
                break;
        }
    }

    /**
     * 关闭五秒加入失败定时器
     */
    public void closeFiveLoadCheck() {
        // Cancels and clears the load-timeout timer; does nothing when none is pending.
        if (TimerUtils.Five_Seconds_Timer != null){
            TimerUtils.Five_Seconds_Timer.cancel();
            TimerUtils.Five_Seconds_Timer = null;
        }
    }


    /////IM重连时,重新加入直播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(WebSocketGroupEvent event) {
        // IM reconnection. When this screen is on top, it marks isReconnection and resends the
        // join message after 1 s. In the background, nothing happens.
        if (mPresenter == null) {
            return;
        }
        if (!isForeground(mContext, NewLiveActivity.class.getName())){//转后台
            return;
        }
        isReconnection = true;
        Log.i("NewLiveActivity", "当前是否重连" + isReconnection);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LiveManager.getInstance().joinOrLeaveLive(liveInfoEntity, entrantsEntity, 30, LiveManager.getInstance().getJoinOrLeaveContent(liveInfoEntity, entrantsEntity));
            }
        }, 1000);
    }

    /**
     * 判断指定 Activity 是否位于前台任务栈顶
     */
    public static boolean isForeground(Context context, String className) {
        // Compares the top activity of the most recent task with className. getRunningTasks still
        // returns the caller's own tasks on newer Android versions, which is enough for this
        // check.
        if (context == null || TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    //开启加载弹窗
    public void startLoading() {
        // A single non-cancelable loading dialog is created on first use and reused; a call while
        // it is showing does nothing.
        if (loading_dilaog != null && loading_dilaog.isShowing()) {
            return;
        }
        if (loading_dilaog == null) {
            loading_dilaog = CustomDialogUtil.showLoadDialog(NewLiveActivity.this, "加载中");
            loading_dilaog.setCanceledOnTouchOutside(false);
            loading_dilaog.setCancelable(false);
        }
        loading_dilaog.show();
    }

    //关闭加载弹窗
    public void cancleLoading() {
        if ((loading_dilaog != null && loading_dilaog.isShowing()))
            loading_dilaog.dismiss();
    }

    /**
     * 将当前直播退出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanle(LiveDyFinishBean bean){
        // Closes this room when the event names the same guild and either the same channel, or no
        // channel on both sides.
        if (bean==null)return;
        if (!guildId.equals(bean.getGuildId()))return;
        bean.getChannelId();
        if ((!StringUtils.isEmpty(bean.getChannelId())&&!StringUtils.isEmpty(channelId)&&channelId.equals(bean.getChannelId()))
                ||(StringUtils.isEmpty(channelId)&&StringUtils.isEmpty(bean.getChannelId()))){
            LiveEventBusEntity entity = new LiveEventBusEntity();
            entity.setTag("quit");
            entity.setFrom("NewLiveActivity");
            LeaveOut();
            EventBus.getDefault().post(entity);
            finish();
        }
    }

    private void initBeautyView() {
        // Builds the beauty panel once the beauty SDK has finished verifying: immediately if it
        // already has, otherwise after BeautyThread's polling. Any earlier polling thread is
        // interrupted before a new one starts.
        beautyContainer = findViewById(R.id.beauty_view_container);
        mHandler = new Handler(getMainLooper());
        try {
            mDeviceLevel = ThemisUtil.judgeDeviceLevel(this);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "judgeDeviceLevel error");
        }
        if (MHSDK.getInstance().isVerEnd()) {
            setBeautyView();
        } else {
            if (beautyThread != null) {
                beautyThread.interrupt();
                beautyThread = null;
            }
            beautyThread = new BeautyThread(this);
            beautyThread.start();
        }
    }

    /**
     * Polls every 200 ms until the activity is collected or verification ends, then posts
     * setBeautyView to the main thread. The weak reference lets the activity be collected while
     * the thread waits.
     */
    static class BeautyThread extends Thread{
        WeakReference<NewLiveActivity> mainActivityWeakReference;
        BeautyThread(NewLiveActivity activity){
            mainActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            while (mainActivityWeakReference.get() != null && !MHSDK.getInstance().isVerEnd()) {
                if (isInterrupted()) {
                    return;
                }

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            NewLiveActivity activity = mainActivityWeakReference.get();
            if (activity != null) {
                activity.mHandler.post(activity::setBeautyView);
            }
        }
    }

    private void setBeautyView() {
        // Builds the beauty panel and its MHBeautyManager. An unverified SDK shows the retry
        // dialog, and the panel is still built, until retryCount reaches 10; after that the exit
        // dialog appears and nothing is built. The panel shows itself again whenever it becomes
        // invisible.
        LogManager.getInstance().writeData("MainActivity_setBeautyView_SDKVersion=" + MHSDK.getInstance().getVer());
        if (!MHSDK.getInstance().isVerifyAccess()) {
            if (retryCount >= 10) {
                showExitDialog();
                return;
            } else {
                showRetryDialog();
            }
        }

        if (beautyViewHolder != null) {
            beautyViewHolder.release();
            beautyViewHolder = null;
        }
        beautyViewHolder = BeautyViewHolderFactory.getBeautyViewHolder(getApplicationContext(), beautyContainer);
        beautyViewHolder.show();
        beautyViewHolder.setEffectListener(NewLiveActivity.this);
        beautyViewHolder.setCameraClickListener(NewLiveActivity.this);
        beautyViewHolder.setVisibleListener(new BaseBeautyViewHolder.VisibleListener() {
            @Override
            public void visibleChanged(boolean isVisible) {
                if (!isVisible) {
                    beautyViewHolder.show();
                }
            }
        });

        mhBeautyManager = new MHBeautyManager(getApplicationContext(), true);
        mhBeautyManager.setBeautyDataModel(BeautyDataModel.getInstance());
        beautyViewHolder.setMhBeautyManager(mhBeautyManager);
    }

    @Override
    public void onPushEvent(int i, Bundle bundle) {
        Log.i("当前push状态", i + "");

    }

    @Override
    public void onPlayEvent(int eventCode, Bundle bundle) {
        // Play begin shows the controls, and play end shows the end text. A network disconnect
        // also clears the last guild id, closes the session, posts quit and finishes the activity.
        Log.i("当前播放状态", eventCode + "");
        switch (eventCode) {
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                channel_load_tv.setVisibility(View.GONE);
                channel_all_ll.setVisibility(View.VISIBLE);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                //主播推流断开/关闭直播
                channel_all_ll.setVisibility(View.INVISIBLE);
                channel_load_tv.setText("直播已结束,去看看其他直播吧～");
                break;

            default:
                break;
        }
        //-2301 推流断开
        if (eventCode == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            channel_all_ll.setVisibility(View.INVISIBLE);
            channel_load_tv.setText("直播已结束,去看看其他直播吧～");
            XToastUtil.showToast("该直播已经关闭");
            LiveManager.getInstance().setLast_into_guildId("");//将缓存清空
            LiveEventBusEntity entity = new LiveEventBusEntity();
            entity.setTag("quit");
            entity.setFrom("NewLiveActivity");
            LeaveOut();
            EventBus.getDefault().post(entity);
            finish();
        }
    }


    ///美狐
    @Override
    public int onTextureCustomProcess(int i, int i1, int i2) {
        // Custom video hook. It renders the frame through MHBeautyManager and returns the result,
        // or returns the first argument unchanged when there is no manager or rendering throws.
        // The other two arguments are rounded up so four times each is a multiple of 128: 720
        // becomes 720 × 4 = 2880, rounded to 2944, divided by 4 = 736.
        try {
            if (mhBeautyManager == null) {
                return i;
            }
            long time1 = System.currentTimeMillis();
            int width = i1;
            int height = i2;

            // A device level of 2 maps to render level 1; anything else maps to 2.
            int deviceLevel = mDeviceLevel == 2 ? 1 : 2;
            // 宽高按 128 字节对齐
            width = (i1 * 4  + 127 & ~127) / 4;
            height = (i2 * 4 + 127 & ~127) / 4;
            int ret = mhBeautyManager.render12(i, width, height, 4, deviceLevel);
            long time2 = System.currentTimeMillis();
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    @Override
    public void onTextureDestoryed() {
        // Releases the beauty manager when the texture goes away; onTextureCustomProcess then
        // passes frames through unchanged.
        if (mhBeautyManager != null) {
            mhBeautyManager.destroy();
            mhBeautyManager = null;
        }
    }

    private void showRetryDialog() {
        // Replaces any open SDK dialog with a non-cancelable retry prompt.
        if (dialog != null) {
            dialog.cancel();
        }
        SDKDialogListener listener = new SDKDialogListener(this);
        dialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("资源获取失败，请检查网络").setCancelable(false)
                .setPositiveButton("确定", listener)
                .create();
        dialog.show();
    }

    /**
     * Replaces any open SDK dialog with a non-cancelable prompt whose button closes the screen.
     */
    private void showExitDialog() {
        if (dialog != null) {
            dialog.cancel();
        }

        DiaLogListener listener = new DiaLogListener(this);
        dialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("资源获取失败，请检查网络并退出重试").setCancelable(false)
                .setPositiveButton("确定", listener)
                .create();
        dialog.show();
    }

    static class SDKDialogListener implements DialogInterface.OnClickListener {
        WeakReference<NewLiveActivity> activityWeakReference;

        SDKDialogListener(NewLiveActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            NewLiveActivity mainActivity = activityWeakReference.get();
            if (mainActivity == null) {
                return;
            }
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    mainActivity.retryCount++;
                    MHSDK.getInstance().clearVerNote();
                    MHSDK.getInstance().verify("");
                    mainActivity.initBeautyView();
                    dialog.cancel();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    break;
                default:
                    break;
            }
        }
    }

    static class DiaLogListener implements DialogInterface.OnClickListener {
        WeakReference<NewLiveActivity> activityWeakReference;

        DiaLogListener(NewLiveActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            NewLiveActivity mainActivity = activityWeakReference.get();
            if (mainActivity == null) {
                return;
            }
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.cancel();
                    mainActivity.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFilterChanged(FilterBean filter) {
        // Pro filters switch a dynamic filter by name; every other filter loads a bitmap for its
        // enum.
        if (mhBeautyManager == null) {
            return;
        }
        FilterEnum filterEnum = filter.getFilterEnum();
        if (filterEnum == FilterEnum.PRO_FILTER) {
            mhBeautyManager.changeDynamicFilter(filter.getmFilterName());
        } else {
            Bitmap bmp = BitmapUtil.getFilterBitmap(this,filterEnum);
            mhBeautyManager.setFilter(bmp);
        }
    }

    @Override
    public void onBeautyOrigin() {
        // Resetting to the original or changing any of the three sliders reapplies all three
        // current levels from BeautyDataModel to the pusher.
        setTxFilter();
    }

    @Override
    public void onMeiBaiChanged(int progress) {
        setTxFilter();
    }

    @Override
    public void onMoPiChanged(int progress) {
        setTxFilter();
    }

    @Override
    public void onFengNenChanged(int progress) {
        setTxFilter();
    }

    /**
     * 设置 tx 美颜
     */
    private void setTxFilter() {
        // Passes map[1], map[0] and map[2] as TXLivePusher's beauty, whitening and ruddiness
        // levels with style 0. Without a pusher, nothing happens.
        int[] map = BeautyDataModel.getInstance().getCurrentBeautyMap();
        if (LiveManager.getInstance().getmLivePusher()!=null){
            LiveManager.getInstance().getmLivePusher().setBeautyFilter(0,map[1],
                    map[0],
                    map[2]);
        }
    }


    /**
     * 显示美颜面板
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckButy(BeautyCheckEvent event){
        // Shows the beauty panel together with the grey overlay; tapping the overlay hides both
        // again.
        beautyContainer.setVisibility(View.VISIBLE);
        gray_tv.setVisibility(View.VISIBLE);
    }


    /**
     * 执行巨量广告
     */
    private void showCSJ(){
        // Loads one express banner at 600 × 50 and, once it renders, adds its view in place of
        // whatever the container held. Errors empty the container, and the banner's slide interval
        // is set to 30 s.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        banner_container_csj.removeAllViews();
        AdSlot adslot = new AdSlot.Builder().setCodeId("YOUR_CSJ_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 50)
                .build();
        mTTAdNative.loadBannerExpressAd(adslot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                banner_container_csj.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    return;
                } else {
                    TTNativeExpressAd ad = list.get(0);
                    ad.setSlideIntervalTime(30 * 1000);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {

                        }

                        @Override
                        public void onAdShow(View view, int i) {

                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Log.e("---w-", width + "----h-" + height);
                            banner_container_csj.removeAllViews();
                            banner_container_csj.addView(view);
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {

                        }
                    });
                    ad.render();
                }
            }
        });
    }

    /**
     * Banner 广告
     */
    private void bloomLoadAd(ViewGroup adContainer) {
        // Width is 150 dp converted to pixels, less 2, converted back to dp; height is 60 dp. The
        // loaded ad refreshes every 30 s and is kept so onDestroy can destroy it.
        float densityDpi = XScreenUtils.dip2px(mContext, 150.0F) - 2.0F;
        float density = XScreenUtils.px2dip(this, densityDpi);

        // 单位 dp，实际传入的是 float 类型
        float width = density;
        float height = 60f;   // 高度 60dp

        AdSdk.getInstance().loadBannerAd(this, "b1", adContainer, width, height, new AdSdk.BannerAdListener() {
            @Override
            public void onAdLoad(String adUnitId, AdSdk.BannerAd bannerAd) {
                Log.d(TAG, "BannerAd onAdLoad");
                // 设置刷新间隔
                bannerAd.setRefreshInterval(30);
                // 保存引用
                mBannerAd = bannerAd;
            }

            @Override
            public void onAdShow(String adUnitId) {
                Log.d(TAG, "BannerAd onAdShow");
            }

            @Override
            public void onAdClose(String adUnitId) {
                Log.d(TAG, "BannerAd onAdClose");
            }

            @Override
            public void onAdClick(String adUnitId) {
                Log.d(TAG, "BannerAd onAdClick");
            }

            @Override
            public void onError(String adUnitId, int code, String message) {
                Log.d(TAG, "BannerAd onError: code=" + code + ", message=" + message);
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 美颜点击回调
     */
    @Override
    public void onCameraClick() {
    }

    @Override
    public void onDetectFacePoints(float[] points) {
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    @Override
    public void onNext() {
    }

    /**
     * Non-static inner class, so it reaches the activity's fields and mPresenter directly; the
     * weak reference is used only for the enter-room log.
     */
    class TRTCCloudListenerImpl extends TRTCCloudListener {

        private WeakReference<NewLiveActivity> mContext;

        public TRTCCloudListenerImpl(NewLiveActivity activity) {
            mContext = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // On any error the room is left and a new signature is requested; updateRtcSuccess
            // then enters the room again.
            XToastUtil.showToast("错误" + errMsg);
            LiveManager.getInstance().getTrtcCloud().exitRoom();
            now_rtc = "";
            mPresenter.updateRtc(userId);
        }


        @Override
        public void onEnterRoom(long result) {
            // After entry, switches to the anchor role if this user is in the stored mic list;
            // otherwise the user stays in the audience role set by initSpeakRoom.
            NewLiveActivity activity = mContext.get();
            if (activity != null) {
                Log.i("房间", "加入房间成功");
            }
            List<WheatListEntity> wheatList = liveInfoEntity.getChannel_wheat_list();
            String identity = "观众";
            for (int i = 0; i < wheatList.size(); i++) {
                if (wheatList.get(i).getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                    LiveManager.getInstance().getTrtcCloud().switchRole(TRTCCloudDef.TRTCRoleAnchor);
                    identity = "主播";
                    break;
                }
            }
            Log.i("当前身份", "重新进入" + identity);
        }
        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            Log.e("---->>", userId+"---"+available);
        }
    }

}
