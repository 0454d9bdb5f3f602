/*
 * Shows flash-sale rounds as a horizontal strip of titles, with the goods of the chosen round in a
 * vertical list below. initData asks the presenter for the rounds; loadSckillTitleListSuccess
 * picks the round whose time window holds the current time, or else the first one, then asks for
 * that round's goods, which arrive in loadSckillListSuccess. Tapping another title or pulling to
 * refresh re-enters the same path. titleData is shared by the title adapter and the click handler,
 * and the adapter's nowcheck index marks which round is shown.
 */
package com.velvotra.sckill;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.DateUtils;
import com.velvotra.R;
import com.velvotra.home.adapter.SckillListAdapter;
import com.velvotra.sckill.adapter.OkShopSckillMainTitleAdapter;
import com.velvotra.sckill.data.OkShopSeckillListBean;
import com.garnevio.ui.okshop.home.data.OkShopSeckillTitleBean;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SckillGoodsListActivity extends BaseMvpActivity<SckillGoodsListPresenter> implements SckillGoodsListView, View.OnClickListener {

    RefreshLayout refreshLayout;
    RelativeLayout back_rl;
    RecyclerView sckill_title_recycler;
    RecyclerView sckill_content_recycler;

    /**
     * Replaced wholesale by each non-empty title response; the click handler indexes into it, so
     * it must match the list last given to sckillTitleAdapter.
     */
    private List<OkShopSeckillTitleBean> titleData = new ArrayList<>();
    private OkShopSckillMainTitleAdapter sckillTitleAdapter;
    private SckillListAdapter sckillListAdapter;

    @Override
    protected SckillGoodsListPresenter buildPresenter() {
        return new SckillGoodsListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sckillgoodslist_layout;
    }

    @Override
    protected void initView() {
        iniState();
        refreshLayout = findViewById(R.id.refreshLayout);
        back_rl = findViewById(R.id.back_rl);
        sckill_title_recycler = findViewById(R.id.title_content);
        sckill_content_recycler = findViewById(R.id.good_content);
    }

    @Override
    protected void initListener() {
        sckill_title_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        sckillTitleAdapter = new OkShopSckillMainTitleAdapter(R.layout.holder_sckill_maintitle_layout, new ArrayList<>());
        sckill_title_recycler.setAdapter(sckillTitleAdapter);

        sckill_content_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        sckillListAdapter = new SckillListAdapter(R.layout.holder_sckilllist_layout, new ArrayList<>());
        sckill_content_recycler.setAdapter(sckillListAdapter);
        // Shown when loadSckillListSuccess hands the adapter an empty list.
        sckillListAdapter.setEmptyView(R.layout.holder_empty_match_layout);
        sckillTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Tapping the round already shown returns early, so no repeated goods request is
                // made.
                if (sckillTitleAdapter.getNowcheck() == position) {
                    return;
                }
                // Clears every other flag and marks only the tapped round, then redraws the strip
                // and requests that round's goods by id.
                for (int i = 0; i < titleData.size(); i++) {
                    if (position == i) {
                        titleData.get(i).setSelect(true);
                        sckillTitleAdapter.setNowcheck(i);
                    } else {
                        titleData.get(i).setSelect(false);
                    }
                }

                String id = titleData.get(sckillTitleAdapter.getNowcheck()).getId();
                sckillTitleAdapter.setList(titleData);
                getPresenter().getSckillList(id);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh restarts from the rounds list, which reselects a round and reloads its
                // goods too.
                getPresenter().getSckillTitle();
            }
        });


        back_rl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getPresenter().getSckillTitle();
    }

    @Override
    public void loadSckillTitleListSuccess(CommonEntity<List<OkShopSeckillTitleBean>> listCommonEntity) {
        // Ends the pull-to-refresh state first, whatever the response holds.
        refreshLayout.finishRefreshWithNoMoreData();
        List<OkShopSeckillTitleBean> data = listCommonEntity.getData();
        String id = "";
        // With no rounds, nowcheck becomes -1, titleData keeps its old contents and no goods
        // request is made.
        if (data == null || data.size() == 0) {
            sckillTitleAdapter.setNowcheck(-1);
        } else {
            titleData = data;
            Date nowData = new Date(System.currentTimeMillis());  //当前时间

            // Scans in order for the first round with start < now < end, both bounds exclusive.
            // Each miss selects round 0 as a fallback; a hit deselects round 0, selects its own
            // index and stops. Example: three rounds with now inside the second: i=0 misses and
            // selects round 0, i=1 hits, moves the selection to index 1 and breaks, so id is the
            // second round's id. If none hits, round 0 stays selected.
            for (int i = 0; i < titleData.size(); i++) {
                Date startData = DateUtils.parseServerTime(titleData.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss");
                Date endData = DateUtils.parseServerTime(titleData.get(i).getEndTime(), "yyyy-MM-dd HH:mm:ss");
                if (startData.getTime() < nowData.getTime() && nowData.getTime() < endData.getTime()) {
                    titleData.get(0).setSelect(false);
                    titleData.get(i).setSelect(true);
                    sckillTitleAdapter.setNowcheck(i);
                    id = titleData.get(i).getId();
                    break;
                }else {
                    data.get(0).setSelect(true);
                    id = titleData.get(0).getId();
                    sckillTitleAdapter.setNowcheck(0);
                }
            }
            sckillTitleAdapter.setList(titleData);
            // Requests the goods of whichever round the scan settled on.
            getPresenter().getSckillList(id);
        }
    }

    @Override
    public void loadSckillListSuccess(CommonEntity<List<OkShopSeckillListBean>> listCommonEntity) {
        List<OkShopSeckillListBean> data = listCommonEntity.getData();
        // A null or empty result still replaces the list, clearing the previous round's goods and
        // showing the empty view.
        if (data == null || data.size() == 0) {
            sckillListAdapter.setList(new ArrayList<OkShopSeckillListBean>());
        } else {
            sckillListAdapter.setList(data);
        }
    }

    @Override
    public void onClick(View v) {
        // The back action runs only when ClickFastUtils.isFastClick() returns true; otherwise the
        // click is dropped.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.back_rl) {
            finish();
        }
    }
}
