/*
 * Shows a queue list (adapter section 1) under one header row, plus a bottom bar whose publish,
 * wheat and ban buttons setView redraws from the shared bottomStatus object. Several sources write
 * bottomStatus: the presenter callbacks (setSpeakStatus, setBanStatus, notifyBottom), EventBus
 * events, and the replies to this fragment's own changeWheat, outWheat and wheatBan requests.
 * Button clicks go through onClick to those requests, and each successful reply updates
 * bottomStatus and then calls setView. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy, so the subscribed handlers run only between those two calls.
 */
package com.garnevio.ui.fragment.maiOrderList;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.LiveingSetEntity;
import com.garnevio.entity.MxEntity;
import com.garnevio.entity.channel.BanStatusEntity;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.entity.event.GradeChangeEvent;
import com.garnevio.entity.event.UpDownMicEvent;
import com.garnevio.holder.MICSerialHolder;
import com.garnevio.live.LiveRoomManage;
import com.garnevio.live.entity.LiveMsgContentEntity;
import com.garnevio.ui.login.LoginActivity;
import com.garnevio.ui.newlive.LiveManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaiOrderListFragment extends BaseFragment<MaiOrderListPresenter> implements MaiOrderListView, View.OnClickListener {
    /**
     * Bottom-bar state read by setView and toSpeak. speakStatus picks the publish button's look
     * and action, banStatus picks the ban button's text, and isOn records whether the current user
     * heads the queue. It is created here so handlers never see null before the presenter or an
     * event fills it.
     */
    BanStatusEntity bottomStatus = new BanStatusEntity();
    private XRecyclerViewAdapter mAdaptr;
    private XRecyclerView xRecyclerView;
    private TextView mBtnBanMai;
    private Button mBtnPublish;
    private TextView mBtnWheat;
    /**
     * Given the presenter as its request source in initData, so refresh() leads to
     * MaiOrderListPresenter.onRequest.
     */
    BPageController bPageController;
    /**
     * Set by findset when member restriction and wheat forbidding are both 1 and the role string
     * is "10". While it is true, a publish click only shows a toast and does not call toSpeak.
     */
    private boolean isQm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected MaiOrderListPresenter createPresenter() {
        return new MaiOrderListPresenter();
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        mAdaptr = xRecyclerView.getAdapter();
        mAdaptr.setShowDefault(false);
        // Queue rows are rendered by MICSerialHolder.
        mAdaptr.bindHolder(new MICSerialHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        mBtnBanMai = (TextView) findViewById(R.id.btn_banMai);
        mBtnPublish = (Button) findViewById(R.id.btn_publish);
        mBtnWheat = (TextView) findViewById(R.id.btn_Wheat);
        mBtnBanMai.setOnClickListener(this);
        mBtnPublish.setOnClickListener(this);
        mBtnWheat.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Built here rather than in initView because it needs xRecyclerView, which initView
        // assigns, so initView has to run first.
        bPageController = new BPageController(xRecyclerView);
        bPageController.setRequest(mPresenter);
        bPageController.setType(1);
        // Section 0 holds the single header title row and queue entries live in section 1. That is
        // why onEvent maps list index i to adapter position i + 1.
        mAdaptr.setData(0, "顶部标题");
        bPageController.refresh();
        // Requests channel permissions once. Its reply can set isQm and then redraws the bottom
        // bar.
        findset();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_mai_order_list;
    }

    @Override
    protected void initListener() {

    }

    /**
     * The wheat button starts hidden and is shown only for speakStatus 1 or 2, while speakStatus 0
     * gets the grab-mic style. A speakStatus outside 0 to 2 leaves the publish button's text and
     * colors as they were.
     */
    private void setView() {
        mBtnWheat.setVisibility(View.INVISIBLE);
        if (bottomStatus.speakStatus == 1) {
            mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_bai_lan);
            mBtnPublish.setText("结束发言");
            mBtnPublish.setTextColor(Color.parseColor("#0B59FF"));
            mBtnWheat.setVisibility(View.VISIBLE);
        } else if (bottomStatus.speakStatus == 0) {
            mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_speaking_sel);
            mBtnPublish.setText("抢麦");
            mBtnPublish.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (bottomStatus.speakStatus == 2) {
            mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_speaking_sel);
            mBtnPublish.setText("点击发言");
            mBtnPublish.setTextColor(Color.parseColor("#FFFFFF"));
            mBtnWheat.setVisibility(View.VISIBLE);
        }
        // When banned, the role string decides the publish button. A numeric role of 3 or less
        // keeps it enabled; for example "2" stays enabled, while "5" is grayed and disabled. An
        // empty role skips both branches and leaves the enabled state unchanged.
        if (bottomStatus.banStatus) {
            mBtnBanMai.setText("解除\n禁麦");
            LiveRoomManage.getInstance().getLiveInfo().getRo();
            if (!TextUtils.isEmpty(LiveRoomManage.getInstance().getLiveInfo().getRo())) {
                if (Integer.parseInt(LiveRoomManage.getInstance().getLiveInfo().getRo()) <= 3) {
                    mBtnPublish.setEnabled(true);
                    mBtnBanMai.setText("解除\n禁麦");
                } else {
                    mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_gray);
                    mBtnPublish.setEnabled(false);
                }
            }
        } else {
            mBtnPublish.setEnabled(true);
            mBtnBanMai.setText("禁麦");
        }
        // Only managers see the ban toggle. INVISIBLE keeps its layout space.
        if (LiveRoomManage.getInstance().getLiveInfo().isManage()) {
            mBtnBanMai.setVisibility(View.VISIBLE);
        } else {
            mBtnBanMai.setVisibility(View.INVISIBLE);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpDownMicEvent event) {
        Log.i("MainOrderList", "触发刷新UpDownMicEvent" + event.from);
        if (event.speakStatus == 0) {
            List<WheatListEntity> data = mAdaptr.getData(1);
            // An event about the current user resets the bar to status 0 at once.
            if (TextUtils.equals(event.uid, UserInfoUtil.getUserInfo().getUid())) {
                bottomStatus.speakStatus = 0;
                setView();
            }
            // A matching row is removed at adapter position i + 1, one past its list index because
            // of the header row.
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(event.uid, data.get(i).getUserId())) {
                    mAdaptr.remove(i + 1);
                    mAdaptr.notifyItemChanged(0);
                }
            }
            // If the current user is first in section 1's list, isOn becomes true. This handler
            // only ever sets it true, never false.
            if (data.size() > 0) {
                WheatListEntity wheatListEntity = data.get(0);
                if (wheatListEntity.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                    bottomStatus.isOn = true;
                    setView();
                }
            }
            // Redraws only the last adapter item.
            mAdaptr.notifyItemRangeChanged(mAdaptr.getItemCount() - 1, 1);
        } else {
            Log.i("MainOrderList", "触发重新获取");
            bPageController.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MxEntity event) {
        Log.i("MainOrderList", "触发刷新MxEntity" + event.from);
        bPageController.refresh();
        mPresenter.getBanStatus();
        List<WheatListEntity> data = mAdaptr.getData(1);
        if (data.size() > 0) {
            WheatListEntity wheatListEntity = data.get(0);
            if (wheatListEntity.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                bottomStatus.isOn = true;
            } else {
                bottomStatus.isOn = false;
            }
        } else {
            bottomStatus.isOn = false;
        }
        setView();
        mAdaptr.notifyItemRangeChanged(mAdaptr.getItemCount() - 1, 1);
    }

    // 更新麦序列表中对应用户的等级
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMJ(GradeChangeEvent event) {
        // Sets the parsed level on the first row whose user id equals the message's targetId. A
        // null entity falls back to a full reload instead.
        LiveMsgContentEntity liveMsgContentEntity = event.getLiveMsgContentEntity();
        if (liveMsgContentEntity != null) {
            List<WheatListEntity> datas = mAdaptr.getData(1);
            for (int i = 0; i < datas.size(); i++) {
                if (liveMsgContentEntity.userInfo.targetId.equals(datas.get(i).getUserId())) {
                    datas.get(i).setLevel(Integer.parseInt(liveMsgContentEntity.userInfo.level));
                    break;
                }
            }
            mAdaptr.setData(1, datas);
            mAdaptr.notifyDataSetChanged();
        } else {
            bPageController.refresh();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Wheat:
                outWheat();
                break;
            case R.id.btn_publish:
                // Users flagged by isQm get a toast instead of a request.
                if (isQm) {
                    XToastUtil.showToast("游客禁止抢麦");
                } else {
                    toSpeak();
                }
                break;
            case R.id.btn_banMai:
                // Sends the opposite of the current ban state. bottomStatus.banStatus flips only
                // after the server reports success.
                banMai(!bottomStatus.banStatus);
                break;
        }
    }

    /**
     * Picks the status to send to changeWheat from bottomStatus.speakStatus: 2 sends 1, 0 sends 2,
     * and 1 sends 3. Any other value sends nothing.
     */
    public void toSpeak() {
        //禁止连续点击
        if (System.currentTimeMillis() - mExitTime > 500) {
            mExitTime = System.currentTimeMillis();
        } else {
            XToastUtil.showToast("请勿频繁点击");
            return;
        }
        if (bottomStatus.speakStatus == 2) {

            // With speak model 2, only users with isOn, or in a chat room a numeric role below 4,
            // may send 1. Other speak models send 1 unconditionally.
            if (LiveRoomManage.getInstance().getLiveInfo().getSpeakModel() == 2) {
                if (LiveRoomManage.getInstance().getLiveInfo().getIsChatRoom() == 1) {
                    if (!TextUtils.isEmpty(LiveRoomManage.getInstance().getLiveInfo().getRo())
                            && Integer.parseInt(LiveRoomManage.getInstance().getLiveInfo().getRo()) < 4) {
                        onWheat(1);
                    } else {
                        if (bottomStatus.isOn) {
                            onWheat(1);
                        } else {
                            XToastUtil.showToast("还没到你发言");
                        }
                    }
                } else {
                    if (bottomStatus.isOn) {
                        onWheat(1);
                    } else {
                        XToastUtil.showToast("还没到你发言");
                    }
                }
            } else {
                onWheat(1);
            }

        } else if (bottomStatus.speakStatus == 0) {
            // In a chat room, a role below 4 grabs the mic directly. Everyone else, including
            // users with an empty role, must confirm a dialog showing the per-minute cost from
            // getMoeny() before onWheat(2) runs, and the negative button sends nothing.
            if (LiveRoomManage.getInstance().getLiveInfo().getIsChatRoom() == 1) {
                if (!TextUtils.isEmpty(LiveRoomManage.getInstance().getLiveInfo().getRo())
                        && Integer.parseInt(LiveRoomManage.getInstance().getLiveInfo().getRo()) < 4) {
                    onWheat(2);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("该频道当前抢麦说话可能会产生费用(" + LiveRoomManage.getInstance().getLiveInfo().getMoeny() + "K币/分钟)，是否抢麦？");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            onWheat(2);
                        }
                    });
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            } else {
                onWheat(2);
            }

        } else if (bottomStatus.speakStatus == 1) {
            onWheat(3);
        }
    }

    /**
     * Time of the last accepted publish click in milliseconds. It starts at 0, so the first click
     * always passes the 500 ms check.
     */
    private long mExitTime;

    /**
     * 麦下麦功能
     */
    private void outWheat() {
        // A logged-out user is sent to LoginActivity and no request is made. banMai and onWheat do
        // the same.
        if (!X.user().isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // The context is cast to XBaseActivity, so this fragment must be hosted by such an
        // activity, as in every request in this file.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                .outWheat(LiveRoomManage.getInstance().getLiveInfo().getGuildId(), UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getName(), UserInfoUtil.getUserInfo().getUid(), LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                // On success the status drops to 0 and an UpDownMicEvent for this user is posted,
                // so subscribers, this fragment included, update. Failures change nothing.
                if (entity.isSuccess()) {
                    bottomStatus.speakStatus = 0;
                    UpDownMicEvent upDownMicEvent = new UpDownMicEvent(UserInfoUtil.getUserInfo().getUid());
                    upDownMicEvent.from = "MaiOrderListoutWheat";
                    EventBus.getDefault().post(upDownMicEvent);
                    setView();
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
     * 抢麦
     */
    public void onWheat(final int status) {
        // Sends changeWheat with the given status and, on success, makes that status the new
        // bottomStatus.speakStatus.
        if (!X.user().isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // An entrant level above 5 blocks the request; for example "6" only shows a toast, while
        // "5" proceeds.
        if (Integer.parseInt(LiveManager.getInstance().getNow_entrants_entity().getEntrants_level()) > 5) {
            XToastUtil.showToast("权限不足无法抢麦");
            return;
        }
        // A loading dialog is passed to BaseApi.request together with the observer.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                .changeWheat(LiveRoomManage.getInstance().getLiveInfo().getGuildId(), UserInfoUtil.getUserInfo().getName(), null, LiveRoomManage.getInstance().getLiveInfo().getRoomId(), UserInfoUtil.getUserInfo().getUid(), status + "", LiveRoomManage.getInstance().getLiveInfo().getSonChanlId(), UserInfoUtil.getUserInfo().getHeadImg()), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                // The event reads the previous status before bottomStatus is overwritten. Moving
                // the assignment above these lines would make lastSpeakStatus equal the new
                // status.
                if (entity.isSuccess()) {
                    UpDownMicEvent upDownMicEvent = new UpDownMicEvent(UserInfoUtil.getUserInfo().getUid());
                    upDownMicEvent.lastSpeakStatus = bottomStatus.speakStatus;
                    upDownMicEvent.speakStatus = status;
                    upDownMicEvent.from = "MaiOrderListonWheat" + status;
                    EventBus.getDefault().post(upDownMicEvent);
                    Log.e("---->", status + "");
                    bottomStatus.speakStatus = status;
                    setView();
                } else {
                    XToastUtil.showToast(entity.getMsg());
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

    @Override
    public void setBanStatus(boolean status) {
        // isOn is recomputed from the first queue entry only when the list is non-empty. With an
        // empty list it keeps its previous value.
        List<WheatListEntity> datas = mAdaptr.getData(1);
        if (datas.size() > 0) {
            if (datas.get(0).getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                bottomStatus.isOn = true;
            } else {
                bottomStatus.isOn = false;
            }
        }
        bottomStatus.banStatus = status;
        setView();
    }

    @Override
    public void setSpeakStatus(int status) {
        // Same isOn rule as setBanStatus. The list is the one shown at the moment the presenter
        // calls this, inside onRequest's onNext.
        List<WheatListEntity> datas = mAdaptr.getData(1);
        if (datas.size() > 0) {
            if (datas.get(0).getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                bottomStatus.isOn = true;
            } else {
                bottomStatus.isOn = false;
            }
        }
        bottomStatus.speakStatus = status;
        setView();
    }

    @Override
    public void notifyBottom() {
        setView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A failed reply or an error leaves banStatus unchanged and shows nothing to the user.
     */
    public void banMai(boolean isBanMai) {
        if (!X.user().isLogin()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // The flag is sent as the string "1" or "0".
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                .wheatBan(LiveRoomManage.getInstance().getLiveInfo().getGuildId(), "" + (isBanMai ? 1 : 0), LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                if (entity.isSuccess()) {
                    bottomStatus.banStatus = isBanMai;
                    setView();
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
     * Reads the channel purview and acts only when memberRestriction is 1. Then forbidWheat 1 with
     * role "10" sets isQm and grays the publish button while keeping it enabled, so clicks reach
     * the isQm toast. Every other case in that branch clears isQm.
     */
    public void findset() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).purview(
                LiveRoomManage.getInstance().getLiveInfo().getGuildId(), LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()), new Observer<CommonEntity<LiveingSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<LiveingSetEntity> entity) {
                if (entity == null) {
                    return;
                }
                if (entity.getData() == null) {
                    return;
                }

                if (entity.getData().getMemberRestriction() == 1) {
                    if (entity.getData().getForbidWheat() == 1) {
                        String role = LiveRoomManage.getInstance().getLiveInfo().getRo();
                        // A null role returns before setView, leaving the bar as it was.
                        if (role == null) {
                            return;
                        }
                        if (role.equals("10")) {
                            isQm = true;
                            mBtnPublish.setEnabled(true);
                            mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_gray);
                        } else {
                            isQm = false;
                            mBtnPublish.setEnabled(true);
                            mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_speaking_sel);
                        }
                    } else {
                        isQm = false;
                        mBtnPublish.setEnabled(true);
                        mBtnPublish.setBackgroundResource(R.drawable.bg_btn_oval_speaking_sel);
                    }
                }


                // Runs for any non-null data, even when memberRestriction is not 1.
                setView();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
