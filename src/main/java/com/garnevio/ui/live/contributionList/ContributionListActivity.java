/*
 * Shows an anchor's contribution leaderboard as a paged list that can switch between day, week and
 * total ranges. initView finds the tab views, initListener wraps the recycler view in a page
 * controller whose requests go to the presenter, and initData reads the anchor id, registers the
 * header and row holders and loads the first page. Each tab click recolours the tabs, sets the
 * presenter's range and reloads. While handling the first page, the presenter hands back up to
 * three leading entries through setBillBoardTop, and they fill the adapter's slot 0.
 */
package com.garnevio.ui.live.contributionList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ContribTopEntity;
import com.garnevio.entity.channel.BillBoardEntity;
import com.garnevio.holder.ContribBottomHolder;
import com.garnevio.holder.ContribTopHolder;

import java.util.List;

@YContentView(R.layout.activity_contribution_list)
public class ContributionListActivity extends BaseActivity<ContributionListPresenter>  implements ContributionListView, View.OnClickListener {
    protected XRecyclerView recyclerView;
    protected TextView tvDay;
    protected TextView tvWeek;
    protected TextView rvAll;
    private XRecyclerViewAdapter adapter;
    /**
     * Built in initListener; refresh() leads to the presenter's onRequest with the page index.
     */
    BPageController bPageController;

    private boolean isLiveRoom;

    private LinearLayout llTab;
    private TextView tvWeekOnly;

    @Override
    protected ContributionListPresenter createPresenter() {
        return new ContributionListPresenter();
    }

    @Override
    protected void initView() {
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        tvDay=findViewById(R.id.tv_day);
        tvDay.setOnClickListener(this);
        tvWeek=findViewById(R.id.tv_week);
        tvWeek.setOnClickListener(this);
        rvAll=findViewById(R.id.rv_all);
        rvAll.setOnClickListener(this);
        recyclerView=findViewById(R.id.recyclerView);
        llTab = findViewById(R.id.ll_tab);
        tvWeekOnly = findViewById(R.id.tv_week_only);
    }

    @Override
    protected void initListener() {
        // recyclerView is assigned in initView, so initView must have run before this line.
        bPageController = new BPageController(recyclerView);
        bPageController.setType(1);
        bPageController.setRequest(mPresenter);
    }

    @Override
    protected void initData() {
        isLiveRoom = getIntent().getBooleanExtra("isLiveRoom",false);
        // Starts on the day range, the same value the presenter's type field already holds.
        mPresenter.setType(0);
        // Shows the three-tab row and hides the single week label.
        llTab.setVisibility(View.VISIBLE);
        tvWeekOnly.setVisibility(View.GONE);
        adapter = recyclerView.getAdapter();
        // The top holder draws the ContribTopEntity header placed at position 0, and the bottom
        // holder draws the remaining rows.
        adapter.bindHolder(new ContribTopHolder());
        adapter.bindHolder(new ContribBottomHolder());
        adapter.setShowDefault(false);
        // The anchor id must be set before refresh(), because every request sends it; if the extra
        // is missing, null is sent.
        String anchorId = getIntent().getStringExtra("INTENT_KEY_ANCHOR_ID");
        mPresenter.setAnchorId(anchorId);
        bPageController.refresh();
    }

    @Override
    public void onClick(View v) {
        // Each branch paints the tapped tab colorPrimary, greys the other two, and maps the tab to
        // presenter range 0 day, 1 week or 2 total.
        if (v.getId() == R.id.tv_day) {
            tvDay.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvWeek.setTextColor(getResources().getColor(R.color.color_99));
            rvAll.setTextColor(getResources().getColor(R.color.color_99));
            mPresenter.setType(0);

        } else if (v.getId() == R.id.tv_week) {
            tvDay.setTextColor(getResources().getColor(R.color.color_99));
            tvWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
            rvAll.setTextColor(getResources().getColor(R.color.color_99));
            mPresenter.setType(1);
        }else if (v.getId() == R.id.rv_all){
            tvDay.setTextColor(getResources().getColor(R.color.color_99));
            tvWeek.setTextColor(getResources().getColor(R.color.color_99));
            rvAll.setTextColor(getResources().getColor(R.color.colorPrimary));
            mPresenter.setType(2);
        }
        // Runs after any click, so the list reloads with the range just chosen.
        bPageController.refresh();
    }
    @Override
    public void setBillBoardTop(List<BillBoardEntity> list) {
        // Called by the presenter before the trimmed page is forwarded, so the header sits at
        // position 0 above the rows.
        adapter.setData(0,new ContribTopEntity(list));
    }
}
