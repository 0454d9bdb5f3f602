/*
 * Splash screen shown at app start. It loads a banner of start images and caches the bottom-menu
 * config. When the user taps the skip area, the open text or a banner image, it checks the server
 * for a newer app version. If no update is needed or the check fails, a stored user's login is
 * verified and a signature is fetched; then MainActivity opens, carrying any "key" query parameter
 * from a VIEW deep-link intent. The skip and open controls are revealed after a five-second
 * countdown or on the last banner page, and static fields of LoadingOpenManager hold the deep-link
 * key and the tapped banner item.
 */
package com.garnevio.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.RedPacketManager;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.ui.activity.BaseActivity;
import com.garnevio.baselibrary.ui.adapter.DeftBannerAdapter;
import com.garnevio.baselibrary.ui.widget.BannerView;
import com.garnevio.baselibrary.utils.ClipContentUtils;
import com.garnevio.baselibrary.utils.DialogUtils;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.SpUtils;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.baselibrary.utils.XPermissionUtil;
import com.garnevio.login.opendata.OpenData;
import com.garnevio.login.ui.main.MainActivity;
import com.garnevio.login.ui.main.data.MainSettingInfoBean;
import com.garnevio.login.utils.LoadingOpenManager;
import com.garnevio.entity.UpDateEntity;
import com.zhpan.bannerview.BaseViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives permission results through XPermissionUtil.OnNext, whose onNext and onCancel
 * callbacks do nothing in this class.
 */
public class LoadingActivity extends BaseActivity implements XPermissionUtil.OnNext {

    @Override
    protected int getLayout() {
        return R.layout.activity_loading_layout;
    }

    Button btn;
    private XPermissionUtil xPermissionUtil;
    /**
     * Handed to checkRun in initListener; the array holds no entries.
     */
    String[] permissions = new String[]{};
    BannerView loading_banner;
    private String TAG = "LoadingActivity";


    RelativeLayout skip_into_rl;

    TextView open_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Resets static state left from any earlier run in the same process: the tapped banner
        // item, the tipsiSshow flag and the red-packet list.
        LoadingOpenManager.now_open_data = null;
        DialogUtils.tipsiSshow = false;
        RedPacketManager.getRed_list = new ArrayList<>();

        // 应用已在运行时被外部链接唤起
        if (!isTaskRoot() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Only a VIEW intent with data is handled here; any other relaunch into a running task
            // just closes this extra splash instance.
            Intent intent = getIntent();
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri data = intent.getData();
                if (data != null) {
                    String key = data.getQueryParameter("key");
                    LoadingOpenManager.external_access_to_app = key;

                    if (!TextUtils.isEmpty(LoadingOpenManager.external_access_to_app)) {
                        // With a non-empty key the update check starts at once, without waiting
                        // for a tap; its chain ends in startMain, which reads the key from this
                        // intent again.
                        checkUpdate();
                    }

                } else {
                    this.finish();
                }
            } else {
                this.finish();
            }
            // Returns so the cold-start branch below does not run.
            return;
        } else {
            // Cold start: only records the deep-link key, if any; navigation waits until the user
            // taps through.
            Intent intent = getIntent();
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri data = intent.getData();
                if (data != null) {
                    String key = data.getQueryParameter("key");
                    LoadingOpenManager.external_access_to_app = key;
                }

            }
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusIconDark(this, true);

        skip_into_rl = findViewById(R.id.skip_into_rl);

        loading_banner = findViewById(R.id.loading_banner);

        open_tv = findViewById(R.id.open_tv);

    }

    @Override
    protected void initListener() {
        // The permission check starts while listeners are set up; its results come back through
        // onRequestPermissionsResult.
        xPermissionUtil = new XPermissionUtil(LoadingActivity.this);
        //（可选禁止后续提示）
        xPermissionUtil.setRejectionPrompt(true);
        //执行检测
        xPermissionUtil.checkRun(LoadingActivity.this, permissions);
        // Both the skip area and the open text start the same chain as a banner tap, only without
        // setting a chosen banner item first.
        skip_into_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });

        open_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });


    }

    @Override
    protected void initData() {
        // The countdown and both requests run side by side; the two requests don't depend on each
        // other and neither shows a loading dialog.
        startcountDownTimer();

        loadBottomMenu();
        loadLoading();

    }

    //倒计时
    CountDownTimer countDownTimer;

    /**
     * Creates the five-second timer with one-second ticks only on the first call and reuses it
     * later; onTick is empty, so only onFinish matters, revealing the open text and skip area when
     * they are GONE.
     */
    public void startcountDownTimer() {


        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {


                }

                @Override
                public void onFinish() {


                    if (open_tv.getVisibility() == View.GONE) {
                        open_tv.setVisibility(View.VISIBLE);
                    }

                    if (skip_into_rl.getVisibility() == View.GONE) {
                        skip_into_rl.setVisibility(View.VISIBLE);
                    }

                }
            };
        }

        countDownTimer.start();


    }


    /**
     * Returns early on a null or empty list, leaving the banner unset. Each page loads its image
     * with Glide using the application context rather than this activity.
     */
    public void showBanner(List<OpenData> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        DeftBannerAdapter mAdapter = new DeftBannerAdapter<OpenData>() {
            @Override
            protected void bindBannerData(BaseViewHolder holder, OpenData openData, int position, int pageSize) {

                ImageView showsplash_img = holder.itemView.findViewById(R.id.showsplash_img);
                Glide.with(GarneVioManager.app()).load(openData.getImage()).into(showsplash_img);

                showsplash_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored in a static field before the update chain starts, so it stays set
                        // after this activity finishes.
                        LoadingOpenManager.now_open_data = openData;
                        checkUpdate();
                    }
                });

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.holder_loadingbanner_layout;
            }

        };

        // Looping is off, so reaching the last index means every page has been seen.
        loading_banner
                .setCanLoop(false)
                .setAdapter(mAdapter)
                .setIndicatorHeight(15)
                .setIndicatorMargin(0, 0, 0, 140)
                .setIndicatorSliderWidth(15, 50)
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {

                        // On the last page, for example index 2 of a three-item list, the controls
                        // are revealed even if the five-second timer has not finished yet.
                        if (position == (data.size() - 1)) {
                            if (skip_into_rl.getVisibility() == View.GONE) {
                                skip_into_rl.setVisibility(View.VISIBLE);
                            }
                            if (open_tv.getVisibility() == View.GONE) {
                                open_tv.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                })
                .create();
        // Data is supplied after create() has configured the banner.
        loading_banner.refreshData(data);


    }


    @Override
    public void onNext() {
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so XPermissionUtil can complete the checkRun started in
        // initListener.
        xPermissionUtil.onRequestPermissionsResult(LoadingActivity.this, requestCode, grantResults);
    }


    /**
     * Sends the installed version name parsed as a double, for example "2.5" becomes 2.5, with
     * type 1; a loading dialog is shown during the request.
     */
    public void checkUpdate() {
        String versionName = getVersionName();
        double newversionName = Double.parseDouble(versionName);
        BaseApi.request(BaseApi.createApi(LoginApi.class)
                        .getNewVersion(1, newversionName),
                new HttpObserver<CommonEntity<UpDateEntity>>() {
                    @Override
                    public void onErrorCode(Throwable e) {
                        loadIsError();
                    }

                    @Override
                    public void onNext(CommonEntity<UpDateEntity> upDateEntityCommonEntity) {

                        PackageManager packageManager = getPackageManager();
                        PackageInfo info;
                        try {
                            info = packageManager.getPackageInfo(getPackageName(), 0);
                            // Both versions are compared as doubles. For example, installed 2.5
                            // against a server versionCode of 2.6 shows the update dialog, while
                            // equal values or a newer install go on to loadIsError and the login
                            // path.
                            double versionName_packee = Double.parseDouble(info.versionName);
                            if (versionName_packee >= Double.parseDouble(upDateEntityCommonEntity.getData().getVersionCode())) {
                                loadIsError();
                                return;
                            }

                            // The update log uses '#' as a line separator, so "Fix A#Fix B" shows
                            // as two lines.
                            String replace = upDateEntityCommonEntity.getData().getUpdateLog().replaceAll("#", "\n");

                            // Download-only mission through the version-checker dialog with forced
                            // re-download, using the server's file path.
                            AllenVersionChecker
                                    .getInstance()
                                    .downloadOnly(
                                            UIData.create()
                                                    .setTitle("检测到新版本")
                                                    .setContent(replace)
                                                    .setDownloadUrl(upDateEntityCommonEntity.getData().getFilePath())
                                    ).setForceRedownload(true)
                                    .setForceUpdateListener(new ForceUpdateListener() {

                                        @Override
                                        public void onShouldForceUpdate() {
                                            // On a forced update the splash closes instead of
                                            // going on to MainActivity.
                                            finish();
                                        }
                                    })
                                    .executeMission(LoadingActivity.this);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the "正在排队中" message triggers a retry, at most five times. Each
                        // retry increments wait_time, waits 500 ms and calls checkUpdate again; on
                        // the sixth such error a toast is shown and the counter goes back to 0.
                        // Other errors are not handled here.
                        if (!StrUtils.isEmpty(e.getMessage()) && e.getMessage().equals("正在排队中")) {
                            if (wait_time < 5) {
                                wait_time = wait_time + 1;
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                                checkUpdate();
                            } else {
                                ToastUtils.show("网络连接失败,请重试");
                                wait_time = 0;

                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }, LoadingUtil.showLoadDialog(getContext())
        );
    }

    /**
     * Retry count for queuing errors in checkUpdate; it persists across retries and resets only
     * when the limit is reached.
     */
    int wait_time = 0;


    /**
     * The normal continuation after the update check. With no stored user id it goes straight to
     * startMain. Otherwise it verifies the login with the server, and on success continues to
     * toBingTecent; the failure callbacks do nothing.
     */
    public void loadIsError() {
        if (StrUtils.isEmpty(UserInfoManager.getUserInfo().getId())) {
            startMain();

        } else {
            BaseApi.request(BaseApi.createApi(LoginApi.class)
                            .getIsLoginError(),
                    new HttpObserver<CommonEntity<Object>>() {
                        @Override
                        public void onErrorCode(Throwable e) {

                        }

                        @Override
                        public void onNext(CommonEntity<Object> objectCommonEntity) {

                            toBingTecent();

                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    }, LoadingUtil.showLoadDialog(getContext())
            );
        }
    }

    /**
     * Fetches a signature string, stores it on the current user's info through setTXRtc, then
     * hands it to LoginTencent; no loading dialog is shown.
     */
    public void toBingTecent() {
        BaseApi.request(BaseApi.createApi(LoginApi.class)
                        .getUserSig(),
                new HttpObserver<CommonEntity<String>>() {
                    @Override
                    public void onErrorCode(Throwable e) {
                    }

                    @Override
                    public void onNext(CommonEntity<String> stringCommonEntity) {
                        GarneVioManager.user().getUserInfo().setTXRtc(stringCommonEntity.getData());

                        LoginTencent(stringCommonEntity.getData());

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }
        );
    }

    /**
     * The sig argument is not used; this just proceeds to startMain.
     */
    public void LoginTencent(String sig) {
        startMain();
    }

    /**
     * Re-reads the launch intent. For a VIEW intent with data, a non-empty key clears the
     * clipboard and goes to MainActivity as the "key" extra, while an empty key starts
     * MainActivity without it. A non-VIEW intent starts MainActivity plainly. finish runs on every
     * path.
     */
    private void startMain() {


        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                String key = data.getQueryParameter("key");
                LoadingOpenManager.external_access_to_app = key;
                if (!TextUtils.isEmpty(LoadingOpenManager.external_access_to_app)) {
                    ClipContentUtils.clearClipboard(getContext());
                    startActivity(new Intent(LoadingActivity.this, MainActivity.class).putExtra("key", key));
                } else {
                    startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                }
            }
        } else {
            startActivity(new Intent(LoadingActivity.this, MainActivity.class));
        }
        LoadingActivity.this.finish();

    }


    /**
     * Reads versionName from the package manager for this app's own package.
     */
    private String getVersionName() {
        // 获取packagemanager的实例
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
     * Caches the bottom-navigation list as JSON through SpUtils; nothing else in this activity
     * reads it.
     */
    public void loadBottomMenu() {
        BaseApi.request(BaseApi.createApi(LoginApi.class)
                        .getMainBottomMenu(),
                new HttpObserver<CommonEntity<MainSettingInfoBean>>() {
                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onNext(CommonEntity<MainSettingInfoBean> mainSettingInfoBeanCommonEntity) {


                        SpUtils.saveHomeBottom(GarneVioManager.app(), new Gson().toJson(mainSettingInfoBeanCommonEntity.getData().getAppHomePageBottomNavigations()));

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the timer so onFinish cannot touch views after destruction, and clears the field
        // so a later start would build a new one.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * A null response skips showBanner; a null data list is caught inside showBanner.
     */
    public void loadLoading() {
        BaseApi.request(BaseApi.createApi(LoginApi.class)
                        .getOpenLists(),
                new HttpObserver<CommonEntity<List<OpenData>>>() {
                    @Override
                    public void onErrorCode(Throwable e) {
                    }

                    @Override
                    public void onNext(CommonEntity<List<OpenData>> listCommonEntity) {

                        if (listCommonEntity != null) {
                            showBanner(listCommonEntity.getData());
                        }

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }
        );
    }


}
