/*
 * A screen that asks for external storage read and write permissions through
 * BasePermissionsActivity. It supplies the permission list and a title bar and leaves the result
 * hook empty. In onRepeat it shows a dialog: the negative button closes the screen, and the
 * positive button calls initPermissions to ask again.
 */
package com.garnevio.test;

import android.Manifest;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.garnevio.app.R;
import com.garnevio.baselibrary.interfaces.ITitleBar;
import com.garnevio.baselibrary.ui.activity.BasePermissionsActivity;
import com.garnevio.baselibrary.ui.widget.DeftTitleBar;

public class TestBasePermissionsActivity extends BasePermissionsActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_test_basepermissions_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ITitleBar buildTitleBar() {
        DeftTitleBar titleBar = new DeftTitleBar(getContext());
        titleBar.setTitleText("测试标题");
        return titleBar;
    }

    @Override
    protected String[] buildPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    protected void requestPermissionsResult() {

    }

    @Override
    protected void onRepeat() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("该页面需要文件读写权限");
        // The cancel path dismisses the dialog and then finishes the activity, so this button
        // leaves the screen without the permissions.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm path starts the permission request again through the base class.
                initPermissions();
            }
        });
        // The back key can close the dialog without pressing either button, which leaves the
        // activity open.
        builder.setCancelable(true);
        builder.create().show();
    }
}
