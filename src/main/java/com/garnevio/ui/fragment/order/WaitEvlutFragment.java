/*
 * Lists orders of the type named by the "type" argument. OrderPresenter pages them into the
 * recycler view found in initView, loading first in initData and again on each resume or refresh
 * call.
 */
package com.garnevio.ui.fragment.order;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.OrderHolder;

/**
 * 待评价
 */
public class WaitEvlutFragment extends BaseFragment<OrderPresenter> implements OrderListView {
    protected XRecyclerView recyclerView;
    protected View rootView;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        // Rows bind through OrderHolder; the presenter reaches the same widget via
        // getRecyclerView.
        recyclerView.getAdapter().bindHolder(new OrderHolder());
    }

    @Override
    protected void initListener() {

    }

    public void refresh(){
        mPresenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.refresh();
    }

    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public String getType() {
        // Without an arguments bundle, getArguments returns null and this throws; an absent key
        // yields null for the request.
        return getArguments().getString("type");
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_order;
    }

}
