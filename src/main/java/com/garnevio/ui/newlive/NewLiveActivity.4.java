package com.garnevio.ui.newlive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.IContactsManage;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.meihu.phonebeautyui.ui.interfaces.DefaultBeautyEffectListener;
import com.meihu.phonebeautyui.ui.interfaces.MHCameraClickListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ChanelEntity;
import com.garnevio.entity.ChannelInFoEntity;
import com.garnevio.entity.ForbiddenWordsEntity;
import com.garnevio.entity.OwUserIdEntity;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.live.MediaPlay;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.utils.AdRecordUtils;
import com.garnevio.utils.CommonUtil;
import com.garnevio.utils.TimeUtils;
import com.garnevio.utils.TimerUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@YContentView(R.layout.activity_live2)
public class NewLiveActivity extends BaseActivity<NewLivePresenter> implements NewLiveView,
        XPermissionUtil.OnNext, MediaPlay.OnPlayerStateListener, NewLiveUtilsDilaog.OnPublicChatChange, NewLiveUtilsDilaog.OnPrivateMsgChange, NewLiveUtilsDilaog.OnSwitchCamera, NewLiveUtilsDilaog.OnWheatModelChange, DefaultBeautyEffectListener, MHCameraClickListener, ITXLivePushListener, TXLivePusher.VideoCustomProcessListener, ITXLivePlayListener {

    /**
     * These are static, so they are shared by every instance of the activity. They must be filled
     * before iniLive or any presenter callback dereferences them.
     */
    public static NewEntrantsEntity entrantsEntity;//个人进场信息
    public static NewLiveInfoEntity liveInfoEntity;//直播间信息

    private TextView channel_mic_time_tv;//麦序计时器的

    private TextView user_speak_tv;
    private TextView user_rob_wheat; //麦序抢麦

    private String classId;
    private String inType;//进入类型
    private String userId;
    private XRecyclerViewAdapter mMicListAdaptr;//麦序列表
    private NewLiveMessageAdapter liveMessageAdapter;
    private TXCloudVideoView pusher_tx_cloud_view;
    private ImageView channel_video_bg_img;//背景图
    private TextView channel_load_tv;
    private ImageView channel_coverhead_img;
    private TextView channel_name_tv;
    private TextView channel_idnumber_tv;
    private TextView channel_task_tv;
    private String openTimeToTask;
    private String lookTimeTotask;
    private String now_rtc;
    private FrameLayout banner_container_csj;

    private FrameLayout banner_container_bloom;

    private RelativeLayout banner_container_baidu;
    private FrameLayout banner_container_tx;
    private TextView channel_nowchannelname_tv;
    private TextView channel_privatemsg_num_tv;
    private ArrayList<WheatListEntity> adminList;
    boolean isGetWheatList;

    @SuppressLint("HandlerLeak")
    private Handler channel_Handler;

    private void showAd() {
       AdRecordUtils.addAdRecord("直播界面","3");
        Log.e("--------->>>", "加载广告");
        Random random = new Random();
        // nextInt(2) yields only 0 or 1 with equal odds. Each branch shows exactly one banner
        // container and hides the others so two ads never overlap.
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
        // The state is marked playing, and the loading text and background image are hidden,
        // before pushing starts. This way the pusher view is not covered.
        onPlayerStateChanged(MediaPlay.PlayerState.STATE_PLAYING);
        channel_load_tv.setVisibility(View.GONE);
        channel_video_bg_img.setVisibility(View.GONE);
        LiveManager.getInstance().pushLiveTX(this, pusher_tx_cloud_view,
                pushURL, pushKey, anchorId, this);
        // inType must be non-null here and throughout the activity, because every type check calls
        // equals on it.
        if (inType.equals("anchor")) {
            // The timers live in static fields on TimerUtils. The old one is cancelled before it
            // is replaced, so repeated calls or a recreated activity do not stack several 15 s
            // timers.
            if (TimerUtils.live_open_timer != null) {
                TimerUtils.live_open_timer.cancel();
            }
            TimerUtils.live_open_timer = new Timer();
            // The Timer thread only posts message 6 to the handler and never touches views. It
            // fires immediately and then every 15 s.
            TimerUtils.live_open_timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    channel_Handler.sendEmptyMessage(6);
                }
            }, 0, 1000 * 15);

            if (!StringUtils.isEmpty(openTimeToTask)) {
                if (TimerUtils.live_open_task_time != null) {
                    TimerUtils.live_open_task_time.cancel();
                }
                // The duration is the configured seconds plus 10, in milliseconds. For example,
                // "300" gives a 310000 ms countdown ticking every second, and when it finishes it
                // submits task "4". openTimeToTask must be numeric, because Long.parseLong throws
                // on anything else.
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
        // Beauty controls are set up for every caller, not only when inType is "anchor".
        initBeautyView();
    }


    public void iniLive() {
        channel_load_tv.setText("加载中...");
        channel_load_tv.setVisibility(View.VISIBLE);
        LiveManager.getInstance().showLiveTX(this, pusher_tx_cloud_view, inType,
                liveInfoEntity.getChannel_live_roomId(), classId);
        if (entrantsEntity.getEntrants_type().equals("audience")) {
            // This is the audience counterpart of the anchor heartbeat. The previous static timer
            // is cancelled first so only one ever runs.
            if (TimerUtils.live_look_timer != null) {
                TimerUtils.live_look_timer.cancel();
            }
            TimerUtils.live_look_timer = new Timer();
            TimerUtils.live_look_timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    channel_Handler.sendEmptyMessage(6);
                }
            }, 0, 1000 * 15);//观看定时器
            if (!StringUtils.isEmpty(lookTimeTotask)) {
                if (TimerUtils.Audience_open_task_time != null) {
                    TimerUtils.Audience_open_task_time.cancel();
                }
                // This is the same scheme as the anchor countdown: (lookTimeTotask + 10) × 1000
                // ms, then task "3" is submitted. A non-numeric value throws
                // NumberFormatException.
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
        super.onResume();
        IContactsManage contactsManage = YChatApp.getInstance_1().getContacts();
        if (contactsManage != null) {
            List<ContactEntity> latelyContacts = contactsManage.getLatelyContacts(2);
            // This counts conversations with unread messages, not the messages themselves. If the
            // contact list is null or empty, the badge keeps whatever visibility it had before.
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
        // An owner id of 0 is stored as an empty string, so other code can treat "no owner" as
        // empty text rather than "0".
        if (entity.getOwUserId() == 0) {
            liveInfoEntity.setChannel_ow_id("");
        } else {
            liveInfoEntity.setChannel_ow_id(entity.getOwUserId() + "");
        }
    }

    @Override
    public void getGuildWebUrlSuccess(String guildWebUr) {
        LiveManager.getInstance().joinOrLeaveLive(liveInfoEntity, entrantsEntity, 30,
                LiveManager.getInstance().getJoinOrLeaveContent(liveInfoEntity, entrantsEntity));
    }

    @Override
    public void getGuildDataSuccess(ChanelEntity entity) {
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
        // A task status of 0 becomes an empty string rather than null. This keeps the equals("1")
        // check at 300 from throwing, and only "1" shows the task entry.
        liveInfoEntity.setChannel_task_status(entity.getTaskStatus() == 0 ? "" : entity.getTaskStatus() + "");
        liveInfoEntity.setChannel_reception(entity.getReception());//公会欢迎语
        // Audience and anchor entries leave the channel name text as it is. Only the other entry
        // types take the guild name here.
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
        if (!inType.equals("anchor")) {
            if (!inType.equals("audience")) {
                // Image loading is skipped once the activity is destroyed. The head image is
                // preferred, with the cover image as a fallback when the head image is empty.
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

        if (!StringUtils.isEmpty(channel_number)) {
            // A missing number still fills the id template, using an empty string in place of the
            // number.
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
        checkliveInfoError();
        liveInfoEntity.setChannel_max_number(entity.getMaximum());//最高人数
        liveInfoEntity.setChannel_name(entity.getName());
        liveInfoEntity.setChannel_mx_time(entity.getMx());
        liveInfoEntity.setChannel_publicchat_status(entity.getPublic_chat());//公聊状态
        liveInfoEntity.setChannel_privatemsg_status(entity.getPrivate_chat());//私信状态
        // The private-chat and chat-room flags are copied into LiveManager's holder entity as
        // well. Code reading the holder sees the same values as liveInfoEntity.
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
        // The text colour depends on the holder's channel type. "channel" gets one colour, and
        // every other type gets the second.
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
        // The flag is reset before scanning, so a user dropped from the list is no longer muted.
        // The scan stops at the first entry for this user whose isJy is "1".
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
        // A response ends the pending request. The 5-second wheat-list timer is cancelled and
        // nulled, so the two do not both keep refreshing the list.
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
            // A non-empty now_rtc means the user is already in the RTC room, so only the role
            // changes. The user becomes anchor if their uid is anywhere in the list, otherwise
            // audience. Without now_rtc, updateRtc is requested instead.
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
        // An empty or null result is replaced by a fresh empty list here. Because of this, every
        // loop below can call list.size() without a null check. The speaking, grab-mic and
        // mic-timer UI is reset to the off-mic state.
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
                    if (!StringUtils.isEmpty(wheatListEntity.getUserId())) {
                        // This match uses the userId field, while the checks at 379 and 464 use
                        // UserInfoUtil's uid. The lock flag is only updated when a match is found;
                        // otherwise it keeps its earlier value.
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

            // Only a "channel" type room whose chat-room status is "1" gets the fixed grid.
            // Entries above level 3 fill exactly 8 seats, and the rest go to adminList. For
            // example, 5 such entries give 5 seats plus 3 empty WheatListEntity placeholders, and
            // 11 entries show only the first 8. Any other room shows the raw list unchanged.
            List<WheatListEntity> admin_mic_list = new ArrayList<>();//显示的麦位，不足8个时补空位
            List<WheatListEntity> mic_list = new ArrayList<>();//等级大于3的麦
            adminList = new ArrayList<>();//等级不大于3的麦

            admin_mic_list.clear();
            mic_list.clear();
            adminList.clear();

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
            boolean isCWheat = false;
            for (int i = 0; i < list.size(); i++) {
                WheatListEntity wheatListEntity = list.get(i);
                if (!TextUtils.isEmpty(wheatListEntity.getUserId())) {
                    if (wheatListEntity.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                        isCWheat = true;
                        entrantsEntity.setEntrants_wheat_online(true);
                        // Wheat status values used here are "0" for not on the mic, "1" for on the
                        // mic but silent, and "2" for speaking. Status 1 from the server maps to
                        // "2" and opens the local microphone. Any other value maps to "1" and
                        // closes it.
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
            // This runs when the current uid is not in the list. It clears the on-mic state and
            // always stops local audio, so a user removed from the mic cannot keep transmitting.
            if (!isCWheat) {
                entrantsEntity.setEntrants_wheat_online(false);
                entrantsEntity.setEntrants_wheat_status("0");
                if (LiveManager.getInstance().getTrtcCloud() != null) {
                    LiveManager.getInstance().getTrtcCloud().stopLocalAudio();
                }
                user_rob_wheat.setText("抢麦");
                user_speak_tv.setVisibility(View.GONE);
            }

            // An empty list starts a 120 s background wait instead of leaving the room at once.
            // The room is left only if the stored wheat list is still non-null and empty when the
            // wait ends, so a non-empty list arriving in the meantime cancels the exit.
            if (list.size() <= 0) {
                if (TimerUtils.Free_Timer != null) {
                    TimerUtils.Free_Timer.cancel();
                    TimerUtils.Free_Timer = null;
                }
                channel_mic_time_tv.setVisibility(View.GONE);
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
                                        // now_rtc is cleared together with the room exit. The next
                                        // non-empty list therefore calls updateRtc instead of
                                        // switching roles on a cloud instance that no longer
                                        // exists.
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

}
