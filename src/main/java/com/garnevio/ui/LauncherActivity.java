/*
 * Entry screen that may ask the server for a newer app version before moving on to
 * AdvertisementActivity. initData sends the installed version name, parsed as a double, to
 * getNewVersion. onNext then compares it with the returned version code and either continues to
 * the ad screen or hands a download dialog to AllenVersionChecker; onError also continues. The
 * shared X.isUpdate flag decides whether the check runs at all, and onCreate clears it when it
 * closes a second launcher instance.
 */
package com.garnevio.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.NonNull;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.XPermissionUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.Api;
import com.garnevio.entity.UpDateEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@YContentView(R.layout.activity_launcher)
public class LauncherActivity extends BaseActivity implements DialogInterface.OnClickListener, XPermissionUtil.OnNext {


    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private XPermissionUtil xPermissionUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is cleared on every creation, before the duplicate check, so even an instance that
        // closes at once resets it.
        X.isLoginError = false;
        // When the app's task already exists and is brought forward by another launch, this new
        // instance is not the task root. Finishing it returns the user to the screen already open
        // instead of restarting startup. Both conditions must hold; otherwise startup goes on
        // normally.
        if (!isTaskRoot() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // With the flag off, a later initData in this process sends no update request.
            X.isUpdate = false;
            finish();//结束当前的activity的生命周期
            return;
        }
        timeMillis = System.currentTimeMillis();
        StatusBarUtil.setStatusIconDark(this, false);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected XBasePresenter createPresenter() {
        return null;
    }


    /**
     * Holds the onCreate time stamp until onStart, then the gap in milliseconds: created at 1000
     * and started at 1250 leaves 250.
     */
    long timeMillis;

    @Override
    protected void initData() {
        // When the flag is false nothing is requested, and this method does not move on to the ad
        // screen.
        if (X.isUpdate) {
            // The version name is parsed before the request is built, so "2.3" is sent as 2.3 and
            // a non-numeric name throws NumberFormatException. The last argument is the loading
            // dialog shown during the check.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewVersion(1, Double.parseDouble(getVersionName())),
                    new Observer<CommonEntity<UpDateEntity>>() {
                        @Override
                        public void onNext(CommonEntity<UpDateEntity> data) {
                            PackageManager packageManager = getPackageManager();
                            PackageInfo packageInfo;
                            String versionName = "";
                            try {
                                packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                                versionName = packageInfo.versionName;
                                // The comparison is numeric. Installed 2.3 against server 2.4
                                // shows the update dialog; 2.4 or 2.5 against 2.4 goes straight to
                                // the ad screen.
                                if (Double.parseDouble(versionName) >= Double.parseDouble(data.getData().getVersionCode())) {
                                    startActivity();
                                } else {
                                    // Each '#' in the update log becomes a line break, so "A#B" is
                                    // shown on two lines.
                                    String content = data.getData().getUpdateLog().replaceAll("#", "\n");
                                    Double.parseDouble(data.getData().getVersionCode());
                                    // The APK address is built from the version code, so code 2.4
                                    // downloads ".../2.4.apk". setForceRedownload(true) asks the
                                    // checker to fetch the file again rather than reuse an earlier
                                    // copy.
                                    AllenVersionChecker.getInstance()
                                            .downloadOnly(
                                                    UIData.create()
                                                            .setTitle("检测到新版本")
                                                            .setContent(content)
                                                            .setDownloadUrl("https://downloads.example/android/" + data.getData().getVersionCode() + ".apk")
                                            )
                                            .setForceRedownload(true)
                                            .setForceUpdateListener(new ForceUpdateListener() {
                                                @Override
                                                public void onShouldForceUpdate() {
                                                    // A forced update closes the launcher rather than
                                                    // moving on to the ad screen.
                                                    finish();
                                                }
                                            })

                                            .executeMission(LauncherActivity.this);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                // If the lookup fails, the trace is printed and neither branch
                                // runs, so the app stays on this screen.
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                            // No answer from the update check: go on to the splash ad.
                            startActivity();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    }, CustomDialogUtil.showLoadDialog(LauncherActivity.this.mContext, "版本更新检测中.."));

        }

    }

    /**
     * 获取当前软件版本
     */
    private String getVersionName() {

        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns the raw versionName string, which initData parses as a double.
        return packageInfo.versionName;

    }

    @Override
    protected void onStart() {
        super.onStart();
        timeMillis = System.currentTimeMillis() - timeMillis;

    }

    /**
     * Finishing after the start takes the launcher off the back stack, so Back from the ad screen
     * does not return here.
     */
    private void startActivity() {

        startActivity(new Intent(this, AdvertisementActivity.class));
        finish();
    }

    /**
     * Any button of a dialog that uses this listener closes the launcher; which is ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        xPermissionUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * When the permission helper reports a cancel, the launcher closes. The onNext callback below
     * does nothing, so startup only moves on through initData.
     */
    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onNext() {

    }

}
