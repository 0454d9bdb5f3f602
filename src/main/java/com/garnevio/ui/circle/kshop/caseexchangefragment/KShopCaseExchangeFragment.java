/*
 * Displays the exchangeable cases in a two-column grid. initView configures the recycler view,
 * binds CaseExchangeHolder and a default holder, and then asks the presenter to fetch the list.
 * The presenter reports back through loadCaseListSuccess, which puts the result into the adapter.
 * The fetch starts at the end of initView, so the adapter is fully set up before any result
 * arrives.
 */
package com.garnevio.ui.circle.kshop.caseexchangefragment;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.circle.kshop.ExChangeBean;

import java.util.ArrayList;
import java.util.List;

public class KShopCaseExchangeFragment extends BaseFragment<KShopCaseExchangePresenter>implements KShopCaseExchangeView {

    XRecyclerView xRecyclerView;

    @Override
    public int getContentView() {
        return R.layout.fragment_casechange_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected KShopCaseExchangePresenter createPresenter() {
        return new KShopCaseExchangePresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 2));
        xRecyclerView.getAdapter().bindHolder(new CaseExchangeHolder());
        // This call comes after setLayoutManager, so the adapter is given a recycler view that
        // already holds the grid layout manager.
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        // The default holder is built from an icon resource and a message text.
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.estoppel_icon_404,"暂无可兑换宝箱~"));
        // The request is issued last, after every adapter setting above is in place.
        mPresenter.getCaseList();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void loadCaseListSuccess(List<ExChangeBean> t) {
        // A null list from the response is replaced with an empty list, so setData always receives
        // a list.
        if (t == null) {
            t = new ArrayList<>();
        }
        xRecyclerView.getAdapter().setData(0, t);
    }
}
