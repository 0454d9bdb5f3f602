/*
 * Shows the current user's commission totals and lets them withdraw the available amount. Once the
 * views are wired, initData asks the presenter for the totals. The presenter calls getDate back,
 * which stores the record and fills five labels. The withdraw button reads that stored record,
 * asks for confirmation in a dialog, and then passes the available amount to the presenter.
 */
package com.velvotra.newteam.extension;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.R;
import com.velvotra.newteam.data.ExtensionCommissionEntity;

public class ExtensionActivity extends BaseMvpActivity<ExtensionPresenter> implements ExtensionView {
    TextView title_tv;
    RelativeLayout base_back_rl;
    private TextView tv_total_price;
    private TextView tv_apply_price;
    private TextView tv_available_price;
    private TextView tv_invalid_price;
    private TextView tv_uncalculated_price;
    private Button btn_withdrawal;
    /**
     * Latest record delivered by getDate; it stays null until the first response arrives, which
     * the withdraw handler checks.
     */
    private ExtensionCommissionEntity mDate;
    @Override
    protected ExtensionPresenter buildPresenter() {
        return new ExtensionPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_teamextension_layout;
    }

    @Override
    protected void initView() {
        title_tv=(TextView)findViewById(R.id.title_tv);
        base_back_rl=(RelativeLayout)findViewById(R.id.base_back_rl);
        tv_total_price=(TextView)findViewById(R.id.tv_total_price);
        tv_apply_price=(TextView)findViewById(R.id.tv_apply_price);
        tv_available_price=(TextView)findViewById(R.id.tv_available_price);
        tv_invalid_price=(TextView)findViewById(R.id.tv_invalid_price);
        tv_uncalculated_price=(TextView)findViewById(R.id.tv_uncalculated_price);
        btn_withdrawal=(Button)findViewById(R.id.btn_withdrawal);
    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when isFastClick returns true; otherwise the handler
                // returns without doing anything.
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                finish();
            }
        });
        btn_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFastUtils.isFastClick()) {
                    return;
                }
                // Stops here when no data has loaded yet or the available amount is zero, so the
                // dialog never opens with nothing to withdraw.
                if (mDate==null||mDate.getExtension()==0){
                    ToastUtils.show("暂无可提现佣金");
                    return;
                }
                TipsDialog sure_dialog = new TipsDialog(ExtensionActivity.this);
                // The dialog shows the same available amount that sureClick later sends, both read
                // from mDate when they run.
                sure_dialog.showListener("确认提现", "提现金额："+mDate.getExtension(), "取消", "确定", 2, "", "", new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        sure_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        sure_dialog.dismiss();
                        // Appending an empty string turns the amount into the text form the
                        // presenter sends to the server.
                        withdrawal(mDate.getExtension()+"");
                    }
                });
            }
        });
    }

    private void withdrawal(String s) {
        getPresenter().withdrawal(s);
    }

    @Override
    protected void initData() {
        // The labels stay empty until the commission request answers and getDate fills them.
        title_tv.setText("推广佣金");
        getPresenter().getCommission();
    }

    @Override
    public void getDate(ExtensionCommissionEntity date) {
        mDate=date;
        tv_total_price.setText(date.getAreadyExtension()+"元");
        tv_available_price.setText(date.getExtension()+"元");
        tv_apply_price.setText(date.getChecking()+"元");
        tv_invalid_price.setText(date.getUnavarriable()+"元");
        tv_uncalculated_price.setText(date.getUnaccount()+"元");
    }
}
