/*
 * Shows the current user's groups in a recycler list. initData starts the presenter, which
 * registers for group changes and then fetches the list. Each result reaches getList and is
 * rendered with GroupListHolder rows.
 */
package com.elvatra.yychat.uiold.groupList;

import android.widget.ImageView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.UserGroupListEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.holder.GroupListHolder;

import java.util.List;

public class GroupListActivity extends BaseActivity<GroupListPresenter> implements GroupListView {
    protected ImageView ivIcon;
    protected XRecyclerView mXRecyclerView;

    @Override
    protected int getLayout() {
        return R.layout.chat_activity_group_list;
    }

    @Override
    protected GroupListPresenter createPresenter() {
        return new GroupListPresenter();
    }

    @Override
    protected void initView() {
        ivIcon = findViewById(R.id.iv_icon);
        mXRecyclerView = findViewById(R.id.mXRecyclerView);
        // Binding the row holder here gives the adapter a layout for the entries that getList
        // supplies later.
        mXRecyclerView.getAdapter().bindHolder(new GroupListHolder());
    }

    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getList(List<UserGroupListEntity> mList) {
        // The presenter calls this after each successful fetch, including the refetches triggered
        // by group changes.
        mXRecyclerView.getAdapter().setData(0, mList);
    }

    /**
     * setData and setNewSmg are required by GroupListView but have no effect on this screen.
     */
    @Override
    public void setData(List<ContactGroupEntity> list) {

    }

    @Override
    public void setNewSmg(int num, String messageIds) {

    }
}
