/*
 * Shows a paged list of KbExChaneListHolder rows. initView binds the holder to the recycler view,
 * and initData has the presenter create the page controller and load the first page.
 */
package com.garnevio.ui.live.kbexchange;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.KbExChaneListHolder;

@YContentView(R.layout.activity_kdexchangelist)
public class KbExChangeActivity extends BaseActivity<KbExChangePresener> implements  KbExChangeView{
    XRecyclerView xRecyclerView;

    @Override
    protected KbExChangePresener createPresenter() {
        return new KbExChangePresener();
    }

    @Override
    protected void initView() {
        xRecyclerView = findViewById(R.id.mRecyclerView);
        xRecyclerView.getAdapter().bindHolder(new KbExChaneListHolder());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // init reads getRecyclerView, so xRecyclerView must already be set by initView. Paging
        // lives in the presenter, which is why initListener is empty.
        mPresenter.init();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
}
