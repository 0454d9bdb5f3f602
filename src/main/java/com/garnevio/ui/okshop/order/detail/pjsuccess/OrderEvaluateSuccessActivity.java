/*
 * A screen that only closes itself: its layout comes from the YContentView annotation, initView
 * finds the show_order_tv button, initListener routes its clicks to onClick, and a tap on it calls
 * finish(). Its presenter adds no behavior, so no data is loaded.
 */
package com.garnevio.ui.okshop.order.detail.pjsuccess;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

@YContentView(R.layout.activity_orderevalutesuccess_layout)
public class OrderEvaluateSuccessActivity extends BaseActivity<OrderEvaluteSuccessPresenter> implements OrderEvaluteSuccessView {
    @Override
    protected OrderEvaluteSuccessPresenter createPresenter() {
        return new OrderEvaluteSuccessPresenter();
    }

    TextView show_order_tv;

    @Override
    protected void initView() {
        show_order_tv = findViewById(R.id.show_order_tv);
    }

    @Override
    protected void initListener() {
        show_order_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.show_order_tv) {
            finish();
        }
    }
}
