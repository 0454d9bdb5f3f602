/*
 * Shows the current user's albums as a paged two-column grid, with each item rendered by
 * MyAlbumListHolder. initView builds and configures the list, and initData asks the presenter to
 * start loading. The presenter reaches back through getRecyclerView to drive paging on that same
 * list.
 */
package com.garnevio.ui.album.myPayChanl;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.MyAlbumListHolder;
import com.garnevio.spacing.SpacingUpDownItemDecoration;

@YContentView(R.layout.activity_my_pay_chanl)
public class MyPayChanlActivity extends BaseActivity<MyPayChanlPresenter> implements MyPayChanlView {
    protected XRecyclerView xRecyclerView;
    private XRecyclerViewAdapter mAdaptr;

    @Override
    protected MyPayChanlPresenter createPresenter() {
        return new MyPayChanlPresenter();
    }

    @Override
    protected void initView() {
        xRecyclerView=findViewById(R.id.recyclerView);
        mAdaptr =xRecyclerView.getAdapter();
        mAdaptr.bindHolder(new MyAlbumListHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this,2));
        // Runs after setLayoutManager, so the adapter is attached to a RecyclerView that already
        // has its two-column GridLayoutManager.
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getRecyclerView().addItemDecoration(new SpacingUpDownItemDecoration(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // mPresenter.init reads getRecyclerView, so xRecyclerView must already be set by initView
        // before this runs.
        mPresenter.init();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
}
