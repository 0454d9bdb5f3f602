/*
 * Creates a new friend or group category, or renames an existing one. The intent extras "type",
 * "name" and "id" choose the mode: a non-empty name fills the field and switches to the edit
 * title. The save menu item checks that the name is not empty and not already used by an entry in
 * FriendGroupManagerActivity.listData. It then calls the presenter's updateGroup with the id, or
 * addGroup with "2" for group type and "1" otherwise.
 */
package com.elvatra.yychat.ui.addGroupManager;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.MannagerTypeEnum;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.elvatra.yychat.ui.friendGroupManager.FriendGroupManagerActivity;
import com.renvaren.base.utils.EmptyUtils;

public class AddGroupManagerActivity extends BaseActivity<AddGroupManagerPresenter> implements AddGroupManagerView, View.OnClickListener {

    protected ClearEditText editName;
    /**
     * This is null when no "type" extra was passed, and null takes the friend branch with type
     * "1".
     */
    private MannagerTypeEnum mannagerTypeEnum;
    private String name;
    private String groupId;

    @Override
    protected AddGroupManagerPresenter createPresenter() {
        return new AddGroupManagerPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_group_manager;
    }

    @Override
    protected void initView() {
        editName = (ClearEditText) findViewById(R.id.edit_name);
    }

    @Override
    protected void initListener() {
        mannagerTypeEnum = (MannagerTypeEnum) getIntent().getSerializableExtra("type");
        name = getIntent().getStringExtra("name");
        groupId = getIntent().getStringExtra("id");
        // A non-empty name marks edit mode, and onOptionsItemSelected relies on this same check to
        // choose update over add.
        if (!TextUtils.isEmpty(name)) {
            editName.setText(name);
            setTitle("修改分组");
        }
    }


    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化menu。
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu id 2 must match the case label in onOptionsItemSelected.
        menu.add(0, 2, 0, getString(R.string.menu_save)).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    /**
     * 监听toolbar上menu的点击事件。
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                if (TextUtils.isEmpty(item.getTitle())) {
                    return super.onOptionsItemSelected(item);
                }
                String str = editName.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    // An unchanged name skips the duplicate check, so saving an edit without
                    // changing the text is allowed. TextUtils.equals compares exactly, so "Work"
                    // and "work" do not count as duplicates. listData is a static list read
                    // straight from the other screen.
                    if (!TextUtils.equals(str, name) && !EmptyUtils.isEmpty(FriendGroupManagerActivity.listData)) {
                        for (UserGroupListEntity entity : FriendGroupManagerActivity.listData) {
                            if(TextUtils.equals(str, entity.getGroupingName())) {
                                XToastUtil.showToast("已存在相同分组名称");
                                return true;
                            }
                        }
                    }
                    // In edit mode both branches make the same updateGroup call, so the type only
                    // matters for the code sent when adding.
                    if (mannagerTypeEnum == MannagerTypeEnum.GROUP_TYPE_ENUM) {  // 群组
                        if (!TextUtils.isEmpty(name)) {
                            mPresenter.updateGroup(str, groupId);
                        } else {
                            mPresenter.addGroup(str, "2");
                        }
                    } else {   // 好友
                        if (!TextUtils.isEmpty(name)) {
                            mPresenter.updateGroup(str, groupId);
                        } else {
                            mPresenter.addGroup(str, "1");
                        }
                    }
                } else {
                    XToastUtil.showToast("名称不能为空");
                }
                // Apart from the duplicate case, which returns true directly, every path ends in
                // the super call below, which supplies the return value.
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
