/*
 * Shows the logged-in user's equity order records in a list. GiftPresenter fetches the records and
 * hands them back through getRecyclerView, which loads them into the XRecyclerView.
 */
package com.garnevio.ui.my.team.Gift;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.equityOrderDetailEntity;
import com.garnevio.holder.GiftListHolder;

import java.util.List;

@YContentView(R.layout.activity_gift)
public class GiftActivity extends BaseActivity<GiftPresenter> implements GiftView {
    private XRecyclerView xRecyclerView;

    @Override
    protected GiftPresenter createPresenter() {
        return new GiftPresenter();
    }

    @Override
    protected void initView() {
        xRecyclerView=findViewById(R.id.xRecyclerView);
        // GiftListHolder is bound as the row renderer before any data is set.
        xRecyclerView.getAdapter().bindHolder(new GiftListHolder());
    }

    @Override
    protected void initListener() {
        // The network fetch starts here, so the list stays empty until the response arrives.
        mPresenter.getGiftList();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getRecyclerView(List<equityOrderDetailEntity> list) {
        // Called from the presenter only when the server reports success.
        xRecyclerView.getAdapter().setData(0,list);
    }
}
