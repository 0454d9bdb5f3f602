package com.garnevio.ui.newlive;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.entity.ChannelSealEvent;
import com.elvatra.yychat.entity.SearchFriendEntity;
import com.elvatra.yychat.okui.addfriendset.AddFriendSetActivity;
import com.elvatra.yychat.service.DisconnectionTipsEvent;
import com.elvatra.yychat.service.LiveMessageEntity;
import com.linkin.adsdk.AdSdk;
import com.meihu.phonebeautyui.ui.interfaces.DefaultBeautyEffectListener;
import com.meihu.phonebeautyui.ui.interfaces.MHCameraClickListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AddSetEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.live.MediaPlay;
import com.garnevio.live.entity.LiveGiftEntity;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.live.gift.ReceiveGiftBean;
import com.garnevio.ui.newlive.data.LiveDataToHomeShow;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.ui.newlive.data.PersonNumEvent;
import com.garnevio.utils.TimerUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.zhangyf.gift.RewardLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_live2)
public class NewLiveActivity extends BaseActivity<NewLivePresenter> implements NewLiveView, XPermissionUtil.OnNext, MediaPlay.OnPlayerStateListener, NewLiveUtilsDilaog.OnPublicChatChange, NewLiveUtilsDilaog.OnPrivateMsgChange, NewLiveUtilsDilaog.OnSwitchCamera, NewLiveUtilsDilaog.OnWheatModelChange, DefaultBeautyEffectListener, MHCameraClickListener, ITXLivePushListener, TXLivePusher.VideoCustomProcessListener, ITXLivePlayListener {

    private RewardLayout channel_showgift_reward;
    private TextView channel_person_num_tv;
    private String userId;
    private TextView channel_newmsg_tv;
    public int maseegeNum;
    /**
     * Static, so the value is shared by every instance and outlives this activity.
     */
    public static NewLiveInfoEntity liveInfoEntity;
    public static NewEntrantsEntity entrantsEntity;
    private TextView tvWebSocket;
    private String guildId;
    private boolean isShow_JOIN;

    /**
     * The timers are static on TimerUtils and would outlive this screen. Each one is cancelled and
     * set to null so that later null checks see no running timer.
     */
    @Override
    protected void onDestroy() {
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

    /**
     * The unread count only grows while the label view exists. For example, calls with 3 and then
     * 2 show "有5条新消息". Clearing resets the count to 0 and hides the label.
     */
    public void setBtnMsg(boolean isNew, int num) {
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

    /**
     * Posts the current static live info and entrant pair so other screens listening on EventBus
     * can refresh.
     */
    public void sendHomeUserChannelUpdate() {
        LiveDataToHomeShow liveDataToHomeShow = new LiveDataToHomeShow(liveInfoEntity, entrantsEntity);
        EventBus.getDefault().post(liveDataToHomeShow);
    }

    private String last_guildId;

    /**
     * Replays the cached message list only when re-entering the same guild as last time. Types 30,
     * 105 and 666 are held back, and only the last one found is re-added at the end, carrying the
     * current user's name. Types 31, 100, 2 and 3 are dropped. The guild is recorded on every
     * call, even when nothing is replayed.
     */
    public void loadLastData() {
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
                // Putting the kept message last makes it the newest entry, and isShow_JOIN records
                // that it was shown.
                if (join_msg != null) {
                    new_last_list.add(join_msg);
                    isShow_JOIN = true;
                }
                liveMessageAdapter.addMsgList(new_last_list);
            }
        }
        LiveManager.getInstance().setLast_into_guildId(guildId);
    }

    private AdSdk.BannerAd mBannerAd;
    private Dialog webSocketDialog;


    //订阅接受指定包下的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disconnectionTipsEvent(DisconnectionTipsEvent event) {
        // The dialog is dismissed one second later rather than at once. The Handler is created on
        // the main thread because the subscription uses ThreadMode.MAIN.
        if (webSocketDialog != null) {
            // 延迟1s执行
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    webSocketDialog.dismiss();
                }
            }, 1000);
        }

        Log.e("--TL-3-》", event.isLogoWebSocket() + "");
        // The WebSocket notice is hidden while isLogoWebSocket is true and shown otherwise.
        if (event.isLogoWebSocket()) {
            tvWebSocket.setVisibility(View.GONE);
        } else {
            tvWebSocket.setVisibility(View.VISIBLE);
        }


    }

    //订阅接受指定包下的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sealEvent(ChannelSealEvent event) {
        // A seal notice only triggers a fresh query through the presenter.
        mPresenter.getUserSealMsg();
    }

    //订阅接受指定包下的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonChangeByList(PersonNumEvent personNumEvent) {
        if (personNumEvent != null) {
            Log.i("人数列表刷新回来的人数", "" + personNumEvent.getNum());
            if (!TextUtils.isEmpty(personNumEvent.getNum()) && !personNumEvent.getNum().equals("null")) {
                // An empty count, or the literal text "null", falls back to showing 1 person.
                channel_person_num_tv.setText(getString(R.string.line_num, "" + personNumEvent.getNum()));
            } else {
                channel_person_num_tv.setText(getString(R.string.line_num, "1"));
            }
        }
    }

    //订阅接受指定包下的事件(礼物赠送)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftEntity event) {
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

    /**
     * Parses the message content as a LiveGiftEntity and queues it on the gift reward layout. If
     * parsing fails, the stack trace is printed and no gift is shown.
     */
    public void receiveGifts(LiveMessageEntity liveMessageEntity) {
        try {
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

    private SearchFriendEntity searchFriendEntity;

    /**
     * Searches by IM number and takes the first result whose number matches exactly. With no
     * match, no settings are requested. Request errors are ignored without any message.
     */
    private void getUserInfo(String ImNumber) {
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


    /**
     * Must run after getUserInfo has set searchFriendEntity, because the login account is copied
     * from it below.
     */
    public void getfridset(String id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).selectProblemAllocationByUserId(id), new Observer<CommonEntity<AddSetEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AddSetEntity> resultData) {
                // No settings, or type "5", shows a toast and opens nothing. Types "2", "3" and
                // "4" are passed on unchanged, and any other value opens the screen as type "1".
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

    private NewLiveMessageAdapter liveMessageAdapter;

}
