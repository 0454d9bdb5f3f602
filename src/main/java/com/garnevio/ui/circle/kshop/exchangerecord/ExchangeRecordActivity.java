/*
 * Shows the user's exchange records as a vertical list. initView configures the recycler view with
 * ExchangeRecordHolder and a default holder. initListener then starts the presenter, which fills
 * the list page by page through getRecyclerView. presenter.init reads xRecyclerView, so that field
 * must be assigned before init runs.
 */
package com.garnevio.ui.circle.kshop.exchangerecord;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.def.DefaultNobleHolder;

/**
 * The layout comes from this annotation instead of a getter method.
 */
@YContentView(R.layout.activity_exchangerecord_layout)
public class ExchangeRecordActivity extends BaseActivity<ExchangeRecordPresenter>implements ExchangeRecordView{

    XRecyclerView xRecyclerView;

    @Override
    protected ExchangeRecordPresenter createPresenter() {
        return new ExchangeRecordPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        xRecyclerView=(XRecyclerView)findViewById(R.id.xRecyclerView);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.getAdapter().bindHolder(new ExchangeRecordHolder());
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        // This uses the same icon and message as the default holder in the case grid.
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.estoppel_icon_404,"暂无可兑换宝箱~"));
    }

    @Override
    protected void initListener() {
        // Loading starts here, and it relies on initView having already assigned xRecyclerView.
        mPresenter.init();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        // This exposes the recycler view so that the presenter's page controller can drive it.
        return xRecyclerView;
    }
}
