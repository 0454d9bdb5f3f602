/*
 * Displays the logged-in user's recently visited items in a two-column grid. The activity builds
 * the list and exposes it through getRecyclerView. initData then calls the presenter's init, which
 * reads that list, so initView must already have set recyclerView.
 */
package com.garnevio.ui.my.recentVisit;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.RecentVisitHolder;

@YContentView(R.layout.activity_recent_visit)
public class RecentVisitActivity extends BaseActivity<RecentVisitPresenter> implements RecentVisitView {
    protected XRecyclerView recyclerView;

    @Override
    protected RecentVisitPresenter createPresenter() {
        return new RecentVisitPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);

        // The holder is bound and the grid layout manager is set before the adapter is told it is
        // attached, so attachment sees the two-column layout.
        recyclerView.getAdapter().bindHolder(new RecentVisitHolder());
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView.getRecyclerView());

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
