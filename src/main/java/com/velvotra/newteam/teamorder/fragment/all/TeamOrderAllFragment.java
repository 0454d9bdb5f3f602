/*
 * Shows the team orders for one status as a vertical list. The status code comes from the type
 * argument. The presenter loads the matching orders and calls back loadTeamOrderSuccess, which
 * replaces the adapter's rows.
 */
package com.velvotra.newteam.teamorder.fragment.all;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.velvotra.R;
import com.velvotra.newteam.teamorder.fragment.adapter.ShowTeamOrderAdapter;
import com.garnevio.entity.TeamOrderEntity;
import com.velvotra.newteam.teamorder.fragment.tools.TeamOrderPresenter;
import com.velvotra.newteam.teamorder.fragment.tools.TeamOrderView;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderAllFragment extends BaseMvpFragment<TeamOrderPresenter> implements TeamOrderView {

    /**
     * Status code from the type argument: -1 for all orders, otherwise 0, 1, 2 or 5 as set by
     * TeamOrderActivity.
     */
    int status;
    RecyclerView recyclerView;
    ShowTeamOrderAdapter adapter;

    @Override
    protected TeamOrderPresenter buildPresenter() {
        return new TeamOrderPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_teamorderlist_layout;
    }

    @Override
    protected void initView() {
        // The fragment must be created with arguments: getArguments() returns null without them,
        // and a bundle with no type key yields 0.
        status = getArguments().getInt("type");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    @Override
    protected void initListener() {
        adapter = new ShowTeamOrderAdapter(R.layout.holder_teamorderlist_layout, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The empty layout shows while the list has no rows, both before the first load finishes
        // and when the presenter returns an empty list.
        adapter.setEmptyView(R.layout.holder_empty_match_layout);
    }

    @Override
    protected void initData() {
        getPresenter().loadTeamOrderList(status);
    }

    @Override
    public void loadTeamOrderSuccess(List<TeamOrderEntity> list) {
        // setList replaces the current rows instead of appending, so a repeated load does not
        // duplicate orders. The adapter from initListener must already exist when this callback
        // arrives.
        adapter.setList(list);
    }
}
