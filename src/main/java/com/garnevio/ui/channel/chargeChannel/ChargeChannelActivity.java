/*
 * Screen listing channels from the entertainment list endpoint as a paged two-column grid. The
 * layout and row holder are set up in initView. Loading starts from initData, where
 * ChargeChannelPresenter builds a BPageController around the list returned by getRecyclerView and
 * refreshes it.
 */
package com.garnevio.ui.channel.chargeChannel;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.ChannelListHolder;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.spacing.SpacingUpSinDownItemDecoration;

@YContentView(R.layout.activity_charge_channel)
public class ChargeChannelActivity extends BaseActivity<ChargeChannelPresenter> implements ChargeChannelView {


    private XRecyclerView xRecyclerView;

    /**
     * adapter
     */
    private XRecyclerViewAdapter mAdaptr;

    /**
     * 页面控制器
     */
    private BPageController pageController;

    @Override
    protected ChargeChannelPresenter createPresenter() {
        return new ChargeChannelPresenter();
    }

    @Override
    protected void initView() {

        xRecyclerView = findViewById(R.id.mRecyclerView);
        mAdaptr = xRecyclerView.getAdapter();
        // Unlike the search screen, no type is set on this holder, so it keeps its own default.
        mAdaptr.bindHolder(new ChannelListHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2)); //设置为一个2列的纵向网格布局
        // The adapter is attached after the grid layout manager is set, in the same order as the
        // search screen.
        mAdaptr.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        mAdaptr.setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin, "暂无数据"));
        xRecyclerView.getRecyclerView().addItemDecoration(new SpacingUpSinDownItemDecoration(this));

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Loading runs once, when data is first initialised; onResume does not reload the list.
        mPresenter.init();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
}
