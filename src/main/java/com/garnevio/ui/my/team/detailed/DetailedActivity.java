/*
 * Shows the user's commission details as a paged list. The activity exposes its XRecyclerView so
 * that DetailedPresenter can attach a BPageController, which drives the page requests and fills
 * the list. setDate offers a separate way to replace the whole contents at once.
 */
package com.garnevio.ui.my.team.detailed;

import android.view.View;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.SelectCommissionEntity;
import com.garnevio.holder.DetailedHolder;

import java.util.List;

@YContentView(R.layout.activity_detailed)
public class DetailedActivity extends BaseActivity<DetailedPresenter> implements DetailedView, View.OnClickListener {
    private XRecyclerView recyclerView;

    @Override
    protected DetailedPresenter createPresenter() {
        return new DetailedPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new DetailedHolder());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // recyclerView must already be assigned here, because the presenter's init reads it
        // through getRecyclerView to build its page controller.
        mPresenter.init();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setDate(List<SelectCommissionEntity> map) {
        recyclerView.getAdapter().setData(0,map);
    }
}
