/*
 * Screen listing the logged-in user's collections in an XRecyclerView that is fed by a
 * BPageController. initListener binds CollectionListHolder rows and a linear layout, then gives
 * the controller a request that loads the list for the current user's id. onResume refreshes on
 * every return to the screen, so changes made on the details screen appear. The activity listens
 * on EventBus between onCreate and onDestroy and closes itself when a forward-finish event
 * arrives.
 */
package com.elvatra.yychat.ui.collectionList;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.R;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.ui.collectionList.holder.CollectionListHolder;

import io.reactivex.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 我的收藏
public class CollectionListActivity extends BaseActivity<CollectionListPresenter> implements CollectionListView {

    protected XRecyclerView xRecyclerView;

    @Override
    protected void initData() {
    }

    @Override
    protected CollectionListPresenter createPresenter() {
        return new CollectionListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collection_list;
    }

    @Override
    protected void initView() {
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
    }

    @Override
    protected void initListener() {
        xRecyclerView.getAdapter().bindHolder(new CollectionListHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is attached only after the layout manager is set, so it sees the recycler
        // view fully configured.
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        BPageController pageController = new BPageController(xRecyclerView);
        pageController.setRequest(new BPageController.OnRequest() {

            @Override
            public void onRequest(int i, Observer observer) {
                // The page number i is not sent, so each request asks for the same whole list for
                // this user.
                String user_id = YChatApp.getInstance_1().getUser().getUid();
                BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).findCollectionList(user_id), observer);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on first display too, so the first load comes from here and not from initData.
        xRecyclerView.beginRefreshing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity myEventEntity) {
        // Events of any other type are ignored.
        if (myEventEntity.getType() == YChatMyEventType.CALL_FINISH_By_Forward) {
            finish();
        }
    }
}
