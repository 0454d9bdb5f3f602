/*
 * Shows a paged list of profit records. initView sets up the list widget, and initListener then
 * starts the presenter. The presenter reaches the list through getRecyclerView and hands it to a
 * paging controller that loads and appends the pages.
 */
package com.garnevio.ui.my.team.profitrecord;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

@YContentView(R.layout.activity_profitrecord_layout)
public class ProfitRecordActivity extends BaseActivity<ProfitRecordPresenter> implements ProfitRecordView {

    /**
     * Set in initView. It must be non-null before mPresenter.init runs, because the presenter
     * reads it through getRecyclerView.
     */
    XRecyclerView mXRecyclerView;

    @Override
    protected ProfitRecordPresenter createPresenter() {
        return new ProfitRecordPresenter();
    }

    @Override
    protected void initView() {
        mXRecyclerView = findViewById(R.id.mXRecyclerView);
        // Each row is built from ProfitRecordHolder's layout and bound to a ProfitRecordBean.
        mXRecyclerView.getAdapter().bindHolder(new ProfitRecordHolder());
        // A LinearLayoutManager lays the rows out in one vertical column.
        mXRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        // Starts paging here rather than in initData, after initView has filled mXRecyclerView.
        mPresenter.init();
    }

    @Override
    protected void initData() {

    }

    /**
     * The presenter calls this to give the list to its BPageController.
     */
    @Override
    public XRecyclerView getRecyclerView() {
        return mXRecyclerView;
    }
}
