/*
 * Hosts a RecyclerView backed by FriendsAdapter. initData asks the presenter to load, groupings
 * arrive through setData and replace the adapter's data, and a tapped contact starts
 * ChatWithFriendsActivity. The adapter exists only after initView, so setData relies on initView
 * having run first.
 */
package com.elvatra.yychat.uiold.contact.friend;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.yychat.R;
import com.elvatra.yychat.adapter.FriendsAdapter;
import com.elvatra.yychat.base.BaseFragment;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.uiold.addpeople.AddPeoplePresenter;

import java.util.List;

/**
 * 好友 tab of the old contacts screen: friends by grouping; a friend opens the chat.
 */
public class FriendsFragment extends BaseFragment<AddPeoplePresenter> implements FriendsView, FriendsAdapter.OnClickContactsListener {
    private FriendsAdapter adapter;

    @Override
    protected AddPeoplePresenter createPresenter() {
        return new AddPeoplePresenter();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_friends;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment registers itself as the click listener, so onClickContacts below receives
        // each tapped contact.
        adapter = new FriendsAdapter(mContext);
        adapter.setOnClickContactsListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    public void setData(List<ContactGroupEntity> list) {
        adapter.setData(list);
    }

    @Override
    public void onClickContacts(ContactEntity entity) {
        // Starts ChatWithFriendsActivity for the tapped contact, using the fragment's context.
        ChatWithFriendsActivity.startActivity(mContext, entity);
    }
}
