/*
 * Shows a cash amount for the id passed in the launching intent: initData asks BenefitPresenter
 * for profitCash, and the presenter pushes the returned text back through getString into the money
 * view. Tapping the tv_zfb view opens a DialogUtils.tixian dialog, and only an ALLOW result leads
 * on to ChangeMoneyPswActivity. Each main view is looked up twice, once into a protected field and
 * once into an m-prefixed field, so both fields of a pair point at the same widget.
 */
package com.garnevio.ui.my.live.benefit;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.utils.DialogUtils;
import com.elvatra.yychat.utils.DialogUtilsOld;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.ui.other.changePsw.ChangeMoneyPswActivity;

@YContentView(R.layout.activity_benefit)
public class BenefitActivity extends BaseActivity<BenefitPresenter> implements BenefitView  {
    /**
     * Read from the intent extra "id" in initView and sent unchanged to profitCash; it is null if
     * the extra is absent.
     */
    private String id;

    protected TextView btnRight;
    protected TextView currentMoney;
    protected TextView tvMoney;
    protected TextView tvWx;
    protected TextView tvZfb;
    private TextView mBtnRight;
    private TextView mCurrentMoney;
    private TextView mTvWx;
    private TextView mTvZfb;
    private TextView mTvMoney;
    private Toolbar mToolbar;

    @Override
    protected BenefitPresenter createPresenter() {
        return new BenefitPresenter();
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        currentMoney = (TextView) findViewById(R.id.current_money);
        tvWx = (TextView) findViewById(R.id.tv_wx);
        tvZfb = (TextView) findViewById(R.id.tv_zfb);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mBtnRight = (TextView) findViewById(R.id.btn_right);
        mCurrentMoney = (TextView) findViewById(R.id.current_money);
        mTvWx = (TextView) findViewById(R.id.tv_wx);
        mTvZfb = (TextView) findViewById(R.id.tv_zfb);
        mTvMoney = (TextView) findViewById(R.id.tv_money);

    }

    @Override
    protected void initListener() {
        mTvZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any operation other than ALLOW, such as dismissing the dialog, leaves the user
                // on this screen.
                DialogUtils.tixian(BenefitActivity.this, "1", "1", new DialogUtilsOld.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtilsOld.Operation operation) {
                        if (operation == DialogUtilsOld.Operation.ALLOW) {
                            Intent intent=new Intent(BenefitActivity.this, ChangeMoneyPswActivity.class);
                            startActivity(intent);
                        }
                    }
                }).show();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.profitCash(id);
    }


    @Override
    public void getString(String string) {
        // Writes to tvMoney, which holds the same TextView as mTvMoney because both were bound to
        // R.id.tv_money.
        tvMoney.setText(string);
    }
}
