/*
 * Shows the shop home screen as a two-column grid with one top row followed by hot goods items.
 * initView binds the top holder and the goods holder, seeds section 0 with a single placeholder
 * item and sets the grid. Loading goes through the presenter's init. It runs when the fragment
 * becomes visible after its view exists, or from initView if the visible hint arrived first. The
 * top holder's timer is cancelled when the view is destroyed.
 */
package com.garnevio.ui.okshop.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.entity.PeriodsEntity;
import com.garnevio.utils.ScrollSpeedGridLayLayoutManger;

import java.util.ArrayList;
import java.util.List;

public class OkShopHomeFragment extends BaseFragment<OkShopHomePresenter> implements OkShopHomeView{


    private  String key;
    private XRecyclerView  recyclerView_hour_goods;
    private OkShopHomeTopHolder topHolder;

    /**
     * Remembered so that initView can start loading when the visible hint came before the view was
     * built.
     */
    boolean isVisible;//fragment是否可见（由setUserVisibleHint调用）

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        //如果mPresenter没有被初始化、View没有被初始化、Fragment不可见,就什么都不干
        if (!isVisibleToUser || mPresenter == null || getRecyclerView()==null) {
            return;
        }
        //当界面可见时，加载数据
        Log.i("触发","获取数据");
        mPresenter.init();
    }


    @Override
    protected OkShopHomePresenter createPresenter() {
        return new OkShopHomePresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle.
        key=getArguments().getString("key");

        recyclerView_hour_goods = (XRecyclerView)findViewById(R.id.recyclerView_hour_goods);
        // The single element gives section 0 exactly one row.
        List<String> temp = new ArrayList<>();
        temp.add("1");
        topHolder = new OkShopHomeTopHolder();
        recyclerView_hour_goods.getAdapter().bindHolder(topHolder, 2);
        recyclerView_hour_goods.getAdapter().bindHolder(new OkShopHomeHotGoodsHolder());
        recyclerView_hour_goods.getRecyclerView().setLayoutManager(new ScrollSpeedGridLayLayoutManger(mContext,2));
        // The grid manager is set before this call, so the adapter's attach hook sees the
        // two-column layout.
        recyclerView_hour_goods.getAdapter().onAttachedToRecyclerView(recyclerView_hour_goods.getRecyclerView());
        recyclerView_hour_goods.getAdapter().setData(0, temp);

        //如果界面可见触发数据获取
        if (isVisible){
            Log.i("触发","初始化");
            mPresenter.init();

        }
    }


    @Override
    protected void initListener() {

    }


    @Override
    public void setTop(List<PeriodsEntity> list) {

    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView_hour_goods;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        // A new view binds a new top holder, which starts its own countdown.
        if (topHolder != null) {
            topHolder.cancelTimer();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public int getContentView() {
        return R.layout.fm_okshophome_layout;
    }
}
