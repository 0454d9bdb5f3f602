/*
 * Screen for editing a name in a group. initView reads the group id and the current name from the
 * launching Intent extras "id" and "name", pre-fills the text field and shows a save button.
 * Tapping save passes the trimmed-free text to SettingGroupMyNamePresenter.updateName, which
 * finishes this screen on success. Empty text only shows a toast and sends nothing.
 */
package com.elvatra.yychat.uiold.group.groupInfo.settingMyName;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;

public class SettingGroupMyNameActivity extends BaseActivity<SettingGroupMyNamePresenter> implements SettingGroupMyNameView, View.OnClickListener {

    protected TextView btnRight;
    protected EditText edName;
    private String groupid;
    private String name;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_setting_group_name;
    }

    @Override
    protected SettingGroupMyNamePresenter createPresenter() {
        return new SettingGroupMyNamePresenter();
    }

    @Override
    protected void initView() {
        // Either extra may be absent and read as null. setText(null) then shows an empty field.
        groupid = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        btnRight.setVisibility(View.VISIBLE);
        // toolbar is a field inherited from BaseActivity and is assigned here from the layout.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edName = (EditText) findViewById(R.id.ed_name);
        edName.setText(name);
        btnRight.setText("保存");
        btnRight.setTextColor(Color.parseColor("#0B59FF"));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            // Only fully empty text is rejected. A whitespace-only name such as " " passes
            // TextUtils.isEmpty and is sent as is.
            if (!TextUtils.isEmpty(edName.getText().toString())){
                // groupid is forwarded unchecked, so it is null if the Intent had no "id" extra.
                mPresenter.updateName(groupid,edName.getText().toString());
            }else{
                XToastUtil.showToast("名称不能为空");
            }
        }
    }
}
