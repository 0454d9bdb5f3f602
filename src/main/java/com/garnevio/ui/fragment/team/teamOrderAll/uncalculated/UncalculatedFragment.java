/*
 * Shows team orders fetched with the value 5 as a paged list in the XRecyclerView from
 * fragment_order. initView keeps the list and binds a TeamOrderHolder built with 5. initData has
 * UncalculatedPresenter build paging over it. Every resume, and any outside refresh call, reloads
 * the list via the presenter.
 */
package com.garnevio.ui.fragment.team.teamOrderAll.uncalculated;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.TeamOrderHolder;

/**
 * 未结算订单fragment
 *
 */
public class UncalculatedFragment extends BaseFragment<UncalculatedPresenter> implements UncalculatedView {
    private XRecyclerView recyclerView;

    @Override
    protected UncalculatedPresenter createPresenter() {
        return new UncalculatedPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        // The 5 here must stay equal to the value the presenter passes to teamOrder.
        recyclerView.getAdapter().bindHolder(new TeamOrderHolder(5));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This works only once initData has had the presenter create its controller; before that,
        // refresh reaches null.
        mPresenter.refresh();
    }

    public void refresh(){
        // Lets a containing screen request a reload, and it is valid after init.
        mPresenter.refresh();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_order;
    }
}
