/*
 * Screen for writing a friend request to the user whose id arrives in the "imid" extra. The
 * message field is prefilled with the current user's nickname. Tapping the group row opens
 * FriendGroupManagerActivity in selection mode, and the chosen group comes back as a
 * UserGroupListEntity posted on EventBus, which fills groupId and the label. The send menu item
 * passes imId, groupId and both text fields to the presenter. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy, so group selections are received only while the screen
 * exists.
 */
package com.elvatra.yychat.ui.addFriendInput;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.MannagerTypeEnum;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.elvatra.yychat.ui.friendGroupManager.FriendGroupManagerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFriendInputActivity extends BaseActivity<AddFriendInputPresenter> implements View.OnClickListener, AddFriendInputView {
    protected ClearEditText editMsg, editName;
    protected LinearLayout llFz;
    protected TextView tvGroupName;
    /**
     * Target user id, read from the launching intent in initListener.
     */
    private String imId;
    /**
     * Stays null until a group is picked through the event, and the presenter refuses to send
     * while it is empty.
     */
    private String groupId;

    @Override
    protected AddFriendInputPresenter createPresenter() {
        return new AddFriendInputPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_friend_input;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editMsg = (ClearEditText) findViewById(R.id.edit_msg);
        editName = (ClearEditText) findViewById(R.id.edit_name);
        llFz = (LinearLayout) findViewById(R.id.ll_fz);
        llFz.setOnClickListener(this);
        tvGroupName = (TextView) findViewById(R.id.tv_group_name);

    }

    @Override
    protected void initListener() {
        imId = getIntent().getStringExtra("imid");

        editMsg.setText("我是:" + YChatApp.getInstance_1().getUser().getNickName());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_fz) {
            // The "isSelect" extra of "1" opens the group manager as a picker. Its choice returns
            // through the EventBus subscriber below, not through an activity result.
            mContext.startActivity(new Intent(mContext, FriendGroupManagerActivity.class).putExtra("type", MannagerTypeEnum.PEOPLE_TYPE_ENUM).putExtra("isSelect", "1"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 2 must match the check in onOptionsItemSelected, which is the only place this
        // item is handled.
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.menu_send_to))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 2 || TextUtils.isEmpty(item.getTitle())) {
        } else {
            // Validation of the group and the message happens in the presenter, not here.
            mPresenter.send(imId, groupId, editName.getText().toString(), editMsg.getText().toString());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(UserGroupListEntity entity) {
        // Runs on the main thread because it touches views. The numeric group id is kept as a
        // string because send takes strings.
        tvGroupName.setText(entity.getGroupingName());
        groupId = entity.getId() + "";
    }

}
