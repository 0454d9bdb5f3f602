/*
 * Shows two vertical channel lists for one user id and turns off scrolling in both. The id goes
 * into the argument bundle in the constructor and is read back in onCreate. The presenter fills
 * the lists through the view callbacks. initData asks for the type-5 list, which lands in
 * mj_recyclerView via setMjData. onResume asks for the type-4 list on every resume, which lands in
 * recyclerView via setData. Both adapters use MyChanlHolder rows and the same default holder.
 */
package com.garnevio.ui.fragment.mychannel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.entity.MyChanlEntity;
import com.garnevio.holder.MyChanlHolder;
import com.garnevio.holder.def.DefaultNobleHolder;

import java.util.List;

/**
 * Takes the user id through its constructor, which keeps it in the arguments; the ValidFragment
 * lint check is suppressed here and on that constructor.
 */
@SuppressLint("ValidFragment")
public class MyChannelFragment extends BaseFragment<MyChannelFragmentPresener> implements MyChannelFragmentView {
    XRecyclerView recyclerView;
    private String uid;
    XRecyclerView mj_recyclerView;

    /**
     * Android rebuilds fragments through this no-arg constructor and restores the argument bundle,
     * which keeps the uid available after recreation.
     */
    public MyChannelFragment() {
    }

    @SuppressLint("ValidFragment")
    public MyChannelFragment(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs arguments to have been set, as the uid constructor does; a fragment built
        // with the no-arg constructor and given no bundle has null arguments here.
        uid = getArguments().getString("uid");
    }

    @Override
    protected MyChannelFragmentPresener createPresenter() {
        return new MyChannelFragmentPresener();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        mj_recyclerView = (XRecyclerView) findViewById(R.id.mj_xRecyclerView);
    }

    @Override
    protected void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        recyclerView.getRecyclerView().setLayoutManager(manager);

        // A second manager instance is needed because a RecyclerView LayoutManager can be attached
        // to only one RecyclerView at a time.
        LinearLayoutManager manager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        mj_recyclerView.getRecyclerView().setLayoutManager(manager3);

        // Each adapter gets its own holder and default-holder instances, even though both lists
        // use the same row type and placeholder.
        recyclerView.getAdapter().bindHolder(new MyChanlHolder());
        recyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.order_icon_contin, "暂无公会"));
        mj_recyclerView.getAdapter().bindHolder(new MyChanlHolder());
        mj_recyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.order_icon_contin, "暂无公会"));
    }

    @Override
    protected void initData() {
        mPresenter.mychanl(uid);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the type-4 list is reloaded each time the fragment comes
        // back to the foreground. The type-5 list is loaded only by initData.
        mPresenter.myCreatechanl(uid);
    }

    @Override
    public void setData(List<MyChanlEntity> data) {
        // Replaces the whole data of adapter section 0 with the received list; the other fragment
        // callback does the same for the second list.
        recyclerView.getAdapter().setData(0,data);
    }

    @Override
    public void setMjData(List<MyChanlEntity> data) {
        mj_recyclerView.getAdapter().setData(0,data);
    }

    @Override
    public int getContentView() {
        return R.layout.fm_mychannel_layout;
    }


}
