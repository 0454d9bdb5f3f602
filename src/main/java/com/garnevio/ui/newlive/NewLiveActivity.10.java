package com.garnevio.ui.newlive;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.MsgRedPacketEntity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.ui.redPacketDetails.RedPacketDetailsActivity;
import com.meihu.phonebeautyui.ui.interfaces.DefaultBeautyEffectListener;
import com.meihu.phonebeautyui.ui.interfaces.MHCameraClickListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.LiveBroadCastEntity;
import com.garnevio.entity.event.ChannelUser;
import com.garnevio.entity.event.channelRedBancketRefresh;
import com.garnevio.live.MediaPlay;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.utils.CommonUtil;
import com.garnevio.utils.ReplaceUtils;
import com.garnevio.utils.TimeUtils;
import com.garnevio.utils.TimerUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新的直播间
 */
@YContentView(R.layout.activity_live2)
public class NewLiveActivity extends BaseActivity<NewLivePresenter> implements NewLiveView, XPermissionUtil.OnNext, MediaPlay.OnPlayerStateListener, NewLiveUtilsDilaog.OnPublicChatChange, NewLiveUtilsDilaog.OnPrivateMsgChange, NewLiveUtilsDilaog.OnSwitchCamera, NewLiveUtilsDilaog.OnWheatModelChange, DefaultBeautyEffectListener, MHCameraClickListener, ITXLivePushListener, TXLivePusher.VideoCustomProcessListener, ITXLivePlayListener {
    // 返回当前直播间的信息⚠️
    public static NewLiveInfoEntity liveInfoEntity;
    TRTCCloudListenerImpl trtcListener;
    // 返回当前进入直播间用户的权限信息⚠️
    public static NewEntrantsEntity entrantsEntity;
    // 观众点击红包时的item位置
    private int position;
    // 聊天消息的控件
    private NewLiveMessageAdapter liveMessageAdapter;
    // 接收聊天消息实体类
    public List<LiveMsgContentEntity> mseeagelist;
    // 聊天消息实体类，用于展示和获取红包实体的信息
    private LiveMsgContentEntity liveMsgContentEntity;

    // 获取到的userSig
    private String now_rtc;
    TRTCCloudDef.TRTCParams trtcParams;

    // 是否是红包模块
    private boolean isRedPacket = false;

    @SuppressLint("HandlerLeak")
    private Handler channel_Handler;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redPacket(MsgRedPacketEntity entity) {
        LiveManager.getInstance().sendRedPacket(entity, liveInfoEntity, entrantsEntity);
    }

    //频道的红包消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void channelRedBancketRefresh(channelRedBancketRefresh send) {
        // This assignment runs before the channel check, so a packet from another channel still
        // replaces the stored entity.
        liveMsgContentEntity = send.getmData();
        // && binds tighter than ||, so the packet matches in two ways. With a channel, its
        // channelId must equal "c" plus the channel id. Without a channel, it must equal the bare
        // guild id.
        if (!StringUtils.isEmpty(liveInfoEntity.getChannelId()) && ("c" + liveInfoEntity.getChannelId()).equals(liveMsgContentEntity.channelId) || StringUtils.isEmpty(liveInfoEntity.getChannelId()) && liveInfoEntity.getGuildId().equals(liveMsgContentEntity.channelId)) {
            liveMsgContentEntity = send.getmData();
            position = send.getPosition();
            if (liveMsgContentEntity.state == 0) {
                if (liveMsgContentEntity.redType == 3) {
                    if (entrantsEntity.isEntrants_forbidden_status()) {
                        XToastUtil.showError("禁止发言");
                        return;
                    }
                    // Red type 3 is claimed by sending its note as a chat message, so the same
                    // speaking restrictions apply.
                    if (liveInfoEntity.getChannel_publicchat_status().equals("0")) {
                        isRedPacket = true;
                        showSendMsgPopupWindow(liveMsgContentEntity.note);
                    } else {
                        // When public chat status is not "0", a holder at level 5 or above is
                        // refused. Below that, the note is sent.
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
        // position is the one stored by the last red packet event, not necessarily the packet that
        // was just claimed.
        liveMessageAdapter.notifyRefreshItem(position);
        mPresenter.getUserMoney(UserInfoUtil.getUserInfo().getUid(), 2);
    }

    //获取频道用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void channelUserEvent(ChannelUser user) {
        // Taps on one's own name are ignored, and no dialog opens once the activity is being
        // destroyed.
        if (!UserInfoUtil.getUserInfo().getUid().equals(user.getSendId()) && !CommonUtil.isDestroy(NewLiveActivity.this)) {
            showAnchorAndUserInfoDialog(user.getSendId(), NewLiveActivity.this);
        }
    }

    @Override
    public void updateRtcSuccess(String s) {
        // Each new userSig builds a fresh listener and enters the room again with it.
        now_rtc = s;
        initSpeakRoom(now_rtc);
    }

    @Override
    public void changeWheatSuccess(String s) {
        // Server result to local state: "0" means off the mic; "1" means status "2", speaking; "2"
        // and "3" both mean status "1", queued but silent.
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
                    // Timers are nulled after cancel because a cancelled java.util.Timer cannot be
                    // reused. The null checks then skip the cancel on later calls.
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
        // The mic list is reloaded after every change so the queue display matches the server.
        mPresenter.getWheatList(guildId, channelId);

    }

    private void initSpeakRoom(String sigid) {
        trtcListener = new TRTCCloudListenerImpl(this);
        LiveManager.getInstance().setTrtcCloud(TRTCCloud.sharedInstance(NewLiveActivity.this));
        LiveManager.getInstance().getTrtcCloud().setListener(this.trtcListener);
        liveInfoEntity.getChannel_wheat_list();
        trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = 0; // TRTC SDKAppID
        trtcParams.userId = UserInfoUtil.getUserInfo().getUid();
        trtcParams.userSig = sigid;
        // Audience role only pulls streams; local audio is started separately for whoever holds
        // the mic.
        trtcParams.role = TRTCCloudDef.TRTCRoleAudience;//TRTCRoleAudience=观众，会拉流不会推流；TRTCRoleAnchor=主播，会推流也会拉流。
        //房间号，不能大于2的31次方。
        if (!TextUtils.isEmpty(channelId)) {
            // The room id is "99999" followed by channelId, parsed as an int, so it must stay at
            // or below 2147483647. A channelId of "42" gives 9999942. Anything beyond four digits,
            // such as "12345" giving 9999912345, makes parseInt throw.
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

    /**
     * Cache of every broadcast, re-checked on each timer tick.
     */
    private List<LiveBroadCastEntity> all_broadCast_list;
    /**
     * Keyed by the broadcast's user id, so a later broadcast with the same user id replaces the
     * earlier one.
     */
    private HashMap<String, LiveBroadCastEntity> id_todata_map;
    /**
     * Maps a "yyyy-MM-dd HH:mm:ss" second to the user ids of broadcasts due at that second.
     */
    private HashMap<String, List<String>> time_toid_map;
    /**
     * Holds parsed messages of broadcasts that are still inside their active window.
     */
    private HashMap<String, LiveMsgContentEntity> id_toshow_map;


    /**
     * A null list is treated as empty. The three lookup maps must already exist, because iniMap
     * writes to them without creating them. The timer fires immediately and then every 1000 ms.
     */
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

        TimerUtils.broadCast_timer = new Timer();
        TimerUtils.broadCast_timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long current_time = System.currentTimeMillis();

                // The format round-trip drops milliseconds, so the value matches the
                // second-resolution string keys of time_toid_map. For example, 12:00:05.730
                // becomes "…12:00:05".
                current_time = timeToLong(longToTime(current_time));
                List<String> list = time_toid_map.get(longToTime(current_time));
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        String id = list.get(i);
                        LiveBroadCastEntity live_entity = id_todata_map.get(id);
                        if (live_entity != null) {
                            Log.i("lpk时间", "定时器时间" + longToTime(current_time));
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = live_entity;
                            // The TimerTask runs off the main thread, so each due broadcast is
                            // posted through channel_Handler rather than touching views here.
                            channel_Handler.sendMessage(msg);
                        }
                    }
                    // The key is removed after dispatch so the same second cannot post its
                    // broadcasts twice.
                    time_toid_map.remove(longToTime(current_time));
                }
                // Every tick re-runs iniMap for all broadcasts to schedule the next second. This
                // is also where broadcasts past their end are retired.
                for (int i = 0; i < all_broadCast_list.size(); i++) {
                    LiveBroadCastEntity live_entity = all_broadCast_list.get(i);
                    iniMap(live_entity);
                }
            }
        }, 0l, 1000L);

    }

    public void iniMap(LiveBroadCastEntity live_entity) {
        try {
            // A message that fails JSON parsing is logged and skipped for this tick. A non-numeric
            // appInterval is not caught here.
            LiveMsgContentEntity liveMsg = XJsonUtils.getObjectMapper().readValue(live_entity.getMsg(), LiveMsgContentEntity.class);
            id_todata_map.put(live_entity.getUserId(), live_entity);
            long current_time = System.currentTimeMillis();
            // This is the next whole second, so each tick pre-registers broadcasts due one second
            // ahead. The timer then finds them under that key on its following tick.
            current_time = timeToLong(longToTime(current_time + 1000l));
            long start_time = timeToLong(liveMsg.getCreateTime());
            long end_time = timeToLong(liveMsg.getEndTime());
            // appInterval is in seconds and must be a positive integer. It is multiplied in int
            // before widening, so values above 2147483 overflow. "0" makes the remainder below
            // throw.
            long idel_time = Integer.parseInt(liveMsg.getAppInterval()) * 1000;
            // Broadcasting stops once the next second passes end_time or falls inside the final
            // interval. With an end of 12:10:00 and a 60 s interval, 12:09:00 still qualifies but
            // 12:09:01 does not. A stopped entry is also dropped from id_toshow_map.
            if (current_time > end_time || end_time - idel_time < current_time) {
                if (id_toshow_map.get(live_entity.getUserId()) != null) {
                    id_toshow_map.remove(live_entity.getUserId());
                }
                return;
            } else {
                id_toshow_map.put(live_entity.getUserId(), liveMsg);

                // The entry is due when the next second is an exact multiple of the interval after
                // createTime. A start of 12:00:00 with 30 s fires at 12:00:30, 12:01:00 and so on.
                long line = (long) ((current_time - start_time) % idel_time);
                if (line == 0) {

                    List<String> list_id = time_toid_map.get(longToTime(current_time));
                    if (list_id == null) {
                        list_id = new ArrayList<>();
                    }
                    // Consecutive ticks can compute the same next second, and this check keeps one
                    // id from being listed twice for it.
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
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe, and
        // these helpers run on both the timer thread and the main thread.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //创建时间对象
        Date d = new Date(time);
        strTime = format.format(d);
        return strTime;
    }

    /**
     * An unparseable string yields 0 rather than an exception. Parsing uses the device's default
     * time zone, matching longToTime.
     */
    public long timeToLong(String time) {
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

        // The literal "<img src" decides recursion and is case-sensitive. A tag in another form
        // goes to the plain-text branch, where it is stripped.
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
                        // A lone zero-width space is what remains of an empty segment and is not
                        // shown as a message.
                        if (!liveMsgContent.text.equals("\u200b")) {
                            mseeagelist.add(liveMsgContent);
                        } else {
                            Log.i("长度", "liveMsgContentEntity是空格");
                        }
                    }


                }
                //第二遍添加图片
                LiveMsgContentEntity liveMsgContentEntity = new LiveMsgContentEntity();
                // Group 3 is the URL between the quotes. The non-greedy match stops at the first
                // closing quote of either kind.
                Pattern pimg_2 = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')");
                Matcher matcher_2 = pimg_2.matcher(imgstr);
                if (matcher_2.find()) {
                    String url = matcher_2.group(3);
                    liveMsgContentEntity.text = url;
                    liveMsgContentEntity.source = chatContentEntity.source;
                    // Type 1 marks the entry as an image whose text holds the URL.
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
            // Every entry currently in mseeagelist is pushed, not only those added during this
            // call.
            for (int i = 0; i < mseeagelist.size(); i++) {
                liveMessageAdapter.addMsg(mseeagelist.get(i));
            }

        }

    }

    private TextView user_speak_tv;
    private TextView user_rob_wheat;
    private String channelId;
    private String guildId;

    // 私聊消息未读数
    private TextView channel_privatemsg_num_tv;

    //相关的私聊消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactEntity contacts) {
        List<ContactEntity> nomalContact = YChatApp.getInstance_1().getContacts().getLatelyContacts(2);

        if (nomalContact != null) {
            for (int i = 0; i < nomalContact.size(); i++) {
                // The badge is only ever made visible here and is never hidden.
                if (nomalContact.get(i).getUnreadMsgNum() > 0) {
                    channel_privatemsg_num_tv.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
