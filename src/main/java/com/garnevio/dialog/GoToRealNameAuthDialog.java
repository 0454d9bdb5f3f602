/*
 * Shows a bottom-styled dialog asking the user to go to real-name verification. Its layout and
 * both button listeners are bound in the constructor, so the views exist before the dialog is
 * shown. Cancel only closes the dialog. Confirm closes it, reads a stored per-user count, and then
 * either opens NameAuthActivity or shows a limit notice.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.channel.nameAuth.NameAuthActivity;
import com.garnevio.utils.MySpUtils;
import com.garnevio.utils.TimeUtils;

public class GoToRealNameAuthDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    TextView cancle_tv;
    TextView go_tv;

    public GoToRealNameAuthDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_name_auth_layout);
        go_tv = findViewById(R.id.go_tv);
        go_tv.setOnClickListener(this);
        cancle_tv = findViewById(R.id.cancle_tv);
        cancle_tv.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle_tv:
                dismiss();
                break;
            case R.id.go_tv:
                dismiss();
                // The count is read under a key made by appending TimeUtils.getTodayHMD() to the
                // current uid, so a different uid or a different returned value reads a separate
                // counter. UserInfoUtil.getUserInfo() must be non-null here.
                int todayNum = MySpUtils.loadNameAuthNumber(mContext, UserInfoUtil.getUserInfo().getUid() + TimeUtils.getTodayHMD());
                // A count of zero means no attempts are left. Both buttons of the notice only
                // close it, and no activity is started.
                if (todayNum == 0) {
                    TipsDialog mTipsDialog = new TipsDialog(mContext);
                    mTipsDialog.showListener("温馨提示", "今日验证次数已达上限，\n请明日再试", "", "我知道了", 1, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void sureClick() {
                            mTipsDialog.dismiss();
                        }

                        @Override
                        public void cancelClick() {
                            mTipsDialog.dismiss();
                        }
                    });
                } else {
                    Intent intent = new Intent(mContext, NameAuthActivity.class);
                    mContext.startActivity(intent);
                }

                break;
        }
    }
}
