/*
 * Shows the follow list as a stand-alone activity. The layout comes from the YContentView
 * annotation, initView turns the XRecyclerView into a two-column grid with the follow row holder,
 * and initData hands control to FollowPresenter, which pages data into that same widget through
 * getRecyclerView.
 */
package com.garnevio.ui.fragment.follow;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.FollowHolder;
import com.garnevio.spacing.SpacingUpDownItemDecoration;

@YContentView(R.layout.fragment_follow)
public class FollowActivity extends BaseActivity<FollowPresenter> implements FollowView {

    private XRecyclerView xRecyclerView;
    private XRecyclerViewAdapter mAdaptr;

    @Override
    protected FollowPresenter createPresenter() {
        return new FollowPresenter();
    }

    @Override
    protected void initView() {
        xRecyclerView = (XRecyclerView) findViewById(R.id.mRecyclerView);

        // The adapter belongs to the XRecyclerView, so the holder is bound to the adapter the
        // widget already uses rather than to a new one.
        mAdaptr = xRecyclerView.getAdapter();
        mAdaptr.bindHolder(new FollowHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(FollowActivity.this, 2));
        // This is called after the GridLayoutManager is set, so the adapter sees the two-column
        // manager when it is told it is attached.
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        // 10 dp and 20 dp are converted to pixels for the current screen before they are given to
        // the spacing decoration.
        xRecyclerView.getRecyclerView().addItemDecoration(new SpacingUpDownItemDecoration(XScreenUtils.dip2px(mContext, 10), XScreenUtils.dip2px(mContext, 20)));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // FollowPresenter.init reads getRecyclerView and calls a method on it at once, so initView
        // must already have assigned xRecyclerView when this runs.
        mPresenter.init();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
}
