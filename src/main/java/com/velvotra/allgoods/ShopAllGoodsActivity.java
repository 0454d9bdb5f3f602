/*
 * Shows the goods for one key as a paged, sortable list that switches between a two-column grid
 * and a single-column list. initView reads the intent extras and finds the views, initListener
 * installs the grid, the adapter and the refresh and load-more callbacks, and initData sets the
 * default sort and asks for page 1. Every request goes through ShopAllGoodsPresenter.getGoodsList
 * with key, searchName, now_order_by, now_order_type and nowPage, and the presenter answers with
 * setTotalPage then setData, or with loadFail. nowPage and allPage carry the paging state between
 * those calls, and both the sort buttons and pull-to-refresh restart from page 1.
 */
package com.velvotra.allgoods;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.velvotra.R;
import com.velvotra.allgoods.adapter.AllGoodsAdapter;
import com.velvotra.alltab.OkShopAllTypeActivity;
import com.garnevio.ui.okshop.NewShopListBean;
import com.velvotra.search.ShopSearchActivity;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShopAllGoodsActivity extends BaseMvpActivity<ShopAllGoodsPresenter> implements ShopAllGoodsView, View.OnClickListener {
    RelativeLayout back_rl;
    TextView search_tv, type_tv;
    RelativeLayout translate_by_hot_rl;
    ImageView translate_by_hot_status_img;
    RelativeLayout translate_by_sellnum_rl;
    ImageView translate_by_sellnum_status_img;
    RelativeLayout translate_by_price_rl;
    ImageView translate_by_price_status_img;
    RelativeLayout list_typechange_rl;
    ImageView list_type_status_img;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView tips_tv;
    /**
     * Read from the "key" extra and sent as the presenter's typeId; it is also handed on unchanged
     * to the search and type screens.
     */
    private String key;
    private String searchName;
    /**
     * Only its emptiness and its text matter here: initData hides the tip when it is empty and
     * otherwise puts it before the "%" in the tip.
     */
    private String can_up_zjl;
    /**
     * These three values are sent as the order argument and are also the case labels in searchBy,
     * so they must stay compile-time constants.
     */
    static final String ORDER_HOT = "hot_number";
    static final String ORDER_SALE = "sales_volume";
    static final String ORDER_PRICE = "goods_orgprice";

    /**
     * Sent as the sort argument; searchBy flips between the two.
     */
    static final String ORDER_ASC = "ASC";
    static final String ORDER_DESC = "DESC";

    /**
     * Null until initData runs; searchBy calls equals on both sort fields, so it needs initData to
     * have set them first.
     */
    private String now_order_by;
    private String now_order_type;
    /**
     * Holds "grid" or "list" and must match the RecyclerView's layout manager and the adapter's
     * type; it starts as "grid".
     */
    private String now_layout_type;

    AllGoodsAdapter dataHolder;

    @Override
    public void onClick(View view) {
        // When isFastClick returns false the whole click is dropped, before any branch runs.
        if (!ClickFastUtils.isFastClick()) return;
        if(view.getId() == R.id.back_rl){
            finish();
        }else if(view.getId() == R.id.search_tv){
            Bundle bundle = new Bundle();
            bundle.putString("key",key);
            ActivityStartUtils.startActivityWithBundle(this, ShopSearchActivity.class,bundle);
        }else if(view.getId() == R.id.type_tv){
            Bundle bundle = new Bundle();
            bundle.putString("key",key);
            ActivityStartUtils.startActivityWithBundle(this, OkShopAllTypeActivity.class,bundle);
        }else if(view.getId() == R.id.translate_by_hot_rl){
            searchBy(ORDER_HOT);
        }else if(view.getId() == R.id.translate_by_sellnum_rl){
            searchBy(ORDER_SALE);
        }else if(view.getId() == R.id.translate_by_price_rl){
            searchBy(ORDER_PRICE);
        }else if(view.getId() == R.id.list_typechange_rl){
            // The layout only switches when the adapter holds at least one item.
            if (dataHolder.getData() != null && dataHolder.getData().size() > 0)
            changeLayoutType();
        }
    }

    /**
     * Swaps the layout manager, the adapter type and the icon together; a value other than "grid"
     * or "list" leaves everything as it is.
     */
    public void changeLayoutType() {
        if (now_layout_type.equals("grid")) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            now_layout_type = "list";
            dataHolder.setType(now_layout_type);
            list_type_status_img.setImageResource(R.mipmap.pl_btn_verticallist);
        } else if (now_layout_type.equals("list")) {
            // Two columns, the same grid that initListener installs at start.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            now_layout_type = "grid";
            dataHolder.setType(now_layout_type);
            list_type_status_img.setImageResource(R.mipmap.pl_btn_blocklist);
        }
    }

    @Override
    public void setTotalPage(int totalPage) {
        this.allPage = totalPage;
    }

    /**
     * Page 1 replaces the adapter's list and any later page is appended; the size of the received
     * page then decides whether load-more stays on.
     */
    @Override
    public void setData(List<NewShopListBean> list) {
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            dataHolder.setList(list);
        } else {
            refreshLayout.finishLoadMore();
            dataHolder.addData(list);
        }
        // The page size is 20, as requested by the presenter; for example 13 items end paging, 20
        // items on page 3 of 3 end it, and 20 items on page 2 of 5 keep load-more enabled.
        if (list == null || list.size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (list.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else if (list.size() == 20) {
                // a full page may still be the last one
                if (nowPage == allPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.resetNoMoreData();
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void loadFail() {
        // A failed page ends the refresh or the load-more, and a page raised for it is put back.
        if (nowPage == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            // For example, a failing page 3 sets nowPage back to 2, so the next load-more asks for
            // page 3 again.
            nowPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void loadNoraml() {
        // Resetting to page 1 makes setData replace the list rather than append to it, and the
        // current sort fields are reused.
        nowPage = 1;
        getPresenter().getGoodsList(key, searchName, now_order_by, now_order_type, nowPage);
    }

    @Override
    protected ShopAllGoodsPresenter buildPresenter() {
        return new ShopAllGoodsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_allgoods_layout;
    }

    @Override
    protected void initView() {

        // getStringExtra gives null when the extra is absent, and key is passed on as it is.
        key = getIntent().getStringExtra("key");
        searchName = getIntent().getStringExtra("searchName");
        // An empty or missing name becomes "", so the request and the search box text get a string
        // rather than null.
        if (StrUtils.isEmpty(searchName)) {
            searchName = "";
        }
        tips_tv = findViewById(R.id.tips_tv);
        can_up_zjl = getIntent().getStringExtra("can_up_zjl");
        // Set here because initListener hands it to the adapter right after creating it.
        now_layout_type = "grid";
        back_rl = findViewById(R.id.back_rl);
        refreshLayout = findViewById(R.id.refresh_layout);
        search_tv = findViewById(R.id.search_tv);
        type_tv = findViewById(R.id.type_tv);
        translate_by_hot_rl = findViewById(R.id.translate_by_hot_rl);
        translate_by_hot_status_img = findViewById(R.id.translate_by_hot_status_img);
        translate_by_sellnum_rl = findViewById(R.id.translate_by_sellnum_rl);
        translate_by_sellnum_status_img = findViewById(R.id.translate_by_sellnum_status_img);
        translate_by_price_rl = findViewById(R.id.translate_by_price_rl);
        translate_by_price_status_img = findViewById(R.id.translate_by_price_status_img);
        list_typechange_rl = findViewById(R.id.list_typechange_rl);
        list_type_status_img = findViewById(R.id.list_type_status_img);
        recyclerView = findViewById(R.id.recyclerView);
        back_rl.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        type_tv.setOnClickListener(this);
        translate_by_hot_rl.setOnClickListener(this);
        translate_by_sellnum_rl.setOnClickListener(this);
        translate_by_price_rl.setOnClickListener(this);
        translate_by_hot_rl.setOnClickListener(this);
        list_typechange_rl.setOnClickListener(this);
        // The block icon goes with the starting grid layout; changeLayoutType swaps it for the
        // list icon and back.
        list_type_status_img.setImageResource(R.mipmap.pl_btn_blocklist);
        search_tv.setText(searchName);
    }

    @Override
    protected void initListener() {
        // A two-column grid, matching now_layout_type "grid" set in initView.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        dataHolder = new AllGoodsAdapter(R.layout.holder_allgoods_layout, new ArrayList<>());
        recyclerView.setAdapter(dataHolder);
        // The empty layout is what the adapter shows while it holds no items, for example after a
        // page 1 that returned nothing.
        dataHolder.setEmptyView(R.layout.holder_empty_match_layout);
        dataHolder.setType(now_layout_type);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                loadNoraml();
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                // Load-more requests a page only while nowPage is below allPage, the total from
                // the last setTotalPage.
                if (nowPage < allPage) {
                    nowPage++;
                    getPresenter().getGoodsList(key, searchName, now_order_by, now_order_type, nowPage);
                }
            }
        });
        back_rl.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        type_tv.setOnClickListener(this);
        translate_by_hot_rl.setOnClickListener(this);
        translate_by_sellnum_rl.setOnClickListener(this);
        translate_by_price_rl.setOnClickListener(this);
        translate_by_hot_rl.setOnClickListener(this);
        list_typechange_rl.setOnClickListener(this);
    }

    /**
     * A tap on the active column flips DESC and ASC, and a tap on another column selects it as
     * DESC and resets the other two icons to neutral; every path reloads from page 1. For example,
     * from hot DESC a tap on hot gives hot ASC, and a later tap on price gives price DESC with the
     * hot icon back to neutral.
     */
    public void searchBy(String order_type) {
        // Jumps to the top so the reloaded page 1 is seen from its start.
        recyclerView.scrollToPosition(0);
        switch (order_type) {
            case ORDER_HOT:
                if (now_order_by.equals(ORDER_HOT)) {
                    if (now_order_type.equals(ORDER_DESC)) {
                        // The max icon marks ascending order and the min icon marks descending,
                        // here and in the other two cases.
                        translate_by_hot_status_img.setImageResource(R.mipmap.pl_btn_sort_max);
                        now_order_type = ORDER_ASC;
                        loadNoraml();
                    } else {
                        translate_by_hot_status_img.setImageResource(R.mipmap.pl_btn_sort_min);
                        now_order_type = ORDER_DESC;
                        loadNoraml();
                    }
                } else {
                    now_order_by = ORDER_HOT;
                    now_order_type = ORDER_DESC;
                    translate_by_hot_status_img.setImageResource(R.mipmap.pl_btn_sort_min);
                    translate_by_price_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
                    translate_by_sellnum_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
                    loadNoraml();
                }
                break;
            case ORDER_SALE:
                if (now_order_by.equals(ORDER_SALE)) {
                    if (now_order_type.equals(ORDER_DESC)) {
                        translate_by_sellnum_status_img.setImageResource(R.mipmap.pl_btn_sort_max);
                        now_order_type = ORDER_ASC;
                        loadNoraml();
                    } else {
                        translate_by_sellnum_status_img.setImageResource(R.mipmap.pl_btn_sort_min);
                        now_order_type = ORDER_DESC;
                        loadNoraml();
                    }
                } else {
                    now_order_by = ORDER_SALE;
                    now_order_type = ORDER_DESC;
                    translate_by_hot_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
                    translate_by_price_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
                    translate_by_sellnum_status_img.setImageResource(R.mipmap.pl_btn_sort_min);
                    loadNoraml();
                }
                break;
            case ORDER_PRICE:
                if (now_order_by.equals(ORDER_PRICE)) {
                    if (now_order_type.equals(ORDER_DESC)) {
                        translate_by_price_status_img.setImageResource(R.mipmap.pl_btn_sort_max);
                        now_order_type = ORDER_ASC;
                        loadNoraml();
                    } else {
                        translate_by_price_status_img.setImageResource(R.mipmap.pl_btn_sort_min);
                        now_order_type = ORDER_DESC;
                        loadNoraml();
                    }
                } else {
                    now_order_by = ORDER_PRICE;
                    now_order_type = ORDER_DESC;
                    translate_by_hot_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
                    translate_by_price_status_img.setImageResource(R.mipmap.pl_btn_sort_min);
                    translate_by_sellnum_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
                    loadNoraml();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // The default is hot DESC, the same state searchBy gives a newly chosen column, so a first
        // tap on hot switches to ASC.
        now_order_by = ORDER_HOT;
        now_order_type = ORDER_DESC;
        translate_by_hot_status_img.setImageResource(R.mipmap.pl_btn_sort_min);
        translate_by_price_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
        translate_by_sellnum_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
        loadNoraml();
        // The tip is shown only when can_up_zjl is non-empty, with its value written in as a
        // percentage.
        if (StrUtils.isEmpty(can_up_zjl)) {
            tips_tv.setVisibility(View.GONE);
        } else {
            tips_tv.setVisibility(View.VISIBLE);
            tips_tv.setText("买买买抢免单，随意\n下单中奖率提升" + can_up_zjl + "%哦~");
        }
    }


}
