/*
 * Shows the recent conversation list in a RecyclerView with ContactsHolder rows; ContactsPresenter
 * supplies the data through setData. The list reloads on first load, on every resume and whenever
 * a ContactEntity is posted on EventBus. The fragment registers for EventBus in onCreate and
 * unregisters in onDestroy, where the presenter also drops its contact-change listener.
 */
package com.elvatra.yychat.uiold.contact.lately;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseFragment;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.holder.ContactsHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 消息 tab: the recent conversations. A row opens the chat, or the friend-request, group-request
 * and system-message lists for the fixed rows; a long press removes the conversation.
 */
public class ContactsFragment extends BaseFragment<ContactsPresenter> implements ContactsView {
    private XRecyclerViewAdapter adapter;

    @Override
    protected ContactsPresenter createPresenter() {
        return new ContactsPresenter();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_friends;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; a subscriber left registered would keep
        // receiving events after the fragment is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new XRecyclerViewAdapter();
        adapter.bindHolder(new ContactsHolder());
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
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so conversations changed elsewhere show up even
        // if no event or listener call reached this fragment.
        mPresenter.refresh();
    }

    /**
     * A conversation row changed (new message, read, removed).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactEntity entity) {
        mPresenter.refresh();
    }

    @Override
    public void setData(List<ContactEntity> list) {
        adapter.setData(0, list);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching refresh while the presenter removes its
        // listener.
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
