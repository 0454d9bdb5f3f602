/*
 * Shows the same follow list as FollowActivity, hosted as a fragment. The base class inflates
 * fragment_follow, initView sets up a two-column grid with the follow row holder, and initData
 * starts FollowPresenter. The presenter then fetches pages into the widget returned by
 * getRecyclerView. The setup differs from the activity only in using getActivity() as the layout
 * manager's context and in asking for no status-bar handling.
 */
package com.garnevio.ui.fragment.follow;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.FollowHolder;
import com.garnevio.spacing.SpacingUpDownItemDecoration;

public class FollowFragment extends BaseFragment<FollowPresenter> implements FollowView {

    private XRecyclerView xRecyclerView;
    private XRecyclerViewAdapter mAdaptr;

    /**
     * This override only delegates to the base class and adds no setup of its own.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public int getContentView() {
        return R.layout.fragment_follow;
    }

    /**
     * Returning false means the base class is told this fragment supplies no status-bar space of
     * its own.
     */
    @Override
    protected boolean getStatusBar() {
        return false;
    }

    @Override
    protected FollowPresenter createPresenter() {
        return new FollowPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        xRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);

        mAdaptr = xRecyclerView.getAdapter();
        mAdaptr.bindHolder(new FollowHolder());
        // The grid uses 2 spans, so rows are laid out two items across.
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter is told about the RecyclerView only after the grid manager is in place, so
        // it sees the two-column layout manager.
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getRecyclerView().addItemDecoration(new SpacingUpDownItemDecoration(XScreenUtils.dip2px(mContext, 10), XScreenUtils.dip2px(mContext, 20)));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The presenter reads the XRecyclerView through getRecyclerView, so initView must have run
        // before this call.
        mPresenter.init();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
}
