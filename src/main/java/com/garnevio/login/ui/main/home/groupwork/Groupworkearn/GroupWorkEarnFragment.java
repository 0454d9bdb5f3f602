/*
 * Shows up to six group-buy goods in a two-column grid and reloads them whenever a
 * RefreshGroupWorkEvent is posted. onCreate registers with the default EventBus and onDestroy
 * unregisters, so events arrive over the whole fragment lifetime. initView builds the grid and an
 * adapter over an empty list. initData asks the presenter for the list, and the presenter calls
 * back into loadGroupWorkEarnListSuccess. That callback uses more_earn_ll and the adapter, so it
 * relies on initView having run first. The "more" row shows only when a full page of six comes
 * back.
 */
package com.garnevio.login.ui.main.home.groupwork.Groupworkearn;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.login.R;
import com.garnevio.login.ui.main.home.adapter.GwEarnListAdapter;
import com.garnevio.login.ui.main.home.groupwork.event.RefreshGroupWorkEvent;
import com.velvotra.piecegroup.groupworkmain.GroupWorkMainActivity;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupWorkEarnFragment extends BaseMvpFragment<GroupWorkEarnFragmentPresenter> implements GroupWorkEarnFragmentView {

    private RecyclerView recyclerView;
    private GwEarnListAdapter gwEarnListAdapter;
    private LinearLayout more_earn_ll;
    private TextView more_earn_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected GroupWorkEarnFragmentPresenter buildPresenter() {
        return new GroupWorkEarnFragmentPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_group_work_earn_layout;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        more_earn_ll = findViewById(R.id.more_earn_ll);
        more_earn_tv = findViewById(R.id.more_earn_tv);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(layoutManager);
        gwEarnListAdapter = new GwEarnListAdapter(R.layout.holder_gw_earn_item_layout,new ArrayList<>());
        recyclerView.setAdapter(gwEarnListAdapter);
        // While the adapter's list is empty, this layout is shown in place of grid items.
        gwEarnListAdapter.setEmptyView(R.layout.empty_home_grou_work_layout);
    }

    @Override
    protected void initListener() {
        more_earn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early whenever isFastClick returns false, so such taps do not start the
                // group-buy main screen.
                if(!ClickFastUtils.isFastClick()) return;
                //拼团主页
                ActivityStartUtils.startActivity(getContext(),GroupWorkMainActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        getPresenter().getGroupWorkEarnList();
    }

    @Override
    public void loadGroupWorkEarnListSuccess(CommonEntity<PageEntity<GroupWorkGoodsListBean>> commonEntity) {
        // The response nests the page inside the common wrapper, so the list is two getData calls
        // deep.
        List<GroupWorkGoodsListBean> data = commonEntity.getData().getData();
        // The presenter asks for six items, so fewer than six means no more to show: 4 items hide
        // the "more" row, 6 show it.
        if(data.size()<6){
            more_earn_ll.setVisibility(View.GONE);
        }else {
            more_earn_ll.setVisibility(View.VISIBLE);
        }
        // setList replaces the whole list, so a refresh does not append, and an empty result
        // brings back the empty view.
        gwEarnListAdapter.setList(data);
    }
    //刷新拼团
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGroupWorkEvent(RefreshGroupWorkEvent event) {
        // A refresh repeats the same page-1 request; delivery on the main thread keeps the
        // callback's view updates on the UI thread.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed fragment no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this);
    }
}
