package com.garnevio.ui.newlive;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.yychat.service.Urlservice;
import com.meihu.phonebeautyui.ui.interfaces.DefaultBeautyEffectListener;
import com.meihu.phonebeautyui.ui.interfaces.MHCameraClickListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.LiveBroadCastEntity;
import com.garnevio.holder.MicHeadHolder;
import com.garnevio.live.MediaPlay;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.live.gift.MyGiftAdapter;
import com.garnevio.spacing.SpacingItemDecoration;
import com.garnevio.ui.newlive.data.LiveHolderEntity;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.utils.TimerUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhangyf.gift.RewardLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Live channel screen for the anchor, audience, student, teacher and user entry types (inType). It
 * also receives push, play, beauty and utility-dialog callbacks.
 */
@YContentView(R.layout.activity_live2)
public class NewLiveActivity extends BaseActivity<NewLivePresenter> implements NewLiveView, XPermissionUtil.OnNext,
        MediaPlay.OnPlayerStateListener,
        NewLiveUtilsDilaog.OnPublicChatChange, NewLiveUtilsDilaog.OnPrivateMsgChange, NewLiveUtilsDilaog.OnSwitchCamera, NewLiveUtilsDilaog.OnWheatModelChange,
        DefaultBeautyEffectListener, MHCameraClickListener,
        ITXLivePushListener, TXLivePusher.VideoCustomProcessListener,
        ITXLivePlayListener {
    /**
     * Static, so other classes can read the entrant and channel info of the channel currently
     * shown; getFromUserIntent rebuilds both.
     */
    public static NewEntrantsEntity entrantsEntity;
    public static NewLiveInfoEntity liveInfoEntity;
    TextView gray_tv;
    private String lookTimeTotask;
    private String openTimeToTask;
    private boolean isShow_JOINANDQUIT;
    private boolean isShow_JOIN;//进入信息长度是否不够显示退出了 true 没有显示
    private boolean isShowQuit;//true 显示退出
    private String classId;
    private int camera;
    private boolean setBeauty;
    private String roomId;
    private String anchorId;
    private String userId;
    private String guildId;
    private String channelId;
    private String last_guildId;
    private String inType;
    private String now_rtc;

    //控件相关
    private LinearLayout channel_all_ll, channle_top_info_ll, channel_bottom_shadow_ll,
            channel_sendmsg_ll;
    private XRecyclerView channel_mic_list_recycler;
    private RecyclerView channel_msg_recycler;
    private RelativeLayout channel_live_commodity_rl, beautyContainer, channel_menu_rl;
    private ImageView channel_coverhead_img, channel_close_img,
            channel_video_bg_img, channel_toshowall_person_img,
            channel_live_commodity_img, channel_more_tools_img,
            channel_share_img, channel_sendmsg_img,
            channel_img_img, channel_shopguide_img,
            channel_redpacket_img, channel_seal_img, channel_gift_img;
    private FrameLayout channel_privatemsg_fl;
    private ImageView channel_privatemsg_img;
    private TextView channel_name_tv, channel_person_num_tv, channel_contribution_tv, channel_follow_tv,
            channel_attend_status_tv,
            channel_task_tv,
            channel_mic_time_tv,
            channel_live_time_tv, channel_nowchannelname_tv,
            channel_idnumber_tv,
            channel_live_commodity_name_tv,
            channel_live_commodity_price_tv, channel_privatemsg_num_tv, channel_msg_send_tv, channel_newmsg_tv;
    private RewardLayout channel_showgift_reward, channel_shownoblein_reward;
    private TXCloudVideoView pusher_tx_cloud_view;
    private TextView channel_load_tv;
    private TextView user_rob_wheat;
    private TextView user_speak_tv;
    private TextView tvWebSocket;

    private EditText channel_msg_content_ed;

    //对象
    private XRecyclerViewAdapter mMicListAdaptr;
    private NewLiveMessageAdapter liveMessageAdapter;
    private NewLiveUtilsDilaog liveUtilsDilaog;

    private Dialog webSocketDialog;

    //未读新消息数
    public int maseegeNum;

    /**
     * Cleared on each entry, before the load-timeout timer is scheduled.
     */
    boolean isLoadFinishInFiveSeconds;
    boolean isReconnection;
    @SuppressLint("HandlerLeak")
    private Handler channel_Handler;

    //广播消息相关
    private HashMap<String, List<String>> time_toid_map;
    private HashMap<String, LiveMsgContentEntity> id_toshow_map;
    private HashMap<String, LiveBroadCastEntity> id_todata_map;
    private List<LiveBroadCastEntity> all_broadCast_list;

    @Override
    protected void initView() {
        Log.i("测试跳转", "触发初始化控件");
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
        liveUtilsDilaog.setPrivateMsgChange(this);
        liveUtilsDilaog.setPublicChatChange(this);
        liveUtilsDilaog.setSwitchCamera(this);
        liveUtilsDilaog.setWheatModelChange(this);
        //监听
        channel_newmsg_tv.setOnClickListener(this);
        channel_redpacket_img.setOnClickListener(this);
        channel_gift_img.setOnClickListener(this);
        channel_img_img.setOnClickListener(this);
        gray_tv.setOnClickListener(this);
        user_rob_wheat.setOnClickListener(this);
        user_speak_tv.setOnClickListener(this);
        // Gift animations in the reward layout are rendered through MyGiftAdapter.
        channel_showgift_reward.setGiftAdapter(new MyGiftAdapter(mContext));
        //设置列表显示
        channel_msg_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        channel_msg_recycler.addItemDecoration(new SpacingItemDecoration(0,
                XScreenUtils.dip2px(X.app(), 5), 0, XScreenUtils.dip2px(X.app(), 5), 1));
        liveMessageAdapter = new NewLiveMessageAdapter(channel_msg_recycler, this);
        channel_msg_recycler.setAdapter(liveMessageAdapter);
        //设置麦位显示
        mMicListAdaptr = channel_mic_list_recycler.getAdapter();
        mMicListAdaptr.bindHolder(new MicHeadHolder(0));
        mMicListAdaptr.setShowDefault(false);
        channel_mic_list_recycler.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 4));
        // Called by hand after the GridLayoutManager is set on the inner RecyclerView.
        mMicListAdaptr.onAttachedToRecyclerView(channel_mic_list_recycler.getRecyclerView());
        channel_mic_list_recycler.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        tvWebSocket = findViewById(R.id.tv_WebSocket);
        banner_container_baidu = findViewById(R.id.banner_container_baidu);
        banner_container_csj = findViewById(R.id.banner_container_csj);
        banner_container_tx = findViewById(R.id.banner_container_tx);
        banner_container_bloom = findViewById(R.id.banner_container_bloom);
    }

    private RelativeLayout banner_container_baidu;
    private FrameLayout banner_container_csj;
    private FrameLayout banner_container_tx;
    private FrameLayout banner_container_bloom;
    private boolean isLoadingData;//是否正在加载数据
    boolean Can_load_Into;//可以加载进入视图了 v1频道

    @Override
    protected void initListener() {
        channel_close_img.setOnClickListener(this);
        channel_msg_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false only when the list is at its bottom, where every
                // new message has been seen, so the unread badge is cleared.
                if (!channel_msg_recycler.canScrollVertically(1)) {
                    maseegeNum = 0;
                    channel_newmsg_tv.setText("");
                    channel_newmsg_tv.setVisibility(View.GONE);
                }
                channel_msg_recycler.canScrollVertically(-1);

            }
        });


        tvWebSocket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is kept in webSocketDialog so it can be dismissed once the
                // reconnect started below reports back.
                webSocketDialog = CustomDialogUtil.showLoadDialog(mContext, "加载中");
                webSocketDialog.show();
                Urlservice.getinstace().connect(null);
            }
        });
    }

    @Override
    public void getFromUserIntent(Intent intent) {
        now_rtc = "";
        channel_mic_time_tv.setText("");
        channel_mic_time_tv.setVisibility(View.GONE);
        LiveManager.getInstance().setRest_time(0);
        //取消计时器
        if (TimerUtils.broadCast_timer != null) {
            TimerUtils.broadCast_timer.cancel();
            TimerUtils.broadCast_timer = null;
            if (all_broadCast_list != null)
                all_broadCast_list.clear();
            time_toid_map.clear();
            id_toshow_map.clear();
            id_todata_map.clear();
        }
        // Re-allows loading the v1 channel view for this entry and marks it as a first connection,
        // not a reconnection.
        Can_load_Into = true;//可以加载进入视图了 v1频道
        isReconnection = false;//是否为重连
        isLoadFinishInFiveSeconds = false;
        // Called before the shared TimerUtils.Five_Seconds_Timer field is overwritten below, since
        // once it is overwritten the earlier timer can no longer be reached through that field.
        closeFiveLoadCheck();
        TimerUtils.Five_Seconds_Timer = new Timer();
        // One-shot load-timeout check that fires after 50000 ms (50 s), whatever the field name
        // suggests.
        TimerUtils.Five_Seconds_Timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // run() executes on the Timer's background thread, so it only posts message 4 and
                // leaves any view work to channel_Handler.
                channel_Handler.sendEmptyMessage(4);
            }
        }, 50000);//加载超时检查


        // Read from LiveManager before the new holder entity for this entry is stored below.
        last_guildId = LiveManager.getInstance().getLast_into_guildId();

        //标记显示
        Log.i("测试跳转", "触发获取数据刷新");
        isShowQuit = false;
        isShow_JOIN = false;
        isShow_JOINANDQUIT = false;
        // If the intent or its extras are null, every field below keeps the value from the
        // previous call.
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
                // Normalised to "" so later code never sees null for either task timer value.
                if (StringUtils.isEmpty(openTimeToTask)) {
                    openTimeToTask = "";
                }
                lookTimeTotask = bundle.getString("lookTimeTotask");//查看的计时器ID
                if (StringUtils.isEmpty(lookTimeTotask)) {
                    lookTimeTotask = "";
                }
                String intoWay = bundle.getString("intoWay");//进入的方式
                // A missing or empty intoWay is stored as "0" rather than keeping the previous
                // entry's value.
                if (!StringUtils.isEmpty(intoWay)) {
                    LiveManager.getInstance().setIntoWay(intoWay);
                } else {
                    LiveManager.getInstance().setIntoWay("0");
                }
            }
        }
        LiveHolderEntity holderEntity = new LiveHolderEntity();
        holderEntity.setChannel_type(inType);
        holderEntity.setChannelId(channelId);
        holderEntity.setGuildId(guildId);
        holderEntity.setUserId(userId);
        LiveManager.getInstance().setHolderEntity(holderEntity);
        isLoadingData = true;
        // These static entities are replaced on every entry, so any other class holding the old
        // instances no longer sees the current channel.
        entrantsEntity = new NewEntrantsEntity();
        liveInfoEntity = new NewLiveInfoEntity();
        liveInfoEntity.setGuildId(guildId);
        liveInfoEntity.setChannelId(channelId);
        // Class status follows classId here; the student and teacher cases below force it to true
        // even when classId is empty.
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
        // inType must be non-null, because a switch on a null String throws NullPointerException.
        // A value matching no case skips view setup and the channel-info request, but
        // startLoading() still runs.
        switch (inType) {
            case "anchor"://主播
                channel_follow_tv.setVisibility(View.GONE);
                iniLiveView();
                // The anchor view starts only when a roomId was passed; otherwise only the
                // viewer-style layout is set up.
                if (!StringUtils.isEmpty(roomId)) {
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
        startLoading();
        // The third argument is "2" for anchor and audience with anchorId, "3" for student and
        // teacher with classId, and "1" for user with anchorId.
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
}
