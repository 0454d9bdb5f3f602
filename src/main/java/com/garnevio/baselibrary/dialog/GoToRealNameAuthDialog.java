/*
 * Asks the user to start real-name verification. On confirm it shows a tip if today's attempts are
 * used up, or otherwise opens the verification screen. The layout is set in the constructor, so
 * the views exist before the first show. Both buttons go through a fast-click guard first.
 */
package com.garnevio.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garnevio.R;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.DateUtils;
import com.garnevio.baselibrary.utils.SpUtils;

public class GoToRealNameAuthDialog extends Dialog implements View.OnClickListener {

    TextView go_tv,cancle_tv;
    Context mContext;

    public GoToRealNameAuthDialog(Context context) {
        super(context, R.style.AppTheme_dialog_buttom);
        this.mContext = context;
        init();
    }

    private void init(){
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
    public void onClick(View view) {
        // When isFastClick returns false the whole handler is skipped; the timing rule lives in
        // ClickFastUtils.
        if (!ClickFastUtils.isFastClick()){
            return;
        }

        if (view.getId() == R.id.cancle_tv){
            dismiss();
        }else if (view.getId() == R.id.go_tv){
            // Dismissing before the check means this dialog closes whether the limit tip or the
            // verification screen comes next.
            dismiss();
            // The stored count is keyed by the user id joined with today's date string, so each
            // user gets a separate counter each day; a value of 0 leads to the limit tip.
            if (SpUtils.loadNameAuthNumber(mContext, UserInfoManager.getUserInfo().getId()+DateUtils.getTodayHMD()) == 0){
                TipsDialog dialog = new TipsDialog(mContext);
                // Both tip buttons only close the tip, and the return below stops the verification
                // screen from opening.
                dialog.showListener("温馨提示", "今日验证次数已达上限，\n请明日再试", "", "我知道了", 1, "", "", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        dialog.dismiss();
                    }
                });
                return;
            }
            try {
                // 实名认证页面位于其他模块，按类名加载
                Class<?> c = Class.forName("com.pelretix.nameAuth.NameAuthActivity");
                Intent intent = new Intent(mContext, c);
                // No new-task flag is added, so mContext needs to be an Activity context for this
                // start to work.
                mContext.startActivity(intent);
            }catch (ClassNotFoundException e){
                e.printStackTrace();
            }



        }
    }
}
