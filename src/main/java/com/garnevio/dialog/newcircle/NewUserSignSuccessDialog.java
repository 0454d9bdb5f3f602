/*
 * Centered, wrap-sized dialog that shows a score number and, for a seven-day streak, swaps in a
 * green background, a title image and a description. Views are only looked up in onCreate, so
 * showSuccessive7Day, setFraction and setOnClickListener must be called after show(), because
 * until then the fields are null.
 */
package com.garnevio.dialog.newcircle;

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

public class NewUserSignSuccessDialog extends Dialog {
    private ImageView mCancelIv;
    private TextView mFractionTv;
    private ImageView mGetMoreTv;
    private ImageView mA;
    private TextView mDescTv;
    private ImageView mBgIv;

    public NewUserSignSuccessDialog(@NonNull Context context) {
        super(context, R.style.dialogstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the window rejects the
        // feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_user_sign_success);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
        mCancelIv.setOnClickListener(v -> dismiss());
    }

    private void initView() {
        mCancelIv = (ImageView) findViewById(R.id.cancel_iv);
        mFractionTv = (TextView) findViewById(R.id.fraction_tv);
        mGetMoreTv = (ImageView) findViewById(R.id.get_more_tv);
        mA = (ImageView) findViewById(R.id.a);
        mDescTv = (TextView) findViewById(R.id.desc_tv);
        mBgIv = (ImageView) findViewById(R.id.bg_iv);
    }

    /**
     * For fraction 200, the description mentions 200 and the number view shows "200". The button
     * changes to an acknowledge image whose click dismisses the dialog, replacing any listener set
     * earlier.
     */
    public void showSuccessive7Day(int fraction) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mBgIv.setImageResource(R.drawable.welfare_bg_green);
        mA.setImageResource(R.drawable.welfare_title_sign7);
        mDescTv.setText("恭喜你获得七日连续签到奖励，\n获得" + fraction + "K分额外奖励");
        mGetMoreTv.setOnClickListener(v -> dismiss());
        mGetMoreTv.setImageResource(R.drawable.welfare_btn_know);
        setFraction(fraction);
    }

    public void setFraction(int fraction) {
        mFractionTv.setText(String.valueOf(fraction));
    }

    /**
     * Replaces the button listener; a later showSuccessive7Day call overrides it again with
     * dismiss.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mGetMoreTv.setOnClickListener(onClickListener);
    }
}
