/*
 * Shows a paged list of pay records. initView binds PayDetailHolder to the recycler view, then
 * initData asks the presenter to wrap that view in a page controller and load the first page.
 * initView must therefore run before initData. getRecyclerView hands the view to the presenter.
 */
package com.garnevio.ui.my.payDetail;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.PayDetailHolder;

@YContentView(R.layout.activity_pay_detail)
public class PayDetailActivity extends BaseActivity<PayDetailPresenter> implements PayDetailView {

    protected XRecyclerView recyclerView;

    @Override
    protected PayDetailPresenter createPresenter() {
        return new PayDetailPresenter();
    }

    @Override
    protected void initView() {
        // Assigns the toolbar field inherited from the base activity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new PayDetailHolder());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
