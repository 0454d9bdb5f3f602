/*
 * Shows the logged-in user's gift orders in a list. buildPresenter supplies the presenter that
 * fetches the orders, and loadSuccess hands the result to a RecyclerView adapter whose rows open
 * logistics or order-detail screens. The views found in initView and the adapter made in
 * initListener are shared fields, so both must be set before initData starts the load.
 */
package com.velvotra.newteam.gift;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.velvotra.R;
import com.velvotra.newteam.gift.adapter.NewTeamGiftAdapter;
import com.velvotra.newteam.gift.data.equityOrderDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class NewTeamGiftActivity extends BaseMvpActivity<NewTeamGiftPresenter> implements NewTeamGiftView {
    TextView title_tv;
    RelativeLayout base_back_rl;
    RecyclerView recyclerView;
    NewTeamGiftAdapter adapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_newteamgift_layout;
    }

    @Override
    protected void initView() {
        title_tv=findViewById(R.id.title_tv);
        base_back_rl=findViewById(R.id.base_back_rl);
        recyclerView=findViewById(R.id.recyclerView);

    }

    @Override
    protected void initListener() {
        base_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Starts with an empty list, so the empty view shows until loadSuccess replaces the
        // contents; the adapter must exist before any result arrives.
        adapter=new NewTeamGiftAdapter(R.layout.holder_newteamgiftlist_layout,new ArrayList<equityOrderDetailEntity>());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.holder_empty_match_layout);
    }

    @Override
    protected void initData() {
        title_tv.setText("权益赠品");
        // The request runs asynchronously; the list only reaches the screen later, through
        // loadSuccess.
        getPresenter().loadData();
    }

    @Override
    public void loadSuccess(List<equityOrderDetailEntity> data) {
        // Replaces the whole list on each call rather than appending.
        adapter.setList(data);
    }

    @Override
    protected NewTeamGiftPresenter buildPresenter() {
        return new NewTeamGiftPresenter();
    }
}
