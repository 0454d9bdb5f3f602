/*
 * Shows a two-column grid of short-video items that a BPageController fills through
 * ShortVideoPresenter, and reloads the list whenever a ShortVideoEntity event is posted on the
 * default EventBus. The fragment registers with the bus in onCreate and unregisters in onDestroy.
 * initData uses the recycler view found in initView, so initView must run first. The event handler
 * checks the controller for null because an event can arrive after registration in onCreate but
 * before initData has created the controller.
 */
package com.garnevio.ui.fragment.shortVideo;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.entity.ShortVideoEntity;
import com.garnevio.holder.ShortVideoHolder;
import com.garnevio.spacing.SpacingShorVideoItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoFragment extends BaseFragment<ShortVideoPresenter> {

    private XRecyclerView xRecyclerView;
    private XRecyclerViewAdapter mAdaptr;
    /**
     * Created in initData and null until then.
     */
    private BPageController pageController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registration took effect, so the call cannot act on a subscriber
        // the bus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(ShortVideoEntity entity) {
        if (pageController != null) {
            pageController.refresh();
        }
    }

    @Override
    protected ShortVideoPresenter createPresenter() {
        return new ShortVideoPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        xRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);
        mAdaptr = xRecyclerView.getAdapter();
        mAdaptr.bindHolder(new ShortVideoHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Runs after setLayoutManager, so the adapter receives the recycler view with its
        // two-column manager already set.
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getRecyclerView().addItemDecoration(new SpacingShorVideoItemDecoration(getActivity()));

    }

    @Override
    protected void initData() {
        pageController = new BPageController(xRecyclerView);
        pageController.setType(0);
        // The presenter's onRequest supplies the request for each page.
        pageController.setRequest(mPresenter);
        // Starts the initial load as soon as the controller is set up.
        pageController.refresh();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_recycler;
    }
}
