/*
 * Lists the members of every main-type contact group as forward targets and hands the tapped one
 * to ForwardMainActivity.send, together with the forward type and content this screen was started
 * with. startActivity packs those two strings as the "type" and "content" extras, and initListener
 * reads them back and wires the list. onResume asks the presenter for data, which comes back
 * through setData and is flattened there. Taps arrive as an EventBus event posted by the row
 * holder, and a CALL_FINISH_By_Forward event closes the screen once a forward has been pushed.
 */
package com.elvatra.yychat.ui.forwardGroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.entity.db.ContactEntity;
import com.elvatra.yychat.entity.db.ContactGroupEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.forwardGroup.holder.ForwardGroupChatListHolder;
import com.elvatra.yychat.ui.forwardMain.ForwardMainActivity;
import com.renvaren.base.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForwardGroupChatListActivity extends BaseActivity<ForwardGroupChatListPresenter> implements ForwardGroupChatListView {

    protected XRecyclerView xRecyclerView;

    /**
     * Both values travel as plain strings; send matches type against the ForwardMainActivity Type_
     * constants and opens no popup for any other value.
     */
    public static void startActivity(Context context, String type, String content) {
        context.startActivity(new Intent(context, ForwardGroupChatListActivity.class)
                .putExtra("type", type)
                .putExtra("content", content)
        );
    }

    @Override
    protected ForwardGroupChatListPresenter createPresenter() {
        return new ForwardGroupChatListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forward_group_chatlist;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
    }

    @Override
    protected void initData() {

    }

    private String type;
    private String content;

    @Override
    protected void initListener() {
        // A missing extra leaves the field null, and send then matches no type and does nothing.
        type = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        //创建适配器
        xRecyclerView.getAdapter().bindHolder(new ForwardGroupChatListHolder());
        //设置纵向布局管理器
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
    }

    @Override
    public void setData(List<ContactGroupEntity> groupList) {
        //整理群组数据
        List<ContactEntity> datas = new ArrayList<ContactEntity>();
        // Flattens the groups into one list of their children: for two groups holding 3 and 0
        // children, only the 3 are shown. A null group or a group with no children is skipped, so
        // a null or empty groupList yields an empty list that replaces the old rows.
        if (!EmptyUtils.isEmpty(groupList)) {
            for (ContactGroupEntity group : groupList) {
                if (group == null || EmptyUtils.isEmpty(group.getChildren())) {
                    continue;
                }
                datas.addAll(group.getChildren());
            }
        }
        //设置
        xRecyclerView.getAdapter().setData(0, datas);
        // Section 0 is the only section this screen fills, and it is replaced whole on each call.
        xRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so groups changed while another screen was on top appear on
        // return.
        mPresenter.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws when a subscriber that is already registered is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down first, which removes its contact listener before the screen
        // unregisters from EventBus.
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity event) {
        // Only the Group variant of the selection event is acted on here, while
        // ForwardMainActivity handles the Main variant, so a tap on either list reaches only one
        // of the two screens.
        if (event.getType() == YChatMyEventType.CALL_Select_Forward_ContactEntity_Group) {
            if (event.getData() != null && event.getData() instanceof ContactEntity) {
                ContactEntity contacts = (ContactEntity) event.getData();
                ForwardMainActivity.send(contacts, type, content, mContext);
            }
        } else if (event.getType() == YChatMyEventType.CALL_FINISH_By_Forward) {
            // push posts this event after a forward, so every open forward screen closes together.
            finish();
        }
    }

}
