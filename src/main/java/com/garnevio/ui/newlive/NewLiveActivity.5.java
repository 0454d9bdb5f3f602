package com.garnevio.ui.newlive;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.meihu.phonebeautyui.ui.interfaces.DefaultBeautyEffectListener;
import com.meihu.phonebeautyui.ui.interfaces.MHCameraClickListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.GudeGoodsListEntity;
import com.garnevio.entity.GuildGroupInfoEntity;
import com.garnevio.entity.LiveBroadCastEntity;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.UserNobleInfoEntity;
import com.garnevio.entity.UserSealEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.live.MediaPlay;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.ui.newlive.data.LiveDataDetalEntity;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.ui.newlive.dialog.NewLiveDialogUtils;
import com.garnevio.utils.CommonUtil;
import com.garnevio.utils.TimeUtils;
import com.garnevio.utils.TimerUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@YContentView(R.layout.activity_live2)
public class NewLiveActivity extends BaseActivity<NewLivePresenter> implements NewLiveView, XPermissionUtil.OnNext, MediaPlay.OnPlayerStateListener, NewLiveUtilsDilaog.OnPublicChatChange,
        NewLiveUtilsDilaog.OnPrivateMsgChange, NewLiveUtilsDilaog.OnSwitchCamera, NewLiveUtilsDilaog.OnWheatModelChange, DefaultBeautyEffectListener,
        MHCameraClickListener, ITXLivePushListener, TXLivePusher.VideoCustomProcessListener, ITXLivePlayListener {

    /**
     * 进场信息
     */
    public static NewEntrantsEntity entrantsEntity;
    /**
     * 直播间基础信息
     */
    public static NewLiveInfoEntity liveInfoEntity;

    /**
     * 群Id
     */
    private String channelId;

    private TextView channel_attend_status_tv;
    private ImageView channel_coverhead_img;
    private TextView channel_follow_tv;
    private ImageView channel_live_commodity_img;
    private TextView channel_live_commodity_name_tv;
    private TextView channel_live_commodity_price_tv;
    private RelativeLayout channel_live_commodity_rl;
    private TextView channel_mic_time_tv;
    private TextView channel_name_tv;

    private String classId;

    /**
     * 公会Id
     */
    private String guildId;

    /**
     * 进场权限
     */
    private String inType;

    private NewLiveMessageAdapter liveMessageAdapter;

    /**
     * 免费麦计时
     */
    private int mx_time;

    /**
     * userId
     */
    private String userId;

    @SuppressLint("HandlerLeak")
    private Handler channel_Handler;

    /**
     * 盖章用户查询余额
     */
    private int Person_Type_Seal;

    @Override
    public void getMxTimeSuccess(String model) {
        Log.i("扣费", "触发获取");
        // A null or empty result is stored as "0" so the parse below gets a number. Any other
        // non-numeric text makes Integer.parseInt throw NumberFormatException.
        liveInfoEntity.setChannel_mx_time(StringUtils.isEmpty(model) ? "0" : model);
        X.prefer().setInt("mxtime", Integer.parseInt(liveInfoEntity.getChannel_mx_time()));
        // A remaining time kept in LiveManager takes precedence. Only when it is 0 does the count
        // restart from the fetched value, so a rest time of 0 and a model of "120" give mx_time
        // 120.
        mx_time = LiveManager.getInstance().getRest_time();
        if (mx_time == 0) {
            mx_time = Integer.parseInt(liveInfoEntity.getChannel_mx_time());
        }

        // Any running mic timer is cancelled before the mode switch. The host-mode branch only
        // acts when Mic_Timer is null, so it always starts from a cleared state.
        if (TimerUtils.Mic_Timer != null) {
            TimerUtils.Mic_Timer.cancel();
            TimerUtils.Mic_Timer = null;
        }

        // Only "1" (free mode) and "2" (host mode) are handled. Any other model leaves the mic
        // timer cancelled and the views unchanged, and a null model throws NullPointerException in
        // the String switch.
        switch (liveInfoEntity.getChannel_model()) {
            case "1":

                channel_mic_time_tv.setVisibility(View.GONE);
                // Free mode clears the stored remaining time, so a later host-mode fetch restarts
                // from the channel value.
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
                            // Every wheat entry is checked against userId, not just the first.
                            // getUserId must be non-null.
                            if (zb.getUserId().equals(userId)) {
                                // 在线
                                online = true;
                                // The null check keeps a single shared Free_Timer, so repeated
                                // calls while the user stays on the wheat do not stack timers. It
                                // fires at once and then every 60 s, each time posting message 3
                                // to channel_Handler.
                                if (TimerUtils.Free_Timer == null) {
                                    TimerUtils.Free_Timer = new Timer();
                                    TimerUtils.Free_Timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            channel_Handler.sendEmptyMessage(3);
                                        }
                                    }, 0, 60 * 1000);
                                }
                            }
                        }

                        // Leaving the wheat, an empty wheat list and a closed chatroom all end by
                        // cancelling Free_Timer. Free-mode ticks therefore run only while this
                        // user is on the wheat.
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
                            // A locked wheat shows the lock label instead of the seconds left.
                            // entrantsEntity must already be set.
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
        // A forbidWheat of 0 maps to false for tourist wheat. Any other value, including a
        // negative one, maps to true.
        LiveManager.getInstance().getHolderEntity().setTourist_can_wheat(setEntity.getForbidWheat() == 0 ? false : true);

        liveInfoEntity.setChannel_forbidVoice(setEntity.getForbidVoice() + "");
    }

    @Override
    public void getUserLevelSuccess(Integer value) {

        checkliveInfoError();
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

        // A null list clears the seal image and end time. A non-null list with no match leaves the
        // previous values in place.
        if (list != null) {
            Log.i("盖章操作", list.toString());
            for (int i = 0; i < list.size(); i++) {
                UserSealEntity entity = list.get(i);
                // A seal counts only when both guild IDs are present and equal. If either channel
                // ID is empty, the guild match alone is enough; otherwise the channel IDs must
                // match too. The first matching entry wins.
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

        // The follow button is hidden when the anchor is the logged-in user. getAnchorUserId must
        // be non-null.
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
        // The shop guide is requested only after the anchor user ID is stored, because it is read
        // back from liveInfoEntity.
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
        if (personlist != null) {
            liveInfoEntity.setChannel_online_list(personlist);
            List<String> target_id_list = new ArrayList<>();

            for (int i = 0; i < personlist.size(); i++) {
                target_id_list.add(personlist.get(i).getTargetId());
            }
            liveInfoEntity.setChannel_online_id_list(target_id_list);

            // For the seal type, the loading indicator stays up until the balance arrives, and
            // getUserMoneySuccess dismisses it. Passing 0 makes that callback open the seal
            // dialog.
            if (type == Person_Type_Seal) {
                //盖章 请求用户余额
                mPresenter.getUserMoney(userId, 0);
            } else {
                cancleLoading();
            }

        } else {
            // A null list clears both the online list and the ID list so the two stay consistent.
            cancleLoading();
            liveInfoEntity.setChannel_online_list(null);
            liveInfoEntity.setChannel_online_id_list(null);
        }
    }

    @Override
    public void getUserMoneySuccess(double balance, int type) {
        cancleLoading();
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
        // The stored flag is inverted: open becomes "0" and closed becomes "1".
        liveInfoEntity.setChannel_publicchat_status(open ? "0" : "1");
    }

    @Override
    public void changePrivateMsgSuccess(boolean open) {
        checkliveInfoError();
        // Same inversion as the public chat flag: open is stored as "0" and closed as "1", in both
        // places.
        liveInfoEntity.setChannel_privatemsg_status(open ? "0" : "1");
        LiveManager.getInstance().getHolderEntity().setPrivate_chat_status(open ? "0" : "1");

    }

    @Override
    public void anchorCloseLiveSuccess() {
        //关闭直播成功  清除信息

        LiveManager.getInstance().closeLiveTX();// 停止腾讯云推流

        // Push stops first, then the leave notice is sent, and finish runs last while
        // liveInfoEntity and entrantsEntity can still be read.
        LiveManager.getInstance().joinOrLeaveLive(liveInfoEntity, entrantsEntity, 31, LiveManager.getInstance().getJoinOrLeaveContent(liveInfoEntity, entrantsEntity));

        finish();


    }

    /**
     * 开启课程成功 腾讯云接口
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void openClassSuccessByTX(String id) {
        // The annotation does not block calls on older devices. This runtime check does: below API
        // 21 it shows an error toast instead of starting screen push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LiveManager.getInstance().screenPushLiveTx(mContext, id);
            liveInfoEntity.setChannel_class_status(true);// 上课
            this.classId = id;
            liveInfoEntity.setChannel_class_id(classId);

            // The button stays hidden, but its text and background are still switched so they
            // match the class state if it is shown.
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
        channel_attend_status_tv.setVisibility(View.GONE);
        channel_attend_status_tv.setText("上课");
        channel_attend_status_tv.setBackgroundResource(R.drawable.bg_fe685f_radius_17);
        liveInfoEntity.setChannel_class_status(false);
        LiveManager.getInstance().closeTxScreenPush();
        // The class ID is reset to an empty string, not null.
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


        // shopList must be non-null. An empty list leaves the commodity panel as it was.
        if (shopList.size() > 0) {

            channel_live_commodity_rl.setVisibility(View.VISIBLE);
            channel_live_commodity_rl.setOnClickListener(this);

            GudeGoodsListEntity goodsListEntity = shopList.get(0);


            // The image load is skipped once the activity is destroyed, since the response can
            // arrive after finish.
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
                    message.what = 0;
                    channel_Handler.sendMessage(message);
                }
            };
            // This fires once: message 0 is posted to channel_Handler after 10 s. Every call
            // creates a new Timer that is not kept.
            Timer timer = new Timer();
            timer.schedule(task, 10000);


        }
    }

}
