package com.garnevio.ui.newlive;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aliyun.common.utils.StringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.yychat.event.WebSocketGroupEvent;
import com.meihu.beautylibrary.MHSDK;
import com.meihu.beautylibrary.manager.LogManager;
import com.meihu.beautylibrary.manager.MHBeautyManager;
import com.meihu.beautylibrary.utils.ThemisUtil;
import com.meihu.phonebeautyui.ui.bean.FilterBean;
import com.meihu.phonebeautyui.ui.enums.FilterEnum;
import com.meihu.phonebeautyui.ui.interfaces.DefaultBeautyEffectListener;
import com.meihu.phonebeautyui.ui.interfaces.MHCameraClickListener;
import com.meihu.phonebeautyui.ui.util.BitmapUtil;
import com.meihu.phonebeautyui.ui.views.BaseBeautyViewHolder;
import com.meihu.phonebeautyui.ui.views.BeautyDataModel;
import com.meihu.phonebeautyui.ui.views.BeautyViewHolderFactory;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.live.MediaPlay;
import com.garnevio.ui.newlive.data.BeautyCheckEvent;
import com.garnevio.ui.newlive.data.LiveDyFinishBean;
import com.garnevio.ui.newlive.data.LiveEventBusEntity;
import com.garnevio.ui.newlive.data.NewEntrantsEntity;
import com.garnevio.ui.newlive.data.NewLiveInfoEntity;
import com.garnevio.utils.TimerUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePusher;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播展示页（涵盖 主播、用户、学生、老师等 身份）
 */
@YContentView(R.layout.activity_live2)
public class NewLiveActivity extends BaseActivity<NewLivePresenter>
        implements NewLiveView, XPermissionUtil.OnNext
        , MediaPlay.OnPlayerStateListener
        , NewLiveUtilsDilaog.OnPublicChatChange
        , NewLiveUtilsDilaog.OnPrivateMsgChange
        , NewLiveUtilsDilaog.OnSwitchCamera
        , NewLiveUtilsDilaog.OnWheatModelChange
        , DefaultBeautyEffectListener, MHCameraClickListener
        , ITXLivePushListener
        , TXLivePusher.VideoCustomProcessListener
        , ITXLivePlayListener
{


    /**
     * These are static and shared. LeaveOut and the reconnect rejoin read them, so they must be
     * set before those run.
     */
    public static NewLiveInfoEntity liveInfoEntity;//直播间基本信息
    public static NewEntrantsEntity entrantsEntity;//当前身份信息
    private String inType;//进入类型 主播、用户、观众、学生、老师
    private String anchorId;
    private String channelId;
    private String guildId;
    private TipsDialog wait_for_live_dilaog;
    boolean isReconnection;
    TextView gray_tv;
    Dialog loading_dilaog;


    /**
     * 加入直播成功后的处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveChange(LiveEventBusEntity entity) {
        if (entity == null) return;
        String tag = entity.getTag();
        switch (tag) {
            case "JoinSuccess":
                // The five-second join-failure timer is cancelled first, so it also stops on the
                // reconnect path.
                closeFiveLoadCheck();
                Log.i("NewLiveActivity", "当前是否重连" + isReconnection);
                // A rejoin after an IM reconnect stops here. It skips the push restart, the dialog
                // handling and the mic list reload done on first join.
                if (isReconnection) return;
                if (inType.equals("anchor")) {
                    mPresenter.openLivePush(guildId, channelId, anchorId);
                }
                LiveManager.getInstance().setSameChannel(false);
                ///加入成功以后,将加载弹窗消失
                if (loading_dilaog != null)
                    loading_dilaog.dismiss();

                // Only users entering a channel whose channel_type_islive is "1" get the waiting
                // prompt.
                if (inType.equals("user")&&liveInfoEntity.getChannel_type_islive().equals("1")){
                    // Any earlier prompt is dismissed so two waiting dialogs never stack.
                    if (wait_for_live_dilaog!=null&&wait_for_live_dilaog.isShowing()){
                        wait_for_live_dilaog.dismiss();
                    }
                    wait_for_live_dilaog = new TipsDialog(NewLiveActivity.this);
                    wait_for_live_dilaog.showListener("温馨提示", "直播稍后开启，请耐心等待!", "确认", "返回", 2, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void cancelClick() {
                            wait_for_live_dilaog.dismiss();
                        }

                        @Override
                        public void sureClick() {
                            wait_for_live_dilaog.dismiss();
                            LiveEventBusEntity entity1 = new LiveEventBusEntity();
                            entity1.setTag("quit");
                            entity1.setFrom("NewLiveActivity");
                            // LeaveOut runs first, while the static room and identity entities
                            // still describe this room. Then "quit" is posted and the activity
                            // finishes.
                            LeaveOut();
                            EventBus.getDefault().post(entity1);
                            finish();
                        }
                    });
                }
                // The mic list is reloaded for user, teacher and any type not listed here.
                if (!inType.equals("audience") && !inType.equals("anchor") && !inType.equals("student")) {
                    Log.i(TAG, "频道改变");
                    mPresenter.getWheatList(guildId, channelId);
                }
                isReconnection = false;
                break;
        }
    }

    /**
     * 按下返回键作出提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held back key triggers only once. Returning true consumes
        // back for every type, including types not listed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            switch (entrantsEntity.getEntrants_type()) {
                case "anchor":
                    new AlertDialog.Builder(mContext).setTitle("你确认要关闭直播吗？").setCancelable(true).setPositiveButton("关闭直播", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closing is handed to the presenter, and the activity is not finished
                            // here.
                            mPresenter.anchorCloseLive();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("继续直播", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    break;
                case "audience":
                    finish();
                    break;
                case "user":
                    finish();
                    break;
                case "student":
                    finish();
                    break;
                case "teacher":
                    finish();
                    break;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出时执行相关操作
     */
    public void LeaveOut(){
        // An unrecognised entrants type leaves without any close call.
        switch (entrantsEntity.getEntrants_type()) {
            case "audience":
                LiveManager.getInstance().Type_Audience_close(liveInfoEntity, entrantsEntity);
                break;
            case "user":
                LiveManager.getInstance().Type_User_close(liveInfoEntity, entrantsEntity);
                break;
            case "student":
                LiveManager.getInstance().Type_Student_close(liveInfoEntity, entrantsEntity);
                break;
            case "teacher":
                LiveManager.getInstance().Type_Teacher_close(liveInfoEntity, entrantsEntity);
                break;
            case "anchor":
                LiveManager.getInstance().Type_Anchor_close(liveInfoEntity, entrantsEntity);
                break;
        }
    }

    /**
     * 关闭五秒加入失败定时器
     */
    public void closeFiveLoadCheck() {
        if (TimerUtils.Five_Seconds_Timer != null){
            TimerUtils.Five_Seconds_Timer.cancel();
            TimerUtils.Five_Seconds_Timer = null;
        }
    }


    /////IM重连时,重新加入直播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(WebSocketGroupEvent event) {
        if (mPresenter == null) {
            return;
        }
        // Reconnect events are ignored unless this activity is the top of the first task reported.
        if (!isForeground(mContext, NewLiveActivity.class.getName())){//转后台
            return;
        }
        // The flag is set before the delayed rejoin, so the JoinSuccess that follows takes the
        // reconnect branch.
        isReconnection = true;
        Log.i("NewLiveActivity", "当前是否重连" + isReconnection);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The rejoin waits 1 second after the reconnect event.
                LiveManager.getInstance().joinOrLeaveLive(liveInfoEntity, entrantsEntity, 30, LiveManager.getInstance().getJoinOrLeaveContent(liveInfoEntity, entrantsEntity));
            }
        }, 1000);
    }

    /**
     * 判断指定 Activity 是否位于前台任务栈顶
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks has been deprecated since API 21 but still returns the caller's own
        // tasks. An empty or null list counts as not in the foreground.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    //开启加载弹窗
    public void startLoading() {
        // A single dialog instance is reused. It cannot be cancelled, so it stays up until a
        // successful join or cancleLoading dismisses it.
        if (loading_dilaog != null && loading_dilaog.isShowing()) {
            return;
        }
        if (loading_dilaog == null) {
            loading_dilaog = CustomDialogUtil.showLoadDialog(NewLiveActivity.this, "加载中");
            loading_dilaog.setCanceledOnTouchOutside(false);
            loading_dilaog.setCancelable(false);
        }
        loading_dilaog.show();
    }

    //关闭加载弹窗
    public void cancleLoading() {
        if ((loading_dilaog != null && loading_dilaog.isShowing()))
            loading_dilaog.dismiss();
    }

    /**
     * 将当前直播退出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanle(LiveDyFinishBean bean){
        if (bean==null)return;
        // guildId must be non-null before this event arrives, because equals is called on it.
        if (!guildId.equals(bean.getGuildId()))return;
        bean.getChannelId();
        // Quits only when both channel ids are non-empty and equal, or when both are empty. For
        // example, local "" with event "" quits, but local "" with event "5" is ignored.
        if ((!StringUtils.isEmpty(bean.getChannelId())&&!StringUtils.isEmpty(channelId)&&channelId.equals(bean.getChannelId()))
                ||(StringUtils.isEmpty(channelId)&&StringUtils.isEmpty(bean.getChannelId()))){
            LiveEventBusEntity entity = new LiveEventBusEntity();
            entity.setTag("quit");
            entity.setFrom("NewLiveActivity");
            LeaveOut();
            EventBus.getDefault().post(entity);
            finish();
        }
    }



    //美狐SDK
    private RelativeLayout beautyContainer;
    private MHBeautyManager mhBeautyManager;
    private BaseBeautyViewHolder beautyViewHolder;
    private Handler mHandler;
    private AlertDialog dialog;
    private int retryCount = 0;
    private Thread beautyThread;
    private int mDeviceLevel;

    private void initBeautyView() {
        beautyContainer = findViewById(R.id.beauty_view_container);
        mHandler = new Handler(getMainLooper());
        try {
            mDeviceLevel = ThemisUtil.judgeDeviceLevel(this);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "judgeDeviceLevel error");
        }
        if (MHSDK.getInstance().isVerEnd()) {
            setBeautyView();
        } else {
            // Retries call initBeautyView again, so any earlier polling thread is interrupted
            // before a new one starts.
            if (beautyThread != null) {
                beautyThread.interrupt();
                beautyThread = null;
            }
            beautyThread = new BeautyThread(this);
            beautyThread.start();
        }
    }

    /**
     * The thread is static and holds only a weak reference, so it does not keep the activity
     * alive. Polling ends once the activity is collected or verification has finished.
     */
    static class BeautyThread extends Thread{
        WeakReference<NewLiveActivity> mainActivityWeakReference;
        BeautyThread(NewLiveActivity activity){
            mainActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            while (mainActivityWeakReference.get() != null && !MHSDK.getInstance().isVerEnd()) {
                if (isInterrupted()) {
                    return;
                }

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            NewLiveActivity activity = mainActivityWeakReference.get();
            if (activity != null) {
                // The view holder has to be built on the main thread, so the result is posted to
                // the main-looper handler.
                activity.mHandler.post(activity::setBeautyView);
            }
        }
    }

    private void setBeautyView() {
        LogManager.getInstance().writeData("MainActivity_setBeautyView_SDKVersion=" + MHSDK.getInstance().getVer());
        // An unverified SDK shows the retry dialog while under 10 retries, then still goes on to
        // build the panel. At 10 or more retries it shows the exit dialog and stops.
        if (!MHSDK.getInstance().isVerifyAccess()) {
            if (retryCount >= 10) {
                showExitDialog();
                return;
            } else {
                showRetryDialog();
            }
        }

        // The previous holder is released first, because setBeautyView runs again on every retry.
        if (beautyViewHolder != null) {
            beautyViewHolder.release();
            beautyViewHolder = null;
        }
        beautyViewHolder = BeautyViewHolderFactory.getBeautyViewHolder(getApplicationContext(), beautyContainer);
        beautyViewHolder.show();
        beautyViewHolder.setEffectListener(NewLiveActivity.this);
        beautyViewHolder.setCameraClickListener(NewLiveActivity.this);
        beautyViewHolder.setVisibleListener(new BaseBeautyViewHolder.VisibleListener() {
            @Override
            public void visibleChanged(boolean isVisible) {
                // Re-shows the panel whenever it becomes hidden.
                if (!isVisible) {
                    beautyViewHolder.show();
                }
            }
        });

        mhBeautyManager = new MHBeautyManager(getApplicationContext(), true);
        mhBeautyManager.setBeautyDataModel(BeautyDataModel.getInstance());
        beautyViewHolder.setMhBeautyManager(mhBeautyManager);
    }

    @Override
    public void onPushEvent(int i, Bundle bundle) {
        Log.i("当前push状态", i + "");

    }

    @Override
    public void onPlayEvent(int eventCode, Bundle bundle) {
        Log.i("当前播放状态", eventCode + "");
        switch (eventCode) {
            // Playback start swaps the loading text for the room layout. Playback end hides the
            // layout and shows the ended message.
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                channel_load_tv.setVisibility(View.GONE);
                channel_all_ll.setVisibility(View.VISIBLE);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                //主播推流断开/关闭直播
                channel_all_ll.setVisibility(View.INVISIBLE);
                channel_load_tv.setText("直播已结束,去看看其他直播吧～");
                break;

            default:
                break;
        }
        //-2301 推流断开
        if (eventCode == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            channel_all_ll.setVisibility(View.INVISIBLE);
            channel_load_tv.setText("直播已结束,去看看其他直播吧～");
            XToastUtil.showToast("该直播已经关闭");
            LiveManager.getInstance().setLast_into_guildId("");//将缓存清空
            LiveEventBusEntity entity = new LiveEventBusEntity();
            entity.setTag("quit");
            entity.setFrom("NewLiveActivity");
            LeaveOut();
            EventBus.getDefault().post(entity);
            finish();
        }
    }


    ///美狐
    @Override
    public int onTextureCustomProcess(int i, int i1, int i2) {
        try {
            if (mhBeautyManager == null) {
                // With no beauty manager the incoming texture id is returned unchanged, so frames
                // still go out unprocessed. A render exception falls through to the same return
                // below.
                return i;
            }
            long time1 = System.currentTimeMillis();
            int width = i1;
            int height = i2;

            // A device level of 2 maps to 1 and every other value maps to 2. That includes 0,
            // which remains when judgeDeviceLevel threw during setup.
            int deviceLevel = mDeviceLevel == 2 ? 1 : 2;
            // 宽高按 128 字节对齐
            width = (i1 * 4  + 127 & ~127) / 4;
            height = (i2 * 4 + 127 & ~127) / 4;
            int ret = mhBeautyManager.render12(i, width, height, 4, deviceLevel);
            long time2 = System.currentTimeMillis();
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    @Override
    public void onTextureDestoryed() {
        if (mhBeautyManager != null) {
            mhBeautyManager.destroy();
            // The manager is nulled so later texture callbacks pass frames through instead of
            // using a destroyed manager.
            mhBeautyManager = null;
        }
    }

    private void showRetryDialog() {
        // The earlier prompt is cancelled so only one SDK dialog is ever showing.
        if (dialog != null) {
            dialog.cancel();
        }
        SDKDialogListener listener = new SDKDialogListener(this);
        dialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("资源获取失败，请检查网络").setCancelable(false)
                .setPositiveButton("确定", listener)
                .create();
        dialog.show();
    }

    private void showExitDialog() {
        if (dialog != null) {
            dialog.cancel();
        }

        DiaLogListener listener = new DiaLogListener(this);
        dialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("资源获取失败，请检查网络并退出重试").setCancelable(false)
                .setPositiveButton("确定", listener)
                .create();
        dialog.show();
    }

    static class SDKDialogListener implements DialogInterface.OnClickListener {
        WeakReference<NewLiveActivity> activityWeakReference;

        SDKDialogListener(NewLiveActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            NewLiveActivity mainActivity = activityWeakReference.get();
            if (mainActivity == null) {
                return;
            }
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // Each confirm raises retryCount, which setBeautyView compares with 10.
                    // Verification is then restarted through initBeautyView.
                    mainActivity.retryCount++;
                    MHSDK.getInstance().clearVerNote();
                    MHSDK.getInstance().verify("");
                    mainActivity.initBeautyView();
                    dialog.cancel();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    break;
                default:
                    break;
            }
        }
    }

    static class DiaLogListener implements DialogInterface.OnClickListener {
        WeakReference<NewLiveActivity> activityWeakReference;

        DiaLogListener(NewLiveActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            NewLiveActivity mainActivity = activityWeakReference.get();
            if (mainActivity == null) {
                return;
            }
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.cancel();
                    mainActivity.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFilterChanged(FilterBean filter) {
        if (mhBeautyManager == null) {
            return;
        }
        FilterEnum filterEnum = filter.getFilterEnum();
        // Dynamic filters are applied by name and all other filters by bitmap.
        if (filterEnum == FilterEnum.PRO_FILTER) {
            mhBeautyManager.changeDynamicFilter(filter.getmFilterName());
        } else {
            Bitmap bmp = BitmapUtil.getFilterBitmap(this,filterEnum);
            mhBeautyManager.setFilter(bmp);
        }
    }

    @Override
    public void onBeautyOrigin() {
        setTxFilter();
    }

    @Override
    public void onMeiBaiChanged(int progress) {
        setTxFilter();
    }

    @Override
    public void onMoPiChanged(int progress) {
        setTxFilter();
    }

    @Override
    public void onFengNenChanged(int progress) {
        setTxFilter();
    }

    /**
     * 设置 tx 美颜
     */
    private void setTxFilter() {
        // Every beauty slider callback ignores its own progress and reapplies the whole map. The
        // pusher takes style, smoothing, whitening and ruddy levels in that order, so map[1] is
        // smoothing, map[0] whitening and map[2] ruddy. The map needs at least 3 entries.
        int[] map = BeautyDataModel.getInstance().getCurrentBeautyMap();
        // Does nothing until the pusher exists.
        if (LiveManager.getInstance().getmLivePusher()!=null){
            LiveManager.getInstance().getmLivePusher().setBeautyFilter(0,map[1],
                    map[0],
                    map[2]);
        }
    }
   ///CSJ广告SDK

    private LinearLayout channel_all_ll;
    private TextView channel_load_tv;
    private FrameLayout banner_container_csj;


    /**
     * 显示美颜面板
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckButy(BeautyCheckEvent event){
        // The beauty panel and the gray overlay are shown together.
        beautyContainer.setVisibility(View.VISIBLE);
        gray_tv.setVisibility(View.VISIBLE);
    }


    /**
     * 执行巨量广告
     */
    private void showCSJ(){
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        // The old banner is cleared before loading, so a failed or empty load leaves the container
        // empty.
        banner_container_csj.removeAllViews();
        AdSlot adslot = new AdSlot.Builder().setCodeId("YOUR_CSJ_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 50)
                .build();
        mTTAdNative.loadBannerExpressAd(adslot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                banner_container_csj.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    return;
                } else {
                    TTNativeExpressAd ad = list.get(0);
                    // The banner rotates every 30 seconds.
                    ad.setSlideIntervalTime(30 * 1000);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {

                        }

                        @Override
                        public void onAdShow(View view, int i) {

                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Log.e("---w-", width + "----h-" + height);
                            // The container is cleared before adding, so repeated renders keep
                            // only one banner.
                            banner_container_csj.removeAllViews();
                            banner_container_csj.addView(view);
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {

                        }
                    });
                    ad.render();
                }
            }
        });
    }
}
