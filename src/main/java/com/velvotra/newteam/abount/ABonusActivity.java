/*
 * Screen that lists the user's team bonus entries. It builds its presenter, binds the title, back
 * button and RecyclerView, then asks ABonusPresenter.loadList for the rows. The presenter calls
 * back loadSuccess, which replaces the adapter's list. initListener must run before loadSuccess,
 * because it creates the adapter that loadSuccess fills.
 */
package com.velvotra.newteam.abount;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.velvotra.R;
import com.velvotra.newteam.abount.adapter.ABoutsAdapter;
import com.garnevio.entity.TeamMoneyEntity;

import java.util.ArrayList;
import java.util.List;

public class ABonusActivity extends BaseMvpActivity<ABonusPresenter> implements ABonusView {
    TextView title_tv;
    RelativeLayout base_back_rl;
    ABoutsAdapter adapter;
    RecyclerView recyclerView;

    @Override
    protected ABonusPresenter buildPresenter() {
        return new ABonusPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_newteamabouts_layout;
    }

    @Override
    protected void initView() {
        title_tv = findViewById(R.id.title_tv);
        base_back_rl = findViewById(R.id.base_back_rl);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts with an empty list so the RecyclerView has an adapter before any data comes. The
        // empty layout is shown while the list has no rows.
        adapter = new ABoutsAdapter(R.layout.holder_aboutslist_layout, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.holder_empty_match_layout);
    }

    @Override
    protected void initData() {
        title_tv.setText("团队分红");
        getPresenter().loadList();
    }

    @Override
    public void loadSuccess(List<TeamMoneyEntity> data) {
        // Replaces all rows rather than appending, because this screen loads one list with no
        // paging.
        adapter.setList(data);
    }
}
