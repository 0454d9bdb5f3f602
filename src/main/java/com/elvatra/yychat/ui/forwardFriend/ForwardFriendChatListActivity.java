/*
 * Lets the user pick a friend, from grouped contact lists, to forward content to. The content and
 * its type arrive in Intent extras. The presenter pushes contact groups into setData, which hands
 * them to the grouped adapter. A tap on a contact is posted as an EventBus event, which this
 * activity receives on the main thread and turns into a send call with the stored type and
 * content. A forward-finish event closes the screen.
 */
package com.elvatra.yychat.ui.forwardFriend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.forwardFriend.holder.ForwardFriendChatListAdapter;
import com.elvatra.yychat.ui.forwardMain.ForwardMainActivity;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForwardFriendChatListActivity extends BaseActivity<ForwardFriendChatListPresenter> implements ForwardFriendChatListView ,View.OnClickListener{

    protected RecyclerView xRecyclerView;
    protected StickyHeaderLayout stickyLayout;
    private ForwardFriendChatListAdapter adapter;


    /**
     * The forwarded payload and its kind, as given by the caller. Both are passed unchanged to
     * ForwardMainActivity.send and are null if the extras were not set.
     */
    private String type,content;


    public static void startActivity(Context context, String type, String content){
        context.startActivity(new Intent(context, ForwardFriendChatListActivity.class).putExtra("type", type).putExtra("content", content));
    }

    @Override
    protected ForwardFriendChatListPresenter createPresenter() {
        // 必写，创建自己的Presenter
        return new ForwardFriendChatListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forward_friend_chat_list;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        xRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        stickyLayout = (StickyHeaderLayout) findViewById(R.id.sticky_layout);
    }

    @Override
    protected void initListener() {
        type = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");

        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ForwardFriendChatListAdapter(mContext);
        xRecyclerView.setAdapter(adapter);

        // The tap is not sent directly. It goes through EventBus, so every registered subscriber
        // for this event type, this activity included, reacts to it.
        adapter.setOnClickContactsListener(new ForwardFriendChatListAdapter.OnClickContactsListener() {
            @Override
            public void onClickContacts(ContactEntity contactEntity) {
                MyEventEntity myEventEntity = new MyEventEntity(YChatMyEventType.CALL_Select_Forward_ContactEntity_Friend);
                myEventEntity.setData(contactEntity);
                EventBus.getDefault().post(myEventEntity);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setData(List<ContactGroupEntity> mGroups) {
        adapter.setData(mGroups);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground asks the presenter to reload the contact groups and
        // register its contact-change listener.
        mPresenter.refresh();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        // The presenter is torn down first, which removes its contact listener before the activity
        // unregisters from EventBus.
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity event) {
        // A payload that is null or not a ContactEntity is ignored, and nothing is sent.
        if (event.getType() == YChatMyEventType.CALL_Select_Forward_ContactEntity_Friend) {//发送
            if (event.getData() != null && event.getData() instanceof ContactEntity){
                ForwardMainActivity.send((ContactEntity) event.getData(),type,content,mContext);
            }
        }else if (event.getType() == YChatMyEventType.CALL_FINISH_By_Forward) {//取消
            finish();
        }
    }

}
