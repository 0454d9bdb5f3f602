/*
 * Shows a bottom sheet for inviting others, with share targets, an action that copies invite text,
 * and one ad banner. Each show() calls AdRecordUtils.addAdRecord, then picks one of two banner
 * sources at random: TTAdNative through showCSJ, or AdSdk through bloomLoadAd. The containers not
 * in use are hidden. Share targets dismiss this sheet and open a reused CircleSharePreviewDialog
 * with the platform name; the command view copies an invite message, and cancel dismisses. The
 * dismiss listener destroys any loaded AdSdk ad, so every showing loads a fresh one.
 */
package com.garnevio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.linkin.adsdk.AdSdk;
import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.UserInfoEntity;
import com.garnevio.ui.newcircle.ShareConfig;
import com.garnevio.utils.AdRecordUtils;
import com.garnevio.utils.PhoneUtil;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Random;

public class CircleShareDialog extends Dialog implements View.OnClickListener {
    private TextView tvWeChat;
    private TextView tvMoments;
    private TextView tvQQ;
    private TextView tvQZone;
    private TextView tvReport;
    private TextView tvCancel;
    private TextView tvCaommand;
    private LinearLayout lineBottom;
    /**
     * Express ad view read by mediaListener.onVideoCached; when it is non-null, it is placed into
     * banner_container_tx.
     */
    private NativeExpressADView nativeExpressADView;
    private NativeExpressMediaListener mediaListener;
    private NativeExpressAD nativeExpressAD;
    private RelativeLayout banner_container_baidu;
    private FrameLayout banner_container_csj;
    private FrameLayout banner_container_tx;
    private FrameLayout banner_container_bloom;
    /**
     * AdSdk ad currently rendered into banner_container_bloom. It is set by bloomLoadAd and
     * released by the dismiss listener.
     */
    private AdSdk.NativeExpressAd mNativeExpressAd;

    Context mContext;
    private String imgUrl;
    private String text;
    private String name;
    private String userId;
    private String userImg;
    /**
     * Created on the first share click and reused for every later one.
     */
    private CircleSharePreviewDialog circleSharePreviewDialog;

    public CircleShareDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;

        // Built once per dialog. Most callbacks only log, using getVideoInfo to turn the bound
        // video player into a one-line state string, or null.
        mediaListener = new NativeExpressMediaListener() {
            @Override
            public void onVideoInit(NativeExpressADView nativeExpressADView) {
                Log.i("TAG", "onVideoInit: " + getVideoInfo( nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
            }

            @Override
            public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                Log.i("TAG", "onVideoLoading");
            }

            @Override
            public void onVideoCached(NativeExpressADView nativeExpressADView) {
                Log.i("TAG", "onVideoCached");

                // Uses the field, not the callback argument. The tx container is emptied first so
                // it never holds more than one ad view, and then the view is rendered.
                if (CircleShareDialog.this.nativeExpressADView != null) {
                    if (banner_container_tx.getChildCount() > 0) {
                        banner_container_tx.removeAllViews();
                    }
                    banner_container_tx.addView(CircleShareDialog.this.nativeExpressADView);
                    CircleShareDialog.this.nativeExpressADView.render();
                }
            }

            @Override
            public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                Log.i("TAG", "onVideoReady");
            }

            @Override
            public void onVideoStart(NativeExpressADView nativeExpressADView) {
                Log.i("TAG", "onVideoStart: " + getVideoInfo( nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
            }

            @Override
            public void onVideoPause(NativeExpressADView nativeExpressADView) {
                Log.i("TAG", "onVideoPause: " + getVideoInfo( nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
            }

            @Override
            public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                Log.i("TAG", "onVideoComplete: " + getVideoInfo( nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
            }

            @Override
            public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                Log.i("TAG", "onVideoError");
            }

            @Override
            public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                Log.i("TAG", "onVideoPageOpen");
            }

            @Override
            public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                Log.i("TAG", "onVideoPageClose");
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_circle);
        // Window layout is set in onCreate, which Android runs during the first show. Later shows
        // therefore keep the bottom, full-width, wrap-height placement.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置对话框位置为屏幕底部
        lp.gravity = Gravity.BOTTOM;
        // 设置对话框宽度和高度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zero decor padding lets the sheet span the whole screen width.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);

        tvWeChat = findViewById(R.id.tv_wechat);
        tvMoments = findViewById(R.id.tv_moments);
        tvQQ = findViewById(R.id.tv_qq);
        tvQZone = findViewById(R.id.tv_qzone);
        tvReport = findViewById(R.id.tv_report);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCaommand = findViewById(R.id.tv_command);
        lineBottom = findViewById(R.id.line_bottom);

        banner_container_baidu = findViewById(R.id.banner_container_baidu);
        banner_container_csj = findViewById(R.id.banner_container_csj);
        banner_container_tx = findViewById(R.id.banner_container_tx);
        banner_container_bloom = findViewById(R.id.banner_container_bloom);


        tvWeChat.setOnClickListener(this);
        tvMoments.setOnClickListener(this);
        tvQQ.setOnClickListener(this);
        tvQZone.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCaommand.setOnClickListener(this);


        // Only the AdSdk ad is cleaned up here. A TTAdNative banner stays in its container until
        // the next showCSJ removes it.
        setOnDismissListener(new OnDismissListener() {
            // dismiss()和cancel()执行后，OnDismissListener和OnCanceListener回调方法
            @Override
            public void onDismiss(DialogInterface dialog) {

                if(mNativeExpressAd != null){
                    banner_container_bloom.removeAllViews();
                    // The container is cleared before the ad is destroyed, and the field is nulled
                    // so a second dismiss skips the destroy.
                    mNativeExpressAd.destroy();
                    mNativeExpressAd = null;
                }
            }
        });
    }

    /**
     * Each overload fills only the fields it receives and leaves the others from earlier calls.
     * All of them go through show(), so each one loads a new banner.
     */
    public void show(String imgUrl, String text,String name,String userId,String userImg) {
        this.imgUrl = imgUrl;
        this.text = text;
        this.name = name;
        this.userId = userId;
        this.userImg = userImg;
        show();
    }

    public void show(String imgUrl, String text) {
        this.imgUrl = imgUrl;
        this.text = text;
        show();
    }
    public void showKCircleShare(String imgUrl, String name) {

        this.name = name;
        show();
    }

    @Override
    public void show() {
        // super.show() comes first so that, on the first showing, onCreate has already found the
        // banner containers before they are toggled.
        super.show();

        AdRecordUtils.addAdRecord("邀请好友","2");

        // nextInt(2) returns 0 or 1. A 0 shows the csj container and loads through showCSJ; a 1
        // shows the bloom container and loads through bloomLoadAd. The baidu and tx containers are
        // hidden in both cases.
        switch (new Random().nextInt(2)){
            case 0:
                banner_container_csj.setVisibility(View.VISIBLE);
                banner_container_baidu.setVisibility(View.GONE);
                banner_container_tx.setVisibility(View.GONE);
                banner_container_bloom.setVisibility(View.GONE);
                showCSJ();
                break;
            case 1:
                banner_container_csj.setVisibility(View.GONE);
                banner_container_baidu.setVisibility(View.GONE);
                banner_container_tx.setVisibility(View.GONE);
                banner_container_bloom.setVisibility(View.VISIBLE);
                bloomLoadAd();
                break;

        }



    }

    private void bloomLoadAd() {
        // The requested width is the screen width minus 2 pixels, converted to dp by px2dip.
        float width = XScreenUtils.getScreenWidth(mContext);
        float dpWidth = XScreenUtils.px2dip(mContext, width-2);
        // mContext is cast to Activity, so this path needs the dialog to be built with an Activity
        // context; any other context makes the cast throw ClassCastException.
        AdSdk.getInstance().loadNativeExpressAd((Activity) mContext, "n1", dpWidth, 1, new AdSdk.NativeExpressAdListener() {
            @Override
            public void onAdLoad(List<AdSdk.NativeExpressAd> list) {
                Log.d("TAG", "NativeExpressAd onAdLoad");
                // The first ad in the list is kept so the dismiss listener can destroy it, and it
                // renders straight into the bloom container.
                mNativeExpressAd = list.get(0);
                mNativeExpressAd.render(banner_container_bloom);
            }

            @Override
            public void onAdShow(String s) {
                Log.d("TAG", "NativeExpressAd onAdShow");
            }

            @Override
            public void onAdClose(String s) {
                Log.d("TAG", "NativeExpressAd onAdClose");
            }

            @Override
            public void onAdClick(String s) {
                Log.d("TAG", "NativeExpressAd onAdClick");
            }

            @Override
            public void onError(String s, int i, String s1) {
                // Errors are only logged; the bloom container stays visible but holds no ad.
                Log.d("TAG", "NativeExpressAd onError: code=" + i + ", message=" + s1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat:
                showShare(Wechat.NAME);
                break;
            case R.id.tv_moments:
                showShare(WechatMoments.NAME);
                break;
            case R.id.tv_qq:
                showShare(QQ.NAME);
                break;
            case R.id.tv_qzone:
                showShare(QZone.NAME);
                break;
            // Report has no action: the click is consumed and the sheet stays open.
            case R.id.tv_report:
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_command:
                copy();
                break;
        }
    }

    /**
     * Builds the invite text from the current user's name and IM number plus the URL from
     * ShareConfig.generateShareUrl. It copies the text through PhoneUtil and toasts the outcome.
     */
    private void copy() {

        UserInfoEntity info = UserInfoUtil.getUserInfo();
        try {
            String url = ShareConfig.generateShareUrl();
            PhoneUtil.copy("您的好友【"+info.getName()+"("+info.getImNumber()+")】邀请您加入OK圈子，每日签到即领现金红包，玩手机就能轻松赚钱，赶紧加入吧【 "+url+" 】");
            XToastUtil.showToast("复制成功");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            XToastUtil.showToast("复制失败");
        } finally {



            // The finally block dismisses the sheet whether the copy succeeded or failed.
            dismiss();}
    }

    /**
     * Dismissing first fires the dismiss listener, so any AdSdk ad is destroyed before the preview
     * opens.
     */
    public void showShare(String platname) {

        dismiss();
        if (circleSharePreviewDialog == null) {
            circleSharePreviewDialog = new CircleSharePreviewDialog(getContext());
        }

        // show() precedes setData, so the preview dialog has already run its onCreate when it
        // receives the platform name.
        circleSharePreviewDialog.show();
        circleSharePreviewDialog.setData(platname);
    }

    private void showCSJ() {


        // A new TTAdNative is created for every load. Old views are removed before the request, so
        // a stale banner is not visible while it is pending.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        banner_container_csj.removeAllViews();

        // Requests a single banner with deep links allowed and an accepted express size of 600 by
        // 130.
        mTTAdNative.loadBannerExpressAd(new AdSlot.Builder()
                        .setCodeId("YOUR_AD_CODE_ID")
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(600, 130)
                        .build(),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int i, String s) {

                        banner_container_csj.removeAllViews();
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        // A null or empty list returns early, leaving the container empty.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        TTNativeExpressAd bannerAd = list.get(0);
                        // 30 * 1000 milliseconds sets a 30-second slide interval.
                        bannerAd.setSlideIntervalTime(30 * 1000);//30s轮播一次
                        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                                //返回view的宽高 单位 dp
                                banner_container_csj.removeAllViews();
                                banner_container_csj.addView(view);
                            }
                        });
                        // The view reaches the container only through onRenderSuccess, which first
                        // clears it, so each successful render leaves exactly one child. A render
                        // failure leaves the container empty.
                        bannerAd.render();
                    }
                });
    }




    /**
     * Returns null for a null player; otherwise a brace-wrapped string with the video's state,
     * duration and current position.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        String info = null;
        if (videoPlayer != null) {
            info = "{state:"
                    + videoPlayer.getVideoState() + ",duration:"
                    + videoPlayer.getDuration() + ",position:"
                    + videoPlayer.getCurrentPosition() + "}";
        }
        return info;
    }

    // 1: 始终自动播放, 0: 仅WiFi连接时自动播放, 2: 不自动播放
    public static int getVideoPlayPolicy(int value, Context context) {
        // Maps the policy value. For example, 0 with no connected Wi-Fi network, or no Wi-Fi
        // network info at all, returns 2, while 0 on connected Wi-Fi returns 1. Any value other
        // than 0, 1 or 2 falls through to 0.
        if (value == 1) {
            return 1;
        } else if (value == 0) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null && info.isConnected()) {
                return 1;
            } else {
                return 2;
            }
        } else if (value == 2) {
            return 2;
        }
        return 0;
    }
}
