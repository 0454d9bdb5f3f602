/*
 * Shows the server's latest version and lets the user start a download when it is newer than the
 * installed one. initData asks VersionUpdatePresenter for the newest version and sends the
 * installed version name. The presenter's answer arrives in setDate, which stores it, fills the
 * version label and sets the current or new-version status. The update row's click handler reuses
 * that stored answer, so a tap does nothing until setDate runs. Both places decide with
 * compareVersion, which splits names on dots and compares each part as a number.
 */
package com.garnevio.ui.other.versionUpdate;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.UpDateEntity;

/**
 * 版本更新
 */
@YContentView(R.layout.activity_version_update)
public class VersionUpdateActivity extends BaseActivity<VersionUpdatePresenter> implements VersionUpdateView {
    private RelativeLayout mRelUpData;
    private TextView tvVersion;
    private TextView tvMsgNum;
    private TextView tvISCurrent;
    /**
     * Server answer from setDate. It is null until that arrives, and the click handler's null
     * check covers that case.
     */
    private CommonEntity<UpDateEntity> data;
    private boolean isUpDate;

    @Override
    protected VersionUpdatePresenter createPresenter() {
        return new VersionUpdatePresenter();
    }

    @Override
    protected void initView() {
        mRelUpData = (RelativeLayout) findViewById(R.id.rel_updata) ;
        tvVersion = (TextView) findViewById(R.id.tv_version) ;
        tvMsgNum = (TextView) findViewById(R.id.tv_msg_num);
        tvISCurrent = (TextView) findViewById(R.id.tv_is_current);
        //版本更新
        mRelUpData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager manager = getPackageManager();
                PackageInfo info = null;
                try {
                    info = manager.getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                String version = info.versionName;
                if (data!=null){
                    // Versions are compared part by part as numbers, so "1.10" ranks above "1.9"
                    // and "1.2.3" is accepted. An equal or higher local version counts as current.
                    if (compareVersion(version, data.getData().getVersionName()) >= 0) {
                        XToastUtil.showToast("当前已是最新版本");
                    }else {
                        AllenVersionChecker
                                .getInstance()
                                .downloadOnly(
                                        UIData.create()
                                                .setTitle("检测到新版本")
                                                .setContent("请及时更新")
                                                .setDownloadUrl("https://downloads.example/download/app-release.apk"))
                                .executeMission(VersionUpdateActivity.this);
                    }
                }


            }
        });
    }

    @Override
    protected void initData() {
        // The installed version name goes to the presenter, which sends it to the server and hands
        // the reply back through setDate.
        mPresenter.getNewVersion(getVersionName());
    }

    @Override
    protected void initListener() {

    }

    private String getVersionName() {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;
    }

    /**
     * Compares dot-separated version names part by part; a part counts by its leading digits.
     */
    public static int compareVersion(String a, String b) {
        // Example: "1.10" against "1.9" splits into [1,10] and [1,9]. The first parts match, then
        // 10 > 9 returns 1.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // The loop runs to the longer length and treats a missing part as 0, so "1.2" and "1.2.0"
        // compare equal and return 0.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = versionPart(i < x.length ? x[i] : "");
            long q = versionPart(i < y.length ? y[i] : "");
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long versionPart(String s) {
        // After trimming, everything from the first non-digit on is dropped: "3-beta" gives 3, and
        // "rc1" gives 0, as does an empty part. A digit run too long for a long makes parseLong
        // throw NumberFormatException.
        String d = s.trim().replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    @Override
    public void setDate(CommonEntity<UpDateEntity> data) {
        this.data=data;
        tvVersion.setText(data.getData().getVersionName());
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Same rule as the click handler, so keep the two in step.
        if (compareVersion(info.versionName, data.getData().getVersionName()) >= 0) {
            tvISCurrent.setText("已是最新版本");
            tvMsgNum.setVisibility(View.GONE);
        }else {
            tvISCurrent.setText("发现新版本");
            // The message-count badge also serves as the new-version marker and is shown only in
            // this branch.
            tvMsgNum.setVisibility(View.VISIBLE);
        }

    }

}
