/*
 * Shows the current user's goods in a paged recycler list, set up the same way as the all-goods
 * list but paged by SelectMyGoodsPresent. initView attaches a SelectGoodsHolder and an empty-state
 * holder, connects BPageController to the presenter, and loads the first page with refresh. Unlike
 * the all-goods fragment, initData sends no count request, so setNum runs only when other code
 * calls it. The activity reads the ticked entities through getRecyclerview, which returns null
 * until initView has run.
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

public class SelectMyGoodsFragment extends BaseFragment<SelectMyGoodsPresent> implements SelectMyGoosView {
    private XRecyclerViewAdapter mAdaptr;
    private XRecyclerView recyclerview;
    private BPageController pageController;
    private SelectGoodsHolder selectGoods;
    @Override
    protected SelectMyGoodsPresent createPresenter()
    {
        return new SelectMyGoodsPresent();
    }

    public XRecyclerView getRecyclerview() {
        return recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState)
    {
        recyclerview=(XRecyclerView) findViewById(R.id.recyclerView);
        mAdaptr=recyclerview.getAdapter();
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
        // A count of 0 is stored as Integer.MAX_VALUE and any other count is stored as given; a
        // null value throws NullPointerException on unboxing.
        if(value==0){
            SelectNum.setSelectAllNum(Integer.MAX_VALUE);
        }else {
            SelectNum.setSelectAllNum(value);
        }
    }
}
