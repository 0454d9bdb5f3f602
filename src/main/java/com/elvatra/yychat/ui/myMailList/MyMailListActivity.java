/*
 * Contacts screen with a sticky-header list of friends of the main chat type and three entry rows.
 * The entry rows open new-friend requests, friend-group management and the group-chat list. The
 * presenter pushes grouped contacts into FriendsAdapter through setData and a request count
 * through setFriendsApplyNum, which drives the red badge. On every resume the screen reloads from
 * the local contact store, asks the store to sync friends and groupings, and queries the server
 * for the count. Tapping a contact opens a chat with that friend.
 */
package com.elvatra.yychat.ui.myMailList;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.MannagerTypeEnum;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.ui.chatWithFriends.ChatWithFriendsActivity;
import com.elvatra.yychat.ui.friendGroupManager.FriendGroupManagerActivity;
import com.elvatra.yychat.ui.myGroupChatList.MyGroupChatListActivity;
import com.elvatra.yychat.ui.myMailList.holder.FriendsAdapter;
import com.elvatra.yychat.ui.myValidateList.MyValidateListActivity;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;

import java.util.List;

public class MyMailListActivity extends BaseActivity<MyMailListPresenter> implements MyMailListView, View.OnClickListener {
    protected TextView tvRedNum;
    protected LinearLayout llNewFriend;
    protected LinearLayout llGroupManager;
    protected LinearLayout llGroupMsg;
    protected RecyclerView xRecyclerView;
    protected StickyHeaderLayout stickyLayout;

    /**
     * setData dereferences this adapter, so it must be created in initListener before the
     * presenter first pushes data.
     */
    private FriendsAdapter adapter;

    @Override
    protected MyMailListPresenter createPresenter() {
        return new MyMailListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_mail_list;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvRedNum = (TextView) findViewById(R.id.tv_red_num);
        llNewFriend = (LinearLayout) findViewById(R.id.ll_new_friend);
        llNewFriend.setOnClickListener(this);
        llGroupManager = (LinearLayout) findViewById(R.id.ll_group_manager);
        llGroupManager.setOnClickListener(this);
        llGroupMsg = (LinearLayout) findViewById(R.id.ll_group_msg);
        llGroupMsg.setOnClickListener(this);
        xRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        stickyLayout = (StickyHeaderLayout) findViewById(R.id.sticky_layout);

        // The badge starts hidden until the request count arrives.
        tvRedNum.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is attached to the plain RecyclerView. stickyLayout is looked up, but
        // nothing here sets its adapter.
        adapter = new FriendsAdapter(mContext);
        xRecyclerView.setAdapter(adapter);

        adapter.setOnClickContactsListener(new FriendsAdapter.OnClickContactsListener() {
            @Override
            public void onClickContacts(ContactEntity entity) {
                ChatWithFriendsActivity.startActivity(mContext, entity);
            }
        });
    }

    @Override
    public void setData(List<ContactGroupEntity> contacts) {
        adapter.setData(contacts);
    }

    @Override
    public void setFriendsApplyNum(int num) {
        // num + "" turns the count into text. A count of 0 hides the badge with INVISIBLE, which
        // keeps its layout space; any other count shows it.
        tvRedNum.setText(num + "");
        if (num == 0) {
            tvRedNum.setVisibility(View.INVISIBLE);
        } else {
            tvRedNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_new_friend) { // 新的朋友
            mContext.startActivity(new Intent(mContext, MyValidateListActivity.class));

        } else if (v.getId() == R.id.ll_group_manager) { // 好友分组管理
            // MannagerTypeEnum.PEOPLE_TYPE_ENUM is sent under the key "type" for the target screen
            // to read.
            mContext.startActivity(new Intent(mContext, FriendGroupManagerActivity.class)
                    .putExtra("type", MannagerTypeEnum.PEOPLE_TYPE_ENUM));

        } else if (v.getId() == R.id.ll_group_msg) {// 我的群聊
            mContext.startActivity(new Intent(mContext, MyGroupChatListActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Local data is shown and the change listener is registered before the syncs are
        // requested, so changes that the syncs report reach the list through that listener.
        mPresenter.refresh();
        YChatApp.getInstance().getContacts().syncFriends();
        YChatApp.getInstance().getContacts().syncGrouping();
        // The count is requested again on every resume, so the badge is refreshed after returning
        // from any screen opened here.
        mPresenter.getFriendsApplyNum();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed first so that it removes its contact listener before the
        // activity's own teardown.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
