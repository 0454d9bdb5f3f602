/*
 * Shows the goods an anchor guides in a two-column grid. initView sets up the adapter with a
 * select-goods holder and an empty-state holder. initListener turns off item choice and builds a
 * BPageController around the recycler, with the presenter fetching each page. It then refreshes to
 * load the first page.
 */
package com.garnevio.ui.live.shopGuide;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.SelectGoodsHolder;
import com.garnevio.holder.def.DefaultNobleHolder;

@YContentView(R.layout.activity_shop_guide)
public class ShopGuideActivity extends BaseActivity<ShopGuidePresenter> implements ShopGuideView {
    BPageController pageController;
    /**
     * 展示列表
     */
    private XRecyclerView xRecyclerView;
    /**
     * 适配器
     */
    private XRecyclerViewAdapter mAdaptr;

    private SelectGoodsHolder selectGoods;

    @Override
    protected ShopGuidePresenter createPresenter() {
        return new ShopGuidePresenter();
    }

    @Override
    protected void initView() {

        xRecyclerView = findViewById(R.id.recyclerView);
        mAdaptr = xRecyclerView.getAdapter();
        // Shown when the list has no data, with the search icon and a "no data yet" label.
        mAdaptr.setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin, "暂无数据"));
        selectGoods = new SelectGoodsHolder();
        mAdaptr.bindHolder(selectGoods);
        // The grid layout manager is set before the adapter is attached to the inner recycler, so
        // the attach sees the two-column layout.
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 2));

        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());

    }

    @Override
    protected void initListener() {


        // Goods are display-only on this screen, so selecting them is switched off.
        selectGoods.setAllowChoice(false);
        pageController = new BPageController(xRecyclerView);
        pageController.setType(0);
        // The presenter serves as the request source, so every refresh or next page goes through
        // its onRequest.
        pageController.setRequest(mPresenter);//设置下拉刷新的时候进行请求
        pageController.refresh();
    }

    @Override
    protected void initData() {

    }
}
