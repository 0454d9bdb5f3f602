/*
 * Shows a paged list of dynamic posts for the user whose id arrives as the "imUserId" intent
 * extra, plus a button that opens the publish screen. initView finds the list and binds a
 * DynamicListHolder built from the "type" extra. initData then wraps the list in a BPageController
 * whose page requests go to MyDynamicPresenter, which calls back into this activity for the user
 * id. EventBus events for added or removed posts reload the list, and a video playing in a row
 * that scrolls out of view is released.
 */
package com.garnevio.ui.dynamic.myDynamic;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jzvd.Jzvd;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.event.DynamicListEvent;
import com.garnevio.entity.event.RemoveDynamicList;
import com.garnevio.holder.DynamicListHolder;
import com.garnevio.ui.publish.publishActivity.NewPublishActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_my_dynamic)
public class MyDynamicActivity extends BaseActivity<MyDynamicPresenter> implements MyDynamicView {

    private XRecyclerView recyclerView;
    private RelativeLayout share_rl;
    private boolean isQuan = false, isGetData = false;
    private BPageController pageController;
    private String imUserId = null;

    @Override
    protected MyDynamicPresenter createPresenter() {
        return new MyDynamicPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two subscriber methods below
        // receive events only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        share_rl = findViewById(R.id.share_dynamic_rl);
        // Defaults to 1 when the caller sets no "type" extra; the value is handed unchanged to
        // DynamicListHolder.
        int type = getIntent().getIntExtra("type", 1);
        recyclerView.getAdapter().bindHolder(new DynamicListHolder(type));
    }

    @Override
    protected void initListener() {
        share_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, NewPublishActivity.class));
            }
        });
    }


    //动态新增刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(DynamicListEvent eventCenter) {
        // Both subscribers reload the whole list through pageController, which initData creates.
        pageController.refresh();
    }

    //动态删除刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(RemoveDynamicList eventCenter) {
        pageController.refresh();
    }

    @Override
    protected void initData() {
        imUserId = getIntent().getStringExtra("imUserId");
        // recyclerView must already have been found by initView before this line runs.
        pageController = new BPageController(recyclerView);
        pageController.setType(0);
        // The presenter implements BPageController.OnRequest, so every page load ends up in
        // MyDynamicPresenter.onRequest.
        pageController.setRequest(mPresenter);
        pageController.refresh();

        recyclerView.getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a video player return null here and are skipped.
                Jzvd videoPlayer = view.findViewById(R.id.videoplayer);
                // Playback is released only when the detached row holds the URL the current global
                // player is playing and that player is not in screen state 1, so scrolling past
                // unrelated rows leaves the active video running.
                if (videoPlayer != null && Jzvd.CURRENT_JZVD != null &&
                        videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()) &&
                        Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                    Jzvd.releaseAllVideos();
                }
            }
        });
    }

    @Override
    public String getImUserId() {
        // Re-reads the extra on each call, so the id does not depend on initData having stored it;
        // it is null when the extra is absent.
        imUserId = getIntent().getStringExtra("imUserId");
        return imUserId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
