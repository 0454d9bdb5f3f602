/*
 * Lets the user write a verification message and send a join request for the group whose id
 * arrives in the "id" extra. The toolbar's right button, made visible here, submits the request,
 * and ApplyGroupInfoPresenter performs it.
 */
package com.elvatra.yychat.uiold.group.applyGroup;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;

public class ApplyGroupActivity extends BaseActivity<ApplyGroupInfoPresenter> {

    protected EditText edRemark;
    private String groupId;
    private TextView btn_right;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_group_apply;
    }

    @Override
    protected ApplyGroupInfoPresenter createPresenter() {
        return new ApplyGroupInfoPresenter();
    }

    @Override
    protected void initView() {
        groupId = getIntent().getStringExtra("id");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edRemark = (EditText) findViewById(R.id.ed_remark);
        btn_right = (TextView) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; this method only handles the right button.
        super.onClick(v);
        if (v.getId() == R.id.btn_right) {
            // An empty message is rejected with a prompt toast and nothing is sent, but any
            // non-empty text, even only spaces, goes through.
            if (!TextUtils.isEmpty(edRemark.getText().toString())) {
                mPresenter.sendGroup(groupId, edRemark.getText().toString());
            } else {
                XToastUtil.showToast("请输入验证消息");
            }
        }
    }
}
