/*
 * Shows a two-column grid of saved group-work goods and a "more" link that opens the full
 * saved-goods screen. On create it registers with the default EventBus and unregisters on destroy,
 * so a RefreshGroupWorkEvent posted in between re-runs initData. initData asks the presenter for
 * the list. The presenter calls loadGroupWorkSaveListSuccess back with the response, which
 * replaces the adapter contents and toggles the "more" row. initView must run before any response
 * arrives, because the callback uses the adapter and the row it creates.
 */
package com.garnevio.login.ui.main.home.groupwork.groupworksave;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.ui.fragment.BaseMvpFragment;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.login.R;
import com.garnevio.login.ui.main.home.adapter.GwSaveListAdapter;
import com.garnevio.login.ui.main.home.groupwork.event.RefreshGroupWorkEvent;
import com.velvotra.data.GroupWorkSaveGoods;
import com.velvotra.groupworksave.groupworksavemain.GroupWorkSaveMainActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupWorkSaveFragment extends BaseMvpFragment<GroupWorkSaveFragmentPresenter>implements GroupWorkSaveFragmentView {

    private RecyclerView recyclerView;
    private LinearLayout more_save_ll;
    private GwSaveListAdapter saveListAdapter;
    private TextView more_save_tv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate, before the views exist, means an event arriving early could
        // call initData before initView has built the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected GroupWorkSaveFragmentPresenter buildPresenter() {
        return new GroupWorkSaveFragmentPresenter();
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        more_save_ll = findViewById(R.id.more_save_ll);
        more_save_tv = findViewById(R.id.more_save_tv);
        // The span count of 2 gives a grid of up to 3 rows for the 6 items the presenter requests.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        saveListAdapter = new GwSaveListAdapter(R.layout.holder_gw_save_item_layout,new ArrayList<>());
        recyclerView.setAdapter(saveListAdapter);
        // The empty layout is shown by the adapter whenever setList receives an empty list.
        saveListAdapter.setEmptyView(R.layout.empty_home_grou_work_layout);
    }

    @Override
    protected void initListener() {
        more_save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is handled only when isFastClick() returns true; any other result
                // drops it silently.
                if (!ClickFastUtils.isFastClick()){
                    return;
                }
                ActivityStartUtils.startActivity(getContext(), GroupWorkSaveMainActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        getPresenter().getGroupWorkSaveList();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_group_work_save_layout;
    }

    @Override
    public void loadGroupWorkSaveListSuccess(CommonEntity<PageEntity<GroupWorkSaveGoods>> data) {
        // The "more" entry is only shown when a full page of 6 items came back
        if (data.getData().getData().size()<6){
            more_save_ll.setVisibility(View.GONE);
        }else {
            more_save_ll.setVisibility(View.VISIBLE);
        }
        // setList replaces the whole list rather than appending, so each refresh shows only the
        // latest response.
        saveListAdapter.setList(data.getData().getData());
    }

    /**
     * MAIN delivers the event on the UI thread, so initData and the later view updates happen
     * there even if the event was posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGroupWorkEvent(RefreshGroupWorkEvent refreshGroupWorkEvent){
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the onCreate registration so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
