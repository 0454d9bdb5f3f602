/*
 * Settings screen for one member of a group. It reads the member id and the group id from the
 * Intent and wires three rows to a single click handler. Only the remove row triggers work: it
 * asks GroupPeopleSettingPresenter to run userRetreatGroup for this group and member.
 */
package com.elvatra.yychat.uiold.groupPeopleSrtting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;

public class GroupPeopleSettingActivity extends BaseActivity<GroupPeopleSettingPresenter> implements View.OnClickListener {

    protected RelativeLayout rlSetspeak;
    protected RelativeLayout rlGoblack;
    protected TextView tvRemove;
    /**
     * Member id taken from the "id" extra; passed as the second argument of userRetreatGroup.
     */
    private String userId;
    /**
     * Group id taken from the "groupid" extra; passed as the first argument of userRetreatGroup.
     */
    private String groupid;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_people_setting;
    }

    @Override
    protected GroupPeopleSettingPresenter createPresenter() {
        return new GroupPeopleSettingPresenter();
    }

    @Override
    protected void initView() {
        userId=getIntent().getStringExtra("id");
        groupid=getIntent().getStringExtra("groupid");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rlSetspeak = (RelativeLayout) findViewById(R.id.rl_setspeak);
        // The activity itself is the listener for all three rows, so onClick tells them apart by
        // view id.
        rlSetspeak.setOnClickListener(GroupPeopleSettingActivity.this);
        rlGoblack = (RelativeLayout) findViewById(R.id.rl_goblack);
        rlGoblack.setOnClickListener(GroupPeopleSettingActivity.this);
        tvRemove = (TextView) findViewById(R.id.tv_remove);
        tvRemove.setOnClickListener(GroupPeopleSettingActivity.this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_setspeak) {
        } else if (v.getId() == R.id.rl_goblack) {
        } else if (v.getId() == R.id.tv_remove) {
            // The order is group id then member id, matching the presenter's gid, uid parameters.
            mPresenter.userRetreatGroup(groupid,userId);
        }
    }
}
