/*
 * Loads and shows ads through the TTAdSdk and AdSdk classes, chosen by an integer type:
 * incentiveVideo plays a rewarded video and bannerAd fills a caller's ViewGroup with a banner.
 * Rewarded videos report back through OnCompleteListene. When a video closes, complete posts a
 * message to a static main-looper Handler, and that Handler calls the listener with the type
 * number carried in arg1. A one-element boolean array created per load stops that load from
 * notifying more than once. The AdSdk banner is kept in a static field so the next load can
 * destroy it first.
 */
package com.garnevio.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.linkin.adsdk.AdSdk;

import java.util.List;

public class AdvertisementUtils {
    /**
     * 30 000; only the timer branch of complete uses it, as the delay before a MSG_WHAT_TIME_UP
     * message is delivered.
     */
    private static final int COMPLETE_TIME = 1000 * 30;
    private static final int MSG_WHAT_TIME_UP = 1;
    private static final int MSG_WHAT_COMPLETE = 2;

    /**
     * Last banner loaded by bloomLoadAd, kept statically so the next bloomLoadAd call can destroy
     * it; only one such banner is tracked at a time, across all containers.
     */
    private static AdSdk.BannerAd mBannerAd;


    /**
     * Bound to the main looper, so listeners run on the main thread whichever thread called
     * complete.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is not checked: every message must carry an OnCompleteListene in obj, and
            // arg1 is passed on as the type.
            OnCompleteListene onCompleteListene = (OnCompleteListene) msg.obj;
            onCompleteListene.onComplete(msg.arg1);
        }
    };


    /**
     * Type 3 plays a TTAdSdk rewarded video and type 4 an AdSdk one; any other value does nothing
     * and never calls the listener. Both paths cast context to Activity, so it must be one.
     */
    public static void incentiveVideo(Context context, int incentive_type, OnCompleteListene onCompleteListene) {
        switch (incentive_type) {
            case 3://穿山甲
                showCSJ(context, onCompleteListene);
                break;
            case 4://花火
                showBloom(context, onCompleteListene);
                break;
        }
    }

    private static void showBloom(Context context, OnCompleteListene onCompleteListene) {
        // An array so the anonymous listener can set a flag that a captured local boolean, being
        // effectively final, could not; a new array per load keeps each load's completion
        // separate.
        boolean[] isComplete = new boolean[1];
        isComplete[0] = false;
        // Only onAdClose reports back, so a load error or a video that never closes leaves the
        // listener uncalled.
        AdSdk.getInstance().loadRewardVideoAd((Activity) context, "rv1", false, new AdSdk.RewardVideoAdListener() {
            @Override
            public void onAdLoad(String s) {
            }

            @Override
            public void onVideoCached(String s) {

            }

            @Override
            public void onAdShow(String s) {

            }

            @Override
            public void onAdClick(String s) {

            }

            @Override
            public void onError(String s, int i, String s1) {

            }

            @Override
            public void onAdClose(String s) {
                // This path hands the listener the number 3.
                complete(isComplete, onCompleteListene, 3, false);
            }

            @Override
            public void onVideoComplete(String s) {

            }

            @Override
            public void onReward(String s) {

            }
        });
    }

    private static void close() {
        handler.removeMessages(MSG_WHAT_TIME_UP);
    }

    /**
     * With isTimer false, the message is sent at once, pending MSG_WHAT_TIME_UP messages are
     * removed, and the flag is set so later calls for the same load do nothing. With isTimer true,
     * a MSG_WHAT_TIME_UP is scheduled COMPLETE_TIME later and the flag stays unset.
     */
    private static void complete(boolean[] isComplete, OnCompleteListene onCompleteListene, int incentive_type, boolean isTimer) {
        if (!isComplete[0]) {
            Message message = Message.obtain();
            message.obj = onCompleteListene;
            message.arg1 = incentive_type;
            if (isTimer) {
                message.what = MSG_WHAT_TIME_UP;
                handler.sendMessageDelayed(message, COMPLETE_TIME);
            } else {
                message.what = MSG_WHAT_COMPLETE;
                handler.sendMessage(message);
                // removeMessages matches on what alone, so it drops pending time-up messages for
                // every listener sharing this handler, not just this one.
                handler.removeMessages(MSG_WHAT_TIME_UP);
                isComplete[0] = true;
            }
        }
    }

    private static void showCSJ(Context context, OnCompleteListene onCompleteListene) {
        boolean[] isComplete = new boolean[1];
        isComplete[0] = false;
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        //申请激励视频广告，参数为激励视频广告位id
        AdSlot adSlot = new AdSlot.Builder().setCodeId("945305446").setSupportDeepLink(true).setRewardName("K分") //奖励的名称
                .setRewardAmount(3) //奖励的数量
                .setExpressViewAcceptedSize(500, 500).setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL).build();

        // Loading is asynchronous: the ad is shown from onRewardVideoAdLoad, and onError only
        // logs, so a failed load never reaches the listener.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("TAG", "Callback --> " + "onError: " + code + ", " + String.valueOf(message));
            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                Log.e("TAG", "Callback --> " + "onRewardVideoCached");

            }

            //视频广告素材加载完成的回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e("TAG", "Callback --> " + "onRewardVideoAdLoad");
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d("TAG", "Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("TAG", "Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // Closing is the only completion signal on this path, reported as 0,
                        // whether or not onRewardVerify or onVideoComplete fired before it.
                        complete(isComplete, onCompleteListene, 0, false);
                        Log.d("TAG", "Callback --> rewardVideoAd close");
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.d("TAG", "Callback --> rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("TAG", "Callback --> rewardVideoAd error");
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName;
                        Log.e("TAG", "Callback --> " + logString);

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("TAG", "Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });
                // Download and install events are only logged.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
                //在获取到广告后展示
                if (ad != null) {
                    // Showing is posted through MainHandler rather than done inside the load
                    // callback; context is cast to Activity here.
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ad.showRewardVideoAd((Activity) context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");

                        }
                    });
                }
            }
        });
    }

    /**
     * Type 0 loads a TTAdSdk banner with codeId, type 1 an AdSdk banner; other values do nothing.
     */
    public static void bannerAd(Context context, int type, ViewGroup container, String codeId) {
        switch (type) {
            case 0://穿山甲
                showBannerCSJ(context, container, codeId);
                break;
            case 1://花火
                bloomLoadAd(context, container, codeId);
                break;
        }
    }

    public static void bloomLoadAd(Context context, ViewGroup container, String codeId) {
        // container must be a FrameLayout or the cast throws, and it should already be laid out,
        // since getWidth reports 0 before layout.
        float width = ((FrameLayout) container).getWidth();
        float widthDp = XScreenUtils.px2dip(context, width-2);
        // The width is taken 2 pixels narrower than the container and converted with
        // XScreenUtils.px2dip; the height keeps a 6.4 : 1 ratio, so 320 wide gives 50 high.
        float height = widthDp / 6.4F;

        // Destroys the previous banner and empties the container before loading, so banners do not
        // stack up inside it.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            container.removeAllViews();
        }
        AdSdk.getInstance().loadBannerAd((Activity) context, "b1",
                container, widthDp, height,
                new AdSdk.BannerAdListener() {

                    @Override
                    public void onAdLoad(String id, AdSdk.BannerAd ad) {
                        Log.d("TAG", "BannerAd onAdLoad");
                        Log.d("---------------111", "BannerAd onAdLoad");
                        // Sets a refresh interval of 30 on the loaded banner and stores it so the
                        // next call can destroy it.
                        ad.setRefreshInterval(30);
                        mBannerAd = ad;
                    }

                    @Override
                    public void onAdShow(String id) {
                        Log.d("---------------111", "BannerAd onAdShow");
                    }

                    @Override
                    public void onAdClose(String id) {
                        Log.d("TAG", "BannerAd onAdClose");
                        Log.d("---------------111", "BannerAd onAdClose");
                    }

                    @Override
                    public void onAdClick(String id) {
                        Log.d("TAG", "BannerAd onAdClick");
                    }

                    @Override
                    public void onError(String id, int code, String message) {
                        Log.d("---------------111", "BannerAd onError: code=" + code + ", message=" + message);
                    }
                });
    }

    /**
     * Rewarded-video callback; the int is the number complete carries, 0 from the TTAdSdk path and
     * 3 from the AdSdk path.
     */
    public interface OnCompleteListene {
        void onComplete(int incentive_type);
    }

    private static void showBannerCSJ(Context context, ViewGroup viewGroup, String codeId) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);

        // Accepted size sent with the request; the view actually added is sized in onRenderSuccess
        // from the container's width.
        float adViewWidth = 600f;
        float adViewHeight = 130f;
        // Clears any earlier banner before the request, so the container stays empty until a new
        // one renders.
        viewGroup.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adViewWidth, adViewHeight)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("---->>.", code + message);
                // A failed load also leaves the container empty.
                viewGroup.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list shows nothing; only the first ad is used, as the slot asks
                // for one.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(1000 * 30);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        viewGroup.removeAllViews();
                        // Fills the container's width and scales the height by the rendered aspect
                        // ratio v1 / v: a 600 × 130 render in a 1080-pixel-wide container gets 130
                        // / 600 × 1080 = 234 pixels of height.
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(viewGroup.getWidth(), (int) (v1 / v * viewGroup.getWidth()));
                        viewGroup.addView(view, params);

                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {

                    }
                });
                // Nothing is added until render succeeds; onRenderFail does nothing, so a failed
                // render leaves the container empty.
                mTTAd.render();
            }
        });
    }
}
