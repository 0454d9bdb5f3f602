/*
 * Shows a paged two-column grid of goods for the category id passed in the "id" argument. initView
 * binds ShopMainBottomHolder rows and sets a two-span GridLayoutManager. initData then has the
 * presenter start paging. The presenter reads the recycler and the category id back through the
 * NewShopGoodsView methods, so initView must run before initData.
 */
package com.garnevio.ui.fragment.newShop;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.ShopMainBottomHolder;

public class NewShopGoodsFrament extends BaseFragment<NewShopGoodsPresenter> implements NewShopGoodsView,View.OnClickListener {

    private XRecyclerView recyclerView;

    @Override
    protected NewShopGoodsPresenter createPresenter() {
        return new NewShopGoodsPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new ShopMainBottomHolder());
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 2));
        // This is called after setLayoutManager, so the adapter receives the RecyclerView with its
        // grid manager already set.
        recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView.getRecyclerView());
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

    }

    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    protected void initListener() {

    }
    @Override
    public int getContentView() {
        return R.layout.fragment_shop_goods_list;
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public String getClassigifiyId() {
        // Requires an argument bundle that contains "id"; the presenter passes this value as the
        // category of every page request.
        return getArguments().getString("id");
    }

    @Override
    public void onClick(View v) {
    }
}
