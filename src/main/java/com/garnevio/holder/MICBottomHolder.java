/*
 * Builds the control bar under the mic queue: a ban toggle, a grab/speak button and a leave
 * button, bound from a BanStatusEntity. The nested ViewHolder keeps the bound itemData as its
 * shared state. After a successful request it changes speakStatus or banStatus on that object and
 * calls onBindData again to repaint. Mic changes also post an UpDownMicEvent on the default
 * EventBus so other parts can react. Guild id, sub-channel id, role number (getRo) and speak model
 * are read from the LiveRoomManage singleton at each use. The asynchronous findset result sets
 * isQm, which onClick checks before speaking.
 */
package com.garnevio.holder;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.channel.BanStatusEntity;
import com.garnevio.entity.event.UpDownMicEvent;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.ui.login.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter item type that supplies the bottom-bar layout and creates the ViewHolder that does all
 * the work.
 */
public class MICBottomHolder extends IViewHolder {
    @Override
    protected XViewHolder create(View itemView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(itemView, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_mic_bottom;
    }


    public class ViewHolder extends XViewHolder<BanStatusEntity> {
        private TextView mBtnBanMai, mBtnWheat;
        private Button mBtnPublish;
        /**
         * Time in ms of the last accepted publish tap. It starts at 0, so the first tap always
         * passes the 500 ms check in toSpeak.
         */
        private long mExitTime;
        /**
         * Set only from the findset response. While true, a publish tap shows a "visitors may not
         * grab the mic" toast instead of calling toSpeak. It stays false until that response
         * arrives and sets it.
         */
        private boolean isQm;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View view) {
            mBtnBanMai = (TextView) findViewById(R.id.btn_banMai);
            mBtnPublish = (Button) findViewById(R.id.btn_publish);
            mBtnWheat = (TextView) findViewById(R.id.btn_Wheat);

            mBtnBanMai.setOnClickListener(this);
            mBtnPublish.setOnClickListener(this);
            mBtnWheat.setOnClickListener(this);
            // The permission request is fired here, once per view setup, not per bind. Its answer
            // arrives later and can overwrite the publish button's enabled state and background
            // after onBindData has painted them.
            findset();
        }

        @Override
        protected void onBindData(BanStatusEntity dataInfo) {
            // The leave button starts hidden on every bind and is shown again only in the
            // speakStatus 1 branch below.
            mBtnWheat.setVisibility(View.INVISIBLE);

            if (dataInfo.banStatus) {
                mBtnBanMai.setText("解除\n禁麦");
                // While banned, the role string is parsed as an int, and a non-numeric value
                // throws NumberFormatException. A role above 3 disables the publish button and
                // returns early, which also skips the speak labels and the ban-button visibility
                // below. For example, role "10" gives 10 > 3 and a gray, disabled button; role "2"
                // falls through to normal painting.
                if (Integer.parseInt(LiveRoomManage.getInstance().getLiveInfo().getRo()) > 3) {
                    mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_gray);
                    mBtnPublish.setEnabled(false);
                    return;
                }
            } else {
                mBtnPublish.setEnabled(true);
                mBtnBanMai.setText("禁麦");
            }

            // Status 1 means speaking and reveals the leave button. Status 0 means the user may
            // grab the mic. Any other value (2 in toSpeak) shows "click to speak".
            if (dataInfo.speakStatus == 1) {
                mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_speaking_sel);
                mBtnPublish.setText("正在发言");
                mBtnWheat.setVisibility(View.VISIBLE);
            } else if (dataInfo.speakStatus == 0) {
                mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_pink);
                mBtnPublish.setText("抢麦");
            } else {
                mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_orange);
                mBtnPublish.setText("点击发言");
            }
            // The ban toggle is visible only to managers. A banned high-role bind returns before
            // reaching this, so the toggle keeps its previous visibility.
            if (LiveRoomManage.getInstance().getLiveInfo().isManage()) {
                mBtnBanMai.setVisibility(View.VISIBLE);
            } else {
                mBtnBanMai.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_publish:
                    if (isQm) {
                        XToastUtil.showToast("游客禁止抢麦");
                    } else {
                        toSpeak();
                    }
                    break;
                case R.id.btn_Wheat:
                    outWheat();
                    break;
                case R.id.btn_banMai:
                    // The request asks for the opposite of the current ban state. itemData is
                    // changed only when banMai's request succeeds, so a failed request leaves the
                    // label as it was.
                    boolean banStatus = itemData.banStatus;
                    banMai(!banStatus);
                    break;
            }
        }

        public void toSpeak() {
            // Taps less than 500 ms apart are rejected. For example, with mExitTime at 1000, a tap
            // at 1300 gives a difference of 300 and a toast; a tap at 1600 gives 600, is accepted
            // and stores 1600.
            if (System.currentTimeMillis() - mExitTime > 500) {
                mExitTime = System.currentTimeMillis();
                // Status 2 requests status 1 (speak). In speak model 2 this happens only when
                // itemData.isOn is true; in any other model it always does. Status 0 requests
                // status 2 (grab). Any other status sends no request. A grab therefore turns 0
                // into 2 on success, and a second tap turns 2 into 1.
                if (itemData.speakStatus == 2) {
                    if (LiveRoomManage.getInstance().getLiveInfo().getSpeakModel() == 2) {
                        //控制模式
                        boolean isOn = itemData.isOn;
                        if (isOn) {
                            onWheat(1);
                        } else {
                            //非自己发言
                            XToastUtil.showToast("还没到你发言");
                        }
                    } else {
                        //自由模式
                        onWheat(1);
                    }
                } else if (itemData.speakStatus == 0) {
                    //抢麦
                    onWheat(2);
                } else {
                    //自己发言
                    int speakStatus = itemData.speakStatus;
                }
            } else {
                XToastUtil.showToast("请勿频繁点击");
            }
        }

        public void findset() {
            // Asks the server for the channel's purview settings, using guild and sub-channel ids.
            // Nothing changes unless memberRestriction is 1. If forbidWheat is also 1 and the role
            // string equals "10", isQm becomes true and the button is painted gray but left
            // enabled so the tap can show the toast. If forbidWheat is not 1, isQm is cleared and
            // the button turns pink and enabled. Errors are ignored.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).purview(LiveRoomManage.getInstance().getLiveInfo().getGuildId(), LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()), new Observer<CommonEntity<LiveingSetEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<LiveingSetEntity> commonEntity) {
                    if (commonEntity != null) {
                        if (commonEntity.getData() != null) {
                            if (commonEntity.getData().getMemberRestriction() == 1) {
                                if (commonEntity.getData().getForbidWheat() == 1) {
                                    if (LiveRoomManage.getInstance().getLiveInfo().getRo().equals("10")) {
                                        isQm = true;
                                        mBtnPublish.setEnabled(true);
                                        mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_gray);
                                    } else {
                                        isQm = false;
                                    }
                                } else {
                                    isQm = false;
                                    mBtnPublish.setEnabled(true);
                                    mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_pink);
                                }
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
            });
        }

        /**
         * Leaves the mic. Without a login it opens LoginActivity and sends nothing. The current
         * user's uid is passed in two argument positions.
         */
        private void outWheat() {
            if (!X.user().isLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).outWheat(
                    LiveRoomManage.getInstance().getLiveInfo().getGuildId(),
                    UserInfoUtil.getUserInfo().getUid(),
                    UserInfoUtil.getUserInfo().getName(),
                    UserInfoUtil.getUserInfo().getUid(),
                    LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()
            ), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity commonEntity) {
                    // On success the row drops to status 0 (grab), posts an event carrying the
                    // user's own uid and repaints. A non-success result is ignored silently, while
                    // a transport error shows its message.
                    if (commonEntity.isSuccess()) {
                        itemData.speakStatus = 0;
                        UpDownMicEvent updownEvent = new UpDownMicEvent(UserInfoUtil.getUserInfo().getUid());
                        EventBus.getDefault().post(updownEvent);
                        onBindData(itemData);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showError(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }

        /**
         * Without a login it opens LoginActivity and sends nothing. Otherwise it sends the ban
         * flag as the string "1" or "0" together with the guild and sub-channel ids.
         */
        public void banMai(boolean isBanMai) {
            if (!X.user().isLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).wheatBan(
                    LiveRoomManage.getInstance().getLiveInfo().getGuildId(),
                    isBanMai ? 1 + "" : 0 + "",
                    LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()
            ), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity commonEntity) {
                    if (commonEntity.isSuccess()) {
                        // Only a successful response stores the requested flag, so the toggle's
                        // next tap inverts the server-confirmed state.
                        itemData.banStatus = isBanMai;
                        onBindData(itemData);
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

        /**
         * Changes the user's mic status to the given value, sent as a string. The third argument
         * is null, and the request carries the room id, the user's uid, name and head image. A
         * "loading" dialog created here is passed as the last argument to BaseApi.request. Without
         * a login it opens LoginActivity instead.
         */
        public void onWheat(final int status) {
            if (!X.user().isLogin()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).changeWheat(
                    LiveRoomManage.getInstance().getLiveInfo().getGuildId(),
                    UserInfoUtil.getUserInfo().getName(),
                    null,
                    LiveRoomManage.getInstance().getLiveInfo().getRoomId(),
                    UserInfoUtil.getUserInfo().getUid(), status + "",
                    LiveRoomManage.getInstance().getLiveInfo().getSonChanlId(), UserInfoUtil.getUserInfo().getHeadImg()), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity commonEntity) {
                    if (commonEntity.isSuccess()) {
                        UpDownMicEvent updownEvent = new UpDownMicEvent(UserInfoUtil.getUserInfo().getUid());
                        updownEvent.lastSpeakStatus = itemData.speakStatus;
                        updownEvent.speakStatus = status;
                        EventBus.getDefault().post(updownEvent);
                        Log.e("---->", "" + status);
                        itemData.speakStatus = status;
                        onBindData(itemData);
                    } else {
                        // A non-success response shows the server message and leaves itemData and
                        // the button unchanged.
                        XToastUtil.showToast(commonEntity.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
        }

    }
}
