/*
 * Shows whether opening succeeded, using only the boolean "isPay" intent extra. There is no
 * presenter; initData picks the icon and message once, and a back button closes the screen.
 */
package com.garnevio.ui.channel.nobleResult;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

@YContentView(R.layout.activity_noble_result)
public class NobleResultActivity extends BaseActivity implements View.OnClickListener {

    private TextView btnRight;
    private ImageView ivIcon;
    private TextView tvMessage;
    private boolean isPay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the title text set up by the base activity.
        setTitle("");
    }

    @Override
    protected XBasePresenter createPresenter() {
        // Returning null means no presenter is created or used here.
        return null;
    }

    @Override
    protected void initView() {
        ivIcon = findViewById(R.id.iv_icon);
        tvMessage = findViewById(R.id.tv_message);
    }

    @Override
    protected void initData() {
        // A missing extra defaults to false, so the screen shows failure unless success is stated
        // explicitly.
        isPay = getIntent().getBooleanExtra("isPay", false);
        if (isPay) {
            ivIcon.setImageResource(R.mipmap.ic_cg);
            tvMessage.setText("开通成功!");
        } else {
            ivIcon.setImageResource(R.mipmap.ic_ktsb);
            tvMessage.setText("开通失败!");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Only btn_back finishes the screen; clicks on any other id are ignored.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
