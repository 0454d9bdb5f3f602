// Stand-in for the Linkin ad SDK, which no registry serves: there is never an ad to show. Every load answers
// "no ad" through the listener's onError, posted to the main thread, so the callers go on (splash ads end at once).
package com.linkin.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.List;

public class AdSdk {
    public static final int NO_AD = 204;
    private static final AdSdk INSTANCE = new AdSdk();
    private String userId;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public interface BaseListener {
        void onAdShow(String id);

        void onAdClick(String id);

        void onError(String id, int code, String message);
    }

    public interface SplashAdListener extends BaseListener {
        void onAdDismiss(String id);
    }

    public interface BannerAdListener extends BaseListener {
        void onAdLoad(String id, BannerAd ad);

        void onAdClose(String id);
    }

    public interface InterstitialAdListener extends BaseListener {
        void onAdLoad(String id);

        void onAdClose(String id);
    }

    public interface NativeExpressAdListener extends BaseListener {
        void onAdLoad(List<NativeExpressAd> ads);

        void onAdClose(String id);
    }

    public interface RewardVideoAdListener extends BaseListener {
        void onAdLoad(String id);

        void onVideoCached(String id);

        void onReward(String id);

        void onVideoComplete(String id);

        void onAdClose(String id);
    }

    public interface BannerAd {
        void setRefreshInterval(int seconds);

        void destroy();
    }

    public interface NativeExpressAd {
        void render(ViewGroup container);

        void destroy();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private static void noAd(final String id, final BaseListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onError(id, NO_AD, "no ad");
            }
        });
    }

    public void loadSplashAd(Context context, String id, ViewGroup container, int timeout, SplashAdListener listener) {
        noAd(id, listener);
    }

    public void loadBannerAd(Context context, String id, ViewGroup container, float widthDp, float heightDp, BannerAdListener listener) {
        noAd(id, listener);
    }

    public void loadInterstitialAd(Context context, String id, float widthDp, InterstitialAdListener listener) {
        noAd(id, listener);
    }

    public void loadNativeExpressAd(Context context, String id, float widthDp, int count, NativeExpressAdListener listener) {
        noAd(id, listener);
    }

    public void loadRewardVideoAd(Context context, String id, boolean playMuted, RewardVideoAdListener listener) {
        noAd(id, listener);
    }
}
