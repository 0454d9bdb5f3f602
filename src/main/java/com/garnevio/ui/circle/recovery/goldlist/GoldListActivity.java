/*
 * Shows a paged list of coin exchange entries: initView gives the recycler view a vertical layout,
 * GoldListHolder for rows and an empty-state holder, and the presenter then pages data into it
 * through getRecyclerView.
 */
package com.garnevio.ui.circle.recovery.goldlist;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.def.DefaultNobleHolder;

@YContentView(R.layout.activity_gold_list)
public class GoldListActivity extends BaseActivity<GoldListPrsenter> implements GoldListView {

    private XRecyclerView xRecyclerView;


    @Override
    protected GoldListPrsenter createPresenter() {
        return new GoldListPrsenter();
    }

    @Override
    protected void initView() {

        xRecyclerView =(XRecyclerView)findViewById(R.id.xRecyclerView);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.getAdapter().bindHolder(new GoldListHolder());
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.estoppel_icon_404,"暂无可兑换宝箱~"));
    }

    @Override
    protected void initListener() {
        // The presenter builds its page controller from getRecyclerView, so this relies on
        // initView having already assigned xRecyclerView; the call also loads the first page.
        mPresenter.init();
    }

    @Override
    protected void initData() {

    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
}
