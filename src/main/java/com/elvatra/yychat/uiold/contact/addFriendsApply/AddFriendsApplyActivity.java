/*
 * Form for sending a friend request to the user whose id and name arrive in the "id" and "name"
 * extras. Tapping the group label opens GroupListActivity, and the chosen group comes back over
 * EventBus as a UserGroupListEntity, which updates the label and the group id. The toolbar's right
 * button hands the target id, group id, remark, message and name to the presenter, which sends the
 * request. The activity subscribes to EventBus in onCreate and unsubscribes in onDestroy, so group
 * picks only arrive while it exists.
 */
package com.elvatra.yychat.uiold.contact.addFriendsApply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.elvatra.yychat.uiold.groupList.GroupListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFriendsApplyActivity extends BaseActivity<AddFriendsApplyPresenter> implements AddFriendsApplyView, View.OnClickListener {

    protected TextView btn_right, tvGroup;
    protected ClearEditText edRemark, edContent;
    /**
     * id_3 is the target user's id; groupId holds the group as a string and starts at "5" until a
     * pick arrives.
     */
    private String id_3, groupId, name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to tvGroup; any UserGroupListEntity posted while
     * registered overwrites the current choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(UserGroupListEntity type) {
        tvGroup.setText(type.getGroupingName());
        // Concatenating with an empty string turns the numeric id into text, e.g. 12 becomes "12".
        groupId = type.getId() + "";
    }

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_add_friends_apply;
    }

    @Override
    protected AddFriendsApplyPresenter createPresenter() {
        return new AddFriendsApplyPresenter();

    }

    @Override
    protected void initView() {
        // Default group sent if the user never opens the group list.
        groupId = "5";
        id_3 = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btn_right = (TextView) findViewById(R.id.btn_right);
        edContent = (ClearEditText) findViewById(R.id.ed_content);
        edRemark = (ClearEditText) findViewById(R.id.ed_remark);
        tvGroup = (TextView) findViewById(R.id.tv_group);
        tvGroup.setOnClickListener(this);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(this);
        // The remark field is prefilled with the target's name, so sending without edits uses that
        // name as the remark.
        edRemark.setText(name);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_group) {
            startActivity(new Intent(this, GroupListActivity.class));
        } else if (v.getId() == R.id.btn_right) {
            // Field text is read at tap time; empty fields are sent as empty strings.
            mPresenter.sned(id_3, groupId, edRemark.getText().toString(), edContent.getText().toString(), name);
        }
    }

    @Override
    protected void initData() {

    }
}
