/*
 * Short-video screen that nests the SDK's DrawVideoFragment and rotates a banner ad below it.
 * onCreateView reads the optional need_time argument and cancels any countdown left in
 * TimerUtils.short_Video_timer. When need_time is non-empty, it starts a new countdown that
 * reports task "2" to CircleBiz when it finishes. A java.util.Timer then fires every 15 seconds
 * and posts showAd to the UI thread, which clears the banner container and picks one of two ad
 * providers at random. onDestroy releases both ad objects, the repeating timer and the shared
 * countdown.
 */
package com.garnevio.ui.newcircle.video;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.common.utils.StringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.linkin.adsdk.AdSdk;
import com.linkin.videosdk.DrawVideoFragment;
import com.linkin.videosdk.VideoSdk;
import com.garnevio.R;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.utils.AdRecordUtils;
import com.garnevio.utils.TimerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class VideoFragment extends Fragment {
    public static final String TAG = "VideoFragment";
    /**
     * Created in addDrawVideoFragment during onCreateView. setUserVisibleHint and onHiddenChanged
     * forward to this instance.
     */
    private DrawVideoFragment mDrawVideoFragment;
    private FrameLayout banner_container;
    /**
     * Keeps the current banner from bloomLoadAd, so a newer load can destroy the old one and
     * onDestroy can release the last one.
     */
    private AdSdk.BannerAd mBannerAd;
    /**
     * Keeps the current ad from showCSJ, which destroys it when a new list arrives. onDestroy
     * releases whichever one is left.
     */
    private TTNativeExpressAd mTTAd;
    private Timer timer;
    private long total_time = 0;
    private HashMap<String, Long> time_ids_map;
    /**
     * Countdown length in seconds, as text. CheckCanGo parses it with Long.parseLong and
     * multiplies by 1000 to get milliseconds.
     */
    private String need_time;
    private String lastId,newId;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);
        banner_container = rootView.findViewById(R.id.banner_container);
        time_ids_map = new HashMap<>();
        // The arguments are optional. With no bundle, need_time keeps its field value and the
        // empty-value replacement below is skipped.
        Bundle bundle = getArguments();
        if (bundle != null) {
            need_time = bundle.getString("need_time");
            if (StringUtils.isEmpty(need_time)) {
                need_time = "";
            }
        }
        // The countdown is a static field shared through TimerUtils, so one started by an earlier
        // instance of this fragment is cancelled here before a new one can replace it. Without
        // this, two countdowns could both report the task.
        if (TimerUtils.short_Video_timer!=null){
            TimerUtils.short_Video_timer.cancel();
        }
        // Only a non-empty need_time starts a countdown. A value that is not a whole number makes
        // Long.parseLong throw NumberFormatException, which fails onCreateView.
        if (!StringUtils.isEmpty(need_time)) {
            CheckCanGo(need_time);
        }
        // addDrawVideoFragment must run first because every call after it configures the instance
        // it creates, including registering VideoControllerView as the controller class.
        addDrawVideoFragment();
        mDrawVideoFragment.setControllerViewClass(VideoControllerView.class);

        // The like and share handlers only return false, and the progress listener below has an
        // empty body, so these events cause nothing on the app side.
        mDrawVideoFragment.setOnLikeClickListener(new VideoSdk.OnLikeClickListener() {
            @Override
            public boolean onLikeClick(String id, int position, boolean isChecked) {
                return false;
            }
        });
        mDrawVideoFragment.setOnShareClickListener(new VideoSdk.OnShareClickListener() {
            @Override
            public boolean onShareClick(String id, int position, String title, String coverImg, String url) {
                return false;
            }
        });
        mDrawVideoFragment.setProgressListener(new VideoSdk.ProgressListener() {
            @Override
            public void onProgressUpdate(String id, int position, int progress, int total) {
            }
        });
        // The video lifecycle callbacks only log their event name under TAG. No play time is
        // tracked here.
        mDrawVideoFragment.setVideoListener(new VideoSdk.VideoListener() {
            @Override
            public void onVideoShow(String id, int position) {
                Log.i(TAG, "onVideoShow");
            }

            @Override
            public void onVideoStart(String id, int position) {
                Log.i(TAG, "onVideoStart");
            }

            @Override
            public void onVideoPause(String id, int position) {
                Log.i(TAG, "onVideoPause");
            }

            @Override
            public void onVideoResume(String id, int position) {
                Log.i(TAG, "onVideoResume");
            }

            @Override
            public void onVideoComplete(String id, int position) {
                Log.i(TAG, "onVideoComplete");
            }

            @Override
            public void onVideoError(String id, int position) {
                Log.i(TAG, "onVideoError");
            }
        });

        // 每 15 秒在主线程刷新一次横幅广告
        timer = new Timer();
        // An initial delay of 0 means the first banner request happens as soon as the view is
        // created. run executes on the timer's own thread, so the work is posted to
        // banner_container to reach the UI thread before showAd changes any views.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                banner_container.post(new Runnable() {
                    @Override
                    public void run() {
                        showAd();
                    }
                });

            }
        }, 0, 1000 * 15);

        return rootView;
    }

    /**
     * Passes the same visibility hint to the nested video fragment. This relies on
     * mDrawVideoFragment having been created in onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDrawVideoFragment.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Like setUserVisibleHint, this passes the hidden state straight to the nested fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDrawVideoFragment.onHiddenChanged(hidden);
    }

    /**
     * Uses the child fragment manager, so the video fragment is tied to this fragment's lifecycle
     * and placed in the frameLayout inside this fragment's own view.
     */
    private void addDrawVideoFragment() {
        mDrawVideoFragment = DrawVideoFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, mDrawVideoFragment).commit();
    }

    /**
     * For example, need_time "30" gives 30 × 1000 = 30000 ms, counted down in 1000 ms ticks.
     * onTick does nothing, and after 30 seconds onFinish calls finishTask with "2" and two empty
     * strings. The countdown is stored in TimerUtils so that onCreateView and onDestroy can cancel
     * it.
     */
    public void CheckCanGo(String need_time) {
        TimerUtils.short_Video_timer=new CountDownTimer(Long.parseLong(need_time) * 1000L, 1000L) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                CircleBiz.instance().finishTask("2","","");
            }
        }.start();
    }

    /**
     * Releases both ad objects and stops the repeating banner timer, so no further showAd calls
     * are scheduled. It also cancels the shared countdown, so leaving before need_time elapses
     * means finishTask is never called.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (TimerUtils.short_Video_timer!=null){
            TimerUtils.short_Video_timer.cancel();
        }
    }


    /**
     * Records an ad entry labelled for this screen, then clears the container through the handler.
     * It picks a provider with Random.nextInt(2), which returns 0 or 1 with equal odds: 0 runs
     * showCSJ and 1 runs bloomLoadAd.
     */
    public void showAd() {
        AdRecordUtils.addAdRecord("短视频界面", "3");
        // The clearing goes through handler.sendMessage, so it runs on a later pass of the main
        // looper rather than inline, after the ad request below has already been started.
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
        int type = new Random().nextInt(2);
        switch (type) {
            case 0:
                showCSJ();
                break;
            case 1:
                bloomLoadAd();
                break;
        }
    }

    /**
     * Requests one express banner sized 600 by 130 from the TTAdNative SDK. On error the container
     * is emptied. On load, the previous mTTAd is destroyed before the first ad in the list
     * replaces it, and its view is added only once rendering succeeds.
     */
    private void showCSJ() {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        float mExpressWidth = 600;
        float mExpressHeight = 130;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(mExpressWidth, mExpressHeight)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                banner_container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list keeps the current ad and leaves the container untouched.
                if (list == null || list.size() == 0) {
                    return;
                }
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = list.get(0);
                // Sets a 30000 ms slide interval on the ad itself. This is separate from the
                // 15-second timer that requests new ads.
                mTTAd.setSlideIntervalTime(30 * 1000);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                        banner_container.removeAllViews();
                        banner_container.addView(view);
                    }
                });
                mTTAd.render();
            }
        });
    }

    /**
     * Sizes the banner to the screen width less 2 pixels, converted to dp, with a height of width
     * / 6.4. For example, a 1080 px screen at density 3 gives 1078 px, about 359 dp wide and 56 dp
     * high.
     */
    private void bloomLoadAd() {
        float screenWidth = XScreenUtils.getScreenWidth(getActivity());
        float adSize = screenWidth - 2;
        adSize = XScreenUtils.px2dip(getActivity(), adSize);
        // banner_container is passed into the SDK call, whereas showCSJ adds the rendered view
        // itself.
        AdSdk.getInstance().loadBannerAd(getActivity(), "b1", banner_container, adSize, adSize / 6.4f, new AdSdk.BannerAdListener() {
            public void onAdLoad(String positionId, AdSdk.BannerAd ad) {
                Log.d(TAG, "BannerAd onAdLoad");
                // Each loaded ad gets a 30-second refresh interval. The identity check stops a
                // repeat delivery of the same ad object from being destroyed while it is still
                // kept.
                ad.setRefreshInterval(30);
                if (mBannerAd != null && mBannerAd != ad) {
                    mBannerAd.destroy();
                }
                mBannerAd = ad;
            }

            public void onAdShow(String positionId) {
                Log.d(TAG, "BannerAd onAdShow");
            }

            public void onAdClose(String positionId) {
                Log.d(TAG, "BannerAd onAdClose");
            }

            public void onAdClick(String positionId) {
                Log.d(TAG, "BannerAd onAdClick");
            }

            public void onError(String positionId, int code, String message) {
                Log.d(TAG, "BannerAd onError: code=" + code + ", message=" + message);
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that
     * constructs the fragment. Message 0 empties the banner container on that thread, and other
     * what values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    banner_container.removeAllViews();
                    break;
            }
        }
    };
}
