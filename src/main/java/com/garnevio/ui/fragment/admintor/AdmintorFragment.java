/*
 * Shows a list and a count label for the "type" and "id" passed in the arguments, driven by a
 * presenter from another package. Startup runs in order: initView reads the arguments, and
 * initData asks the presenter for the count. The presenter answers through setNum and setType.
 * setType configures the holder, binds it and only then refreshes the list. A JobEntity posted on
 * the default EventBus, which the fragment listens on between onCreate and onDestroy, also
 * refreshes.
 */
package com.garnevio.ui.fragment.admintor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.entity.JobEntity;
import com.garnevio.holder.AdmintorHolder;
import com.garnevio.ui.channel.admintorList.AdmintorListPresenter;
import com.garnevio.ui.channel.admintorList.AdmintorListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdmintorFragment extends BaseFragment<AdmintorListPresenter> implements AdmintorListView {

    private String id;
    private String type1;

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobEntity entity) {
        // The event's content is unused; any JobEntity just reloads the list on the main thread.
        mPresenter.refresh();
    }

    @Override
    protected AdmintorListPresenter createPresenter() {
        return new AdmintorListPresenter();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerView);
        admintorHolder = new AdmintorHolder();
        // type1 and id must be set here because initData, which runs afterwards, sends them to the
        // presenter.
        type1 = getArguments().getString("type");
        id = getArguments().getString("id");
        tvNum = (TextView) findViewById(R.id.tv_num);
    }

    AdmintorHolder admintorHolder;
    protected XRecyclerView recyclerView;
    protected View rootView;
    protected TextView tvNum;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getNum(id,type1);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setNum(String num) {
        // For num "12" the label reads "小计：12位".
        tvNum.setText("小计："+num+"位");
    }

    String myType;

    @Override
    public void setType(String type) {
        // The holder needs both the type from the presenter and type1 from the arguments. Binding
        // is deferred to this point so the list has no holder until the type is known. refresh
        // runs after the bind so rows use the configured holder.
        myType = type;
        admintorHolder.setRoleTye(myType,type1);
        recyclerView.getAdapter().bindHolder(admintorHolder);
        mPresenter.refresh();
    }

    @Override
    public int getContentView() {
        return R.layout.admintor_fragment;
    }
}
