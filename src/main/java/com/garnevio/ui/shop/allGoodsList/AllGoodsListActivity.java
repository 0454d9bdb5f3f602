/*
 * Shows goods in a two-column grid inside an XRecyclerView, with ShopMainBottomHolder rendering
 * each item. The activity only builds the list. It exposes the list through getRecyclerView so the
 * presenter's page controller can load pages into it, and both initData and initListener are
 * empty.
 */
package com.garnevio.ui.shop.allGoodsList;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.ShopMainBottomHolder;

@YContentView(R.layout.activity_all_goods_list)
public class AllGoodsListActivity extends BaseActivity<AllGoodsListPresenter> implements AllGoodsListView{

    private XRecyclerView recyclerView;

    @Override
    protected AllGoodsListPresenter createPresenter() {
        return new AllGoodsListPresenter();
    }

    @Override
    protected void initView() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new ShopMainBottomHolder());
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext,2));
        // Called by hand after the grid manager is set, so the adapter is given the recycler view
        // that already has its two-column layout.
        recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView.getRecyclerView());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public XRecyclerView getRecyclerView() {
        // Read by AllGoodsListPresenter.init to build its BPageController.
        return recyclerView;
    }
}
