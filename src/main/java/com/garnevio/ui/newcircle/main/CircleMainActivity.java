/*
 * Drives a points-and-tasks hub screen: an animated point total, five floating bubbles for
 * featured tasks, a task list, daily friend statistics, sign-in dialogs and randomly chosen ads
 * from two ad libraries. Presenter calls made in onStart and onResume come back through the
 * CircleMainView callbacks, which fill the views and cache the sign-in state. A click on a bubble
 * or list item is routed by its status string: status "0" or "2" asks the presenter for the task,
 * and the reply in getTaskSuccess opens the screen for that task type; status "3" claims the
 * reward, and a successful claim triggers refreshData. The sign-in enable flag, the cached
 * SignBean and the randomly picked rewarded-video type in to_net_ad are shared across these
 * callbacks. EventBus registration in onCreate is paired with unregistration in onDestroy, and a
 * CountDownEvent also triggers a refresh.
 */
package com.garnevio.ui.newcircle.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.linkin.adsdk.AdSdk;
import com.garnevio.MyApp;
import com.garnevio.R;
import com.garnevio.adapter.CircleAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.CircleShareDialog;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.dialog.newcircle.GetRewardSuccessDialog;
import com.garnevio.dialog.newcircle.NewUserSignDialog;
import com.garnevio.dialog.newcircle.NewUserSignSuccessDialog;
import com.garnevio.dialog.newcircle.SignRecordDialog;
import com.garnevio.entity.AdTypeNumEntity;
import com.garnevio.entity.event.TaskPublishEvent;
import com.garnevio.entity.event.TaskViewCommentEvent;
import com.garnevio.ui.WebActivity;
import com.garnevio.ui.live.liveList.LiveListActivity;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.ui.newcircle.friend.MyFriendActivity;
import com.garnevio.ui.newcircle.kf.MyKfActivity;
import com.garnevio.ui.newcircle.video.VideoActivity;
import com.garnevio.ui.newlive.data.LiveEventBusEntity;
import com.garnevio.ui.okshop.allgoods.AllGoodsActivity;
import com.garnevio.ui.publish.publishLive.NewPublishLiveActivity;
import com.garnevio.utils.AdRecordUtils;
import com.garnevio.utils.AdvertisementUtils;
import com.garnevio.utils.CircleCacheStatusUtils;
import com.garnevio.widget.CircleBallView;
import com.garnevio.widget.TitleBar;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.trojx.dancingnumber.DancingNumberView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout comes from the YContentView annotation, not from a setContentView call here. The
 * activity also serves as the sign dialog's listener and the list adapter's click listener, so
 * those dialogs and rows call back into doSign, doReissue, doWatchVideo and onItemClick.
 */
@YContentView(R.layout.activity_circle_main)
public class CircleMainActivity extends BaseActivity<CircleMainPresenter> implements CircleMainView, SignRecordDialog.SignListener, CircleAdapter.OnItemClickListener {

    private TitleBar mTitleBar;
    private TextView kfDescTv;
    private RecyclerView recycler;
    private TextView ruleTv;
    private FrameLayout cardView;
    private CircleAdapter adapter;
    private SignRecordDialog signRecordDialog;
    private TextView getKfTv;
    /**
     * The last sign data from laodSign. showSign and the refresh subscription do nothing while it
     * is null, and it is never stored while sign-in is disabled.
     */
    private SignBean signBean;
    /**
     * Enable flags copied from the home page data in loadMainData. Zero means disabled, and
     * isEnableSign == 0 makes laodSign and the sign refresh subscription return early.
     */
    private int isEnableSign, isEnableVideo, isEnableFriend, isEnableCommunity;
    private DancingNumberView kfTv;
    GetRewardSuccessDialog rewardSuccessDialog;
    private CircleBallView one_ballview, two_ballview, three_ballview, four_ballview, five_ballview;
    private CircleShareDialog circleShareDialog;
    private TextView todayInviteKfTv;
    private TextView directFriendAddNumTv;
    private TextView indirectFriendAddNumTv;
    private TextView todayFriendPushKfTv;
    private TextView directFriendAddKfNumTv;
    private TextView indirectFriendAddKfNumTv;
    private ImageView img_wf;
    private ImageView topBgFl;
    private NewUserSignDialog newUserSignDialog;
    NewUserSignSuccessDialog newUserSignSuccessDialog;
    private LinearLayout directFriendAddView;
    private LinearLayout indirectFriendAddView;
    private LinearLayout directFriendPushKfView;
    private LinearLayout indirectFriendPushKfView;
    private ImageView queryBalanceIv;
    private View divider;
    /**
     * The interstitial express ad kept after loading, so that onRenderSuccess can show it and
     * onDestroy can release it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * The rewarded-video type last picked, always 3 or 4 (nextInt(2) + 3). Completion callbacks
     * read this field when they fire, not a copied local, so they report whatever value was
     * assigned last.
     */
    int to_net_ad = 0;

    @Override
    protected CircleMainPresenter createPresenter() {
        return new CircleMainPresenter();
    }

    /**
     * Binds every view, starts the bubble float animation and attaches the adapter. initListener
     * later uses these references, so they must be assigned first.
     */
    @Override
    protected void initView() {
        topBgFl = findViewById(R.id.top_bg_fl);
        mTitleBar = findViewById(R.id.titleBar);
        kfTv = findViewById(R.id.kf_tv);
        kfDescTv = findViewById(R.id.kf_desc_tv);
        queryBalanceIv = findViewById(R.id.query_balance_iv);
        one_ballview = findViewById(R.id.one_circle_view);
        two_ballview = findViewById(R.id.two_circle_view);
        three_ballview = findViewById(R.id.three_circle_view);
        four_ballview = findViewById(R.id.four_circle_view);
        five_ballview = findViewById(R.id.five_circle_view);
        getKfTv = findViewById(R.id.get_kf_tv);
        recycler = findViewById(R.id.recycler);
        divider = findViewById(R.id.divider);
        cardView = findViewById(R.id.card_view);
        ruleTv = findViewById(R.id.rule_tv);
        todayInviteKfTv = findViewById(R.id.today_invite_kf_tv);
        directFriendAddView = findViewById(R.id.direct_friend_add_view);
        directFriendAddNumTv = findViewById(R.id.direct_friend_add_num_tv);
        indirectFriendAddView = findViewById(R.id.indirect_friend_add_view);
        indirectFriendAddNumTv = findViewById(R.id.indirect_friend_add_num_tv);
        todayFriendPushKfTv = findViewById(R.id.today_friend_push_kf_tv);
        directFriendPushKfView = findViewById(R.id.direct_friend_push_kf_view);
        directFriendAddKfNumTv = findViewById(R.id.direct_friend_add_kf_num_tv);
        indirectFriendPushKfView = findViewById(R.id.indirect_friend_push_kf_view);
        indirectFriendAddKfNumTv = findViewById(R.id.indirect_friend_add_kf_num_tv);
        img_wf = findViewById(R.id.img_wf);
        initAnimation();
        adapter = new CircleAdapter();
        recycler.setAdapter(adapter);
        // With change animations turned off, notifyItemChanged redraws a row in place instead of
        // cross-fading it. The cast assumes the RecyclerView still has its default
        // DefaultItemAnimator, and it throws ClassCastException if another animator was installed.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recycler.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        adapter.setOnItemClickListener(this);


        // Top padding equal to the status bar height pushes the title bar content below the status
        // bar.
        mTitleBar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        virtualButtonsDoNotCoverPageContent();
    }

    /**
     * The home page summary is requested on every onStart, so the point total and enable flags are
     * reloaded each time the screen becomes visible again. The result comes back through
     * loadMainData.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.selectHomePage();
    }

    /**
     * Each of the five bubbles gets its own endless animator that moves it from 10dp above to 10dp
     * below its layout position over 4000 ms, then reverses. All five start at the same moment, so
     * they bob in step.
     */
    private void initAnimation() {
        ArrayList<CircleBallView> ballViews = new ArrayList<>();
        ballViews.add(one_ballview);
        ballViews.add(two_ballview);
        ballViews.add(three_ballview);
        ballViews.add(four_ballview);
        ballViews.add(five_ballview);

        ObjectAnimator animator;
        int up = XScreenUtils.dip2px(MyApp.getInstance(), 10);
        int down = XScreenUtils.dip2px(MyApp.getInstance(), 10);
        for (CircleBallView tempView : ballViews) {
            animator = ObjectAnimator.ofFloat(tempView, "translationY", -up, down);
            animator.setDuration(4000);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }

    }

    /**
     * Sets up the sign refresh subscription and the navigation clicks. The subscription is added
     * to compositeDisposable.
     */
    @Override
    protected void initListener() {
        compositeDisposable.add(mPresenter.getRefreshSignRecordSubject().subscribe(signRefresh -> {
            // While sign-in is disabled, refresh signals are ignored entirely.
            if (isEnableSign == 0)
                return;
            if (signRefresh) {
                // The dialog is updated only while it is open, and only with the SignBean cached
                // by laodSign. If the dialog is closed, the next showSign call applies the data
                // instead.
                if (signBean != null && signRecordDialog != null && signRecordDialog.isShowing()) {
                    signRecordDialog.setData(signBean);
                }
            }
        }));

        // The number passed here returns as the type argument of getPlayRoleSuccess: 3 opens the
        // page titled as the rules, 2 opens the page titled as the gameplay guide.
        ruleTv.setOnClickListener(v -> mPresenter.getPlayrole(3));
        img_wf.setOnClickListener(v -> mPresenter.getPlayrole(2));

        queryBalanceIv.setOnClickListener(v -> {
            start(MyKfActivity.class);
        });

        // For the four statistic rows, the first argument is 1 for the new-friend counts and 2 for
        // the pushed-point counts. The second argument numbers the rows from 1 to 4.
        directFriendAddView.setOnClickListener(v -> {
            MyFriendActivity.start(mContext, 1, 1);
        });

        indirectFriendAddView.setOnClickListener(v -> {
            MyFriendActivity.start(mContext, 1, 2);
        });

        directFriendPushKfView.setOnClickListener(v -> {
            MyFriendActivity.start(mContext, 2, 3);
        });

        indirectFriendPushKfView.setOnClickListener(v -> {
            MyFriendActivity.start(mContext, 2, 4);
        });
    }

    @Override
    protected void initData() {
        showAd();
    }

    /**
     * Logs an ad record for this page, then picks one of the two ad libraries with equal odds.
     * nextInt(2) returns 0 for the TTAdSdk interstitial or 1 for the AdSdk interstitial.
     */
    private void showAd() {
        AdRecordUtils.addAdRecord("圈子首页", "1");
        Random rand = new Random();
        int value = rand.nextInt(2);
        switch (value) {
            case 0:
                csjLoadAd();
                break;
            case 1:
                bloomLoadAd();
                break;
        }
    }

    private RelativeLayout mAdContainer;
    private AdSdk.BannerAd mBannerAd;
    private UnifiedInterstitialAD unifiedInterstitialAD;

    /**
     * Asks TTAdSdk for a single 300x300 dp interstitial express ad. Loading and showing happen in
     * two steps: the ad is rendered after load and displayed only in onRenderSuccess.
     */
    private void csjLoadAd() {
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId("945465095")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        mTTAdNative.loadInteractionExpressAd(adslot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("TTLL__>>>>", "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result is dropped silently, so no ad appears and mTTAd keeps
                // its previous value.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, because the slot requests a count of one. It is
                // stored in mTTAd before render so the render callback and onDestroy can reach it.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();

            }
        });
    }

    /**
     * Attaches the interaction listener that shows the ad once rendering succeeds. A download
     * listener is added only when the ad's interaction type is a download.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }


            // The ad is shown on the activity from this render-success callback. If rendering
            // fails, onRenderFail runs instead and nothing is shown.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                mTTAd.showInteractionExpressAd(CircleMainActivity.this);
            }
        });
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * Requests an AdSdk interstitial with a width of 100 px converted to dp. On a density-3
     * screen, for example, that is about 33 dp. Every callback here only logs.
     */
    private void bloomLoadAd() {
        float widthDp = XScreenUtils.px2dip(this, 100);
        AdSdk.getInstance().loadInterstitialAd(this, "i1", widthDp, new AdSdk.InterstitialAdListener()
        {
            @Override
            public void onAdLoad(String id)
            {
                Log.d(TAG, "InterstitialAd onAdLoad");
            }

            @Override
            public void onAdShow(String id)
            {
                Log.d(TAG, "InterstitialAd onAdShow");
            }

            @Override
            public void onAdClose(String id)
            {
                Log.d(TAG, "InterstitialAd onAdClose");
            }

            @Override
            public void onAdClick(String id)
            {
                Log.d(TAG, "InterstitialAd onAdClick");
            }

            @Override
            public void onError(String id, int code, String message)
            {
                Log.d(TAG, "InterstitialAd onError: code=" + code + ", message=" + message);
            }
        });
    }

    private int bq_ad_index = 0;

    /**
     * Starts the point counter animation toward the summary value over 1000 ms and caches three
     * enable flags. Sign config, video task config and friends config must be non-null, or the
     * getIsEnable calls throw.
     */
    @Override
    public void loadMainData(CircleMainBean data, TaskCheckBean taskCheckBean) {
        kfTv.setText(data.getSummary());
        kfTv.setDuration(1000);
        kfTv.dance();
        data.getSignSwitch();
        SignConfigBean signConfig = data.getSignConfig();
        signConfig.getTodaySignKfraction();
        isEnableSign = signConfig.getIsEnable();
        isEnableVideo = data.getVideoTaskConfigure().getIsEnable();
        isEnableFriend = data.getFriendsConfig().getIsEnable();
    }

    /**
     * Bubble and task list data are reloaded on every resume. A return from a task screen
     * therefore shows updated statuses, and fresh timers replace old ones in getTaskListSuccess.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getBubbleSetting();
        mPresenter.getTaskList();
    }

    /**
     * Caches the sign data only when sign-in is enabled. For a new user whose first sign result is
     * unsigned (isSign 0), it shows the new-user dialog. Clicking it reports task completion with
     * arguments 2, null, 0, 1.
     */
    @Override
    public void laodSign(SignBean data) {
        if (isEnableSign == 0)
            return;
        this.signBean = data;

        if (data.isNewUser()) {
            // Assumes getSignResult holds at least one entry. An empty list throws
            // IndexOutOfBoundsException here.
            SignResultBean resultBean = data.getSignResult().get(0);
            if (resultBean.getIsSign() == 0) {
                // The dialog is created once and reused, but its click listener is set again on
                // every call.
                if (newUserSignDialog == null) {
                    newUserSignDialog = new NewUserSignDialog(this);
                }
                newUserSignDialog.show();
                newUserSignDialog.setOnClickListener(v -> {
                    newUserSignDialog.dismiss();
                    mPresenter.taskComplete(2, null, 0, 1);
                });
            }
        }
    }

    @Override
    public void loadTodayFriend(TodayFriendDataBean bean) {
        //今日圈粉赚取K分
        todayInviteKfTv.setText(bean.getFriendSummary() + "K分");
        //新增直角用户
        int invitationFriendNum = bean.getInvitationFriendNum();
        // Positive counts get a plus sign and zero or negative counts show "0". For example, 3
        // becomes "+3" and 0 becomes "0". The spread count below follows the same rule.
        String num = "0";
        if (invitationFriendNum > 0) {
            num = "+" + invitationFriendNum;
        }
        directFriendAddNumTv.setText(num);

        //新增旁路用户
        int spreadFriendNum = bean.getSpreadFriendNum();
        String speedNum = "0";
        if (spreadFriendNum > 0) {
            speedNum = "+" + spreadFriendNum;
        }
        indirectFriendAddNumTv.setText(speedNum);

        //今日新增朋友圈K分
        todayFriendPushKfTv.setText(bean.getTaskSummary() + "K分");

        //直角K分
        directFriendAddKfNumTv.setText(bean.getInvitationFriendTaskKfraction());

        //旁路K分
        indirectFriendAddKfNumTv.setText(bean.getSpeedFriendTaskKfraction());
    }

    /**
     * Reuses one success dialog. Its click listener is attached only when the dialog is opened
     * from a closed state, while the fraction is updated on every call, including while the dialog
     * is already open.
     */
    @Override
    public void showNewUserSignKfDialog(int fraction) {
        if (newUserSignSuccessDialog == null) {
            newUserSignSuccessDialog = new NewUserSignSuccessDialog(this);
        }
        if (!newUserSignSuccessDialog.isShowing()) {
            newUserSignSuccessDialog.show();
            newUserSignSuccessDialog.setOnClickListener(v -> {
                // Clicking plays a rewarded video of type 3 or 4. The dialog closes only after the
                // video completes, and completion reports taskComplete with arguments 4, the video
                // type, 0, 1.
                Random rand = new Random();
                to_net_ad = rand.nextInt(2) + 3;
                AdvertisementUtils.incentiveVideo(mContext, to_net_ad, new AdvertisementUtils.OnCompleteListene() {
                    @Override
                    public void onComplete(int type) {
                        newUserSignSuccessDialog.dismiss();
                        mPresenter.taskComplete(4, to_net_ad, 0, 1);
                    }
                });
            });
        }

        newUserSignSuccessDialog.setFraction(fraction);
    }

    /**
     * Opens WebActivity with the returned content. Type 3 gets the rules title, and any other
     * type, including 2 from the gameplay image, gets the gameplay title.
     */
    @Override
    public void getPlayRoleSuccess(String content, int type) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("content", content);
        if (type == 3) {
            intent.putExtra("title", "规则说明");
        } else {
            intent.putExtra("title", "圈子玩法");
        }
        startActivity(intent);
    }

    /**
     * Plays a rewarded video of type 3 or 4 and, on completion, reports task "11" through
     * CircleBiz with that type as a string, for example "4". The two parameters are not read.
     */
    @Override
    public void doWatchVideo(List<AdTypeNumEntity> adType, int usethenum) {
        Random rand = new Random();
        to_net_ad = rand.nextInt(2) + 3;
        AdvertisementUtils.incentiveVideo(mContext, to_net_ad, new AdvertisementUtils.OnCompleteListene() {
            @Override
            public void onComplete(int type) {
                CircleBiz.instance().finishTask("11", "" + to_net_ad, "");
            }
        });
    }

    /**
     * Sets the reissue flag on the sign dialog only if the dialog was created by an earlier
     * showSign call.
     */
    @Override
    public void reissueSuccess() {
        if (signRecordDialog != null)
            signRecordDialog.setFlagReissue(true);

    }

    @Override
    public void signSuccess() {
        if (signRecordDialog != null)
            signRecordDialog.setFlagSign(true);
    }

    /**
     * Maps list positions 0–4 to bubbles one to five. Entries past the fifth are ignored.
     */
    @Override
    public void getBubbleSettingSuccess(List<CircleTaskBean> list) {

        // Every bubble is hidden first, so any bubble with no matching entry in a shorter or null
        // list stays hidden. For example, a three-item list leaves bubbles four and five hidden.
        one_ballview.setVisibility(View.GONE);
        two_ballview.setVisibility(View.GONE);
        three_ballview.setVisibility(View.GONE);
        four_ballview.setVisibility(View.GONE);
        five_ballview.setVisibility(View.GONE);

        if (list != null && list.size() > 0) {

            if (list.size() > 0) {

                CircleTaskBean task1 = list.get(0);
                // A bubble is shown only when isOpen is "0" and the status is not "4". Both
                // getters must return non-null strings, or equals throws.
                if (task1.getIsOpen().equals("0")) {
                    if (task1.getTaskStatus().equals("4")) {
                        one_ballview.setVisibility(View.GONE);
                    } else {
                        one_ballview.setVisibility(View.VISIBLE);
                        one_ballview.setDesc(task1.getTitle());
                        // The reward string must be a plain integer. For example, "50" gives a
                        // ball number of 50, while a decimal or empty string throws
                        // NumberFormatException.
                        one_ballview.setBallNum(Long.parseLong(task1.getKfinishReward()));
                        one_ballview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The switch reads the status held in the task object captured
                                // when the listener was bound. Statuses "0" and "2" fetch the
                                // task, "1" shows a cooling-down toast, "3" claims the reward, "4"
                                // shows a completed toast, and any other value does nothing. The
                                // same status rules apply to bubbles two to five below.
                                switch (task1.getTaskStatus()) {
                                    case "0":
                                        getTask(task1);
                                        break;
                                    case "1":
                                        XToastUtil.showToast("任务冷却中");
                                        break;
                                    case "2":
                                        getTask(task1);
                                        break;
                                    case "3":
                                        getTaskReward(task1.getTaskType(), task1.getKfinishReward());
                                        break;
                                    case "4":
                                        XToastUtil.showToast("任务已完成");
                                        break;
                                }
                            }
                        });
                    }
                } else {
                    one_ballview.setVisibility(View.GONE);
                }

            }


            if (list.size() > 1) {
                CircleTaskBean task2 = list.get(1);

                if (task2.getIsOpen().equals("0")) {
                    if (task2.getTaskStatus().equals("4")) {
                        two_ballview.setVisibility(View.GONE);
                    } else {
                        two_ballview.setVisibility(View.VISIBLE);
                        two_ballview.setDesc(task2.getTitle());
                        two_ballview.setBallNum(Long.parseLong(task2.getKfinishReward()));
                        two_ballview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (task2.getTaskStatus()) {
                                    case "0":
                                        getTask(task2);
                                        break;
                                    case "1":
                                        XToastUtil.showToast("任务冷却中");
                                        break;
                                    case "2":
                                        getTask(task2);
                                        break;
                                    case "3":
                                        getTaskReward(task2.getTaskType(), task2.getKfinishReward());
                                        break;
                                    case "4":
                                        XToastUtil.showToast("任务已完成");
                                        break;
                                }
                            }
                        });
                    }
                } else {
                    two_ballview.setVisibility(View.GONE);
                }

            }


            if (list.size() > 2) {
                CircleTaskBean task3 = list.get(2);
                if (task3.getIsOpen().equals("0")) {
                    if (task3.getTaskStatus().equals("4")) {
                        three_ballview.setVisibility(View.GONE);
                    } else {
                        three_ballview.setVisibility(View.VISIBLE);
                        three_ballview.setDesc(task3.getTitle());
                        three_ballview.setBallNum(Long.parseLong(task3.getKfinishReward()));
                        three_ballview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (task3.getTaskStatus()) {
                                    case "0":
                                        getTask(task3);
                                        break;
                                    case "1":
                                        XToastUtil.showToast("任务冷却中");
                                        break;
                                    case "2":
                                        getTask(task3);
                                        break;
                                    case "3":
                                        getTaskReward(task3.getTaskType(), task3.getKfinishReward());
                                        break;
                                    case "4":
                                        XToastUtil.showToast("任务已完成");
                                        break;
                                }
                            }
                        });
                    }
                } else {
                    three_ballview.setVisibility(View.GONE);
                }

            }


            if (list.size() > 3) {
                CircleTaskBean task4 = list.get(3);
                if (task4.getIsOpen().equals("0")) {
                    if (task4.getTaskStatus().equals("4")) {
                        four_ballview.setVisibility(View.GONE);
                    } else {
                        four_ballview.setVisibility(View.VISIBLE);
                        four_ballview.setDesc(task4.getTitle());
                        four_ballview.setBallNum(Long.parseLong(task4.getKfinishReward()));
                        four_ballview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (task4.getTaskStatus()) {
                                    case "0":
                                        getTask(task4);
                                        break;
                                    case "1":
                                        XToastUtil.showToast("任务冷却中");
                                        break;
                                    case "2":
                                        getTask(task4);
                                        break;
                                    case "3":
                                        getTaskReward(task4.getTaskType(), task4.getKfinishReward());
                                        break;
                                    case "4":
                                        XToastUtil.showToast("任务已完成");
                                        break;
                                }
                            }
                        });
                    }
                } else {
                    four_ballview.setVisibility(View.GONE);
                }

            }


            if (list.size() > 4) {
                CircleTaskBean task5 = list.get(4);
                if (task5.getIsOpen().equals("0")) {
                    if (task5.getTaskStatus().equals("4")) {
                        five_ballview.setVisibility(View.GONE);
                    } else {
                        five_ballview.setVisibility(View.VISIBLE);
                        five_ballview.setDesc(task5.getTitle());
                        five_ballview.setBallNum(Long.parseLong(task5.getKfinishReward()));
                        five_ballview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (task5.getTaskStatus()) {
                                    case "0":
                                        getTask(task5);
                                        break;
                                    case "1":
                                        XToastUtil.showToast("任务冷却中");
                                        break;
                                    case "2":
                                        getTask(task5);
                                        break;
                                    case "3":
                                        getTaskReward(task5.getTaskType(), task5.getKfinishReward());
                                        break;
                                    case "4":
                                        XToastUtil.showToast("任务已完成");
                                        break;
                                }
                            }
                        });
                    }
                } else {
                    five_ballview.setVisibility(View.GONE);
                }

            }


        }


    }

    /**
     * Cancels the countdown timers stored in the shared CircleCacheStatusUtils map under keys "1"
     * to "12", matching task types 1–12. Cancelled timers stay in the map. Runs before each task
     * list update and in onDestroy.
     */
    public void destoryTimer() {
        for (int i = 1; i < 13; i++) {
            String key = "" + i;
            CountDownTimer downTimer = CircleCacheStatusUtils.circle_task_timer.get(key);
            if (downTimer != null) {
                downTimer.cancel();
                continue;
            }
        }
    }

    /**
     * Cancels existing timers, then assigns each task an icon from its type before handing the
     * list to the adapter. For example, type "9" gets the release drawable. A task with an
     * unlisted type keeps whatever image it already had.
     */
    @Override
    public void getTaskListSuccess(List<CircleTaskBean> list) {
        destoryTimer();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CircleTaskBean task = list.get(i);
                switch (task.getTaskType()) {
                    case "1":
                        task.setImageResource(R.mipmap.circle_icon_read);
                        break;
                    case "2":
                        task.setImageResource(R.mipmap.circle_icon_dvideo);
                        break;
                    case "3":
                        task.setImageResource(R.mipmap.circle_icon_llive);
                        break;
                    case "4":
                        task.setImageResource(R.mipmap.circle_icon_olive);
                        break;
                    case "5":
                        task.setImageResource(R.mipmap.circle_icon_sc);
                        break;
                    case "6":
                        task.setImageResource(R.mipmap.circle_icon_ss);
                        break;
                    case "7":
                        task.setImageResource(R.mipmap.circle_icon_buy);
                        break;
                    case "8":
                        task.setImageResource(R.mipmap.circle_icon_sign);
                        break;
                    case "9":
                        task.setImageResource(R.drawable.circle_icon_release);
                        break;
                    case "10":
                        task.setImageResource(R.drawable.circle_btn_comment);
                        break;
                    case "11":
                        task.setImageResource(R.drawable.circle_btn_vidio);
                        break;
                    case "12":
                        task.setImageResource(R.mipmap.circle_icon_invite);
                        break;
                }
            }
            // The adapter receives a new ArrayList holding the same task objects, not the
            // presenter's list. A null list clears the adapter with an empty one.
            ArrayList<CircleTaskBean> data = new ArrayList<>();
            data.addAll(list);
            adapter.setData(data);
        } else {
            adapter.setData(new ArrayList<>());
        }
    }

    /**
     * Runs after the presenter fetches a task, and opens the action for its type. Types "5", "6"
     * and "7" all open the goods screen, and "8" opens the sign dialog.
     */
    @Override
    public void getTaskSuccess(CircleTaskBean task) {
        switch (task.getTaskType()) {
            case "1":
                XToastUtil.showToast("敬请期待");
                break;
            case "2":
                // The finish hours from the task are passed on to the video screen. The live list
                // and live publish screens below also receive them, under their own extra keys.
                VideoActivity.startActivity(mContext, task.getFinishHours());
                break;
            case "3":
                toLiveList(task);
                break;
            case "4":
                toOpenLive(task);
                break;
            case "5":
                toShop();
                break;
            case "6":
                toShop();
                break;
            case "7":
                toShop();
                break;
            case "8":
                showSign();
                break;
            case "9":
                //发布动态
                EventBus.getDefault().post(new TaskPublishEvent());
                // For types "9" and "10", the event is posted before finish, so whoever subscribes
                // to TaskPublishEvent or TaskViewCommentEvent is notified while this screen
                // closes.
                finish();
                break;
            case "10":
                //浏览评论
                EventBus.getDefault().post(new TaskViewCommentEvent());
                finish();
                break;
            case "11":
                Random rand = new Random();
                // Type "11" reports completion through CircleBiz after the rewarded video ends, in
                // the same way as doWatchVideo with parameters.
                to_net_ad = rand.nextInt(2) + 3;
                AdvertisementUtils.incentiveVideo(mContext, to_net_ad, new AdvertisementUtils.OnCompleteListene() {
                    @Override
                    public void onComplete(int type) {
                        CircleBiz.instance().finishTask("11", "" + to_net_ad, "");
                    }
                });
                break;
            case "12":
                // The share dialog is created on first use and reused afterwards.
                if (circleShareDialog == null) {
                    circleShareDialog = new CircleShareDialog(mContext);
                }
                circleShareDialog.show();
                break;
        }
    }


    /**
     * Does nothing until laodSign has cached sign data. Each call builds a new ad container,
     * starts a random banner load into it (0 for TTAdSdk, 1 for AdSdk), and passes it to the sign
     * dialog when the dialog opens.
     */
    public void showSign() {
        if (signBean != null) {
            mAdContainer = new RelativeLayout(this);
            AdRecordUtils.addAdRecord("签到界面", "2");
            Random rand = new Random();
            int value = rand.nextInt(2);
            switch (value) {
                case 0:
                    getcsj();
                    break;
                case 1:
                    getBloom();
                    break;
            }
            // The dialog is created once and registers this activity as its sign listener. Its
            // data is refreshed on every call, even when it is already open.
            if (signRecordDialog == null) {
                signRecordDialog = new SignRecordDialog(mContext);
                signRecordDialog.setSignListener(this);
            }
            if (!signRecordDialog.isShowing()) {
                signRecordDialog.show(mAdContainer);
            }
            signRecordDialog.setData(signBean);
        }
    }

    /**
     * Loads one 300x50 dp banner into mAdContainer. The container is cleared on start and on
     * error, and its content is replaced with the rendered view on success.
     */
    private void getcsj() {
        TTAdNative ttan = TTAdSdk.getAdManager().createAdNative(this);
        mAdContainer.removeAllViews();
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId("945346425")
                .setSupportDeepLink(true)     //是否支持deeplink
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 50)     //期望模板广告view的size,单位dp
                .build();
        ttan.loadBannerExpressAd(adslot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e("---->>.", i + s);
                mAdContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = list.get(0);
                // The interval is given in milliseconds: 30 * 1000 is 30 seconds between banner
                // rotations.
                ad.setSlideIntervalTime(30 * 1000);//banner每30秒轮换广告
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        mAdContainer.removeAllViews();
                        mAdContainer.addView(view);
                    }
                });
                ad.render();

            }
        });

    }

    /**
     * The width starts as 300 dp, is converted to px, has 2 px removed and is converted back to
     * dp. The height is width / 6.4. For example, at density 3: 900 px becomes 898 px, about 299.3
     * dp wide and 46.8 dp high.
     */
    private void getBloom() {
        int width = XScreenUtils.dip2px(mContext, 300);
        float addBlomDpWidth = XScreenUtils.px2dip(this, width - 2);
        AdSdk.getInstance().loadBannerAd(this, "b1", mAdContainer, addBlomDpWidth, addBlomDpWidth / 6.4F, new AdSdk.BannerAdListener() {
            @Override
            public void onAdLoad(String id, AdSdk.BannerAd bannerAd) {
                Log.d(TAG, "BannerAd onAdLoad");
                // Any earlier banner is destroyed before the new one is kept, so at most one
                // banner handle is held in mBannerAd.
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                }
                // This refresh interval is in seconds (30), unlike the millisecond value used for
                // the TTAdSdk banner.
                bannerAd.setRefreshInterval(30);
                mBannerAd = bannerAd;
            }

            @Override
            public void onAdShow(String id) {
                Log.d(TAG, "BannerAd onAdShow");
            }

            @Override
            public void onAdClose(String id) {
                Log.d(TAG, "BannerAd onAdClose");
            }

            @Override
            public void onAdClick(String id) {
                Log.d(TAG, "BannerAd onAdClick");
            }

            @Override
            public void onError(String id, int code, String message) {
                Log.d(TAG, "BannerAd onError: code=" + code + ", message=" + message);
            }
        });

    }

    /**
     * Ignores the call while a reward dialog is still showing, so rewards never stack dialogs. An
     * empty kfraction is shown as "0". refreshData runs afterwards so the bubbles and list pick up
     * the claimed state.
     */
    @Override
    public void getTaskRewardSuccess(TaskFinishResultBean bean) {
        if (rewardSuccessDialog != null && rewardSuccessDialog.isShowing()) {
            return;
        }
        rewardSuccessDialog = new GetRewardSuccessDialog(this);
        if (StringUtils.isEmpty(bean.getKfraction())) {
            rewardSuccessDialog.show("0");
        } else {
            rewardSuccessDialog.show(bean.getKfraction());
        }

        mPresenter.refreshData();
    }

    /**
     * Status "0" and "2" clicks end here. The presenter's reply arrives in getTaskSuccess.
     */
    public void getTask(CircleTaskBean task) {
        mPresenter.getTask(task);
    }

    public void toShop() {
        Intent intent = new Intent(mContext, AllGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key", "");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Posts a LiveEventBusEntity tagged "quit" from "NewLiveActivity" before opening the live
     * publish screen. The task's finish hours go in the "openTimeToTask" extra.
     */
    public void toOpenLive(CircleTaskBean task) {
        LiveEventBusEntity liveEventBusEntity = new LiveEventBusEntity();
        liveEventBusEntity.setTag("quit");
        liveEventBusEntity.setFrom("NewLiveActivity");
        EventBus.getDefault().post(liveEventBusEntity);
        Intent intent = new Intent(this, NewPublishLiveActivity.class);
        intent.putExtra("openTimeToTask", task.getFinishHours());
        startActivity(intent);
    }

    public void toLiveList(CircleTaskBean task) {
        startActivity(new Intent(this, LiveListActivity.class).putExtra("lookTimeTotask", task.getFinishHours()));
    }

    /**
     * Only the task type reaches the presenter. The reward string is accepted but not forwarded.
     */
    public void getTaskReward(String taskType, String kfinishReward) {
        mPresenter.getTaskReward(taskType);
    }

    @Override
    public boolean isDarkState() {
        return false;
    }

    /**
     * Called by SignRecordDialog. Reports sign task 1 with the dialog's sign number and the
     * position of the chosen result.
     */
    @Override
    public void doSign(SignResultBean resultBean, int signNumber) {
        mPresenter.taskComplete(1, null, signNumber, resultBean.getSignPosition());
    }

    /**
     * Asks for confirmation first. Only after the user agrees and the rewarded video (type 3 or 4)
     * completes does fillUp receive the sign time, position, sign number and video type.
     */
    @Override
    public void doReissue(SignResultBean signResultBean, int signNumber) {
        TipsDialog tipsDialog = new TipsDialog(mContext);
        tipsDialog.showListener("提示", "补签需要观看一次广告视频\n补签成功将获得" + signResultBean.getSignKfraction() + "K分签到奖励", "取消", "前往观看", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                tipsDialog.dismiss();

            }

            @Override
            public void sureClick() {
                tipsDialog.dismiss();
                Random rand = new Random();
                to_net_ad = rand.nextInt(2) + 3;
                AdvertisementUtils.incentiveVideo(mContext, to_net_ad, new AdvertisementUtils.OnCompleteListene() {
                    @Override
                    public void onComplete(int type) {
                        mPresenter.fillUp(signResultBean.getSignTime(), signResultBean.getSignPosition(), signNumber, to_net_ad);
                    }
                });

            }
        });
        // The gravity and confirm-button color are set after show().
        tipsDialog.show();
        tipsDialog.setMsgGravity(Gravity.CENTER_HORIZONTAL);
        tipsDialog.setSureColor(Color.parseColor("#2DBB54"));
    }

    /**
     * Called from the sign dialog. Reports task 4 with the video type and a final argument of 0,
     * while the new-user dialog path passes 1.
     */
    @Override
    public void doWatchVideo() {
        Random rand = new Random();
        to_net_ad = rand.nextInt(2) + 3;
        AdvertisementUtils.incentiveVideo(mContext, to_net_ad, new AdvertisementUtils.OnCompleteListene() {
            @Override
            public void onComplete(int type) {
                mPresenter.taskComplete(4, to_net_ad, 0, 0);
            }
        });
    }

    /**
     * Follows the same status routing as the bubbles, except that statuses "1" and "4" do nothing
     * instead of showing a toast. A null item is ignored.
     */
    @Override
    public void onItemClick(CircleTaskBean taskBean) {
        if (taskBean != null) {
            switch (taskBean.getTaskStatus()) {
                case "0":
                    getTask(taskBean);
                    break;
                case "1":

                    break;
                case "2":
                    getTask(taskBean);
                    break;
                case "3":
                    getTaskReward(taskBean.getTaskType(), taskBean.getKfinishReward());
                    break;
                case "4":

                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with unregister in onDestroy. EventBus accepts the registration
        // because onCountDownFinish is a @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Clean-up: timers are cancelled, the EventBus subscription is removed and the stored
        // interstitial is released if one ever loaded.
        super.onDestroy();
        destoryTimer();
        EventBus.getDefault().unregister(this);
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so refreshData may touch views. Any
     * non-null event triggers a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownFinish(CountDownEvent event) {
        if (event != null) {
            mPresenter.refreshData();
        }

    }

    @Override
    public void day7Success(int kfraction) {
    }
}
