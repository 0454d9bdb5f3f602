/*
 * Shows the installed app version and, on request, checks the server for a newer one. initView
 * binds the views, initListener sends their clicks to onClick, and initData fills the version
 * label. Tapping the update-check text calls checkUpdate. It compares the installed and server
 * versions as decimal numbers, then either shows a "latest version" toast or starts a
 * download-only update dialog. When the server says the request is queued, the error callback
 * calls checkUpdate again, and the shared field wait_time counts those retries across calls.
 */
package com.pelretix.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.R;
import com.pelretix.api.SettingApi;
import com.garnevio.entity.UpDateEntity;

import io.reactivex.disposables.Disposable;

public class AboutActivity extends BaseMvpActivity<AboutPresenter> implements AboutView, View.OnClickListener {

    TextView app_code_tv;
    RelativeLayout back_rl;
    TextView update_check_tv;
    /**
     * Counts the retries made after the "queued" error. It is reset to 0 only when the limit of 5
     * is reached, so the count carries over between clicks.
     */
    int wait_time=0;

    @Override
    protected AboutPresenter buildPresenter() {
        return new AboutPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about_layout;
    }

    @Override
    protected void initView() {
        app_code_tv=findViewById(R.id.app_code_tv);
        back_rl=findViewById(R.id.back_rl);
        update_check_tv=findViewById(R.id.update_check_tv);
    }

    @Override
    protected void initListener() {
        back_rl.setOnClickListener(this);
        update_check_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // For example, versionName "1.2" shows as "v1.2版本".
        app_code_tv.setText("v"+getVersionName()+"版本");
    }


    /**
     * Reads the versionName of this app's own package from PackageManager, with no flags.
     */
    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    public void checkUpdate() {
        // The version name must parse as a double: "1.2" becomes 1.2, while a name such as "1.2.3"
        // makes parseDouble throw NumberFormatException before any request is sent.
        double version=Double.parseDouble(getVersionName());
        // Requests the newest version with type 1 and the installed version, while LoadingUtil
        // shows a loading dialog.
        BaseApi.request(BaseApi.createApi(SettingApi.class).getNewVersion(1,version), new HttpObserver<CommonEntity<UpDateEntity>>() {

            @Override
            public void onNext(CommonEntity<UpDateEntity> entity) {
                //对比版本
                PackageManager packageManager = getPackageManager();
                PackageInfo packageInfo = null;
                try {
                    packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                    // Both values are compared as decimals. Installed 1.2 against server "1.3"
                    // opens the update dialog, while an equal or higher installed version only
                    // shows a toast.
                    double s1 = Double.parseDouble(packageInfo.versionName);
                    double s2 = Double.parseDouble(entity.getData().getVersionCode());
                    if (s1 >= s2) {//已是最新版本
                        ToastUtils.show("当前已是最新版本");
                    } else {//有新版本

                        // The server's update log uses '#' as a line separator, so "fix A#fix B"
                        // is shown as two lines.
                        String content = entity.getData().getUpdateLog().replaceAll("#","\n");
                        double version=Double.parseDouble(entity.getData().getVersionCode());


                        // Builds a download-only update dialog with a title, the formatted log and
                        // a fixed download URL, and runs it with this activity as the context.
                        AllenVersionChecker
                                .getInstance()
                                .downloadOnly(
                                        UIData.create().setTitle("检测到新版本").setContent(content).setDownloadUrl("https://downloads.example/download/app-release.apk")
                                )
                                .setForceRedownload(true)
                                .setForceUpdateListener(new ForceUpdateListener() {
                                    @Override
                                    public void onShouldForceUpdate() {
                                        // When the library reports a forced update, the About
                                        // screen closes.
                                        finish();
                                    }
                                })
                                .executeMission(AboutActivity.this);

                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                //排队中则稍后重试，最多5次
                if (!StrUtils.isEmpty(e.getMessage())&&e.getMessage().equals("正在排队中")){
                    if (wait_time<5){
                        wait_time++;
                        try {
                            // Waits 500 ms on the thread that delivered the error and then
                            // requests again. After 5 retries, the sixth queued error shows the
                            // failure toast and resets the counter.
                            Thread.sleep(500);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        checkUpdate();
                    }else {
                        ToastUtils.show("网络连接失败,请重试");
                        wait_time=0;
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        },LoadingUtil.showLoadDialog(getContext()));

    }


    @Override
    public void onClick(View v) {
        // Drops clicks that ClickFastUtils judges too quick, so a double tap cannot start two
        // update checks.
        if (!ClickFastUtils.isFastClick())
            return;
        if (v.getId() == R.id.back_rl) {
            finish();
        }else if(v.getId() == R.id.update_check_tv){
            checkUpdate();
        }
    }
}
