/*
 * Lists one status page of a channel's tasks using the shared task-center layout and
 * ChanlTaskListHolder rows. Its arguments hold the status under "id" and the channel under "cid".
 * initData hands the channel to the presenter, whose paging controller calls back into status()
 * and id() for every page it requests.
 */
package com.garnevio.ui.chanlTaskCenter;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.ChanlTaskListHolder;

public class WaitGetOrderFragment extends BaseFragment<ChanlTaskPresenter> implements ChanlTaskView {


    protected XRecyclerView recyclerView;
    protected View rootView;
    
    @Override
    protected ChanlTaskPresenter createPresenter() {
        return new ChanlTaskPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new ChanlTaskListHolder());
    }

    @Override
    protected void initListener() {



    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here, as ChanlTaskCenterActivity sets it before the
        // fragment is shown.
        mPresenter.init(getArguments().getString("cid"));
    }

    @Override
    public void getData() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_chanl_task_center;
    }
    @Override
    public void onResume() {
        super.onResume();
        // A refresh starts on each resume, so returning to this page reloads it from page one.
        recyclerView.beginRefreshing();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public String status() {
        // "id" carries the status filter, not the channel id.
        return getArguments().getString("id");
    }

    @Override
    public String id() {
        return getArguments().getString("cid");
    }
}
