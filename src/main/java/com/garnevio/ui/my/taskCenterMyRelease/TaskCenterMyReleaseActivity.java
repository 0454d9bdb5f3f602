/*
 * Screen listing the tasks the current user has published. initView binds TaskCenterNewHolder and
 * a LinearLayoutManager to the inner recycler. initData then lets the presenter set up paging over
 * that recycler, which needs getRecyclerView to return the view found here. It also asks the
 * server to expire releases that have run past their time.
 */
package com.garnevio.ui.my.taskCenterMyRelease;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.TaskCenterNewHolder;

@YContentView(R.layout.activity_task_center_my_release)
public class TaskCenterMyReleaseActivity extends BaseActivity<TaskCenterMyReleasePresenter> implements TaskCenterMyReleaseView {
    private XRecyclerView recyclerView;
    private XRecyclerViewAdapter mAdaptr;
    @Override
    protected TaskCenterMyReleasePresenter createPresenter() {
        return new TaskCenterMyReleasePresenter();
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.xRecyclerView);
        mAdaptr = recyclerView.getAdapter();
        mAdaptr.bindHolder(new TaskCenterNewHolder(this));
        // A LinearLayoutManager built with only a context lays rows out vertically.
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        // Called directly with the inner RecyclerView once its layout manager is set.
        mAdaptr.onAttachedToRecyclerView(recyclerView.getRecyclerView());

    }

    @Override
    protected void initData() {
        // init reads getRecyclerView, which returns the field set in initView; it must also run
        // before any refresh.
        mPresenter.init();
        mPresenter.publishReleaseTimeout();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
