/*
 * Shows all guide goods in a paged recycler list and stores a fetched count in SelectNum. initView
 * sets up the adapter with an empty-state holder and a SelectGoodsHolder, then gives paging to
 * SelectGoodsPresent through BPageController. Calling refresh loads the first page. initData asks
 * the presenter for the count, which comes back later through setNum. The activity reads the
 * selection through getRecyclerview, so the list exists only after initView has run.
 */
package com.garnevio.ui.publish.selectGuides.fragment;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseFragment;
import com.garnevio.holder.SelectGoodsHolder;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.publish.selectGuides.SelectNum;

public class SelectAllGoodsFragment extends BaseFragment<SelectGoodsPresent> implements SelectGoosView {
    private XRecyclerViewAdapter mAdaptr;
    private XRecyclerView recyclerview;
    private BPageController pageController;
    private SelectGoodsHolder selectGoods;
    @Override
    protected SelectGoodsPresent createPresenter()
    {
        return new SelectGoodsPresent();
    }

    public XRecyclerView getRecyclerview() {
        return recyclerview;
    }

    public void setRecyclerview(XRecyclerView recyclerview) {
        this.recyclerview = recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState)
    {
        recyclerview=(XRecyclerView) findViewById(R.id.recyclerView);
        mAdaptr=recyclerview.getAdapter();
        // This placeholder, with a search icon and the "暂无数据" text, shows when the list has no
        // rows.
        mAdaptr.setDefaultHolder(new DefaultNobleHolder(R.drawable.search_icon_contin, "暂无数据"));
        selectGoods=new SelectGoodsHolder();
        mAdaptr.bindHolder(selectGoods);
        mAdaptr.onAttachedToRecyclerView(recyclerview.getRecyclerView());
        pageController = new BPageController(recyclerview);
        pageController.setType(0);
        // The controller calls the presenter's onRequest for each page, starting with the refresh
        // below.
        pageController.setRequest(mPresenter);
        pageController.refresh();
    }


    @Override
    protected void initData()
    {
        // The request is asynchronous; its result reaches setNum only if the view is still
        // attached when it returns.
        mPresenter.getNum();


    }

    @Override
    protected void initListener() {

    }



    @Override
    public int getContentView() {
        return R.layout.fragment_select_goods_lsit;
    }

    @Override
    public void setNum(Integer value) {
        // A count of 0 is stored as Integer.MAX_VALUE, so 0 becomes 2147483647 while 7 stays 7;
        // value is unboxed here, so a null Integer throws NullPointerException.
        if(value==0){
            SelectNum.setSelectAllNum(Integer.MAX_VALUE);
        }else {
            SelectNum.setSelectAllNum(value);
        }
    }
}
