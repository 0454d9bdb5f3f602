/*
 * Shows a vertically scrolling list of tasks for the current user, which its presenter fills page
 * by page. initView binds TaskAdminHolder to the XRecyclerView adapter and gives it a linear
 * layout manager. initData then has the presenter build its page controller from getRecyclerView,
 * and also fires a separate release-timeout request. The recycler view must be assigned before
 * initData runs, because the presenter reads it through the view interface.
 */
package com.garnevio.ui.fragment.taskFragment.taskAdministration;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.TaskAdminHolder;

public class TaskAdministrationFragment extends BaseFragment<TaskAdministrationPresenter> implements TaskAdministrationView {

    private XRecyclerView recyclerView;
    private XRecyclerViewAdapter mAdaptr;

    @Override
    protected TaskAdministrationPresenter createPresenter() {
        return new TaskAdministrationPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        mAdaptr = recyclerView.getAdapter();
        mAdaptr.bindHolder(new TaskAdminHolder(mContext));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        mAdaptr.onAttachedToRecyclerView(recyclerView.getRecyclerView());
    }

    @Override
    protected void initListener() {
        
    }

    @Override
    protected void initData() {
        mPresenter.init();
        // The timeout request does not affect the list, and its result is not used here.
        mPresenter.publishReleaseTimeout();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_task_administration;
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
