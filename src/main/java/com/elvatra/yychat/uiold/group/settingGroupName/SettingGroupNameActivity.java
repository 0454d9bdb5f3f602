/*
 * Lets the user rename a group. The group id and current name come from the launching intent, and
 * the name is prefilled in the text field. Tapping the right toolbar button passes the id and the
 * typed text to the presenter, which sends the update and closes the screen when the server
 * reports success. An empty field stops at a toast, and nothing is sent.
 */
package com.elvatra.yychat.uiold.group.settingGroupName;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;

public class SettingGroupNameActivity extends BaseActivity<SettingGroupNamePresenter> implements SettingGroupNameView, View.OnClickListener {
    protected TextView btnRight;
    protected EditText edName;
    /**
     * groupName and groupid come from the intent extras "groupName" and "id". Either one is null
     * if the caller did not supply it.
     */
    private String  groupName;
    private  String groupid;
    @Override
    protected int getLayout() {
        return R.layout.chat_activity_setting_group_name;
    }

    @Override
    protected SettingGroupNamePresenter createPresenter() {
        return new SettingGroupNamePresenter();
    }

    @Override
    protected void initView() {
        groupid =getIntent().getStringExtra("id");
        groupName=getIntent().getStringExtra("groupName");
        btnRight = findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        // The right button is reused as the save button, so it is made visible and relabelled
        // here.
        btnRight.setVisibility(View.VISIBLE);
        toolbar = findViewById(R.id.toolbar);
        edName=findViewById(R.id.ed_name);
        edName.setText(groupName);
        btnRight.setText("保存");
        btnRight.setTextColor(Color.parseColor("#0B59FF"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            // TextUtils.isEmpty rejects only a zero-length string, so a name made only of spaces
            // still passes and is sent as typed.
            if(!TextUtils.isEmpty(edName.getText().toString())){
                mPresenter.updateName(groupid,edName.getText().toString());
            }else {
                XToastUtil.showToast("名称不能为空");
            }
        }
    }
}
