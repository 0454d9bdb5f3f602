/*
 * Shows the user's balance and links it to the recharge, bill detail and withdrawal screens.
 * WalletPresenter.myMoney fetches the balance in initData and again on every resume. setMoney both
 * displays the balance and keeps it in money, which the recharge and withdrawal screens receive as
 * the "money" extra. Withdrawal opens only when the stored user info's real-name flag equals 1.
 */
package com.garnevio.ui.my.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.CommonlyDialog;
import com.garnevio.ui.channel.nameAuth.NameAuthActivity;
import com.garnevio.ui.my.cashwithdrawal.CashWithdrawalActivity;
import com.garnevio.ui.my.payDetail.PayDetailActivity;
import com.garnevio.ui.my.rechargeK.RechargeKActivity;

/**
 * 钱包
 */
@YContentView(R.layout.activity_wallet2)
public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletView, View.OnClickListener {

    protected TextView btnRight;
    protected TextView tvKb;
    protected TextView tvRecharge;
    /**
     * Last balance string from setMoney; it stays null until the first request answers, so an
     * early tap passes a null extra.
     */
    private String money;
    protected TextView tv_tixian;

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        btnRight= findViewById(R.id.btn_right);
        toolbar= findViewById(R.id.toolbar);
        tvKb = findViewById(R.id.tv_kb);
        tv_tixian = findViewById(R.id.tv_tixian);
        tvRecharge = findViewById(R.id.tv_recharge);
        tvRecharge.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        // The toolbar's right button is shown and labelled as the bill entry, which opens
        // PayDetailActivity.
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("账单");
        btnRight.setTextColor(getResources().getColor(R.color.color_tab_layout_text_sel));
        tv_tixian.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.myMoney();
    }

    //用户余额
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on resume refreshes the shown balance after coming back from the recharge
        // or withdrawal screens.
        mPresenter.myMoney();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_recharge) {
            Intent intent = new Intent(this, RechargeKActivity.class);
            intent.putExtra("money", money);
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.btn_right) {
            Intent intent = new Intent(this, PayDetailActivity.class);
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.tv_tixian) {
            // Any flag other than 1 counts as unverified: the dialog's listener opens
            // NameAuthActivity for whatever operation it reports, and the return keeps the
            // withdrawal screen closed.
            if (UserInfoUtil.getUserInfo().getIsRz() != 1) {
                CommonlyDialog.tips(mContext, "请先实名认证","取消","去认证", "", new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        Intent intent = new Intent(mContext, NameAuthActivity.class);
                        startActivity(intent);
                    }
                }).show();
                return;
            }
            Intent intent = new Intent(this, CashWithdrawalActivity.class);
            intent.putExtra("money", money);
            startActivity(intent);

        }
    }

    @Override
    public void setMoney(String data) {
        // Kept before display so the click handlers forward the same string the user sees.
        this.money = data;
        tvKb.setText(data);
    }

}
