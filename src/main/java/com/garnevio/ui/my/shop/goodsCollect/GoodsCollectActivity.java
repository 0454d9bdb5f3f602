/*
 * Lists the user's collected goods in a paging recycler view, with CollectHolder rendering each
 * row. initView finds the views and binds the holder. initData then starts GoodsCollectPresenter,
 * which reads the recycler view back through getRecyclerView. initView must therefore run before
 * initData.
 */
package com.garnevio.ui.my.shop.goodsCollect;

import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.CollectHolder;

/**
 * 商品收藏
 */
@YContentView(R.layout.activity_goodscollect)
public class GoodsCollectActivity extends BaseActivity<GoodsCollectPresenter> implements GoodsCollectView {


    protected TextView btnRight;
    protected XRecyclerView recyclerView;

    @Override
    protected GoodsCollectPresenter createPresenter() {
        return new GoodsCollectPresenter();
    }


    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        // Binds the row holder before any data arrives, so the first page loaded by the presenter
        // is drawn with CollectHolder.
        recyclerView.getAdapter().bindHolder(new CollectHolder());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Calls the no-argument init, which sets up paging and loads the first page.
        mPresenter.init();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
