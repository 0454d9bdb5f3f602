/*
 * Shows the complaint categories for one group chat and closes itself when the complaint flow
 * posts its finish event. The group id comes from the launching intent and is handed to the row
 * holder, whose rows open the complaint info screen. A BPageController drives loading by calling
 * onRequest with an observer, and a refresh starts on every resume. EventBus registration in
 * onCreate and removal in onDestroy bracket the subscription that finishes the screen.
 */
package com.elvatra.yychat.ui.groupChatComplaintType;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.groupChatComplaintType.holder.GroupChatComplaintTypeHolder;

import io.reactivex.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面描述：群聊举报
 * <p>
 */
public class GroupChatComplaintTypeActivity extends BaseActivity<GroupChatComplaintTypePresenter> implements GroupChatComplaintTypeView,
        BPageController.OnRequest {
    protected XRecyclerView xRecyclerView;
    private String groupId;

    @Override
    protected GroupChatComplaintTypePresenter createPresenter() {
        return new GroupChatComplaintTypePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_chat_complaint_type;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
    }

    @Override
    protected void initListener() {
        groupId = getIntent().getStringExtra("groupId");
        // The holder keeps the group id read just above, so the id must be read before binding,
        // and every row click carries this same id.
        xRecyclerView.getAdapter().bindHolder(new GroupChatComplaintTypeHolder(xRecyclerView, groupId));
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        new BPageController(xRecyclerView).setRequest(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs on every resume, not just once, so the categories are fetched again
        // after returning from the screen a row tap opens.
        xRecyclerView.beginRefreshing();
    }

    @Override
    public void onRequest(int i, Observer observer) {
        // The index i from the controller is not forwarded and getCoseList takes no arguments, so
        // every call asks for the same list; the cast requires mContext to be an XBaseActivity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getCoseList(), observer);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if one subscriber registers twice, so the check prevents a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread so finish() runs on the UI thread; MyEventEntity events of any
     * other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity entity) {
        if(entity.getType() == YChatMyEventType.CALL_FINISH_By_Group_Chat_Complaint) {
            finish();
        }
    }
}
