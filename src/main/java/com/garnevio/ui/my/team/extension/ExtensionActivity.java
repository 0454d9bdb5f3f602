/*
 * Shows the user's promotion commission totals and handles withdrawal. initData asks
 * ExtensionPresenter for an ExtensionCommissionEntity. getDate caches it in mDate and fills the
 * amount labels. The withdrawal button then uses the cached entity to confirm and submit a
 * cash-out of the whole withdrawable amount through the presenter.
 */
package com.garnevio.ui.my.team.extension;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ExtensionCommissionEntity;
import com.garnevio.utils.OnClickUtils;

@YContentView(R.layout.activity_extension)
public class ExtensionActivity extends BaseActivity<ExtensionPresenter> implements ExtensionView, View.OnClickListener {
    private TextView tv_total_price;
    private TextView tv_apply_price;
    private TextView tv_available_price;
    private TextView tv_invalid_price;
    private TextView tv_stay_price;
    private TextView tv_uncalculated_price;
    private Button btn_withdrawal;
    /**
     * Holds the last loaded commission snapshot. The withdrawal button reads it, so the amount
     * offered is only as current as the most recent getDate call.
     */
    private ExtensionCommissionEntity mDate;

    @Override
    protected ExtensionPresenter createPresenter() {
        return new ExtensionPresenter();
    }

    @Override
    protected void initView() {
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_apply_price = (TextView) findViewById(R.id.tv_apply_price);
        tv_available_price = (TextView) findViewById(R.id.tv_available_price);
        tv_invalid_price = (TextView) findViewById(R.id.tv_invalid_price);
        tv_stay_price = (TextView) findViewById(R.id.tv_stay_price);
        tv_uncalculated_price = (TextView) findViewById(R.id.tv_uncalculated_price);
        btn_withdrawal = (Button) findViewById(R.id.btn_withdrawal);
    }

    @Override
    protected void initListener() {
        btn_withdrawal.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.extensionCommission();
    }

    @Override
    public void getDate(ExtensionCommissionEntity mDate) {
        this.mDate = mDate;
        // Each amount is shown with the 元 suffix; for example, an extension of 150 displays as
        // "150元".
        tv_total_price.setText(mDate.getAreadyExtension() + "元");
        tv_available_price.setText(mDate.getExtension() + "元");
        tv_apply_price.setText(mDate.getChecking() + "元");
        tv_invalid_price.setText(mDate.getUnavarriable() + "元");
        tv_uncalculated_price.setText(mDate.getUnaccount() + "元");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_withdrawal) {
            // Whenever OnClickUtils.isFastClick() returns false, the click is dropped with a
            // repeat-click toast before any amount is checked.
            if (!OnClickUtils.isFastClick()) {
                XToastUtil.showToast("请勿重复点击");
                return;
            }
            // mDate is still null until the commission data has loaded
            if (mDate == null || mDate.getExtension() == 0) {
                // With nothing loaded or a withdrawable amount of zero, only a toast is shown and
                // no dialog opens.
                XToastUtil.showToast("暂无可提现佣金");
            } else {
                // The dialog layout is inflated without a parent view. The amount it shows is the
                // full withdrawable figure, so an extension of 150 is shown in tv_num after the
                // label.
                View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_withdrawal, null);
                EditText edt_num = inflate.findViewById(R.id.edt_num);
                TextView tv_num = inflate.findViewById(R.id.tv_num);
                tv_num.setText("提现金额：" + mDate.getExtension());
                new AlertDialog.Builder(this).setTitle("确认提现").setView(inflate)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads the activity's mDate when the confirm button is pressed,
                                // so if getDate has replaced it since the dialog opened, the newer
                                // amount is sent, converted to a string.
                                withdrawal(mDate.getExtension() + "");
                            }
                        }).setNegativeButton("取消", null).create().show();
            }
        }
    }

    /**
     * Forwards the amount string to the presenter, which sends the cash-out request and reports
     * the outcome by toast.
     */
    private void withdrawal(String num) {
        mPresenter.withdrawal(num);
    }

}
