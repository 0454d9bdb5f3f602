/*
 * Shows the user's cash, K币 and K豆 balances and routes taps to detail screens.
 * AccountingPresenter.getBlance runs on every onResume, and its result arrives in
 * getBlanceSuccess, which formats the three amounts into text views. The title bar's right button
 * and the three rows open the bill, account and K币/K豆 screens.
 */
package com.garnevio.ui.my.accounting;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.my.accounting.bill.MyBillActivity;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;
import com.garnevio.ui.my.accounting.kbandkd.MyKdAndKbActivity;
import com.garnevio.ui.my.accounting.myaccount.MyAccountActivity;
import com.garnevio.utils.DoubleUtils;

@YContentView(R.layout.activity_account_layout)
public class AccountingActivity extends BaseActivity<AccountingPresenter> implements AccountingView, View.OnClickListener {
    private TextView tv_right;
    private TextView account_blance_number_tv;
    private TextView kb_blance_number_tv;
    private TextView kd_blance_number_tv;
    private RelativeLayout account_rl,kb_rl,kd_rl;
    @Override
    protected AccountingPresenter createPresenter() {
        return new AccountingPresenter();
    }

    @Override
    protected void initView() {
        // The title bar's right view is relabelled, recoloured and made visible here, and it
        // shares this activity's click handler with the three rows.
        tv_right = findViewById(R.id.btn_right);
        account_blance_number_tv = findViewById(R.id.account_blance_number_tv);
        kb_blance_number_tv = findViewById(R.id.kb_blance_number_tv);
        kd_blance_number_tv = findViewById(R.id.kd_blance_number_tv);
        account_rl = findViewById(R.id.my_account);
        account_rl.setOnClickListener(this);
        kb_rl = findViewById(R.id.my_kb);
        kb_rl.setOnClickListener(this);
        kd_rl = findViewById(R.id.my_kd);
        kd_rl.setOnClickListener(this);

        tv_right.setText("我的账单");
        tv_right.setTextColor(Color.parseColor("#1D1D1D"));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in initData means the balances are fetched again each time
        // the user comes back from one of the screens opened below.
        mPresenter.getBlance();
    }

    @Override
    public void getBlanceSuccess(AccountBlanceEntity entity) {
        if(entity!=null){
            // Amounts arrive as strings and are parsed with Double.parseDouble before formatting,
            // so a null or non-numeric field throws here because nothing catches it. A null entity
            // leaves the previous text in place.
            account_blance_number_tv.setText("￥"+ DoubleUtils.getMoneyType(Double.parseDouble(entity.getCashMoney())));
            kb_blance_number_tv.setText("K币"+DoubleUtils.getMoneyType(Double.parseDouble(entity.getKbMoney())));
            kd_blance_number_tv.setText("K豆"+DoubleUtils.getMoneyType(Double.parseDouble(entity.getKdMoney())));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()){
            case R.id.my_account:
                startActivity(new Intent(this, MyAccountActivity.class));
                break;
            case R.id.my_kb:
                // Both currency rows open the same MyKdAndKbActivity and are told apart by the
                // "type" extra: "0" from the K币 row, "1" from the K豆 row.
                Intent mIntent = new Intent(this, MyKdAndKbActivity.class);
                mIntent.putExtra("type","0");
                startActivity(mIntent);
                break;
            case R.id.my_kd:
                Intent mIntent2 = new Intent(this, MyKdAndKbActivity.class);
                mIntent2.putExtra("type","1");
                startActivity(mIntent2);
                break;
            case R.id.btn_right:
                startActivity(new Intent(this, MyBillActivity.class));
                break;
        }
    }
}
