/*
 * Lists the user's team bonus records. initData asks ABonusPresenter to fetch TeamMoneyEntity
 * items, and the presenter returns them through getRecyclerView, which sets them into a recycler
 * view rendered by ABonusHolder.
 */
package com.garnevio.ui.my.team.aBonus;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.TeamMoneyEntity;
import com.garnevio.holder.ABonusHolder;

import java.util.List;

@YContentView(R.layout.activity_a_bonus)
public class ABonusActivity extends BaseActivity<ABonusPresenter> implements ABonusView {
    private XRecyclerView recyclerView;

    @Override
    protected ABonusPresenter createPresenter() {
        return new ABonusPresenter();
    }

    @Override
    protected void initView() {
        // toolbar is an inherited field, assigned here from this layout.
        toolbar= (Toolbar) findViewById(R.id.toolbar);
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.getAdapter().bindHolder(new ABonusHolder());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Starts the bonus request; the list stays empty until the response arrives.
        mPresenter.getABonus();
    }

    @Override
    public void getRecyclerView(List<TeamMoneyEntity> list) {
        recyclerView.getAdapter().setData(0,list);

    }
}
