/*
 * Shows a group's details before the user joins and leads to the join request screen. The group id
 * comes from the "id" intent extra. initData asks AddGroupInfoPresenter to fetch the group, which
 * calls back into getInfo to fill the labels. The join button passes the same id on to
 * ApplyGroupActivity.
 */
package com.elvatra.yychat.uiold.group.addGroup;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.uiold.group.applyGroup.ApplyGroupActivity;

public class AddGroupActivity extends BaseActivity<AddGroupInfoPresenter> implements GroupInfoView,View.OnClickListener {

    protected Button btnAddgroup;
    protected TextView tvNum;
    protected TextView tvRemarks;
    protected TextView tvGroupnum;
    protected TextView tvGroupName;
    protected TextView btnRight;

    private String groupId;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_group_add;
    }

    @Override
    protected AddGroupInfoPresenter createPresenter() {
        return new AddGroupInfoPresenter();
    }

    @Override
    protected void initView() {
        // This is read before initData so the fetch has an id; if the extra is absent, groupId is
        // null and is still sent.
        groupId = getIntent().getStringExtra("id");

        tvNum = (TextView) findViewById(R.id.tv_num);
        tvRemarks = (TextView) findViewById(R.id.tv_remarks);
        tvGroupnum = (TextView) findViewById(R.id.tv_groupnum);
        tvGroupName = (TextView) findViewById(R.id.tv_group_name);
        btnAddgroup = (Button) findViewById(R.id.btn_addgroup);
    }

    @Override
    protected void initListener() {
        btnAddgroup.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.getGroupInfo(groupId);
    }

    @Override
    public void getInfo(GroupInfoEntity groupInfoEntity) {

        // The count is the size of the member list after the presenter has dropped null entries,
        // so three non-null members give a label with 3.
        tvNum.setText("共："+groupInfoEntity.getUserList().size()+"人");
        tvRemarks.setText(groupInfoEntity.getGroupRemarks());
        tvGroupnum.setText(groupInfoEntity.getGroupNumber()+"");
        tvGroupName.setText(groupInfoEntity.getGroupName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_addgroup) {
            Intent intent = new Intent(this, ApplyGroupActivity.class);
            intent.putExtra("id", groupId);
            AddGroupActivity.this.startActivity(intent);
        }
    }
}
