/*
 * Screen for editing a group's introduction. initView reads the group id and current text from the
 * Intent extras "id" and "introduce", pre-fills the text field and shows a save button. Tapping
 * save hands the text to SettingGroupIntrodPresenter.updateIntroduce, which closes this screen on
 * success. Empty text only shows a toast and sends nothing.
 */
package com.elvatra.yychat.uiold.group.settingGroupIntrod;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;

public class SettingGroupIntrodActivity extends BaseActivity<SettingGroupIntrodPresenter> implements SettingGroupIntrodView, View.OnClickListener {

    protected TextView btnRight;
    protected EditText edContent;
    private String introduce;
    private String groupId;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_setting_group_introd;
    }

    @Override
    protected SettingGroupIntrodPresenter createPresenter() {
        return new SettingGroupIntrodPresenter();
    }

    @Override
    protected void initView() {
        // A missing extra reads as null. setText(null) below then leaves the field empty.
        groupId = getIntent().getStringExtra("id");
        introduce = getIntent().getStringExtra("introduce");
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edContent = (EditText) findViewById(R.id.ed_content);
        // The save button is made visible here because the layout may start with it hidden.
        btnRight.setVisibility(View.VISIBLE);
        edContent.setText(introduce);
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
            // Only fully empty text is blocked. Text made only of spaces or newlines passes
            // TextUtils.isEmpty and is submitted.
            if (!TextUtils.isEmpty(edContent.getText().toString())) {
                // groupId is forwarded unchecked and is null if the Intent had no "id" extra.
                mPresenter.updateIntroduce(groupId, edContent.getText().toString());
            } else {
                XToastUtil.showToast("介绍不能为空");
            }
        }
    }
}
