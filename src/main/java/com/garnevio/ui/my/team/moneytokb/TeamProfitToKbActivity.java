/*
 * Shows an amount passed in by intent and, on a button tap, asks the presenter to convert it.
 * initView reads the "can_profit_money" extra, shows it with a smaller "K币" suffix, and sets this
 * activity as the button's click listener. onClick calls TeamProfitToKbProfitPresenter.doProfit.
 * On a success response the presenter calls back profitSuccess. That method shows a modal dialog
 * whose two buttons both close this screen, and one of them first opens MyKdAndKbActivity.
 */
package com.garnevio.ui.my.team.moneytokb;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.my.accounting.kbandkd.MyKdAndKbActivity;
import com.garnevio.utils.DoubleUtils;

import org.apache.commons.lang3.StringUtils;

@YContentView(R.layout.activity_teamprofittokb_layout)
public class TeamProfitToKbActivity extends BaseActivity<TeamProfitToKbProfitPresenter> implements TeamProfitToKbView {

    /**
     * Raw amount string from the intent; null when the extra is absent.
     */
    private String can_profit_money;

    private TextView money_tv;

    private Button do_tokb_btn;

    /**
     * Kept as a field so profitSuccess can see whether a dialog is already showing, and so both
     * dialog buttons can dismiss it.
     */
    Dialog finish_dilaog;

    @Override
    protected TeamProfitToKbProfitPresenter createPresenter() {
        return new TeamProfitToKbProfitPresenter();
    }

    @Override
    protected void initView() {
        can_profit_money = getIntent().getStringExtra("can_profit_money");

        money_tv = (TextView)findViewById(R.id.money_tv);
        do_tokb_btn = (Button)findViewById(R.id.do_tokb_btn);
        // The activity itself is the listener; its onClick below routes taps by view id.
        do_tokb_btn.setOnClickListener(this);

        // StringUtils.isEmpty is true for both null and "", so a missing amount leaves the
        // layout's own text. A non-empty, non-numeric value makes Double.parseDouble throw
        // NumberFormatException.
        if(!StringUtils.isEmpty(can_profit_money)){
            money_tv.setText(can_profit_money);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // For example, "12.5" parses to 12.5 and is then formatted by
            // DoubleUtils.getDoubleStringByDown before the suffix is appended.
            SpannableString spannableString = new SpannableString(DoubleUtils.getDoubleStringByDown(Double.valueOf(Double.parseDouble(can_profit_money))));
            spannableStringBuilder.append(spannableString);
            SpannableString spannableString1 = new SpannableString("K币");
            // The suffix is drawn at 0.6 of the view's text size, so 20sp digits get a 12sp
            // suffix.
            spannableString1.setSpan(new RelativeSizeSpan(0.6f),0,spannableString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString1);
            // Replaces the plain text set at the top of this block with the styled text.
            money_tv.setText(spannableStringBuilder);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.do_tokb_btn:
                // The result comes back asynchronously through profitSuccess.
                mPresenter.doProfit();
                break;
        }
    }

    @Override
    public void profitSuccess() {
        // The branch is empty, so a repeat success while the dialog is showing does not stack a
        // second dialog.
        if(finish_dilaog != null && finish_dilaog.isShowing()){

        }else {
            finish_dilaog = new Dialog(this, R.style.DialogThemeNoTitle);
            // Touching outside does not close it, so the user has to pick one of the two buttons.
            finish_dilaog.setCanceledOnTouchOutside(false);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_txsuccess_layout, null);
            RelativeLayout to_kb_rl = (RelativeLayout)contentView.findViewById(R.id.to_kb_rl);
            RelativeLayout ok_rl = (RelativeLayout)contentView.findViewById(R.id.ok_rl);
            to_kb_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TeamProfitToKbActivity.this, MyKdAndKbActivity.class);
                    // Passes the string "0" under the key "type" to the opened screen.
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    // The dialog is dismissed before finish so its window is not left attached to
                    // a finishing activity.
                    finish_dilaog.dismiss();
                    finish();
                }
            });
            ok_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish_dilaog.dismiss();
                    finish();
                }
            });
            Window window = finish_dilaog.getWindow();
            // The content is set on the Window directly, and the window is then sized to wrap its
            // content and centred.
            window.setContentView(contentView);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
            finish_dilaog.show();
        }
    }
}
