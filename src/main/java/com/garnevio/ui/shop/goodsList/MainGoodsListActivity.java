/*
 * Works like GoodsListActivity on the same layout and two-column grid, but it is driven by
 * MainGoodsListPresenter, so its pages come from manclassifyList. The "id" extra and the sort
 * order are kept here and read back by the presenter on each request. Tapping the price label
 * toggles the order and triggers a refresh. initData relies on initView having already set
 * recyclerView.
 */
package com.garnevio.ui.shop.goodsList;

import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ClassifiyEntity;
import com.garnevio.holder.ShopMainBottomHolder;

import java.util.List;

@YContentView(R.layout.activity_goods_list)

public class MainGoodsListActivity extends BaseActivity<MainGoodsListPresenter> implements View.OnClickListener, GoodsListView {
    private String id;
    protected XRecyclerView recyclerView;

    protected TextView btnRight;


    protected TextView tvShang;
    protected TextView tvXia;
    protected TextView tvjg;

    @Override
    protected MainGoodsListPresenter createPresenter() {
        return new MainGoodsListPresenter();
    }

    @Override
    protected void initView() {

        // A missing "id" extra leaves this null, and getId() then returns null to the presenter.
        id=getIntent().getStringExtra("id");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvjg = (TextView) findViewById(R.id.tvjg);
        tvjg.setOnClickListener(this);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);

        btnRight = (TextView) findViewById(R.id.btn_right);


        tvShang = (TextView) findViewById(R.id.tv_shang);
        tvShang.setOnClickListener(this);
        tvXia = (TextView) findViewById(R.id.tv_xia);
        tvXia.setOnClickListener(this);
        // Each item is bound by ShopMainBottomHolder, laid out two per row.
        recyclerView.getAdapter().bindHolder(new ShopMainBottomHolder());
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 2));
        // Invoked after the GridLayoutManager is installed, so the adapter receives the recycler
        // with its grid already set.
        recyclerView.getAdapter().onAttachedToRecyclerView(recyclerView.getRecyclerView());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Builds the page controller from recyclerView and starts the first load, so the view
        // fields must already be bound.
        mPresenter.init();
    }



    @Override
    public void getData(CommonEntity<List<ClassifiyEntity>> classifyList) {

    }
    /**
     * Holds "1" or "2" only, starting at "1"; each page request reads it through getOorderBy().
     */
    private String orderBy="1";

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tvjg) {
            // Trace: first tap turns "1" into "2", greys tvShang with color_33 and highlights
            // tvXia with colorPrimary. The next tap reverses both.
            if (orderBy.equals("1")) {
                orderBy="2";
                tvShang.setTextColor(getResources().getColor(R.color.color_33));
                tvXia.setTextColor(getResources().getColor(R.color.colorPrimary));
                // The new order is stored before refresh in both branches, so the reloaded pages
                // use it.
                mPresenter.refresh();
            } else {
                orderBy="1";
                mPresenter.refresh();
                tvShang.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvXia.setTextColor(getResources().getColor(R.color.color_33));
            }
        }else if(view.getId()==R.id.tv_shang){

        }else if(view.getId()==R.id.tv_xia){

        }


    }

    @Override
    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getOorderBy() {
        return orderBy;
    }
}
