/*
 * Shows one group-buy goods item in one of two modes, chosen by the launching intent: a non-empty
 * cooperateId extra means joining an existing group, otherwise the user can buy directly or start
 * a new group. initView reads the extras and shows the matching layout and buttons, and initData
 * asks the presenter to load details by goods id or by cooperateId. The presenter calls back
 * setGoodsInfo, which stores the bean in now_data and fills the price, banner, web description
 * and, in join mode, the countdown. Each action button works only once now_data is set; start and
 * join first pass a server check, then toSureOrder passes a one-item order to the confirm screen
 * with a mode-specific shareUserId.
 */
package com.velvotra.piecegroup.goodsinfodetail;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.adapter.DeftBannerAdapter;
import com.garnevio.baselibrary.ui.showImgDetails.ShowImageDetailsActivity;
import com.garnevio.baselibrary.ui.widget.BannerView;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.DateUtils;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.StringTools;
import com.garnevio.baselibrary.utils.TouristManager;
import com.garnevio.baselibrary.utils.XMeatUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.velvotra.R;
import com.velvotra.api.ShopApi;
import com.velvotra.piecegroup.goodsinfodetail.data.GroupBuyGoodsDetailShowBean;
import com.velvotra.piecegroup.groupworkmain.GroupWorkMainActivity;
import com.velvotra.piecegroup.mypiecegroup.fragment.dialog.GroupBuyingShareDialog;
import com.velvotra.sureorder.SureOrderActivity;
import com.velvotra.sureorder.data.SureOrderGoodsBean;
import com.zhpan.bannerview.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class GroupBuyGoodsDetailActivity extends BaseMvpActivity<GroupBuyGoodsDetailPresenter> implements GroupBuyGoodsDetailView {
    /**
     * Pages through the image URLs split from the bean's images string; it is rebuilt on each
     * setGoodsInfo call.
     */
    private BannerView<String, BaseViewHolder<String>> picture_banner;
    private TextView price_tv, default_price_tv, group_size_tv, join_duration_tv, default_num_tv;
    private TextView goods_name_tv, timer_tv;
    private TextView buy_immediately_tv, crate_group_buy_tv, join_immediately_tv;
    private TextView feedback_tv, success_back_tv;


    private ImageView share_img, back_img;
    private RelativeLayout goods_detailinfo_normal_rl;
    private LinearLayout goods_detalis_default_ll;

    private WebView show_info_webview;

    /**
     * Both ids become "" when their extra is missing, so later code sees empty strings rather than
     * null.
     */
    private String mGoodsId = "",cooperateId;
    /**
     * True only when the cooperateId extra is non-empty; it picks the layout in initView, turns on
     * the countdown in setGoodsInfo and gates the join button.
     */
    private boolean isJoin = false;

    /**
     * The single running countdown; stopTimer cancels it before a new one starts and again in
     * onDestroy.
     */
    private CountDownTimer mTimer;

    /**
     * The last loaded detail bean, null until setGoodsInfo runs; every handler that reads it
     * returns early while it is null.
     */
    private GroupBuyGoodsDetailShowBean now_data;

    /**
     * Kept so that a second load error is ignored while the first error dialog is still showing.
     */
    TipsDialog error_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected GroupBuyGoodsDetailPresenter buildPresenter() {
        return new GroupBuyGoodsDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_buy_goods_detail_layout;
    }

    @Override
    protected void initView() {
        back_img = findViewById(R.id.back_img);
        share_img = findViewById(R.id.share_img);

        picture_banner = findViewById(R.id.picture_banner);
        goods_detailinfo_normal_rl = findViewById(R.id.goods_detailinfo_normal_rl);
        goods_detalis_default_ll = findViewById(R.id.goods_detalis_default_ll);
        default_price_tv = findViewById(R.id.default_price_tv);
        default_num_tv = findViewById(R.id.default_num_tv);
        price_tv = findViewById(R.id.price_tv);
        group_size_tv = findViewById(R.id.group_size_tv);
        join_duration_tv = findViewById(R.id.join_duration_tv);
        timer_tv = findViewById(R.id.timer_tv);
        goods_name_tv = findViewById(R.id.goods_name_tv);
        show_info_webview = findViewById(R.id.show_info_webview);
        buy_immediately_tv = findViewById(R.id.buy_immediately_tv);
        crate_group_buy_tv = findViewById(R.id.crate_group_buy_tv);
        join_immediately_tv = findViewById(R.id.join_immediately_tv);
        feedback_tv = findViewById(R.id.feedback_tv);
        success_back_tv = findViewById(R.id.success_back_tv);

        // An absent or empty extra is normalized to "", which initData then sends as the blank
        // goods id.
        mGoodsId = getIntent().getStringExtra("mGoodsId");
        if (StrUtils.isEmpty(mGoodsId)) {
            mGoodsId = "";
        }

        cooperateId = getIntent().getStringExtra("cooperateId");
        // Join mode is decided only here: any non-empty cooperateId enables it, whatever mGoodsId
        // holds.
        if (StrUtils.isEmpty(cooperateId)) {
            cooperateId = "";
            isJoin = false;
        } else {
            isJoin = true;
        }

        // Join mode shows the normal info block with the remaining-time views and only the join
        // button; the other mode shows the default block with the buy and create buttons. At most
        // one price and group-size pair is visible, which is why setGoodsInfo fills both.
        if (isJoin) {
            goods_detailinfo_normal_rl.setVisibility(View.VISIBLE);
            goods_detalis_default_ll.setVisibility(View.GONE);
            join_duration_tv.setVisibility(View.VISIBLE);
            timer_tv.setVisibility(View.VISIBLE);
            buy_immediately_tv.setVisibility(View.GONE);
            crate_group_buy_tv.setVisibility(View.GONE);
            join_immediately_tv.setVisibility(View.VISIBLE);
        } else {
            goods_detailinfo_normal_rl.setVisibility(View.GONE);
            goods_detalis_default_ll.setVisibility(View.VISIBLE);
            join_duration_tv.setVisibility(View.GONE);
            timer_tv.setVisibility(View.GONE);
            buy_immediately_tv.setVisibility(View.VISIBLE);
            crate_group_buy_tv.setVisibility(View.VISIBLE);
            join_immediately_tv.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initListener() {
        // Each handler calls ClickFastUtils.isFastClick first and goes on only when it returns
        // true; the back button then just finishes.
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                finish();
            }
        });
        share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs loaded data for the logo, name, goods id, price and cash-back
                // shown in the share dialog.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                if (now_data == null) {
                    return;
                }
                String imgUrl = now_data.getLogo();
                String title = now_data.getName();
                String goodsId = now_data.getGoodsId();
                GroupBuyingShareDialog goodsShareDialog = new GroupBuyingShareDialog(getContext(), 1);
                goodsShareDialog.show(imgUrl, "ok语音", title, goodsId, "", now_data.getPrice(), "", now_data.getCashBack());
            }
        });
        // Direct purchase needs no server check; it goes straight to the order screen in mode "0".
        // The handler stops whenever TouristManager.checkIsTourist returns true.
        buy_immediately_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                if (TouristManager.checkIsTourist(GroupBuyGoodsDetailActivity.this)){
                    return;
                }
                if (now_data == null) {
                    return;
                }
                if (TouristManager.checkIsTourist(getContext())) {
                    return;
                }
                toSureOrder(now_data, "0");
            }
        });
        // Starting a group asks the server first through startGroupWork; the order screen opens
        // only if that check succeeds.
        crate_group_buy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                if (TouristManager.checkIsTourist(GroupBuyGoodsDetailActivity.this)){
                    return;
                }
                if (now_data == null) {
                    return;
                }
                if (TouristManager.checkIsTourist(getContext())) {
                    return;
                }
                startGroupWork();
            }
        });
        // Joining also needs isJoin, so it only works when the screen was opened with a
        // cooperateId, and then checks with the server through joinGroup.
        join_immediately_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                if (TouristManager.checkIsTourist(GroupBuyGoodsDetailActivity.this)){
                    return;
                }
                if (!isJoin) {
                    return;
                }
                if (now_data == null) {
                    return;
                }
                if (TouristManager.checkIsTourist(getContext())) {
                    return;
                }
                joinGroup();
            }
        });
    }

    /**
     * Exactly one id is sent and the other is blank: with cooperateId "" the call is
     * getGoodsInfo(mGoodsId, ""), otherwise getGoodsInfo("", cooperateId).
     */
    @Override
    protected void initData() {
        if (StrUtils.isEmpty(cooperateId)) {
            getPresenter().getGoodsInfo(mGoodsId, "");
        } else {
            getPresenter().getGoodsInfo("", cooperateId);
        }
    }

    @Override
    public void setGoodsInfo(GroupBuyGoodsDetailShowBean showBean) {
        if (showBean == null) {
            return;
        }
        now_data = showBean;
        goods_name_tv.setText(showBean.getName());
        // Only the currency sign, the span from 0 to 1, is set to 13sp. For example, a price of
        // 59.9 gives "¥59.9" with just the first character resized, and the same spannable goes
        // into both price views.
        SpannableString spannableString = new SpannableString("¥" + showBean.getPrice());
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(XScreenUtils.sp2px(this, 13));
        spannableString.setSpan(textSize, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price_tv.setText(spannableString);
        default_price_tv.setText(spannableString);
        group_size_tv.setText(showBean.getPeopleNum() + "人团");
        default_num_tv.setText(showBean.getPeopleNum() + "人团");

        // The cash-back line is always filled, even when getCashBack returns null or an empty
        // string.
        feedback_tv.setText("抢购失败立返¥" + showBean.getCashBack());
        // The commission line is hidden when the amount is empty or is exactly the string "0";
        // because it is a string comparison, a value such as "0.00" would still be shown.
        if(StrUtils.isEmpty(showBean.getCommissionAmount())){
            success_back_tv.setVisibility(View.GONE);
        }else{
            if(showBean.getCommissionAmount().equals("0")){
                success_back_tv.setVisibility(View.GONE);
            }else{
                success_back_tv.setVisibility(View.VISIBLE);
                success_back_tv.setText("店主专享¥"+showBean.getCommissionAmount());
            }
        }

        // In join mode a status of "1" is treated as an ended group: the timer text shows zero and
        // the ended-group prompt appears without starting a countdown; any other status counts
        // down to the end time.
        if (isJoin) {
            if (TextUtils.equals("1", showBean.getStatus())) {
                setEndTime("0天00时00分00秒");
                showJoinGroupTipsDialog("该团已结束，不能参加，您可去活动列表发起拼团，是否前往？");
            } else {
                startTimer(showBean.getEndTime());
            }
        }

        // The images string is split by StringTools.splitToStrings into the list that both the
        // banner pages and the full-screen viewer use.
        String[] imgs = StringTools.splitToStrings(showBean.getImages());
        List<String> strings = new ArrayList<>();
        Collections.addAll(strings, imgs);

        DeftBannerAdapter<String> bannerAdapter = new DeftBannerAdapter<String>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.holder_goodsimgs_layout;
            }

            @Override
            protected void bindBannerData(BaseViewHolder<String> holder, String data, final int position, int viewType) {
                ImageView imageView = holder.itemView.findViewById(R.id.imageview);

                Glide.with(getContext()).load(data).into(imageView);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> arrayList = new ArrayList<>(strings);
                        String[] urls = arrayList.toArray(new String[strings.size()]);
                        ShowImageDetailsActivity.startActivity(getContext(), urls, position);
                    }
                });
            }
        };
        // The adapter and indicator are set up and created first, then refreshData supplies the
        // pages.
        picture_banner.setAdapter(bannerAdapter).setIndicatorGravity(Gravity.CENTER).create();
        picture_banner.refreshData(strings);

        // Wide viewport with overview mode makes wide content fit the screen width; zoom is
        // supported but the built-in zoom buttons are off.
        WebSettings webSettings = show_info_webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The description is placed inside a full HTML page whose viewport meta and img width:100%
        // rule keep the images within the screen width.
        String title = "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset=utf-8>" +
                "<meta name=viewport content=\"width=device-width," +
                "initial-scale=1," +
                "maximum-scale=1," +
                "minimum-scale=1," +
                "user-scalable=no," +
                "minimal-ui," +
                "viewport-fit=cover\">" +
                "<meta name=screen-orientation content=portrait>" +
                "<meta name=apple-mobile-web-app-capable content=yes>" +
                "<meta name=format-detection content=\"telephone=no\">" +
                "<meta charset=utf-8>" +
                "<style type=\"text/css\"> img {width:100%;height:auto;}" +
                "body {" +
                "word-wrap:break-word;" +
                "}" +
                "</style></head><body>" +
                showBean.getDesInfo() +
                "</body></html>";
        // An empty description loads nothing. Text containing "<html><header>" is loaded as it is;
        // any other text is loaded in the wrapper page. In both cases the base URL comes from the
        // HOST_URL setting, so relative links resolve against it.
        if(!TextUtils.isEmpty(showBean.getDesInfo())){
            if(!showBean.getDesInfo().contains("<html><header>")){
                show_info_webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), title, "text/html", "utf-8", null);
            }else{
                show_info_webview.loadDataWithBaseURL(XMeatUtil.getString("HOST_URL"), showBean.getDesInfo(), "text/html", "utf-8", null);
            }}
    }

    @Override
    public void LoadDetailError(String message) {
        if (error_dialog != null && error_dialog.isShowing()) {
            return;
        }
        error_dialog = new TipsDialog(this);
        error_dialog.showListener("提示", message, "", "我知道了", 1
                , "", "#222222", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        error_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        error_dialog.dismiss();
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    /**
     * Every remaining-time update passes through here, so the suffix is added in one place.
     */
    private void setEndTime(String time) {
        timer_tv.setText(time + " 后结束");
    }

    /**
     * Any running timer is cancelled, then the remaining time is end time minus now. For example,
     * an end time 90 seconds away gives 90000 ms, which ticks about once a second and then calls
     * onFinish. A time already passed (interval <= 0) shows the ended state at once.
     */
    private void startTimer(String group_EndTime) {
        stopTimer();
        Date now = new Date(System.currentTimeMillis());
        Date end_time = DateUtils.parseServerTime(group_EndTime, "yyyy-MM-dd HH:mm:ss");
        long time_interval = end_time.getTime() - now.getTime();

        if (time_interval <= 0) {
            setEndTime("0天00时00分00秒");
            showJoinGroupTipsDialog("该团已结束，不能参加，您可去活动列表发起拼团，是否前往？");
            return;
        }

        mTimer = new CountDownTimer(time_interval, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is turned into a days, hours, minutes and seconds string by
                // DateUtils.getDHMSTimeByPublish.
                String time = DateUtils.getDHMSTimeByPublish(millisUntilFinished);
                setEndTime(time);
            }

            @Override
            public void onFinish() {
                stopTimer();
                setEndTime("0天00时00分00秒");
                showJoinGroupTipsDialog("该团已结束，不能参加，您可去活动列表发起拼团，是否前往？");
            }
        };
        mTimer.start();
    }

    /**
     * Cancels without clearing the reference, so the next startTimer or onDestroy cancels the same
     * object again.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Asks the server whether this user may join the group given by cooperateId, with a loading
     * dialog shown during the call. On success it opens the order screen in mode "2"; for code 412
     * it shows the server message with the option to go to the group list; other error codes show
     * nothing here.
     */
    public void joinGroup() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).checkCanJoinGroupWokr(cooperateId)
                , new HttpObserver<CommonEntity<String>>() {
                    @Override
                    public void onErrorCode(Throwable throwable) {
                        HttpException e = (HttpException) throwable;
                        if (e.getCode() == 412) {
                            showJoinGroupTipsDialog(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CommonEntity<String> stringCommonEntity) {
                        toSureOrder(now_data, "2");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                }, LoadingUtil.showLoadDialog(this));
    }

    /**
     * Shared by both prompt methods, so while either prompt is showing, a new request from either
     * one is ignored.
     */
    private TipsDialog tipsDialog;

    /**
     * Confirm opens GroupWorkMainActivity and finishes this screen; cancel only closes the prompt.
     */
    private void showJoinGroupTipsDialog(String msg) {
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }
        tipsDialog = new TipsDialog(this);
        tipsDialog.showListener("提示", msg, "取消", "立即前往", 2
                , "", "", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        tipsDialog.dismiss();
                        //到拼团首页
                        ActivityStartUtils.startActivity(GroupBuyGoodsDetailActivity.this, GroupWorkMainActivity.class);
                        finish();
                    }
                });
    }


    /**
     * A one-button notice that just closes and leaves the user on this screen.
     */
    private void showCreateGroupTipsDialog(String msg) {
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }
        tipsDialog = new TipsDialog(this);
        tipsDialog.showListener("提示", msg, "", "我知道了", 1
                , "", "", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        tipsDialog.dismiss();
                    }
                });
    }


    /**
     * Asks the server whether a group may be started for mGoodsId. On success it opens the order
     * screen in mode "1"; for code 412 it shows the server message as a notice; other error codes
     * show nothing here.
     */
    public void startGroupWork() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).checkCanStartGroupWork(mGoodsId)
                , new HttpObserver<CommonEntity<String>>() {
                    @Override
                    public void onErrorCode(Throwable throwable) {
                        HttpException e = (HttpException) throwable;
                        if (e.getCode() == 412) {
                            showCreateGroupTipsDialog(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CommonEntity<String> stringCommonEntity) {
                        toSureOrder(now_data, "1");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }


    /**
     * Builds a one-item order with quantity "1", using the loaded price as both the current and
     * the original price, and opens SureOrderActivity with fixed isMember and isEquity flags of
     * "0" and from set to "groupwork". The mode decides shareUserId: "0" gives null, "1" gives
     * "0", "2" gives cooperateId, and any other mode leaves it out. data must be non-null, which
     * the callers ensure through their now_data checks.
     */
    public void toSureOrder(GroupBuyGoodsDetailShowBean data, String is2cengmodel) {
        List<SureOrderGoodsBean> orderData = new ArrayList<>();
        SureOrderGoodsBean orderGoodsBean = new SureOrderGoodsBean();
        orderGoodsBean.setGoodsBuyCarId("");
        orderGoodsBean.setGoodsExpressPrice(data.getNormalExpress());
        orderGoodsBean.setShopId(data.getBusinessUserId());
        orderGoodsBean.setShopName(data.getShopName());
        orderGoodsBean.setGoodsId(data.getGoodsId());
        orderGoodsBean.setGoodsImg(data.getLogo());
        orderGoodsBean.setGoodsName(data.getName());
        orderGoodsBean.setGoodsPrice(data.getPrice() + "");
        orderGoodsBean.setGoods_OldPrice(data.getPrice());
        orderGoodsBean.setGoodsProfitPrice("");
        orderGoodsBean.setGoodsSepcKey(data.getGoodsSepcKey());
        orderGoodsBean.setGoodsSpecName(data.getGoodsSepcName());
        orderGoodsBean.setGoodsNum("1");
        orderData.add(orderGoodsBean);
        Bundle bundle = new Bundle();
        bundle.putString("isMember", "0");
        bundle.putString("isEquity", "0");
        if (is2cengmodel.equals("0")) {//直接购买
            bundle.putString("shareUserId", null);
        } else if (is2cengmodel.equals("1")) {//发起拼团
            bundle.putString("shareUserId", "0");
        } else if (is2cengmodel.equals("2")) {//参加拼团
            bundle.putString("shareUserId", cooperateId);
        }
        bundle.putString("from", "groupwork");
        // The cast works because orderData is an ArrayList, which implements Serializable.
        bundle.putSerializable("orderData", (Serializable) orderData);
        ActivityStartUtils.startActivityWithBundle(this, SureOrderActivity.class, bundle);
    }
}
