/*
 * Shows a centred, non-cancelable dialog telling the user that today's community task points limit
 * has been reached. The views are looked up in onCreate, which Dialog runs on the first show(). So
 * setUpperLimit and setOnClickListener can only be called after show(). Only the close icon
 * dismisses the dialog itself; the confirm button does whatever the caller's listener does.
 */
package com.garnevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.R;

public class DynamicTaskDialog extends Dialog {
    private ImageView mCancelIv;
    private ImageView mImageIv;
    private TextView mDescTv;
    private TextView mConfirmTv;

    public DynamicTaskDialog(@NonNull Context context) {
        super(context, R.style.dialogstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dynamic_task);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(attributes);
        // Back presses and outside taps are ignored, so the close icon or the caller's listener is
        // the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        mCancelIv.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initView() {
        mCancelIv = (ImageView) findViewById(R.id.cancelIv);
        mImageIv = (ImageView) findViewById(R.id.imageIv);
        mDescTv = (TextView) findViewById(R.id.descTv);
        mConfirmTv = (TextView) findViewById(R.id.confirmTv);
    }

    /**
     * true means both the claim and unlock limits are used up: the text says to come back tomorrow
     * and the button offers other tasks. false means only the claim limit is hit: the text and
     * button offer "Unlock now" for a higher limit.
     */
    public void setUpperLimit(boolean isUpperLimit) {
        if (isUpperLimit) {
            mDescTv.setText("您今日的社区任务K分已达领取\n和解锁上限，请明日再来吧！");
            mConfirmTv.setText("做其他任务");
            mImageIv.setImageResource(R.drawable.toplimit_icon_finish);
        } else {
            mDescTv.setText("您今日的社区任务K分已达领取上限\n【立即解锁】获得更多领取上限哦");
            mConfirmTv.setText("立即解锁");
            mImageIv.setImageResource(R.drawable.toplimit_icon_unlock);
        }
    }

    /**
     * This goes on the confirm text view, not the dialog, and it does not dismiss the dialog on
     * its own.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mConfirmTv.setOnClickListener(onClickListener);
    }
}
