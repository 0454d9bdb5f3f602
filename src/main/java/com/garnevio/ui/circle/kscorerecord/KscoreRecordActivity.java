/*
 * Screen that lists the user's K-score records. It gives its XRecyclerView a vertical list layout,
 * a row holder and an empty-state holder, then hands control to the presenter. The presenter pages
 * data into the list it gets back through getRecyclerView.
 */
package com.garnevio.ui.circle.kscorerecord;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.def.DefaultNobleHolder;

@YContentView(R.layout.activity_kscorerecord_layout)
public class KscoreRecordActivity extends BaseActivity<KscoreRecordPresenter> implements KscoreRecordView {

    @Override
    protected KscoreRecordPresenter createPresenter() {
        return new KscoreRecordPresenter();

    }

    @Override
    protected void initView() {
        // xRecyclerView must be assigned before initListener calls mPresenter.init(), because init
        // builds its page controller around this widget.
        xRecyclerView = findViewById(R.id.xRecyclerView);
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.getAdapter().bindHolder(new KscoreRecordHolder());
        // Empty-state row, shown when the list has no items; its text says the user has not earned
        // any K points yet.
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.estoppel_icon_404, "您当前还没有获得K分哦~"));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mPresenter.init();
    }

    XRecyclerView xRecyclerView;
    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
}
