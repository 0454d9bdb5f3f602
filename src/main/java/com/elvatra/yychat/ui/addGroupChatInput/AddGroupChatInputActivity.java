/*
 * Screen for a request to join the group given by the "groupId" extra. The message field is
 * prefilled with "我是：" plus a value built from the current user's nickname and uid. The request
 * goes to the presenter either from the send menu item or, when the "groupSetting" extra equals
 * "1", immediately in initListener, without waiting for the user. The screen adds no checks of its
 * own, and closing it on success is left to the presenter.
 */
package com.elvatra.yychat.ui.addGroupChatInput;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.utils.YStringUtils;

public class AddGroupChatInputActivity extends BaseActivity<AddGroupChatInputPresenter> implements AddGroupChatInputView {
    protected ClearEditText editMsg;
    private String groupId;
    private String groupSetting;

    @Override
    protected AddGroupChatInputPresenter createPresenter() {
        return new AddGroupChatInputPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_group_chat_input;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editMsg = (ClearEditText) findViewById(R.id.edit_msg);
    }

    @Override
    protected void initListener() {
        groupId = getIntent().getStringExtra("groupId");
        groupSetting = getIntent().getStringExtra("groupSetting");
        // The prefill is set before the automatic send below, so that path sends this default text
        // unchanged.
        editMsg.setText("我是：" + YStringUtils.getReplaceNullStr(YChatApp.getInstance_1().getUser().getNickName(), YChatApp.getInstance_1().getUser().getUid()));
        // TextUtils.equals is null-tolerant, so a missing extra simply skips the automatic send.
        if (TextUtils.equals("1", groupSetting))
            mPresenter.sendGroup( groupId, editMsg.getText().toString());
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 2 is the one matched in onOptionsItemSelected.
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.menu_send_to))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 2 || TextUtils.isEmpty(item.getTitle())) {
        } else {
            mPresenter.sendGroup( groupId, editMsg.getText().toString());
        }

        return super.onOptionsItemSelected(item);
    }
}
