/*
 * A fragment that shows a vertical list of exchange items fetched with type code "2". initView
 * sets up the recycler view with GoodsExchangeHolder rows and a default holder, then asks
 * ShopExchangePresenter for the list. The presenter's callback feeds loadShopListSuccess.
 */
package com.garnevio.ui.circle.kshop.shopexchangefragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.circle.kshop.ExChangeBean;

import java.util.ArrayList;
import java.util.List;

public class ShopExchangeFragment extends BaseFragment<ShopExchangePresenter> implements ShopExchangeView {

    XRecyclerView xRecyclerView;

    @Override
    protected ShopExchangePresenter createPresenter() {
        return new ShopExchangePresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View contextView, Bundle savedInstanceState) {
        xRecyclerView=(XRecyclerView)findViewById(R.id.xRecyclerView);
        // The layout manager is set before any data arrives, because a RecyclerView without one
        // lays out no rows.
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        xRecyclerView.getAdapter().bindHolder(new GoodsExchangeHolder());
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        DefaultNobleHolder defaultHolder=new DefaultNobleHolder(R.mipmap.estoppel_icon_404, "暂无可兑换商品~");
        xRecyclerView.getAdapter().setDefaultHolder(defaultHolder);

        // This is called after xRecyclerView is assigned, since the response path through
        // loadShopListSuccess uses that field.
        mPresenter.getShopList();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void loadShopListSuccess(List<ExChangeBean> list) {
        // Null data from the response becomes an empty list, so the adapter is never handed null.
        if(list == null){
            list = new ArrayList<>();
        }
        xRecyclerView.getAdapter().setData(0, list);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_casechange_layout;
    }
}
