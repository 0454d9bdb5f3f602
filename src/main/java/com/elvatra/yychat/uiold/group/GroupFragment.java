/*
 * Shows the user's contact groups in a vertical list and opens a chat when a contact is tapped.
 * The base fragment supplies the layout, builds a GroupPresenter, and calls initView and initData.
 * initData asks the presenter to push the current groups, which arrive through setData and go
 * straight into the FriendsAdapter.
 */
package com.elvatra.yychat.uiold.group;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.FriendsAdapter;
import com.elvatra.yychat.base.BaseFragment;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.uiold.chat.ChatActivity;

import java.util.List;

public class GroupFragment extends BaseFragment<GroupPresenter> implements
        GroupView,FriendsAdapter.OnClickContactsListener {

    private RecyclerView xRecyclerView;
    private FriendsAdapter adapter;

    @Override
    protected GroupPresenter createPresenter() {
        return new GroupPresenter();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_friends;
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        xRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        xRecyclerView.setLayoutManager(layoutManager);

        // The adapter starts empty, and rows appear only after setData is called.
        adapter = new FriendsAdapter(mContext);
        xRecyclerView.setAdapter(adapter);

        // Registering this fragment sends each contact tap to onClickContacts.
        adapter.setOnClickContactsListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    public void setData(List<ContactGroupEntity> groupingGroup) {
        // GroupPresenter calls this on first load and again on every group change, so it may run
        // many times while the fragment lives.
        adapter.setData(groupingGroup);
    }

    @Override
    public void onClickContacts(ContactEntity item) {
        ChatActivity.startActivity(mContext,item);
    }
}
