/*
 * Reads the order id from the launching intent. On submit it trims the reason text, refuses an
 * empty one with a toast, then hands the id and reason to RefundPresenter. The screen closes only
 * when the presenter reports success through refundSuccess.
 */
package com.garnevio.ui.shop.refund;

import android.view.View;
import android.widget.EditText;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

/**
 * Asks again for the refund of an order (extras: id of the order, status its order type).
 */
@YContentView(R.layout.activity_refund_layout)
public class RefundActivity extends BaseActivity<RefundPresenter> implements RefundView {

    private EditText refund_reason_et;
    private String id;

    @Override
    protected RefundPresenter createPresenter() {
        return new RefundPresenter();
    }

    @Override
    protected void initView() {
        refund_reason_et = findViewById(R.id.refund_reason_et);
        // This is null if the intent lacks the id extra, and it is passed on without a check.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.refund_submit_tv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every click before the submit check.
        super.onClick(v);
        if (v.getId() == R.id.refund_submit_tv) {
            // The text is trimmed, so a reason made only of spaces counts as empty and is refused.
            String reason = refund_reason_et.getText().toString().trim();
            if (StringUtils.isEmpty(reason)) {
                XToastUtil.showToast("请填写退款原因");
                return;
            }
            mPresenter.refund(id, reason);
        }
    }

    @Override
    public void refundSuccess() {
        // Only success ends the screen; after a failed request the typed reason stays in place.
        finish();
    }
}
