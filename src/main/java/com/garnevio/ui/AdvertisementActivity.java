/*
 * Runs the launch splash screen: it shows one third-party splash ad, runs its own skip countdown,
 * and then leads the user on to the main page. On create it randomly picks one of two ad SDKs,
 * loads that ad into its container and, once the ad shows, posts a countdown runnable on the
 * shared handler. Meanwhile it fetches navigation tabs and sensitive words into the local store.
 * Any route out (skip tap, ad error, timeout or SDK skip) goes through goToMainActivity. That
 * shows a loading dialog, runs the version check and then the login check, and only that last step
 * starts MainActivity and finishes this screen.
 */
package com.garnevio.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.google.gson.Gson;
import com.linkin.adsdk.AdSdk;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.entity.NavigationBottomEntity;
import com.garnevio.entity.UpDateEntity;
import com.garnevio.ui.other.versionUpdate.VersionUpdateActivity;
import com.garnevio.utils.AndroidWorkaround;
import com.garnevio.utils.CircleCacheStatusUtils;
import com.garnevio.utils.cache.OpenScreenAdCache;
import com.garnevio.utils.db.DbUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@YContentView(R.layout.activity_advertisement_layout)
public class AdvertisementActivity extends BaseActivity  implements XPermissionUtil.OnNext {
    /**
     * Container for the first SDK's splash view; only this container and the Bloom one are ever
     * made visible by the random pick in initView.
     */
    private FrameLayout mSplashContainerCSJ;
    private RelativeLayout adsRlaidu;
    private FrameLayout splashContainerTX;

    private FrameLayout splashContainerBloom;
    private ImageView img_into;
    //穿山甲开屏广告的代码逻辑位置ID
    private String mCodeId = "887329351";
    //是否强制跳转到主页面
    private boolean mForceGoMain;
    private boolean mIsExpress = false; //banner是否为模板渲染
    //开屏广告加载发起时间
    private long fetchSplashADTime = 0;
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    /**
     * Created fresh in each showCSJ call; only used by that branch.
     */
    private TTAdNative mTTAdNative;
    /**
     * Permission set handed to XPermissionUtil in initView, kept apart from the three permissions
     * the Bloom branch checks itself.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private TextView tvCountdown;// 跳过
    /**
     * Bottom bar shown while the countdown runs; the runnable swaps it for line_bottom_end once
     * the count passes zero.
     */
    private LinearLayout line_bottom_start;
    private LinearLayout line_bottom_end;
    private XPermissionUtil xPermissionUtil;
    /**
     * Seconds left on the skip label; the runnable shows 4, 3, 2, 1 and then a bare label at 0,
     * and resets this to 4 once it goes below zero.
     */
    private int count = 4;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * the runnable's UI updates run on the main looper.
     */
    private Handler handler = new Handler();
    private LinearLayout line_time;

    /**
     * The map writes and the login flag reset run before the relaunch check, so they happen even
     * when the activity returns early.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets keys "1" through "12" of the shared map to "1" on every launch, overwriting any
        // earlier values.
        CircleCacheStatusUtils.circle_task_maps.put("1", "1");
        CircleCacheStatusUtils.circle_task_maps.put("2", "1");
        CircleCacheStatusUtils.circle_task_maps.put("3", "1");
        CircleCacheStatusUtils.circle_task_maps.put("4", "1");
        CircleCacheStatusUtils.circle_task_maps.put("5", "1");
        CircleCacheStatusUtils.circle_task_maps.put("6", "1");
        CircleCacheStatusUtils.circle_task_maps.put("7", "1");
        CircleCacheStatusUtils.circle_task_maps.put("8", "1");
        CircleCacheStatusUtils.circle_task_maps.put("9", "1");
        CircleCacheStatusUtils.circle_task_maps.put("10", "1");
        CircleCacheStatusUtils.circle_task_maps.put("11", "1");
        CircleCacheStatusUtils.circle_task_maps.put("12", "1");
        X.isLoginError = false;

        // Takes a shortcut when the system brings an existing task forward rather than starting it
        // fresh. Only a VIEW intent whose data carries a non-empty "key" query parameter goes on
        // toward the main page. A VIEW intent with no data, or any other action, just closes this
        // screen.
        if (!isTaskRoot() //判断该Activity是不是任务空间的源Activity,“非”也就是说是被系统重新实例化出来
                //如果你就放在桌面, 点击icon 这里会返回 false
                && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //判断你这个启动模式
            Intent intent = getIntent();
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                Log.e("--TL---1", uri + "");
                if (uri != null) {
                    String key = uri.getQueryParameter("key");
                    Log.e("--TL---2", key + "");
                    if (!TextUtils.isEmpty(key)) {
                        goToMainActivity();
                    }
                } else {
                    Log.e("--TL---1", "空");
                    finish();
                }
            } else {
                finish();
            }
            return; //finish()之后该活动会继续执行后面的代码，加return避免可能的exception
        }
        // On devices with a navigation bar, AndroidWorkaround adjusts the content view for it
        // before any ad is added.
        boolean has = AndroidWorkaround.checkDeviceHasNavigationBar(this);
        if (has) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // From Android P, the window may draw into display-cutout areas on the short edges and is
        // laid out full screen under the status bar, so the splash ad can fill the whole display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
    }

    /** 检查并请求缺少的权限，全部已授予时返回 true */
    private boolean checkAndRequestPermission1() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //6.0以前
            return true;
        }
        // 下面代码段主要用于 Android M 以及以上版本时，解决无法获取权限问题
        List<String> lackedPermission = new ArrayList<String>();
        if (!(this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!(this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Every permission already granted means the caller can load the ad at once.
        if (lackedPermission.isEmpty()) {
            return true;
        }
        String[] requestPermissions = new String[lackedPermission.size()];
        lackedPermission.toArray(requestPermissions);
        // 这个触发下面onRequestPermissionsResult这个回调
        this.requestPermissions(requestPermissions, 0);
        // False tells initView not to load yet; the load happens in onRequestPermissionsResult
        // under request code 0.
        return false;
    }

    @Override
    protected XBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("--TL---4","111");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Storage permission checking starts before the views are bound; its result callbacks are
     * empty, so the ad flow does not wait for it.
     */
    @Override
    protected void initView() {
        xPermissionUtil = new XPermissionUtil(this);
        xPermissionUtil.setRejectionPrompt(true);
        xPermissionUtil.checkRun(this, permissions);
        mSplashContainerCSJ = (FrameLayout) findViewById(R.id.splash_container_csj);
        adsRlaidu = (RelativeLayout) findViewById(R.id.adsRl_baidu);
        splashContainerTX= (FrameLayout) findViewById(R.id.splash_container);
        splashContainerBloom= (FrameLayout) findViewById(R.id.splash_container_bloom);
        tvCountdown = (TextView) findViewById(R.id.tv_countdown);
        line_bottom_start = (LinearLayout) findViewById(R.id.line_bottom_start);
        line_bottom_end = (LinearLayout) findViewById(R.id.line_bottom_end);
        img_into = (ImageView) findViewById(R.id.img_into);
        line_time = findViewById(R.id.line_time);

        // Starts with the countdown bar visible and the end bar hidden; the runnable flips them
        // when the countdown ends.
        line_time.setVisibility(View.VISIBLE);
        line_bottom_start.setVisibility(View.VISIBLE);
        line_bottom_end.setVisibility(View.GONE);

        // nextInt(2) gives 0 or 1 with equal chance, so each launch shows exactly one SDK's ad.
        // The Baidu and TX containers are hidden in both branches.
        switch (new Random().nextInt(2)){
            case 0:
                mSplashContainerCSJ.setVisibility(View.VISIBLE);
                adsRlaidu.setVisibility(View.GONE);
                splashContainerTX.setVisibility(View.GONE);
                splashContainerBloom.setVisibility(View.GONE);
                showCSJ();
                break;
            case 1:
                mSplashContainerCSJ.setVisibility(View.GONE);
                adsRlaidu.setVisibility(View.GONE);
                splashContainerTX.setVisibility(View.GONE);
                splashContainerBloom.setVisibility(View.VISIBLE);//Bloom adid "s1"
                if (checkAndRequestPermission1()) {
                    BloomLoadSplashAd(splashContainerBloom);
                }
                break;
        }

        // The skip label and img_into both leave through goToMainActivity, so taps while the ad
        // still shows can also start the check chain.
        tvCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMainActivity();
            }
        });
        img_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMainActivity();
            }
        });
    }
    /**
     * Loads the Bloom splash ad "s1" into the given container. Only a successful show starts the
     * countdown, and only an error leaves from here.
     */
    private void BloomLoadSplashAd(ViewGroup container) {
        AdSdk.getInstance().loadSplashAd(this, "s1", container, 4000, new AdSdk.SplashAdListener() {
            @Override
            public void onAdShow(String adid) {
                Log.d(TAG, "SplashAd onAdShow");
                // The countdown starts only once the ad is actually on screen, so a slow load does
                // not eat into the visible skip time.
                handler.post(runnable);
            }

            @Override
            public void onAdClick(String adid) {
                Log.d(TAG, "SplashAd onAdClick");
            }

            @Override
            public void onAdDismiss(String adid) {
                // Dismissal only logs; leaving after a dismissed ad depends on the skip controls.
                Log.d(TAG, "SplashAd onAdDismiss");
            }

            @Override
            public void onError(String adid, int errorCode, String errorMsg) {
                Log.d(TAG, "SplashAd onError: code=" + errorCode + ", message=" + errorMsg);
                // A failed load must not strand the user on an empty splash, so it goes straight
                // on to the update check.
                goToMainActivity();
            }
        });
    }
    /**
     * Requests the first SDK's splash ad for code id mCodeId. Errors and the AD_TIME_OUT timeout
     * go straight on, while a loaded ad is shown in mSplashContainerCSJ with the activity's own
     * countdown.
     */
    public void showCSJ() {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(AdvertisementActivity.this);

        //创建开屏广告请求参数AdSlot
        int width = XScreenUtils.getScreenWidth(this);// 获取屏幕宽
        int heigth = XScreenUtils.getScreenHeight(this);// 获取屏幕高
        // The accepted image size is the full screen width by the screen height minus 124dp. For
        // example, on a 1080×2340 screen at density 3, 124dp is 372px, which asks for roughly
        // 1080×1968.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, heigth - XScreenUtils.dip2px(mContext,124))
                .build();

        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d(TAG,String.valueOf(message));
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {

                // A null ad returns without navigating, so nothing else moves the screen on from
                // this branch until the user taps skip.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Views are attached only while the activity is alive; a finishing activity leaves
                // through goToMainActivity instead.
                if (mSplashContainerCSJ != null && !AdvertisementActivity.this.isFinishing()) {
                    mSplashContainerCSJ.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainerCSJ.addView(view);

                    // Turns off the SDK's own skip countdown, so the visible skip control is this
                    // activity's tvCountdown driven by the runnable.
                    ad.setNotAllowSdkCountdown();
                    Log.d("OpenScreenAdCache","0=========");
                    // Records index 0 in the ad cache, on this branch only after the view was
                    // attached.
                    OpenScreenAdCache.addWhichOne(0);
                    handler.post(runnable);
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    // Both the SDK's skip and its time-over event lead to the same exit as the
                    // skip label.
                    @Override
                    public void onAdSkip() {
                        Log.d(TAG,"onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG,"onAdTimeOver");
                        goToMainActivity();
                    }
                });
                //下载类广告时设置下载监听器
                if (ad.getInteractionType() == 4) {
                    // Only download-type ads (interaction type 4) get this listener, which reports
                    // progress as toasts.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Makes sure the "downloading" toast appears once per ad, not on every
                        // progress callback.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                XToastUtil.showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            XToastUtil.showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            XToastUtil.showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            XToastUtil.showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            XToastUtil.showToast("安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }
    /**
     * Both requests start alongside the ad load and do not gate navigation; their results only
     * fill the local store.
     */
    @Override
    protected void initData() {
        loadNavigation();
        loadSensitive();
    }

    public void loadNavigation() {
        Observer<CommonEntity<List<NavigationBottomEntity>>> observer = new Observer<CommonEntity<List<NavigationBottomEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Stores the tab list as JSON under "tab"; errors are ignored, so the previous cached
            // value stays.
            @Override
            public void onNext(CommonEntity<List<NavigationBottomEntity>> response) {
                //TAB缓存
                DbUtils.getInstance().saveInfo("tab",new Gson().toJson(response.getData()));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // mContext is cast to XBaseActivity, which this activity is through BaseActivity, as
        // BaseApi.request requires.
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.getNavigationData(), observer);
    }

    public void loadSensitive() {
        Observer<CommonEntity<List<String>>> observer = new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> response) {
                //敏感词缓存
                DbUtils.getInstance().saveInfo("sensitive",new Gson().toJson(response.getData()));
            }

            // On failure the "sensitive" entry is left as it was and the message is only logged.
            @Override
            public void onError(Throwable e) {
                Log.e("----....>",String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        };
        ApiChannel api = BaseApi.createApi(ApiChannel.class);
        BaseApi.request((XBaseActivity) mContext, api.getSensitive(), observer);
    }
    @Override
    protected void initListener() {

    }

    /**
     * Can run several times, from the skip label, img_into or any ad callback. Each run replaces
     * the showing dialog with a fresh loading dialog and starts another update check.
     */
    private void goToMainActivity() {
        if (!this.isFinishing()) {
            // Dismisses the earlier dialog first so its window is not left on screen when the
            // field is overwritten.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = CustomDialogUtil.showLoadDialog(mContext, "加载中");
            dialog.show();
            checkUpdate();
        }
    }
    /**
     * 获取版本名
     */
    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /**
     * 检测版本更新
     */
    public void checkUpdate() {
        // The whole check, and with it the route to the main page, only runs while X.isUpdate is
        // set.
        if (X.isUpdate) {
            Observer<CommonEntity<UpDateEntity>> observer = new Observer<CommonEntity<UpDateEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<UpDateEntity> response) {
                    // Re-reads the installed version name here to compare it against the server's
                    // versionCode field.
                    PackageManager manager = getPackageManager();
                    try {
                        PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                        // Versions are compared part by part as numbers, so "1.10" ranks above
                        // "1.9" and "1.2.3" is accepted. An installed version at or above the
                        // server's goes on to the main page; a lower one starts the download.
                        if (VersionUpdateActivity.compareVersion(info.versionName, response.getData().getVersionCode()) >= 0) {
                            loadIsError();
                        } else {
                            //主动下载更新
                            String updateLog = response.getData().getUpdateLog().replaceAll("#", "\n");
                            // Runs a download-only mission with a fixed download URL. The update
                            // log's '#' separators become line breaks, for example "fix A#fix B"
                            // shows on two lines.
                            AllenVersionChecker.getInstance().downloadOnly(
                                    UIData.create().setTitle("检测到新版本").setContent(updateLog).setDownloadUrl("https://downloads.example/download/app-release.apk")
                            )
                                    .setForceRedownload(true)
                                    .setForceUpdateListener(new ForceUpdateListener() {
                                        // On a forced update this screen closes instead of going
                                        // on to the main page.
                                        @Override
                                        public void onShouldForceUpdate() {
                                            finish();
                                        }
                                    })
                                    .executeMission(AdvertisementActivity.this);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // No answer from the update check: go on as if the version were current.
                    loadIsError();
                }

                @Override
                public void onComplete() {
                }
            };
            Api api = BaseApi.createApi(Api.class);
            // The installed version name is sent as a number, so a name like "2.5" goes out as
            // 2.5.
            BaseApi.request((XBaseActivity) mContext, api.getNewVersion(1, Double.parseDouble(getVersionName())), observer);
        }
    }

    /**
     * Final gate before leaving the splash: once the login-error request answers, the response
     * body is never read; only the launching intent decides how MainActivity is started.
     */
    public void loadIsError() {
        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<Object> response) {
                // A VIEW intent with a non-empty "key" query parameter passes that key on as the
                // "key" extra, and one without a key opens MainActivity plainly.
                Intent intent = getIntent();
                String action = intent.getAction();
                if (Intent.ACTION_VIEW.equals(action)) {
                    Uri uri = intent.getData();
                    // A VIEW intent with no data starts nothing here, yet the screen still
                    // finishes below.
                    if (uri != null) {
                        String key = uri.getQueryParameter("key");
                        if(!TextUtils.isEmpty(key)){
                            startActivity(new Intent(AdvertisementActivity.this,MainActivity.class).putExtra("key",key));
                        }else{
                            startActivity(new Intent(AdvertisementActivity.this,MainActivity.class));
                        }
                    }
                } else {
                    startActivity(new Intent(AdvertisementActivity.this,MainActivity.class));
                }
                Log.e("-------->>>"+123,"bloomm设置uid");
                // Finishing here ends the splash in every success path.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // No answer from the login check: the stored user opens the main page, no user
                // opens login (as the server's 401 would).
                if (X.user().notLoginToLogin()) {
                    // Passing null is possible because onNext never reads its response.
                    onNext(null);
                }
            }

            @Override
            public void onComplete() {
            }
        };
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.getIsLoginError(), observer);
    }
    /**
     * The current loading dialog, shared by goToMainActivity and onDestroy.
     */
    private Dialog dialog;

    /**
     * Dismisses a still-showing loading dialog so it is not left attached to a destroyed
     * activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Ticks once a second after an ad shows. Starting at count 4 it shows "4  跳过", then 3, 2, 1,
     * then "跳过" at 0. One second later count is -1, so it resets to 4, swaps the bottom bars and
     * stops re-posting.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (count >= 0) {
                if (count != 0) {
                    tvCountdown.setText(count + "  " + "跳过");
                } else {
                    tvCountdown.setText("跳过");
                }
                tvCountdown.setTextColor(getResources().getColor(R.color.color_33));
                count--;//count自减
                // Re-posts itself, so only one chain should be started per ad show; a second post
                // would tick twice per second.
                handler.postDelayed(this, 1000);
            } else {

                count = 4;
                line_bottom_start.setVisibility(View.GONE);
                line_bottom_end.setVisibility(View.VISIBLE);
                handler.removeCallbacks(runnable);

            }
        }
    };

    private int isAdvertisement = 0;
    /**
     * Both XPermissionUtil callbacks are empty, so the storage permission result does not change
     * the ad or navigation flow.
     */
    @Override
    public void onNext() {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Forwards every result to XPermissionUtil first, then loads the Bloom ad for code 0 whatever
     * grantResults hold, so a refusal still shows the ad.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the helper apply its rejection prompt, enabled in initView, for its own
        // request.
        xPermissionUtil.onRequestPermissionsResult(AdvertisementActivity.this, requestCode, grantResults);
        // Request 0 is the Bloom branch's (checkAndRequestPermission1): its ad loads once answered.
        if (requestCode == 0) {
            BloomLoadSplashAd(splashContainerBloom);
        }

    }
}
