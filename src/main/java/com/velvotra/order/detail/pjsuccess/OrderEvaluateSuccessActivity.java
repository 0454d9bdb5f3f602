/*
 * Confirmation screen shown after an evaluation succeeds: it inflates its layout, sets the title
 * text, and closes itself when either the back area or the show-order text is tapped.
 */
package com.velvotra.order.detail.pjsuccess;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevio.baselibrary.ui.activity.BaseActivity;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.velvotra.R;

public class OrderEvaluateSuccessActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout base_back_rl;
    TextView title_tv;

    TextView show_order_tv;


    @Override
    protected int getLayout() {
        return R.layout.activity_pj_success_layout;
    }

    @Override
    protected void initView() {
        base_back_rl = findViewById(R.id.base_back_rl);
        title_tv = findViewById(R.id.title_tv);

        show_order_tv = findViewById(R.id.show_order_tv);
    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(this);
        show_order_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title_tv.setText("评价成功");
    }

    @Override
    public void onClick(View v) {
        // A tap is ignored when ClickFastUtils.isFastClick() returns false. Otherwise both handled
        // views just finish the activity, so the two taps close this screen in the same way.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.base_back_rl) {
            finish();
        } else if (v.getId() == R.id.show_order_tv) {
            finish();
        }
    }
}
