/*
 * Shows two lists on one screen: a version list filled once through setVersion, and an
 * official-notice list that the presenter pages through the list it gets from getRecyclerView.
 * initView must find both lists and bind their holders before initData starts the requests,
 * because the presenter's paging setup and the version callback both use these views.
 */
package com.garnevio.ui.officialNotice;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.yychat.entity.ImProblemVersionEntity;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.OfficalNoticeHolder;
import com.garnevio.holder.OfficalNoticeVersionHolder;

import java.util.List;

@YContentView(R.layout.activity_official_notice)
public class OfficialNoticeActivity extends BaseActivity<OfficialNoticePresenter> implements OfficialNoticeView {
    private XRecyclerView recyclerView;
    private XRecyclerView recyclerViewOfficial;
    @Override
    protected OfficialNoticePresenter createPresenter() {
        return new OfficialNoticePresenter();
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewOfficial = findViewById(R.id.recyclerView_official);

        // Each list gets its holder type here, before any data is set, so that rows from the
        // version request and from the paged notice request can be rendered when they arrive.
        recyclerView.getAdapter().bindHolder(new OfficalNoticeVersionHolder());
        recyclerViewOfficial.getAdapter().bindHolder(new OfficalNoticeHolder());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The version request and the notice paging start together; init depends on
        // getRecyclerView already returning the list found in initView.
        mPresenter.getImProblemVersion();
        mPresenter.init();

    }

    @Override
    public void setVersion(List<ImProblemVersionEntity> versionEntities){
        recyclerView.getAdapter().setData(0,versionEntities);

    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerViewOfficial;
    }
}
