/*
 * Shows the current real-name audit state and offers the next step. Each onResume asks the
 * presenter to reload the state, and the result arrives in setData. setData stores it in authState
 * and restyles the status text and the action button. A tap on the action button opens publishing
 * after a pass or the name-auth form after a failure, and then closes this screen in every case.
 */
package com.garnevio.ui.channel.audit;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XResUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.enumerate.AuthStateEnum;
import com.garnevio.ui.channel.nameAuth.NameAuthActivity;
import com.garnevio.ui.publish.publishLive.PublishLiveActivity;

@YContentView(R.layout.activity_audit)
public class AuditActivity extends BaseActivity<AuditPresenter> implements AuditView {

    private ImageView ivTop;
    private TextView tvState;
    private TextView tvMsg;
    private TextView tvSend;
    /**
     * Last state received from setData. It is null until the first load returns, and in that case
     * a tap on the action button only closes the screen.
     */
    AuthStateEnum authState;

    @Override
    protected AuditPresenter createPresenter() {
        return new AuditPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the state when the user comes back from another
        // screen.
        mPresenter.load();
    }

    @Override
    protected void initView() {
        ivTop = (ImageView) findViewById(R.id.iv_top);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvSend = (TextView) findViewById(R.id.tv_send);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_send){
            // Only SUCCEED and FAILURE open another screen; CERTIFICATION, any other value and
            // null go straight to finish.
            if (authState != null) switch (authState){
                case SUCCEED:
                    startActivity(new Intent(mContext,PublishLiveActivity.class));
                    break;
                case FAILURE:
                    // Passes on the isAnchor flag this screen was started with, defaulting to
                    // false when the extra is absent.
                    boolean isAnchor=getIntent().getBooleanExtra("isAnchor",false);
                    startActivity(new Intent(mContext,NameAuthActivity.class).putExtra("isAnchor",isAnchor));
                    break;
            }
            // Runs for every tap on the action button, so the audit screen closes after opening
            // the next one.
            finish();
        }
    }

    @Override
    public void setData(AuthStateEnum state, String msg) {
        this.authState=state;
        // States not listed here leave the views as they were. tvMsg only receives text on
        // failure, where msg holds the remark.
        switch (state){
            case CERTIFICATION://审核中
                tvState.setTextColor(XResUtil.getColor(mContext,R.color.send));
                tvState.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shz,0,0);
                tvState.setText("审核中");
                tvSend.setText("返回");
                break;
            case SUCCEED://通过
                tvState.setTextColor(XResUtil.getColor(mContext,R.color.send));
                tvState.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shtg,0,0);
                tvState.setText("审核通过");
                tvSend.setText("发布");
                break;
            case FAILURE://不通过
                tvState.setTextColor(XResUtil.getColor(mContext,R.color.color_99));
                tvState.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shsb,0,0);
                tvState.setText("审核失败");
                tvMsg.setText(msg);
                tvSend.setText("再次提交");
                break;
        }
    }
}
