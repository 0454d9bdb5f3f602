/*
 * Bottom-style dialog that shows a reward amount prefixed with "+" and loads one banner ad into
 * its container each time show(String) is called, choosing one of two ad SDKs at random. The
 * constructor inflates the layout and wires both image buttons to dismiss, and onCreate then
 * stretches the window to full width. The ad callbacks run later, and only they add views to
 * banner_container. The container is therefore cleared before the request and again on render, so
 * it holds a single banner.
 */
package com.garnevio.dialog.newcircle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.linkin.adsdk.AdSdk;
import com.garnevio.R;

import java.util.List;
import java.util.Random;

public class GetRewardSuccessDialog extends Dialog implements View.OnClickListener {
    ImageView close_img;
    TextView score_tv;
    ImageView finish_img;
    Context mContext;
    private FrameLayout banner_container;
    private AdSdk.BannerAd mBannerAd;
    /**
     * Views are looked up in the constructor through init, so show(String) can set score_tv before
     * the dialog has ever been shown.
     */
    public GetRewardSuccessDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        mContext = context;
        init();
    }

    private void init(){
        setContentView(R.layout.dialog_taskrewardsuccess_layout);
        close_img = findViewById(R.id.close_img);
        score_tv = findViewById(R.id.score_tv);
        finish_img = findViewById(R.id.finish_img);
        banner_container = findViewById(R.id.banner_container);
        finish_img.setOnClickListener(this);
        close_img.setOnClickListener(this);
    }

    /**
     * Back press and outside touches are turned off, so only the two image buttons close the
     * dialog. For example, str "50" is shown as "+50". The ad request starts after show(), and its
     * result fills the container later.
     */
    public void show(String str){
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        score_tv.setText("+"+str);
        show();
        showAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, after init has set the content view; here the window
        // spans the screen width and its height wraps the layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_img:
                dismiss();
                break;
            case R.id.close_img:
                dismiss();
                break;
        }
    }

    private void showAd() {
        Random random = new Random();
        // nextInt(2) only returns 0 or 1, each about half the time, so every show goes to exactly
        // one of the two branches below.
        int a = random.nextInt(2);
        switch (a) {
            case 0:
                showCSJ();
                break;
            case 1:
                bloomLoadAd();
                break;
        }

    }

    private void showCSJ() {
        TTAdNative mCsjAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        // Clears any banner from an earlier show so repeated shows do not stack ads.
        banner_container.removeAllViews();
        // Asks for one express banner with an accepted size of 600x50; the result arrives
        // asynchronously in the listener below.
        mCsjAdNative.loadBannerExpressAd(new AdSlot.Builder()
                .setCodeId("945346425")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 50)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                banner_container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result leaves the container as it is.
                if (list == null || list.size() == 0) return;
                TTNativeExpressAd ad = list.get(0);
                // 30 * 1000 = 30000 ms between banner rotations.
                ad.setSlideIntervalTime(30 * 1000);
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
                        Log.e("---w-", v + "----h-" + v1);
                        // The view is only attached once rendering succeeds; removing children
                        // first keeps a single banner if this callback fires more than once.
                        banner_container.removeAllViews();
                        banner_container.addView(view);
                    }
                });
                // The interaction listener is set before render so the render callbacks reach it.
                ad.render();
            }

        });
    }

    private void bloomLoadAd() {

        // The width is 300dp converted to px, then 2 px are subtracted and the result converted
        // back, giving slightly under 300dp; the height keeps a 6.4:1 ratio. At density 2 the
        // width is roughly 299dp and the height about 46.7dp.
        float widthPx = XScreenUtils.dip2px(mContext, 300.0f);

        float widthDp = XScreenUtils.px2dip(mContext, widthPx - 2);
        float heightDp = widthDp / 6.4f;

        // mContext is cast to Activity, so this branch requires the dialog to be built with an
        // Activity context.
        AdSdk.getInstance().loadBannerAd((Activity) mContext, "b1", banner_container, widthDp, heightDp, new AdSdk.BannerAdListener() {
            @Override
            public void onAdLoad(String appId, AdSdk.BannerAd ad) {
                Log.d("TAG", "BannerAd onAdLoad");
                // Refresh interval of 30, matching the 30-second rotation of the other branch; the
                // ad is kept in mBannerAd.
                ad.setRefreshInterval(30);
                mBannerAd = ad;
            }

            @Override
            public void onAdShow(String appId) {
                Log.d("TAG", "BannerAd onAdShow");
            }

            @Override
            public void onAdClose(String appId) {
                Log.d("TAG", "BannerAd onAdClose");
            }

            @Override
            public void onAdClick(String appId) {
                Log.d("TAG", "BannerAd onAdClick");
            }

            @Override
            public void onError(String appId, int code, String message) {
                Log.d("TAG", "BannerAd onError: code=" + code + ", message=" + message);
            }
        });
    }
}
