package com.garnevio.ui.newlive;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.meihu.phonebeautyui.ui.interfaces.DefaultBeautyEffectListener;
import com.meihu.phonebeautyui.ui.interfaces.MHCameraClickListener;
import com.mob.MobSDK;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.live.MediaPlay;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.ui.newlive.data.LiveMsgInfoBean;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.utils.TimeUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.List;

/**
 * Screen for one guild channel or live room, switching between a dark video skin (iniLiveView) and
 * a light channel skin (inichannel). Entry can finish through two paths: the channel data callback
 * and checkIsLoadSuccess.
 */
@YContentView(R.layout.activity_live2)
public class NewLiveActivity extends BaseActivity<NewLivePresenter> implements NewLiveView, XPermissionUtil.OnNext,
        MediaPlay.OnPlayerStateListener, NewLiveUtilsDilaog.OnPublicChatChange, NewLiveUtilsDilaog.OnPrivateMsgChange,
        NewLiveUtilsDilaog.OnSwitchCamera, NewLiveUtilsDilaog.OnWheatModelChange, DefaultBeautyEffectListener,
        MHCameraClickListener, ITXLivePushListener, TXLivePusher.VideoCustomProcessListener, ITXLivePlayListener {

    /**
     * Static so that LiveManager and other screens see the same objects. The data callback writes
     * into both, so both must be non-null before it runs.
     */
    public static NewLiveInfoEntity liveInfoEntity;
    public static NewEntrantsEntity entrantsEntity;
    private TXCloudVideoView pusher_tx_cloud_view;

    private ImageView channel_video_bg_img;
    private LinearLayout channle_top_info_ll;
    private ImageView channel_coverhead_img;
    private TextView channel_name_tv;
    private TextView channel_live_time_tv; //直播时长
    private TextView channel_person_num_tv; //直播人数
    private ImageView channel_toshowall_person_img; //查看所有人
    private TextView channel_load_tv;
    private LinearLayout channel_all_ll; //控件区


    private ImageView channel_share_img; //分享
    private ImageView channel_close_img; //关闭
    private TextView channel_attend_status_tv; //上课下课
    private TextView channel_task_tv; //任务

    private TextView channel_idnumber_tv;//id号
    private TextView channel_follow_tv; //关注


    private TextView user_speak_tv; //语音
    private TextView user_rob_wheat; //抢麦

    private NewLiveMessageAdapter liveMessageAdapter;

    private ImageView channel_sendmsg_img; //发送消息
    private ImageView channel_privatemsg_img; //私聊
    private ImageView channel_more_tools_img; //更多工具

    private ImageView channel_img_img; //生成图片
    private LinearLayout channel_bottom_shadow_ll;
    private ImageView channel_shopguide_img; //购物指南

    /*当前频道名称*/
    private TextView channel_nowchannelname_tv;

    private String userId;
    private String anchorId;
    private String guildId;
    private String inType;

    List<String> loading_check_list;  //数据加载集合
    private boolean isLoadingData; //是否正在加载数据
    /**
     * Set to true on either load path once the data is in, even when entry is then stopped by
     * Can_load_Into.
     */
    boolean isLoadFinishInFiveSeconds; //五秒以内是否加载完毕
    /**
     * Gates the final entry step in both load paths. When false, the data is still copied, but
     * nothing is handed to LiveManager and no role branch runs.
     */
    boolean Can_load_Into; //是否可以继续进入

    XPermissionUtil xPermissionUtil;

    /**
     * Copies the channel bean into the static entities and mirrors selected fields into
     * LiveManager's holder entity. It then builds the welcome messages and, if entry is allowed,
     * starts the role-specific flow.
     */
    @Override
    public void getV1ChannelDataSuccess(LiveMsgInfoBean liveMsgInfoBean) {
        cancleLoading();
        // A null bean only shows a toast. The loading indicator has already been cancelled above,
        // so the screen stays with whatever it showed.
        if (null != liveMsgInfoBean) {
            isLoadFinishInFiveSeconds = true;
            // These checks only write a log line when an entity is null. They return nothing and
            // change no state.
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
            liveInfoEntity.setChannel_model(liveMsgInfoBean.getChannelModels()); //频道模式
            LiveManager.getInstance().getHolderEntity().setChannel_model(liveMsgInfoBean.getChannelModels());

            liveInfoEntity.setChannel_publicchat_status(liveMsgInfoBean.getChannelPublicChatStatus()); //公聊状态
            liveInfoEntity.setChannel_privatemsg_status(liveMsgInfoBean.getChannelPrivateChatStatus()); //私聊状态
            LiveManager.getInstance().getHolderEntity().setPrivate_chat_status(liveMsgInfoBean.getChannelPrivateChatStatus());

            liveInfoEntity.setChannel_wheat_status(liveMsgInfoBean.isChannelBanStatus()); //是否允许麦上发言状态
            LiveManager.getInstance().getHolderEntity().setWheat_status(liveMsgInfoBean.isChannelBanStatus());
            entrantsEntity.setEntrants_forbidden_status(liveMsgInfoBean.isUserIsJy());//是否禁言

            liveInfoEntity.setChannel_mx_time(liveMsgInfoBean.getChannelBanMx());

            // "0" marks a plain channel, "1" a chat room and "2" a live channel. Any other value
            // leaves the previous chat-room and live flags untouched.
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
                entrantsEntity.setEntrants_noble_level(liveMsgInfoBean.getNobleInfoDTO().getNobleLevel());
                entrantsEntity.setEntrants_noble_img(liveMsgInfoBean.getNobleInfoDTO().getNobleImageLogo());
            }
            if (liveMsgInfoBean.getGuildChannelPurview() != null) {
                // getMemberRestriction must be non-null here, since equals is called on it.
                if (liveMsgInfoBean.getGuildChannelPurview().getMemberRestriction().equals("1")) {
                    liveInfoEntity.setChannel_memberRestriction_status("1"); //游客限制是否开启
                    // A non-zero forbidWheat sets tourist_can_wheat to true, and zero sets it to
                    // false. With restriction off or no purview, it is always false and the text
                    // length is "0".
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

            channel_nowchannelname_tv.setText("当前频道：" + liveInfoEntity.getChannel_name());
            // The holder's channel type "channel" gets the blue name colour, and every other type
            // gets cyan.
            if (LiveManager.getInstance().getHolderEntity().getChannel_type().equals("channel")) {
                channel_nowchannelname_tv.setTextColor(Color.parseColor("#0B69FF"));
            } else {
                channel_nowchannelname_tv.setTextColor(Color.parseColor("#00FFFC"));
            }
            channel_name_tv.setText(liveMsgInfoBean.getGuildName());
            // A null or empty channel number shows the id template with an empty value.
            channel_idnumber_tv.setText(getString(R.string.id,
                    !StringUtils.isEmpty(liveInfoEntity.getChannel_number()) ? liveInfoEntity.getChannel_number() : ""));

            X.image().loadCircleImage(channel_coverhead_img, liveInfoEntity.getChannel_head_img());

            // The task entry is shown and clickable only for status "1". The status must be
            // non-null.
            if (liveInfoEntity.getChannel_task_status().equals("1")) {
                channel_task_tv.setVisibility(View.VISIBLE);
                channel_task_tv.setOnClickListener(this);
            } else {
                channel_task_tv.setVisibility(View.GONE);
            }


            // Live-room fields are stored for every type except teacher and user, so "student"
            // gets them too. Only anchor and audience get the follow button and live messages.
            if (!inType.equals("teacher") && !inType.equals("user")) {
                liveInfoEntity.setChannel_live_roomId(liveMsgInfoBean.getLiveRoomId());  //设置房间号
                liveInfoEntity.setChannel_follow_anchor_status(liveMsgInfoBean.getLiveFollowStatus()); //是否关注主播
                liveInfoEntity.setChannel_anchorId_userId(liveMsgInfoBean.getLiveUserId()); //设置主播用户id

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

                    //直播欢迎语
                    String liveReception = liveMsgInfoBean.getLiveReception();
                    // The live welcome message (type 2) is added only when non-empty. The
                    // announcement below (type 3) is stored and added always, even when empty.
                    if (!TextUtils.isEmpty(liveReception)) {
                        LiveMsgContentEntity liveInitMsg = new LiveMsgContentEntity();
                        liveInitMsg.text = liveReception;//内容
                        liveInitMsg.type = 2;
                        liveInitMsg.setGBTime(TimeUtils.getNowHm());
                        liveMessageAdapter.addMsg(liveInitMsg);
                    }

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
                // Guild welcome and guild hint are each added as a type 2 message only when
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
            isLoadingData = false;
            // The shared entities and the play listener are published before any role branch runs.
            LiveManager.getInstance().setNow_liveinfo_entity(liveInfoEntity);
            LiveManager.getInstance().setNow_entrants_entity(entrantsEntity);
            LiveManager.getInstance().setItxLivePlayListener(this);

            // Teacher and user branches set text, background and a click listener on the attend
            // button but leave it GONE. Showing it takes a visibility change elsewhere.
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
                        // Entrants level must be a numeric string, or parseInt throws
                        // NumberFormatException. Levels below 7 in a training channel get the "上课"
                        // setup.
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

            // Runs for every entrants type, including types that match no case above.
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
            // Every type except user and teacher asks for the shop guide. It uses the live user id
            // stored in the branch above, which is set for exactly these types.
            if (!inType.equals("user") && !inType.equals("teacher")) {
                mPresenter.getLiveShopGuide(liveInfoEntity.getChannel_anchorId_userId());
            }
        } else {
            XToastUtil.showToast("频道信息为空");
        }
    }

    /**
     * Dark skin for a live video. It must touch the same views as inichannel, or switching skins
     * leaves parts of the other look behind.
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

        // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
        // icon has zero size and does not show.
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

    /**
     * Light skin for a plain channel. It hides the video view and shows the channel background,
     * the reverse of iniLiveView.
     */
    public void inichannel() {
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * A refused or cancelled permission request closes the screen.
     */
    @Override
    public void onCancel() {//权限申请取消
        finish();
    }




    @Override
    public void onPlayerStateChanged(MediaPlay.PlayerState playerState) {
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
        if (!loading_check_list.contains(event)) {
            return;
        }

        if (loading_check_list != null && loading_check_list.size() > 0) {
            loading_check_list.remove(event);
        }
        Log.i("当前加载中数据", loading_check_list.toString());

        // This path requests the guild web url. Unlike the data callback, it sets no play
        // listener, sends no join message, adds no history entry and requests no balance.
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
                        // Entrants level must be a numeric string here as well, or parseInt
                        // throws.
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

}
