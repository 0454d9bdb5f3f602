/*
 * Screen showing a paged reward list. initView binds RewardListHolder to the recycler's adapter,
 * and initData asks the presenter to start paging. The presenter then reaches back for the
 * recycler through getRecyclerView to drive loading.
 */
package com.garnevio.ui.live.rewardlist;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.RewardListHolder;

@YContentView(R.layout.activity_rewardlist)
public class RewardListActivity extends BaseActivity<RewardListPresener> implements RewardListView {

    XRecyclerView xRecyclerView;
    @Override
    protected RewardListPresener createPresenter() {
        return new RewardListPresener();
    }

    @Override
    protected void initView() {
        xRecyclerView = findViewById(R.id.mRecyclerView);
        xRecyclerView.getAdapter().bindHolder(new RewardListHolder());

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Relies on xRecyclerView already being set, because the presenter's init builds its page
        // controller from getRecyclerView.
        mPresenter.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
}
