/*
 * Asks the user, in a confirm dialog, to complete real-name verification; cancel only closes the
 * dialog, while confirm closes it and opens NameAuthActivity.
 */
package com.garnevio.utils;

import android.content.Intent;

import com.garnevio.MyApp;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.ui.channel.nameAuth.NameAuthActivity;

public class IsNameRzUtils {

    public static void isRz() {
        TipsDialog tipsDialog = new TipsDialog(MyApp.getInstance().getApplicationContext());
        tipsDialog.showListener("提示", "您还没有进行实名认证,是否前往认证?", "取消", "认证", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                tipsDialog.dismiss();
            }

            @Override
            public void sureClick() {
                tipsDialog.dismiss();
                Intent intent = new Intent(MyApp.getInstance().getApplicationContext(), NameAuthActivity.class);
                // The activity is started from the application context, not from an activity, so
                // startActivity needs the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getInstance().getApplicationContext().startActivity(intent);
            }
        });
    }
}
