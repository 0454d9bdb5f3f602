package com.garnevio.ui.newlive;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.okui.redPacket.sendRedPacket.SendRedPacketActivity;
import com.meihu.phonebeautyui.ui.interfaces.DefaultBeautyEffectListener;
import com.meihu.phonebeautyui.ui.interfaces.MHCameraClickListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.ChannelShareDialog;
import com.garnevio.dialog.GoToRealNameAuthDialog;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.entity.SealListEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.live.MediaPlay;
import com.garnevio.ui.im.chat.PrivateChatActivity;
import com.garnevio.ui.live.newTask.NewTaskActivity;
import com.garnevio.ui.login.LoginActivity;
import com.garnevio.ui.newlive.data.LiveEventBusEntity;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.ui.newlive.dialog.NewLiveDialogUtils;
import com.garnevio.ui.newlive.wheatandperson.LiveWheatAndPersonActivity;
import com.garnevio.utils.MyDialogUtils;
import com.garnevio.utils.OnClickUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * This screen is the live channel. Its click handler gates each action on login, the entrant's
 * level and type, and the channel's status flags.
 */
@YContentView(R.layout.activity_live2)
public class NewLiveActivity extends BaseActivity<NewLivePresenter> implements NewLiveView, XPermissionUtil.OnNext,
        MediaPlay.OnPlayerStateListener, NewLiveUtilsDilaog.OnPublicChatChange, NewLiveUtilsDilaog.OnPrivateMsgChange,
        NewLiveUtilsDilaog.OnSwitchCamera, NewLiveUtilsDilaog.OnWheatModelChange, DefaultBeautyEffectListener, MHCameraClickListener, ITXLivePushListener, TXLivePusher.VideoCustomProcessListener, ITXLivePlayListener {
    /**
     * These are static, so they outlive this activity instance. Cached lists stored on them, such
     * as seals and gifts, survive after the screen is minimized.
     */
    public static NewLiveInfoEntity liveInfoEntity;
    public static NewEntrantsEntity entrantsEntity;
    private String inType;

    private String channelId;
    private String guildId;
    private String userId;

    Dialog loading_dilaog;
    TipsDialog chat_room_tips;
    private RelativeLayout beautyContainer;
    TextView gray_tv;
    private TipsDialog close_live_dialog;
    private NewLiveMessageAdapter liveMessageAdapter;
    private XRecyclerViewAdapter mMicListAdaptr;

    private NewLiveUtilsDilaog liveUtilsDilaog;

    private String anchorId;
    private int Person_Type_Seal;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // This guard runs before the login check and every branch. A click it rejects only shows a
        // toast.
        if (!OnClickUtils.isFastClick()) {
            XToastUtil.showToast("请勿重复点击");
            return;
        }
        // A user who is not logged in is sent to the login screen, and no button action runs.
        if (!X.user().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            // Tapping the gray overlay hides the overlay and the beauty panel together.
            case R.id.gray_tv:
                gray_tv.setVisibility(View.GONE);
                beautyContainer.setVisibility(View.GONE);
                break;
//            退出
            case R.id.btn_close:
                // The close behaviour depends on the entrant type. A type not listed here makes
                // the close button do nothing.
                switch (entrantsEntity.getEntrants_type()) {
//                    观众，学生，讲师，用户关闭直播
                    case "audience":
                    case "student":
                    case "teacher":
                    case "user":
                        // A close dialog that is already showing is not opened a second time.
                        if (close_live_dialog != null && close_live_dialog.isShowing()) {
                            return;
                        } else {
                            close_live_dialog = new TipsDialog(this);
                            // The "退出" button (cancelClick) leaves the channel for good. The "最小化"
                            // button (sureClick) only finishes this screen and leaves LiveManager
                            // state as it is.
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
                    // The anchor's close goes through the presenter. This branch does not finish
                    // the activity itself.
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

            case R.id.btn_seal:
//                显示加载弹窗
                if (loading_dilaog != null && loading_dilaog.isShowing()) {
                    loading_dilaog.dismiss();
                }
                loading_dilaog.show();
                // The seal list is cached on the static liveInfoEntity, so it is fetched only
                // while it is null. A null data field is stored as an empty list, so later clicks
                // skip the request. A null response stores nothing, so the next click fetches
                // again.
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
                Bundle bundle = new Bundle();
                bundle.putString("roomId", liveInfoEntity.getChannel_number());
                // The channel type comes from LiveManager's holder entity, not from
                // liveInfoEntity.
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
                // Tasks require real-name verification, which means getIsRz equals 1. Any other
                // value opens the verification dialog instead.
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
                // The entrant's level is passed on to the red-packet screen with the guild and
                // channel ids.
                SendRedPacketActivity.startActivity(mContext, YChatApp.getInstance_1(), 1, null,
                        liveInfoEntity.getGuildId(), liveInfoEntity.getChannelId(), entrantsEntity.getEntrants_level());
                break;
            case R.id.tv_speak:
                checkUserInfoError();
                // A silenced user is stopped here, before any channel-level public chat check.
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
                // When the channel's wheat status is on, only levels 1 to 3 may speak. Level 4 and
                // above are refused.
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
                // The same level rule as voice speaking applies to grabbing the mic when the
                // channel's wheat status is on.
                if (liveInfoEntity.isChannel_wheat_status()) {
                    if (Integer.parseInt(entrantsEntity.getEntrants_level()) > 3) {
                        XToastUtil.showToast("当前频道禁止抢麦");
                        return;
                    }
                }
                //            当前人，允许发言的情况下，并且不能是 麦上人
                switch (entrantsEntity.getEntrants_wheat_status()) {
                    case "0":
                        // In a chat room with status "1", levels above 3 must confirm the
                        // per-minute K-coin cost before the grab is sent. The return below means
                        // the request goes out only from sureClick. Levels 1 to 3 grab at once.
                        if (liveInfoEntity.getChannel_ischatroom_status().equals("1")) {
                            if (Integer.parseInt(entrantsEntity.getEntrants_level()) > 3) {
                                // A cost prompt that is already showing is not opened a second
                                // time.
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
                // Image posts follow the same silence and public-chat level rules as text posts.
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
                        // An empty selection sends nothing. Only the first chosen image is sent.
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
                liveUtilsDilaog.showDialog(liveInfoEntity, entrantsEntity);
                break;
            case R.id.btn_shoppers:
            case R.id.showgoods_clcik_rl:
                MyDialogUtils.showAllGoodsDialog(this, liveInfoEntity.getChannel_shop_list());
                break;
//            送礼物
            case R.id.btn_gift:
                // The gift list is cached on the static liveInfoEntity like the seal list. When
                // the response has no data, nothing is stored and the next click fetches again.
                // The recipient switch inside onNext repeats the one below, so both copies must be
                // changed together.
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
                                    // Every gift is unchecked before the dialog opens, so a
                                    // selection from an earlier opening is not carried over.
                                    for (GiftEntity entity : channel_gift_list) {
                                        entity.setCheck(false);
                                    }
                                    // Only section 0 of the mic adapter is used. Its first entry
                                    // is treated as the current speaker.
                                    List<WheatListEntity> mWheatData = mMicListAdaptr.getData(0);
                                    // The recipient depends on inType. "anchor" and "audience"
                                    // send to the channel anchor with mode 1. "student" and
                                    // "teacher" send to the first mic entry with mode 2. "user"
                                    // sends to the first mic entry when the chat room status is
                                    // "0", and to the room owner with mode 4 otherwise. Any other
                                    // inType opens nothing.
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
                    // This return keeps the cached-list path below from running while the list is
                    // still being fetched.
                    return;
                }
                List<GiftEntity> channel_gift_list = liveInfoEntity.getChannel_gift_list();
                for (GiftEntity entity : channel_gift_list) {
                    entity.setCheck(false);
                }
                List<WheatListEntity> mWheatData = mMicListAdaptr.getData(0);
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
                // When a class is running, the button asks for confirmation to end it. Otherwise
                // it opens a class.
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
                // Opening a class is allowed only on API level 21 (Android 5.0) or later.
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
                // As with public chat, levels 1 to 4 may still send private messages when private
                // messages are closed. Levels above 4 are blocked when the status is "1".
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
                // Status "1" means the user already follows the anchor, so the click unfollows.
                // Any other value follows. A null status throws NullPointerException.
                if (liveInfoEntity.getChannel_follow_anchor_status().equals("1")) {
                    mPresenter.cancleFollowAnchor(anchorId);
                } else {
                    mPresenter.followAnchor(anchorId);
                }
                break;
        }
    }

}
