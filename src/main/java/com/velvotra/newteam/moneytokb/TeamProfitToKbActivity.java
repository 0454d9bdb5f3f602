/*
 * Shows the profit amount passed in by the caller, with a smaller K币 unit after it, and starts the
 * conversion request when the button is pressed. TeamProfitToKbProfitPresenter calls profitSuccess
 * when the server reports success. That call opens a centered dialog, which either opens the K币
 * screen or closes this page. initView must run before initData, because initData reads the amount
 * and the views that initView looks up.
 */
package com.velvotra.newteam.moneytokb;

import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.DoubleUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;

/**
 * 收益提现
 */
public class TeamProfitToKbActivity extends BaseMvpActivity<TeamProfitToKbProfitPresenter> implements TeamProfitToKbView {

    TextView title_tv;
    RelativeLayout base_back_rl;
    /**
     * Raw amount string from the "can_profit_money" intent extra, read once in initView.
     */
    private String can_profit_money;
    private TextView money_tv;
    private Button do_tokb_btn;
    /**
     * Kept so profitSuccess can see whether a success dialog is already on screen.
     */
    Dialog finish_dilaog;

    @Override
    protected TeamProfitToKbProfitPresenter buildPresenter() {
        return new TeamProfitToKbProfitPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_teamprofittokb_layout;
    }

    @Override
    protected void initView() {
        title_tv = findViewById(R.id.title_tv);
        base_back_rl = findViewById(R.id.base_back_rl);
        can_profit_money = getIntent().getStringExtra("can_profit_money");
        money_tv = findViewById(R.id.money_tv);
        do_tokb_btn = findViewById(R.id.do_tokb_btn);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        title_tv.setText("收益提现");
        // A missing or empty extra leaves money_tv with its layout text and skips the parsing
        // below.
        if (!StrUtils.isEmpty(can_profit_money)) {
            money_tv.setText(can_profit_money);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Double.parseDouble throws NumberFormatException if the extra is not numeric, so the
            // caller must pass a number string.
            SpannableString spannableString = new SpannableString(DoubleUtils.getDoubleStringByDown(Double.parseDouble(can_profit_money)));
            builder.append(spannableString);
            SpannableString spannableUnit = new SpannableString("K币");
            // The 0.6 scale is set on the unit's own SpannableString before it is appended, so
            // only the "K币" part is drawn smaller and the number keeps full size.
            spannableUnit.setSpan(new RelativeSizeSpan(0.6f), 0, spannableUnit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableUnit);
            money_tv.setText(builder);
        }

        base_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        do_tokb_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter shows a loading dialog and calls back into profitSuccess only on a
                // successful response.
                getPresenter().doProfit();
            }
        });
    }

    @Override
    public void profitSuccess() {
        // A repeated success while the dialog is open returns here instead of stacking a second
        // dialog.
        if (finish_dilaog != null && finish_dilaog.isShowing()) {
            return;
        }
        finish_dilaog = new Dialog(TeamProfitToKbActivity.this, R.style.DialogThemeNoTitle);
        finish_dilaog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(TeamProfitToKbActivity.this).inflate(R.layout.dialog_txsuccess_layout, null);
        RelativeLayout to_kb_rl = view.findViewById(R.id.to_kb_rl);
        RelativeLayout ok_rl = view.findViewById(R.id.ok_rl);

        to_kb_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish_dilaog.dismiss();
                try {
                    // The K币 screen is looked up by class name at runtime. If that class cannot be
                    // found, the stack trace is printed and the user stays on this page with the
                    // dialog already dismissed.
                    Class<?> cls = Class.forName("com.okyuyinaccounting.myKb.MyKbActivity");
                    ActivityStartUtils.startActivity(TeamProfitToKbActivity.this.getContext(), cls);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        ok_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish() closes the dialog before its activity goes away.
                finish_dilaog.dismiss();
                finish();
            }
        });

        // The dialog window wraps its content and is centered; setAttributes is needed for the
        // width and height changes to take effect.
        Window window = finish_dilaog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        finish_dilaog.show();
    }
}
