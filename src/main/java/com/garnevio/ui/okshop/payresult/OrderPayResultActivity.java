/*
 * Confirms a completed shop payment. It shows the paid price from the intent, posts an order-list
 * change on EventBus, and shows one interstitial ad picked at random from two ad SDKs. One path
 * loads an express ad through TTAdSdk, binds its listeners, renders it and shows it once rendering
 * succeeds. The other path asks AdSdk for an interstitial sized from the screen width. The
 * order-list button opens the full order list and closes this screen.
 */
package com.garnevio.ui.okshop.payresult;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.linkin.adsdk.AdSdk;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.okshop.order.NewShopAllOrderListActivity;
import com.garnevio.ui.okshop.order.fragment.data.OrderListChangeEvent;
import com.garnevio.utils.AdRecordUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

@YContentView(R.layout.activity_newshop_orderpayresult_layout)
public class OrderPayResultActivity extends BaseActivity<OrderPayResultPresenter> implements OrderPayResultView {

    private String price;
    TextView orderpayresult_price_tv;
    TextView to_order_list_activity;
    /**
     * Holds the ad loaded by csjLoadAd. onRenderSuccess reads this field to show the ad, so it
     * must be set before render() is called.
     */
    private TTNativeExpressAd mTTAd;
    private UnifiedInterstitialAD unifiedInterstitialAD;

    @Override
    protected OrderPayResultPresenter createPresenter() {
        return new OrderPayResultPresenter();
    }

    @Override
    protected void initView() {
        // A missing price becomes an empty string, so the text then shows only the currency sign.
        price = getIntent().getStringExtra("price");
        if (StringUtils.isEmpty(price)) {
            price = "";
        }
        orderpayresult_price_tv = (TextView) findViewById(R.id.orderpayresult_price_tv);
        to_order_list_activity = (TextView) findViewById(R.id.to_order_list_activity);
        // Builds "￥" at normal size followed by the price at 1.8 times that size. For a price of
        // "25.00" the view shows ￥25.00 with the digits enlarged.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString("￥");
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1);
        spannableString.setSpan(relativeSizeSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        SpannableString spannableString1 = new SpannableString(price);
        RelativeSizeSpan relativeSizeSpan1 = new RelativeSizeSpan(1.8f);
        spannableString1.setSpan(relativeSizeSpan1, 0, spannableString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString1);
        orderpayresult_price_tv.setText(spannableStringBuilder);
        to_order_list_activity.setOnClickListener(this);
        //发送更新信号
        EventBus.getDefault().post(new OrderListChangeEvent("updateList"));
    }

    @Override
    protected void initData() {
        showAd();
    }

    /**
     * 随机加载一种插屏广告
     */
    private void showAd() {
        // Adds an ad record labelled as a completed mall purchase before either loader is picked,
        // so it is logged whether or not an ad later loads.
        AdRecordUtils.addAdRecord("商城购买完成","1");
        // nextInt(2) returns only 0 or 1, so each loader runs about half the time and no default
        // case is needed.
        switch (new Random().nextInt(2)) {
            case 0:
                csjLoadAd();
                break;
            case 1:
                bloomLoadAd();
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.to_order_list_activity) {
            startActivity(new Intent(this, NewShopAllOrderListActivity.class));
            // finish() removes this result screen, so going back from the order list does not
            // return here.
            finish();
        }
    }


    private void csjLoadAd() {
        // Requests one interaction express ad with a 300 by 300 accepted view size and deep-link
        // support.
        AdSlot adSlot = new AdSlot
                .Builder()
                .setCodeId("945465095")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300f, 300f)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures are only logged; the other ad loader is not tried.
                Log.e("TTLL__>>>>", "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Null or empty result lists are ignored. Otherwise only the first ad is kept, its
                // listeners are bound, and render() is started; the outcome arrives in
                // onRenderSuccess or onRenderFail.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Showing waits for a successful render, so a failed render leaves the ad unshown.
                mTTAd.showInteractionExpressAd(OrderPayResultActivity.this);
            }

            @Override
            public void onAdDismiss() {

            }
        });
        // The download listener is attached only to ads whose interaction type is a download.
        // Other ads return here with just the interaction listener set.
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

    private void bloomLoadAd() {
        // The ad width is the screen width minus 200 pixels, converted to dp. On a 1080-pixel
        // screen at density 2.75 that is 880 px, about 320 dp.
        float px = XScreenUtils.getScreenWidth(OrderPayResultActivity.this) - 200f;
        float dp = XScreenUtils.px2dip(this, px);
        // Every callback of this interstitial only logs, so the activity reacts to none of its
        // events beyond that.
        AdSdk.getInstance().loadInterstitialAd(this, "i1", dp, new AdSdk.InterstitialAdListener() {
            @Override
            public void onAdLoad(String tag) {
                Log.d(TAG, "InterstitialAd onAdLoad");
            }

            @Override
            public void onError(String tag, int code, String msg) {
                Log.d(TAG, "InterstitialAd onError: code=" + code + ", message=" + msg);
            }

            @Override
            public void onAdShow(String tag) {
                Log.d(TAG, "InterstitialAd onAdShow");
            }

            @Override
            public void onAdClose(String tag) {
                Log.d(TAG, "InterstitialAd onAdClose");
            }

            @Override
            public void onAdClick(String tag) {
                Log.d(TAG, "InterstitialAd onAdClick");
            }

        });
    }
}
