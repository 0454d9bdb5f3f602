/*
 * Edits a live setting for the id given in the launching intent: initData loads the current title,
 * remark and open flag through LiveSettingPresenter, setData fills the form, and tv_sure sends the
 * edited values back. The switch state is mirrored in isOpen as "1" or "0", and that string is
 * what gets submitted.
 */
package com.garnevio.ui.my.live.liveSetting;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.kyleduo.switchbutton.SwitchButton;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.LiveSetEntity;

@YContentView(R.layout.activity_live_setting)
public class LiveSettingActivity extends BaseActivity<LiveSettingPresenter> implements LiveSettingView, View.OnClickListener {

    protected ClearEditText edRname;
    protected ClearEditText edRemark;
    protected SwitchButton switchButton;
    /**
     * Starts as "0" and changes only through the switch listener, so it follows the switch once a
     * change event has fired.
     */
    private String isOpen = "0";
    private String id;
    protected TextView tvSure;

    @Override
    protected LiveSettingPresenter createPresenter() {
        return new LiveSettingPresenter();
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edRname = (ClearEditText) findViewById(R.id.ed_rname);
        edRemark = (ClearEditText) findViewById(R.id.ed_remark);
        switchButton = (SwitchButton) findViewById(R.id.switch_button);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);

    }

    @Override
    protected void initListener() {

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    isOpen = "0";
                } else {
                    isOpen = "1";
                }
            }
        });
    }


    @Override
    protected void initData() {
        mPresenter.getlivesetting(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Either field being empty makes the tap do nothing, with no message and no
                // request.
                if (TextUtils.isEmpty(edRname.getText().toString())) {
                    return;
                }
                if (TextUtils.isEmpty(edRemark.getText().toString())) {
                    return;
                }
                mPresenter.livesetting(edRname.getText().toString(), edRemark.getText().toString(), id, isOpen);
                break;
        }

    }

    @Override
    public void setData(LiveSetEntity entity) {
        edRname.setText(entity.getTitle());
        edRemark.setText(entity.getRemark());

        // Only the exact string "1" turns the switch on; any other value, including null, turns it
        // off. A change of checked state fires the listener from initListener, which updates
        // isOpen to match.
        if(TextUtils.equals("1",entity.getIsOpen())){
            switchButton.setChecked(true);
        }else{
            switchButton.setChecked(false);

        }
    }
}
