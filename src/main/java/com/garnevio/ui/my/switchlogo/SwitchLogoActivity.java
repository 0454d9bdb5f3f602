/*
 * Screen that lists JobEntity rows for a guild id and a user id passed in the launching intent.
 * initView reads both extras, finds the views and binds SwichLogoHolder to the recycler's adapter.
 * initData then asks the presenter to fetch the list, and the presenter answers through setData.
 */
package com.garnevio.ui.my.switchlogo;

import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.JobEntity;
import com.garnevio.holder.SwichLogoHolder;

import java.util.List;

@YContentView(R.layout.activity_switch_logo)
public class SwitchLogoActivity extends BaseActivity<SwitchLogoPresenter> implements SwichLogoView{
    protected XRecyclerView mRecyclerView;
    private String guildId;
    private String pUserId;
    protected TextView btnRight;
    @Override
    protected SwitchLogoPresenter createPresenter() {
        return new SwitchLogoPresenter();
    }

    @Override
    protected void initView() {
        // A missing extra leaves a null id, which is forwarded unchanged to the request in
        // initData.
        guildId = getIntent().getStringExtra("guildId");
        pUserId = getIntent().getStringExtra("pUserId");
        btnRight = findViewById(R.id.btn_right);
        toolbar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // Binds the holder that renders each JobEntity row.
        mRecyclerView.getAdapter().bindHolder(new SwichLogoHolder());
    }

    @Override
    protected void initData() {
        mPresenter.swtichLogo(guildId,pUserId);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setData(List<JobEntity> data) {
        // Hands the whole fetched list to the adapter each time the presenter delivers one.
        mRecyclerView.getAdapter().setData(0,data);
    }


}
