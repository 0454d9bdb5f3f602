package com.garnevio.ui.newlive;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.service.LiveMessageEntity;
import com.google.gson.Gson;
import com.meihu.phonebeautyui.ui.interfaces.DefaultBeautyEffectListener;
import com.meihu.phonebeautyui.ui.interfaces.MHCameraClickListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.LiveBroadCastEntity;
import com.garnevio.entity.MaiXuEntity;
import com.garnevio.entity.event.GradeChangeEvent;
import com.garnevio.live.MediaPlay;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.live.entity.LiveMsgContentUserInfoEntity;
import com.garnevio.live.entity.MsgCTextEntity;
import com.garnevio.ui.channel.subChanl.data.SubChannelLevelChangeEvent;
import com.garnevio.ui.newlive.data.LiveEventBusEntity;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.ui.newlive.data.WheatChangeEventBusEntity;
import com.garnevio.utils.InToLiveUtils;
import com.garnevio.utils.TimeUtils;
import com.garnevio.utils.TimerUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the live room screen. Incoming live messages arrive in receiveMessage, which routes them
 * by type, updates the chat list, mic state and dialogs, and switches or leaves rooms.
 */
@YContentView(R.layout.activity_live2)
public class NewLiveActivity extends BaseActivity<NewLivePresenter> implements NewLiveView, XPermissionUtil.OnNext, MediaPlay.OnPlayerStateListener, NewLiveUtilsDilaog.OnPublicChatChange, NewLiveUtilsDilaog.OnPrivateMsgChange, NewLiveUtilsDilaog.OnSwitchCamera, NewLiveUtilsDilaog.OnWheatModelChange, DefaultBeautyEffectListener, MHCameraClickListener, ITXLivePushListener, TXLivePusher.VideoCustomProcessListener, ITXLivePlayListener {

    private boolean isShow_JOINANDQUIT;
    boolean isReconnection;
    /**
     * This is set when the anchor-left dialog is first shown, so later leave messages do not show
     * it again.
     */
    private  boolean  isShowQuit;
    private  TextView   channel_mic_time_tv;
    /**
     * These are static, so the last room entered in the process owns them. receiveMessage reads
     * them directly and expects them to be set before messages arrive.
     */
    public static NewLiveInfoEntity liveInfoEntity;
    public static NewEntrantsEntity entrantsEntity;
    private NewLiveMessageAdapter liveMessageAdapter;
    public List<LiveMsgContentEntity> mseeagelist;
    private String guildId;
    private String channelId;
    private String inType;
    private TipsDialog liveend_dialog;
    private TipsDialog  classstart_dialog;
    private TipsDialog    class_end_dialog;
    /**
     * This is set on the first join line shown, so that line appears at most once per activity.
     */
    private boolean isShow_JOIN;
    /**
     * This adds up the type 82 values for this entrant.
     */
    private int mx_time;
    private String userId;
    /**
     * The broadcast list and the two maps are keyed by user id. Every removal in receiveMessage
     * updates all three together.
     */
    private List<LiveBroadCastEntity> all_broadCast_list;
    private HashMap<String, LiveBroadCastEntity> id_todata_map;
    private HashMap<String, LiveMsgContentEntity> id_toshow_map;
    private TipsDialog livestart_dialog;
    private TipsDialog wait_for_live_dilaog;
    private TextView channel_person_num_tv;
    private TextView channel_attend_status_tv;
    @SuppressLint("HandlerLeak")
    private Handler channel_Handler;
    /**
     * This is set when a delayed mic-list reload is scheduled for another user's mic departure.
     */
    boolean isGetWheatList;

    /**
     * EventBus delivers this on the main thread, so the views and dialogs here can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void receiveMessage(LiveMessageEntity data) {
        try {
            // This entity is a blank template created once per message. Several cases (33, 37, 38,
            // 40, 41, 45 and the join line) fill it and add it to the adapter. It carries the
            // message type and seal image set here unless a case overrides them.
            LiveMsgContentEntity liveMsgContentEntity = new LiveMsgContentEntity();
            liveMsgContentEntity.setType(data.getType());
            liveMsgContentEntity.setSealImage(data.sealImage);
            liveMsgContentEntity.setGBTime(TimeUtils.getNowHm());

            // This is the topic of this room. A guild-level room uses "/c/" plus the guild id, and
            // a sub-channel uses "/c/c" plus the channel id. For example, guildId "12" with an
            // empty channelId gives "/c/12", and channelId "5" gives "/c/c5".
            String topic = "/c/" + guildId;
            if (!StringUtils.isEmpty(channelId)) {
                topic = "/c/c" + channelId;
            }
                // Type 79, 37, 38, 85, 1000, 98, 99, 105, 30, 111 and 31 messages are handled
                // whatever topic they came on. Every other type is handled only when its topic
                // equals this room's topic. Messages that pass neither test are dropped without
                // any work, including the last-list save at the end.
                if (data.getType() == 79 || data.getType() == 37 || data.getType() == 38 || data.getType() == 85 || data.getType() == 1000 ||
                data.type == 98 || data.type == 99 ||data.type == 105 || data.type == 30 || data.type ==111 || data.type == 31 || topic.equals(data.topic) ) {

                switch (data.getType()) {

                    // Type 0 has no statements of its own, so it falls through to the same
                    // handling as 1 and 23.
                    case 0:

                    case 1:
                    case 23:
                        // readValue may throw IOException on bad JSON. That is caught at the
                        // bottom, so the rest of this message is dropped. Exceptions that are not
                        // IOException are not caught here, such as NumberFormatException from the
                        // Integer.parseInt calls and fastjson's runtime parse errors.
                        LiveMsgContentEntity liveMsgContentEntity1 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                        // A type 23 message is displayed as plain type 0 text. Its text field
                        // holds JSON for MsgCTextEntity, and only the inner text is kept.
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
                        // The shared message list is cleared on every type 0, 1 or 23 message,
                        // before the topic check decides whether anything is added.
                        mseeagelist.clear();
                        if (StringUtils.isEmpty(liveInfoEntity.getChannelId())) {
                            String guild_id = liveInfoEntity.getGuildId();

                            if (data.topic.equals("/c/" + guild_id)) {

                                // The break leaves the whole switch, so image messages go to
                                // splitImg and skip the tag stripping and the addMsg below. Only
                                // type 0 is sent there; type 1 and type 23 text with "<img" is
                                // stripped like any other text.
                                if (data.getType() == 0 && liveMsgContentEntity1.text.indexOf("<img") != -1) {
                                    splitImg(liveMsgContentEntity1, liveMsgContentEntity1.text);
                                    break;
                                }

                                String smsContent = liveMsgContentEntity1.text;

                                // This removes every tag-like run from the text. For example,
                                // "<b>hi</b> there" becomes "hi there". Text with an unclosed "<"
                                // is left unchanged.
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

                        // For type 7 the sub-channel receiver id carries a "c" prefix, for example
                        // channelId "5" against receiveId "c5". For a guild-level room the
                        // receiver id is the bare guild id.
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
                        // Unlike type 7, type 8 compares the receiver with the bare channel id,
                        // without the "c" prefix. The entry is shown only when this user is the
                        // sender or receiver, or when firstName is present.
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
                        LiveMsgContentEntity liveMsgContentEntity47 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                        String ofs=  "";
                       if(liveMsgContentEntity47!=null){
                          ofs=  liveMsgContentEntity47.source;
                       }

                       // This branch acts only when the joining user is this user. Joins by others
                       // skip to the grade event and the online-count update below.
                       if(TextUtils.equals(userId,liveMsgContentEntity47.getUserInfo().getTargetId())){
                           // Because && binds tighter than ||, the "channel" holder-type test
                           // applies only to the second alternative, where this room has no
                           // channelId. A sub-channel room whose channelId differs from the
                           // message's channel switches no matter what the holder type is.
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
                               // The destination is a sub-channel only when its id is non-empty
                               // and differs from its guild id. Otherwise the guild itself is
                               // entered with an empty channel id.
                               if(!StringUtils.isEmpty(liveMsgContentEntity47.getChannelId())&&!liveMsgContentEntity47.getGuildId().equals(liveMsgContentEntity47.getChannelId())){
                                 InToLiveUtils.V1IntoLive(mContext,liveMsgContentEntity47.getGuildId(),liveMsgContentEntity47.getChannelId(),"1","1","",false,false,false);
                               }else {
                                   InToLiveUtils.V1IntoLive(mContext,liveMsgContentEntity47.getGuildId(),"","1","1","",false,false,false);
                               }
                               // The return stops all further handling here because the current
                               // room has already been closed in favour of another one.
                               return;
                           }
                            // The "ca" flag from the join payload is copied both to the entrant
                            // and to the holder so the two stay equal. A non-numeric value throws
                            // at parseInt.
                            entrantsEntity.setIsCa(Integer.parseInt(liveMsgContentEntity47.getUserInfo().getIsCa()));
                            LiveManager.getInstance().getHolderEntity().setIsCa(Integer.parseInt(liveMsgContentEntity47.getUserInfo().getIsCa()));
                           if (!inType.equals("anchor")) {
                               sendHomeUserChannelUpdate();
                           }
                           // isReconnection gates everything that should happen once per entry:
                           // loading history, the warning tip (type 3), the channel notice (type
                           // 100) and broadcast setup. A reconnect join only refreshes flags and
                           // counts.
                           if (!isReconnection) {
                               loadLastData();
                           }
                           // The join line is shown at most once per activity, and only when the
                           // join came from an android source.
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
                           // This part runs for every type 30 message, including joins by other
                           // users in other rooms.
                           GradeChangeEvent gradeChangeEvent169 = new GradeChangeEvent();
                           EventBus.getDefault().post(gradeChangeEvent169);
                           // An empty count or the literal string "null" shows 1 online. Any other
                           // count is shown only for this room's topic, since type 30 also arrives
                           // from other topics.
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
                        LiveMsgContentEntity liveMsgContentEntity31 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                        // This removes the leaving sender's broadcast entry, but only if that
                        // entry's mode is "1". Entries of any other mode are skipped by the
                        // continue. The break right after remove(i) keeps the index shift from
                        // mattering.
                        if (all_broadCast_list != null) {
                            for (int i = 0; i < all_broadCast_list.size(); i++) {
                                LiveBroadCastEntity liveBroadCastEntity = all_broadCast_list.get(i);
                                String msg = liveBroadCastEntity.getMsg();
                                LiveMsgContentEntity liveMsgContentEntity3 = XJsonUtils.getObjectMapper().readValue(msg, LiveMsgContentEntity.class);
                                if (liveBroadCastEntity.getUserId() != null) {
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
                        // Everything below is only for departures from this room's topic.
                        // Returning here also skips the last-list save.
                        if (!topic.equals(data.topic)) {
                            return;
                        }
                        // For an audience member, the anchor leaving ends the live. isShowQuit
                        // makes the end dialog appear only once per activity, even if the leave
                        // message repeats.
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
                                // Confirming leaves the room, posts the quit event and then
                                // finishes. The cancel branch does nothing, so the dialog stays
                                // until confirmed.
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
                    case 33:
                        // 等级变化

                        LiveMsgContentEntity liveMsgContentEntity33 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                        Log.i("马甲变化消息", data.getContent());
                        // This compares the sender with getUid, while type 8 compares with
                        // getImUserId.
                        if (data.senderId.equals(UserInfoUtil.getUserInfo().getUid())) {
                            entrantsEntity.setIsCa(Integer.parseInt(liveMsgContentEntity33.getUserInfo().getIsCa()));
                            LiveManager.getInstance().getHolderEntity().setIsCa(Integer.parseInt(liveMsgContentEntity33.getUserInfo().getIsCa()));
                            LiveManager.getInstance().getHolderEntity().setUser_level(liveMsgContentEntity33.getUserInfo().getLevel());
                            entrantsEntity.setEntrants_level(liveMsgContentEntity33.getUserInfo().getLevel());
                            SubChannelLevelChangeEvent subChannelLevelChangeEvent174 = new SubChannelLevelChangeEvent(liveMsgContentEntity33.getUserInfo().getLevel());
                            EventBus.getDefault().post(subChannelLevelChangeEvent174);
                            // In a training channel the attend button stays GONE in both branches.
                            // Below level 7 it is also given its listener, text and background, so
                            // only its visibility needs changing to show it.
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
                        // The level-change line is added only when the payload's channel matches
                        // this sub-channel, or for a guild-level room when the payload's guild
                        // matches.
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
                        // Only the muted user's own forbidden status changes, but the notice line
                        // is shown to everyone in the room.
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
                        // Mic lock is recorded on both the room info and the holder so they agree.
                        // A user currently on the mic with a numeric level above 3 is taken off.
                        // Lower levels stay on.
                        liveInfoEntity.setChannel_wheat_status(true);
                        LiveManager.getInstance().getHolderEntity().setWheat_status(true);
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


                        // Changing the mic-order mode resets rest time, stops the mic countdown
                        // and local audio, and then reloads the channel model and the mic list.
                        LiveManager.getInstance().setRest_time(0);
                        // Mic_Timer is static, so it is cancelled and set to null. That lets the
                        // next countdown start a new timer.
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


                        // A "下麦" content means somebody left the mic. If this user sent it, the
                        // list is reloaded at once. For anyone else, reloads are batched: only one
                        // 5-second timer runs, and further messages do not schedule another while
                        // the static timer field is non-null.
                        if (JSONObject.parseObject(data.getContent(), MaiXuEntity.class).getContent().indexOf("下麦") != -1) {
                            if (data.senderId.equals(UserInfoUtil.getUserInfo().getUid())) {
                                mPresenter.getWheatList(liveInfoEntity.getGuildId(), channelId);
                            } else {
                                isGetWheatList = true;
                                if (TimerUtils.Five_Seconds_whaet_list_Timer == null) {
                                    TimerUtils.Five_Seconds_whaet_list_Timer = new Timer();
                                    // TimerTask.run executes on the Timer's own thread, so it only
                                    // posts message 5 to channel_Handler rather than calling the
                                    // presenter or views directly.
                                    TimerUtils.Five_Seconds_whaet_list_Timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            channel_Handler.sendEmptyMessage(5);
                                        }
                                    }, 5000);
                                }
                            }
                        } else {
                            mPresenter.getWheatList(liveInfoEntity.getGuildId(), channelId);
                        }

                        break;

                    case 48:
                        if (TimerUtils.Mic_Timer != null) {
                            channel_mic_time_tv.setVisibility(View.GONE);
                            TimerUtils.Mic_Timer.cancel();
                            TimerUtils.Mic_Timer = null;
                        }
                        if (LiveManager.getInstance().getTrtcCloud() != null) {

                            LiveManager.getInstance().getTrtcCloud().stopLocalAudio();
                        }
                        // The mic time view is hidden whether or not a countdown was running.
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
                        // Only the removed user leaves the mic and drops the countdown. Every
                        // client reloads the list and posts YCMX.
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
                        // finish() does not stop this method. The toast and the grade event below
                        // still run after it.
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
                        // A guild ban makes every member here leave, with no receiver check. It
                        // arrives only on this room's topic.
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
                        mPresenter.getGuildData(guildId);
                        mPresenter.getChannelNotice(guildId, channelId);
                        break;
                    case 81:
                       // 频道设置变更

                        mPresenter.getGuildSetting(guildId, channelId);
                        break;
                    case 82:
                        //  打赏时长
                        if (data.receiveId.equals(entrantsEntity.getEntrants_userId())) {
                            // Reward time adds up only for this entrant. For example, 120 then a
                            // value of 60 gives 180.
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
                        // This is the follow-sync variant of the join handling. It is ignored when
                        // the source is set and is not "android", which is the reverse of type
                        // 105. Because 666 is outside the filter list, its topic already matches
                        // this room.
                        if (!StringUtils.isEmpty(liveInfoEntity.getChannelId())) {
                            if (liveMsgContentEntity2.channelId.equals(liveInfoEntity.getChannelId())) {
                                InToLiveUtils.V1IntoLive(this, guildId, "", "1", "0", "", false, false, false);
                            }
                        }
                        break;
                    case 98:
                        LiveMsgContentEntity liveMsgContentEntity98 = JSONObject.parseObject(data.getContent(), LiveMsgContentEntity.class);

                        List<LiveMsgContentUserInfoEntity> targetUserInfo = liveMsgContentEntity98.targetUserInfo;
                        for (int i = 0; i < targetUserInfo.size(); i++) {
                            if (targetUserInfo.get(i).getImUserId().equals(YChatApp.getInstance_1().getUser().getYChatImId())) {
                                String  source98 = targetUserInfo.get(i).getSource();
                                // Precedence groups this as A || (B && C && D). The "android"
                                // source test therefore applies only when this room has no
                                // channelId. The loop has no break, so every target entry that
                                // matches this user's IM id is checked.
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
                        if (data.topic.equals("/c/c" + channel_id1)) {
                            LiveMsgContentEntity liveMsgContentEntity99 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);
                            String levels = liveMsgContentEntity99.levels;
                            // levels is a comma list, and the message applies only if it contains
                            // this user's level. For example, "3,5,7" matches level "5".
                            String[] split = levels.split(",");
                            for (String level : split) {
                                if (level.equals(LiveManager.getInstance().getHolderEntity().getUser_level())) {
                                    // A non-empty mode other than "0" stores the message as this
                                    // target's broadcast, replacing any earlier one. Otherwise it
                                    // is shown in the chat at once. The break after a match keeps
                                    // a repeated level from acting twice.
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
                                        // The show and data maps are keyed by the target id and
                                        // are cleared together with the list entry.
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

                        // Type 105 reads the outer message's source, while type 30 and type 666
                        // read the payload's source. It acts only when the target is this user and
                        // the source is not "android".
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

                        // The live-start notice compares the receiver with the bare guild or
                        // channel id. Any open wait or start dialog is dismissed first, so only
                        // one start dialog is showing.
                        if ((StringUtils.isEmpty(channelId) && data.receiveId.equals(liveInfoEntity.getGuildId())) || (!StringUtils.isEmpty(channelId) && data.receiveId.equals(liveInfoEntity.getChannelId()))) {
                            if (wait_for_live_dilaog != null && wait_for_live_dilaog.isShowing()) {
                                wait_for_live_dilaog.dismiss();
                            }
                            if (livestart_dialog != null && livestart_dialog.isShowing()) {
                                livestart_dialog.dismiss();
                            }
                            // The start dialog is not shown when the anchor-remind flag is "1".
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
                            // Only an anchor whose own live is banned leaves. The sender must be
                            // this channel's anchor.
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
                        // The class-start message this user sent from android is ignored here. The
                        // return also skips the last-list save.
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
                                    // Numeric levels 8 to 10 and 12 and above cannot join a class,
                                    // while 11 and below 8 can. For example, level 9 is refused
                                    // and level 11 is let in.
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
                            // The video view is closed before the dialog shows. "Stay" re-enters
                            // the same channel, and "exit" leaves the room.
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

                        LiveMsgContentEntity liveMsgContentEntity161 = XJsonUtils.getObjectMapper().readValue(data.getContent(), LiveMsgContentEntity.class);

                        String ofs1=  "";
                        if(liveMsgContentEntity161!=null){
                        ofs1=  liveMsgContentEntity161.source;
                        Log.i("页面消息-->跟随",ofs1 );
                        }
                        if(!StringUtils.isEmpty(ofs1)&&!ofs1.equals("android")){
                            return;
                        }
                        // The per-entry setup below mirrors type 30 for this user, but the join
                        // line here has no source check.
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
                            // Only the sender's mode "1" broadcast is removed, the same rule as in
                            // type 31.
                            if (entity.getUserId() != null && !StringUtils.isEmpty(broadCastMsgEntity.mode) && broadCastMsgEntity.mode.equals("1") && entity.getUserId().equals(data.senderId)) {
                                all_broadCast_list.remove(i);
                                id_toshow_map.remove(data.senderId);
                                id_todata_map.remove(data.senderId);
                                break;
                            }
                        }
                        // If the sender is this user in this same room, the type 30 join is sent
                        // again, so others rebuild this user's entry.
                        if (TextUtils.equals(channelId, data.channelId) && TextUtils.equals(guildId, data.guildId) && data.senderId.equals(userId)) {
                            LiveManager.getInstance().joinOrLeaveLive(liveInfoEntity, entrantsEntity, 30, LiveManager.getInstance().getJoinOrLeaveContent(liveInfoEntity, entrantsEntity));
                        }
                        break;
                }
            // This saves the adapter's list after every message that passed the filter. Cases that
            // end with return skip it: the room switch in 30, the topic mismatch in 31, the 105
            // switch, the 666 early exits, and own android messages in 112 and 113.
            LiveManager.getInstance().setLast_list(liveMessageAdapter.getList());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
