/*
 * Shows the list of ActivityEntity items for the "id" taken from the fragment's arguments.
 * initData reads that id and asks the presenter to load. The presenter answers through setData,
 * which hands the list to the adapter bound in initView. The fragment stays registered on the
 * default EventBus from onCreate to onDestroy. Any ActivityEntity posted there reloads the list
 * with the same id.
 */
package com.garnevio.ui.fragment.activity;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.entity.ActivityEntity;
import com.garnevio.holder.ActivityHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityFragment extends BaseFragment<ActivityPresenter> implements ActivityView {

    String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    /**
     * The event's own fields are ignored; it only triggers a reload with the stored id, on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(ActivityEntity entity){
        mPresenter.init(id);
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerView);
        // The holder is bound here so that it is in place before the first setData call arrives
        // from the presenter.
        recyclerView.getAdapter().bindHolder(new ActivityHolder());
    }

    protected XRecyclerView recyclerView;
    protected View rootView;


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // getArguments() returns null if the fragment was built without a Bundle, and getString
        // would then throw, so callers must supply an "id" argument.
        id = getArguments().getString("id");
        mPresenter.init(id);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setData(List<ActivityEntity> list) {
        recyclerView.getAdapter().setData(0,list);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_fragment;
    }
}
