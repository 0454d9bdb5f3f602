/*
 * Screen that lists the user's group chats as one flat list. The presenter pushes grouped contact
 * data through setData, which flattens each group's children into data set 0 of the XRecyclerView,
 * whose rows MyGroupChatListHolder draws. Data is loaded and the presenter's listener registered
 * on every onResume rather than in initData. The presenter is torn down before the activity.
 */
package com.elvatra.yychat.ui.myGroupChatList;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.ui.myGroupChatList.holder.MyGroupChatListHolder;
import com.renvaren.base.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGroupChatListActivity extends BaseActivity<MyGroupChatListPresenter> implements MyGroupChatListView {
    protected XRecyclerView xRecyclerView;

    @Override
    protected MyGroupChatListPresenter createPresenter() {
        return new MyGroupChatListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_group_chatlist;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
    }

    @Override
    protected void initListener() {
        // The holder must be bound before any data is set so that rows of this type can be
        // created. The layout manager goes on the inner RecyclerView.
        xRecyclerView.getAdapter().bindHolder(new MyGroupChatListHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setData(List<ContactGroupEntity> contactGroup) {
        // Null groups and groups with no children are skipped. Null or empty input still clears
        // the list, because data set 0 is replaced with an empty list.
        List data = new ArrayList();
        if (!EmptyUtils.isEmpty(contactGroup)) {
            for (ContactGroupEntity entity : contactGroup) {
                if (entity != null && !EmptyUtils.isEmpty(entity.getChildren())) {
                    data.addAll(entity.getChildren());
                }
            }
        }

        xRecyclerView.getAdapter().setData(0, data);
        xRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.init();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed first so that it unregisters its contact listener before the
        // activity's own teardown runs.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
