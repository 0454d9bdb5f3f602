/*
 * Lists team users in a paged XRecyclerView. initView finds the toolbar and the list and binds
 * OfflineHolder as the row type. initData then starts OfflinePresenter.init, which reads the list
 * back through getRecyclerView, so the view must be assigned before that call. setDate hands a
 * fetched user list to the adapter.
 */
package com.garnevio.ui.my.team.offline;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.TeamUsersEntity;
import com.garnevio.holder.OfflineHolder;

/**
 * 我的下线
 */

@YContentView(R.layout.activity_offline)
public class OfflineActivity extends BaseActivity<OfflinePresenter> implements OfflineView {

    private XRecyclerView recyclerView;

    @Override
    protected OfflinePresenter createPresenter() {
        return new OfflinePresenter();
    }

    @Override
    protected void initView() {
        // toolbar is an inherited field and is assigned here.
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        recyclerView=(XRecyclerView)findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new OfflineHolder());
    }

    @Override
    protected void initData() {
        mPresenter.init();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setDate(TeamUsersEntity userEntity) {
        // Passes getUsers to the adapter's setData with 0 as its first argument.
        recyclerView.getAdapter().setData(0,userEntity.getUsers());
    }
}
