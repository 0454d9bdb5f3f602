/*
 * Shows five status rows with one check mark, preselects the status passed in, and returns the
 * picked status when the top-right button is tapped. initListener reads the arrays that initView
 * fills, so initView has to run first. setSelect keeps marriageStatus and the visible check in
 * step.
 */
package com.garnevio.ui.my.marriageSelect;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

/**
 * Lets the user pick a marriage status: 1 单身, 2 恋爱, 3 已婚, 4 离异/丧偶, 5 保密. "完成" returns it
 * under "marriageStatus" to the profile form (request 111).
 */
@YContentView(R.layout.activity_marriage_select)
public class MarriageSelectActivity extends BaseActivity {

    private TextView btnRight;
    private RelativeLayout[] rows;
    private ImageView[] checks;
    private int marriageStatus = 0;

    @Override
    protected XBasePresenter createPresenter() {
        // No presenter is needed, because this screen makes no requests.
        return null;
    }

    @Override
    protected void initView() {
        btnRight = findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("完成");
        btnRight.setTextColor(Color.parseColor("#1d1d1d"));
        // The array order maps to status minus one, so rows[0] and checks[0] belong to status 1.
        rows = new RelativeLayout[]{findViewById(R.id.rl_1), findViewById(R.id.rl_2), findViewById(R.id.rl_3),
                findViewById(R.id.rl_4), findViewById(R.id.rl_5)};
        checks = new ImageView[]{findViewById(R.id.img_1), findViewById(R.id.img_2), findViewById(R.id.img_3),
                findViewById(R.id.img_4), findViewById(R.id.img_5)};
        // A missing extra gives 0, which setSelect turns into 1, so the first row starts checked.
        marriageStatus = getIntent().getIntExtra("marriageStatus", 0);
        setSelect(marriageStatus);
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < rows.length; i++) {
            // Copies i+1 into a final local for the listener, so row index 0 maps to status 1 and
            // index 4 to status 5.
            final int status = i + 1;
            rows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelect(status);
                }
            });
        }
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("marriageStatus", marriageStatus);
                // The status goes back in the Intent extra with result code 111, and then the
                // screen closes.
                setResult(111, intent);
                finish();
            }
        });
    }

    /**
     * Shows the check mark of one status. Values outside 1–5 select 1, as the other selector does.
     */
    private void setSelect(int status) {
        // Clamps the status so that both 0 and 6 become 1; after this, marriageStatus always holds
        // a value from 1 to 5.
        if (status < 1 || status > checks.length) {
            status = 1;
        }
        marriageStatus = status;
        for (int i = 0; i < checks.length; i++) {
            // Shows the chosen check and hides the other four.
            checks[i].setVisibility(i == status - 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initData() {

    }
}
