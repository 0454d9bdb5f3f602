/*
 * Shows the logged-in user's bound anchor record and lets them unbind it. initData asks the
 * presenter for the record, and the presenter answers with success(AnchorEntity) or, on a request
 * error, fail(). success and fail each show one of two panels and hide the other. Tapping tv_jc
 * sends an unbind; the presenter then reloads the record, so the screen ends in success or fail
 * again.
 */
package com.garnevio.ui.channel.signChanl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.AnchorEntity;

@YContentView(R.layout.activity_sign_chanl)
public class SignChanlActivity extends BaseActivity<SignChanlPresenter> implements SignChanlView {


    /**
     * Filled only by success, from the entity's name, number, identity and creation time.
     */
    protected TextView tvName, tvId, tvSf, tvTime;
    protected LinearLayout llSuccress;
    protected ImageView imgLogo;
    protected RelativeLayout llFail;
    protected TextView tv_jc;
    @Override
    protected SignChanlPresenter createPresenter() {
        return new SignChanlPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // tv_jc is the only view given a listener here, and it starts the unbind request.
        tv_jc= findViewById(R.id.tv_jc);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvId = (TextView) findViewById(R.id.tv_id);
        tvSf = (TextView) findViewById(R.id.tv_sf);
        tvTime = (TextView) findViewById(R.id.tv_time);
        llSuccress = (LinearLayout) findViewById(R.id.ll_succress);
        imgLogo = (ImageView) findViewById(R.id.img_logo);
        llFail = (RelativeLayout) findViewById(R.id.ll_fail);
    }

    @Override
    protected void initListener() {
        tv_jc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.unbind();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getInfo();
    }

    @Override
    public void success(AnchorEntity item) {
        llSuccress.setVisibility(View.VISIBLE);
        llFail.setVisibility(View.GONE);
        tvName.setText(item.getName());
        // The +"" turns whatever the getters return into a String, so setText never receives an
        // int, which it would read as a resource id.
        tvId.setText(item.getNumber()+"");
        tvSf.setText(item.getIdentity()+"");
        tvTime.setText(item.getCreateTime());
    }

    @Override
    public void fail() {
        // Hiding the details panel keeps data from an earlier success from staying on screen after
        // a later failure.
        llFail.setVisibility(View.VISIBLE);
        llSuccress.setVisibility(View.GONE);
    }
}
