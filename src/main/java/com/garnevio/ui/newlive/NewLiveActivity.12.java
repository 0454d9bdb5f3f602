package com.garnevio.ui.newlive;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.linkin.adsdk.AdSdk;
import com.meihu.beautylibrary.MHSDK;
import com.meihu.phonebeautyui.ui.interfaces.DefaultBeautyEffectListener;
import com.meihu.phonebeautyui.ui.interfaces.MHCameraClickListener;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.live.MediaPlay;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import java.lang.ref.WeakReference;
import java.util.List;

@YContentView(R.layout.activity_live2)
public class NewLiveActivity extends BaseActivity<NewLivePresenter> implements
        NewLiveView,
        XPermissionUtil.OnNext,
        MediaPlay.OnPlayerStateListener,
        NewLiveUtilsDilaog.OnPublicChatChange,
        NewLiveUtilsDilaog.OnPrivateMsgChange,
        NewLiveUtilsDilaog.OnSwitchCamera,
        NewLiveUtilsDilaog.OnWheatModelChange,
        DefaultBeautyEffectListener,
        MHCameraClickListener,
        ITXLivePushListener, TXLivePusher.VideoCustomProcessListener, ITXLivePlayListener {

    /**
     * This field is shared by every instance of this activity.
     */
    public static NewLiveInfoEntity liveInfoEntity;


    private String now_rtc;

    private Handler mHandler;
    private String userId;

    private int retryCount;


    // 保存 BannerAd 实例
    private AdSdk.BannerAd mBannerAd;

    /**
     * Banner 广告
     */
    private void bloomLoadAd(ViewGroup adContainer) {
        // The width is 150 dp converted to pixels, minus 2 px, then converted back to dp. At
        // density 3 that is 450 px - 2 = 448 px, about 149.3 dp.
        float densityDpi = XScreenUtils.dip2px(mContext, 150.0F) - 2.0F;
        float density = XScreenUtils.px2dip(this, densityDpi);

        // 单位 dp，实际传入的是 float 类型
        float width = density;
        float height = 60f;   // 高度 60dp

        // The width and height are passed in dp; the height is fixed at 60 dp.
        AdSdk.getInstance().loadBannerAd(this, "b1", adContainer, width, height, new AdSdk.BannerAdListener() {
            @Override
            public void onAdLoad(String adUnitId, AdSdk.BannerAd bannerAd) {
                // Keeps the loaded banner in mBannerAd so it can be reached after this callback
                // returns.
                Log.d(TAG, "BannerAd onAdLoad");
                // 设置刷新间隔
                bannerAd.setRefreshInterval(30);
                // 保存引用
                mBannerAd = bannerAd;
            }

            @Override
            public void onAdShow(String adUnitId) {
                Log.d(TAG, "BannerAd onAdShow");
            }

            @Override
            public void onAdClose(String adUnitId) {
                Log.d(TAG, "BannerAd onAdClose");
            }

            @Override
            public void onAdClick(String adUnitId) {
                Log.d(TAG, "BannerAd onAdClick");
            }

            @Override
            public void onError(String adUnitId, int code, String message) {
                Log.d(TAG, "BannerAd onError: code=" + code + ", message=" + message);
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 美颜点击回调
     */
    @Override
    public void onCameraClick() {
    }

    @Override
    public void onDetectFacePoints(float[] points) {
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    @Override
    public void onNext() {
    }

    /**
     * 等待美颜 SDK 验证结束后设置美颜视图
     */
    static class BeautyThread extends Thread {
        WeakReference<NewLiveActivity> mainActivityWeakReference;

        BeautyThread(NewLiveActivity activity) {
            mainActivityWeakReference = new WeakReference<NewLiveActivity>(activity);
        }

        @Override
        public void run() {
            // Polls every 200 ms until the beauty SDK reports that verification has ended, and
            // stops early once the activity has been collected.
            while (mainActivityWeakReference.get() != null && !MHSDK.getInstance().isVerEnd()) {
                if (isInterrupted()) {
                    return;
                }
                try {
                    sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            NewLiveActivity activity = mainActivityWeakReference.get();
            if (activity != null) {
                // Posts through mHandler so setBeautyView runs on the handler's thread rather than
                // this worker thread; mHandler must already be set.
                activity.mHandler.post(() -> activity.setBeautyView());
            }
        }
    }

    /**
     * 美颜 SDK 验证对话框回调
     */
    static class SDKDialogListener implements DialogInterface.OnClickListener {
        WeakReference<NewLiveActivity> activityWeakReference;

        SDKDialogListener(NewLiveActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            NewLiveActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    // The retry clears the old verification note before calling verify again, then
                    // rebuilds the beauty view, which starts a new wait for the result.
                    activity.retryCount++;
                    MHSDK.getInstance().clearVerNote();
                    MHSDK.getInstance().verify("");
                    activity.initBeautyView();
                    dialog.cancel();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 对话框回调，确定时关闭页面
     */
    static class DiaLogListener implements DialogInterface.OnClickListener {
        WeakReference<NewLiveActivity> activityWeakReference;

        DiaLogListener(NewLiveActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            NewLiveActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    break;
                // The positive button closes the dialog first and then finishes the activity.
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.cancel();
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }

    class TRTCCloudListenerImpl extends TRTCCloudListener {

        private WeakReference<NewLiveActivity> mContext;

        public TRTCCloudListenerImpl(NewLiveActivity activity) {
            mContext = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            XToastUtil.showToast("错误" + errMsg);
            // On any SDK error the user leaves the room, now_rtc is cleared, and the presenter is
            // told through updateRtc.
            LiveManager.getInstance().getTrtcCloud().exitRoom();
            now_rtc = "";
            mPresenter.updateRtc(userId);
        }


        @Override
        public void onEnterRoom(long result) {
            NewLiveActivity activity = mContext.get();
            if (activity != null) {
                Log.i("房间", "加入房间成功");
            }
            // liveInfoEntity is static, so it must be filled in before the room is entered.
            // Otherwise this line throws.
            List<WheatListEntity> wheatList = liveInfoEntity.getChannel_wheat_list();
            String identity = "观众";
            // The user becomes anchor only if their uid matches a userId in the wheat list. A null
            // userId in the list would throw here.
            for (int i = 0; i < wheatList.size(); i++) {
                if (wheatList.get(i).getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                    // Everyone enters as audience; this switches the role only for users on the
                    // wheat list.
                    LiveManager.getInstance().getTrtcCloud().switchRole(TRTCCloudDef.TRTCRoleAnchor);
                    identity = "主播";
                    break;
                }
            }
            Log.i("当前身份", "重新进入" + identity);
        }
        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            Log.e("---->>", userId+"---"+available);
        }
    }

}
