/*
 * Shows a group's introduction and lets the group owner or an admin edit and save it. The group
 * id, the current text and both role flags come from Intent extras. The save goes through
 * GroupChatJjPresenter, and saveSuccess hands the saved text back to the caller and closes the
 * screen.
 */
package com.elvatra.yychat.okui.groupset.groupjj;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * 显示和更新群简介界面
 */
public class GroupJJShowOrUpdateActivity extends BaseActivity<GroupChatJjPresenter> implements GroupChatJjView {
    EditText jj_ed;
    Button update_sure_btn;
    /**
     * Both default to false when the extras are missing, which gives read-only mode.
     */
    private boolean isAdmin,isGroupOwner;
    private String now_jj;
    private String groupId;

    @Override
    protected GroupChatJjPresenter createPresenter() {
        return new GroupChatJjPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_jj_layout;
    }

    @Override
    protected void initView() {
        update_sure_btn = (Button) findViewById(R.id.sure_update_btn);
        groupId=getIntent().getStringExtra("groupId");
        jj_ed = (EditText) findViewById(R.id.group_jj_show_ed);
        now_jj = getIntent().getStringExtra("now_jj");
        isAdmin = getIntent().getBooleanExtra("isAdmin", false);
        isGroupOwner=getIntent().getBooleanExtra("isGroupOwner",false);
        //显示原数据
        if (!StringUtils.isEmpty(now_jj)) {
            jj_ed.setText(now_jj);
        }
        //权限筛选
        if (isAdmin || isGroupOwner) {
            jj_ed.setEnabled(true);
            update_sure_btn.setVisibility(View.VISIBLE);
            // The click listener is attached only here, so read-only users cannot trigger a save.
            update_sure_btn.setOnClickListener(this);
        } else {
            jj_ed.setEnabled(false);
            update_sure_btn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        //监听确定按钮是否可以用
        jj_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Alpha is only visual: blank text dims the button to half opacity, but it stays
                // clickable, and onClick does its own emptiness check.
                if (s.toString().trim().length() > 0) {
                    update_sure_btn.setAlpha(1f);
                } else {
                    update_sure_btn.setAlpha(0.5f);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.sure_update_btn) {
            String jj=jj_ed.getText().toString();
            // Only an empty string is rejected here; the text is sent untrimmed.
            if (StringUtils.isEmpty(jj)){
                XToastUtil.showToast("群简介不能为空");
                return;
            }
            mPresenter.saveGroupJJ(groupId,jj);
        }
    }

    @Override
    public void saveSuccess() {
        Intent intent=new Intent();
        intent.putExtra("jj",jj_ed.getText().toString());
        // The caller receives result code 200 and the saved text under the extra key jj.
        setResult(200,intent);
        finish();
    }
}
