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

/**
 * Screen for a live channel. It also acts as the listener for the push and play SDKs, the beauty
 * panel, the permission check and the utility dialog callbacks, so those callbacks all land on
 * this instance.
 */
@YContentView(R.layout.activity_live2)
public class NewLiveActivity extends BaseActivity<NewLivePresenter> implements NewLiveView, XPermissionUtil.OnNext
        , MediaPlay.OnPlayerStateListener, NewLiveUtilsDilaog.OnPublicChatChange, NewLiveUtilsDilaog.OnPrivateMsgChange, NewLiveUtilsDilaog.OnSwitchCamera, NewLiveUtilsDilaog.OnWheatModelChange, DefaultBeautyEffectListener, MHCameraClickListener, ITXLivePushListener, TXLivePusher.VideoCustomProcessListener, ITXLivePlayListener{

    /**
     * Static, so they are shared by every instance. The handler reads both without null checks, so
     * they must be set before any channel message is handled.
     */
    public static NewEntrantsEntity entrantsEntity;
    public static NewLiveInfoEntity liveInfoEntity;
    Dialog loading_dilaog;
    private TextView channel_contribution_tv;
    private TextView channel_nowchannelname_tv;

    /**
     * Wheat states are kept as string codes, so compare them with equals, not ==.
     */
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
     * Values for channel_Handler's msg.what. They must stay distinct from each other. The MONEY_
     * values reuse the same numbers but are never passed to this handler.
     */
    private final int HANDLER_COMMODITY_DISMISS = 0;
    private final int HANDLER_BROADCAST_INTO = 1;
    private final int HANDLER_MIC_TIME = 2;
    private final int HANDLER_FREEPAY_TIME = 3;

    private final int HANDLER_FIVE_SECONDS = 4;
    private final int HANDLER_WHEAT_SOCL = 5;
    private final int HANDLER_AD_CHANGEAD = 6;
    private int retryCount;
    /**
     * Read when HANDLER_FIVE_SECONDS fires. If it is still false then, entering the channel counts
     * as failed.
     */
    boolean isLoadFinishInFiveSeconds;


    TipsDialog chat_room_tips;

    private AdSdk.BannerAd mBannerAd;
    private UnifiedBannerView bv;

    private boolean isShowQuit = false;

    private ImageView channel_shopguide_img;

    private boolean setBeauty;
    private boolean isLoadingData=true;
    private TextView channel_newmsg_tv;
    @Override
    protected NewLivePresenter createPresenter() {
        return new NewLivePresenter();
    }

    private ArrayList<WheatListEntity> adminList = new ArrayList<>();
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    XPermissionUtil xPermissionUtil;
    List<String> loading_check_list=new ArrayList<>();
    /**
     * Cleared when the load timeout fires without a finished load.
     */
    boolean Can_load_Into=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws on register if this class declares no @Subscribe methods.
        EventBus.getDefault().register(this);
        // Keeps the display awake for the whole time the channel is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        xPermissionUtil = new XPermissionUtil(this);
        xPermissionUtil.setRejectionPrompt(true);
        // Asks for camera, microphone and storage together. The result is delivered through the
        // OnNext callbacks this class implements.
        xPermissionUtil.checkRun(this, permissions);
    }

    boolean isReconnection=false;
    boolean isGetWheatList=false;
    // Handles channel events: commodity hiding, broadcasts, mic countdown, paid chat, load timeout, wheat refresh and ads
    @SuppressLint("HandlerLeak")
    private Handler channel_Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_COMMODITY_DISMISS:
                    channel_live_commodity_rl.setVisibility(View.GONE);
                    break;

                case HANDLER_BROADCAST_INTO:
                    // The sender must put a LiveBroadCastEntity in obj, otherwise the cast throws.
                    LiveBroadCastEntity entity = (LiveBroadCastEntity) msg.obj;
                    String message = entity.getMsg();
                    try {
                        // The payload is JSON. If parsing fails, the broadcast is only logged and
                        // dropped.
                        LiveMsgContentEntity entity2 = XJsonUtils.getObjectMapper().readValue(message, LiveMsgContentEntity.class);
                        entity2.time_test=entity.getAppInterval();
                                    // An empty channel id marks a guild-wide broadcast, shown only
                                    // in the matching guild. A non-empty one is shown only in the
                                    // matching channel.
                                    if (TextUtils.isEmpty(entity.getChannelId())&&entity.getGuildId().equals(liveInfoEntity.getGuildId())) {
                                        // levels is a comma list of user levels. The message is
                                        // added once for each entry equal to the user's level. For
                                        // "1,3,5" and level "3" it is added once, and "3,3" would
                                        // add it twice.
                                        String[] split = entity2.levels.split(",");
                                        for (String string : split) {
                                            if (string.equals(LiveManager.getInstance().getHolderEntity().getUser_level())) {
                                                Log.i("lpk时间", entity.getMsg());
                                                // Type 99 marks a broadcast row for the message
                                                // adapter.
                                                entity2.type = 99;
                                                entity2.setGBTime(TimeUtils.getNowHm());
                                                liveMessageAdapter.addMsg(entity2);
                                            }
                                        }
                                    } else {
                                                            if (!TextUtils.isEmpty(entity.getChannelId())&&entity.getChannelId().equals(liveInfoEntity.getChannelId())) {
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

                case HANDLER_MIC_TIME:
                    // Runs once per timer tick. With mx_time 3 it shows 3s, 2s, 1s, and on the
                    // fourth tick the timer is cancelled and the user leaves the wheat.
                    Log.i("麦序下麦", "触发时间" + mx_time);
                    // When the wheat is locked, mx_time is not decremented and the countdown is
                    // hidden, so the remaining time holds until the lock is lifted.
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
                            // Other subscribers receive the same remaining seconds, which keeps
                            // their displays in step with this label.
                            EventBus.getDefault().post(entity2);
                            channel_mic_time_tv.setVisibility(View.VISIBLE);

                            channel_mic_time_tv.setText(mx_time + "s");

                            LiveManager.getInstance().setRest_time(mx_time);
                        }

                        // The decrement happens after display, so the value shown is the time left
                        // before this tick.
                        mx_time--;
                    } else {
                        EventWheatMxTimeEntity entity2 = new EventWheatMxTimeEntity();
                        entity2.setType("lock");
                        EventBus.getDefault().post(entity2);
                        channel_mic_time_tv.setVisibility(View.GONE);
                        channel_mic_time_tv.setText("时间锁定");
                    }
                    break;
                case HANDLER_FREEPAY_TIME:
                    Log.i("扣费", "触发扣费");
                    // Only entrant levels above 3 are charged, so "4" pays and "3" does not. The
                    // level must be a numeric string, otherwise parseInt throws.
                    if (Integer.parseInt(entrantsEntity.getEntrants_level()) > 3) {
                        LiveManager.getInstance().chatRoomPay();
                    }
                    break;

                case HANDLER_FIVE_SECONDS:
                    // Fires once after the load timeout. On failure, Can_load_Into is cleared and
                    // a dialog forces the user out.
                    closeFiveLoadCheck();
                    if (!isLoadFinishInFiveSeconds) {
                        Can_load_Into = false;
                        // Showing a dialog on a destroyed activity fails, so the prompt is skipped
                        // in that case.
                        if(!CommonUtil.isDestroy(NewLiveActivity.this)){
                            TipsDialog tipsDialog = new TipsDialog(NewLiveActivity.this);
                            // Not dismissible by back or by touching outside, so leaving always
                            // goes through sureClick.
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
                                    // The entrant type picks the close routine. An empty or
                                    // unlisted type skips cleanup and only finishes.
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
                case HANDLER_WHEAT_SOCL:
                    // No request is made until isGetWheatList has been set.
                    if (isGetWheatList) {
                        mPresenter.getWheatList(liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId());
                    }
                    break;
                case HANDLER_AD_CHANGEAD:
                    //打开广告
                    showAd();
                    break;

            }
        }
    };

    private int Person_Type_Show = 1;
    private int Person_Type_Seal = 2;

    private SearchFriendEntity searchFriendEntity;
    private String userId;//用户id
    private String guildId;//公会id
    private String last_guildId;
    private String now_rtc;
    private String classId;//班级id
    private String channelId;//频道id
    private String intoWay;
    private String anchorId;//主播id
    private String inType;//进入类型
    private String openTimeToTask;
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
    public int maseegeNum = 0;

    private int position = 0;

    private boolean isRedPacket = false;

    private EditText channel_msg_content_ed;
    private RecyclerView channel_msg_recycler;
    private TextView channel_msg_send_tv;

    private NewLiveMessageAdapter liveMessageAdapter;
    private LiveMsgContentEntity liveMsgContentEntity;
    private NewLiveUtilsDilaog liveUtilsDilaog;

    /**
     * Seconds left for the current speaker. HANDLER_MIC_TIME counts it down.
     */
    private int mx_time = 0;

    private TextView tvWebSocket;
    private Dialog webSocketDialog;
    private ImageView channel_redpacket_img;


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
    private Handler mHandler;
    TRTCCloudListenerImpl trtcListener;
    TRTCCloudDef.TRTCParams trtcParams;
    private TextView user_rob_wheat;
    private TextView user_speak_tv;

    private HashMap<String, List<String>> time_toid_map = new HashMap<>();
    private HashMap<String, LiveMsgContentEntity> id_toshow_map = new HashMap<>();
    private HashMap<String, LiveBroadCastEntity> id_todata_map = new HashMap<>();
    private List<LiveBroadCastEntity> all_broadCast_list = new ArrayList<>();
    private int ix = 0;
    public List<LiveMsgContentEntity> mseeagelist = new ArrayList<>();

}
