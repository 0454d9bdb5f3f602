/*
 * Shows a shop goods listing for a key and optional search text, with three sort columns and a
 * grid/list toggle. initView reads the intent extras and wires the views. initListener then sets
 * the default sort (hot number, descending) and asks AllGoodsPresenter to load, and the presenter
 * pages data into the XRecyclerView returned by getRecyclerView. Sort clicks go through searchBy,
 * which keeps now_order_by and now_order_type in step with the presenter's sort fields and the
 * column icons before refreshing. The layout toggle changes the layout manager and the shared
 * AllGoodsDataHolder's type together, so bound rows match the manager.
 */
package com.garnevio.ui.okshop.allgoods;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.holder.def.DefaultNobleHolder;
import com.garnevio.ui.okshop.alltype.OkShopAllTypeActivity;
import com.garnevio.ui.okshop.search.ShopSearchActivity;
import com.garnevio.utils.OnClickUtils;

@YContentView(R.layout.activity_okshop_allgoods_layout)
public class AllGoodsActivity extends BaseActivity<AllGoodsPresenter> implements AllGoodsView {

    RelativeLayout back_rl;
    TextView search_tv,type_tv;
    RelativeLayout translate_by_hot_rl,translate_by_sellnum_rl,translate_by_price_rl;
    ImageView translate_by_hot_status_img,translate_by_sellnum_status_img,translate_by_price_status_img;
    RelativeLayout list_typechange_rl;
    ImageView list_type_status_img;
    XRecyclerView xRecyclerView;
    AllGoodsDataHolder dataHolder;

    /**
     * Either "grid" or "list". It must stay equal to the type held by dataHolder, because rows are
     * bound from that type while the layout manager is chosen from this one.
     */
    private String now_layout_type;

    /**
     * Sort field values sent to the presenter as the sort name; the ASC/DESC pair below is sent as
     * the sort method.
     */
    static final String ORDER_HOT = "hot_number";
    static final String ORDER_SALE = "sales_volume";
    static final String ORDER_PRICE = "goods_orgprice";
    static final String ORDER_ASC = "ASC";
    static final String ORDER_DESC = "DESC";
    /**
     * Current sort column and direction. searchBy compares both with equals, so both must be set
     * before any sort click is handled, and initListener sets them.
     */
    private String now_order_by,now_order_type;
    private String searchName;
    /**
     * Passed unchanged to the presenter, and as the "key" extra to the search and category
     * screens.
     */
    private String key;

    @Override
    protected AllGoodsPresenter createPresenter() {
        return new AllGoodsPresenter();
    }

    @Override
    protected void initView() {
        // An empty searchName is normalised to "" before it is shown in the search box and sent to
        // the presenter.
        key = getIntent().getStringExtra("key");
        searchName = getIntent().getStringExtra("searchName");
        if (StringUtils.isEmpty(searchName)){
            searchName = "";
        }
        // Starts in grid mode, which matches the two-column GridLayoutManager and the block-list
        // icon set below.
        now_layout_type = "grid";
        back_rl = (RelativeLayout)findViewById(R.id.back_rl);
        search_tv = (TextView)findViewById(R.id.search_tv);
        type_tv = (TextView)findViewById(R.id.type_tv);
        translate_by_hot_rl = (RelativeLayout)findViewById(R.id.translate_by_hot_rl);
        translate_by_hot_status_img = (ImageView)findViewById(R.id.translate_by_hot_status_img);
        translate_by_sellnum_rl = (RelativeLayout)findViewById(R.id.translate_by_sellnum_rl);
        translate_by_sellnum_status_img = (ImageView)findViewById(R.id.translate_by_sellnum_status_img);
        translate_by_price_rl = (RelativeLayout)findViewById(R.id.translate_by_price_rl);
        translate_by_price_status_img = (ImageView)findViewById(R.id.translate_by_price_status_img);
        list_typechange_rl = (RelativeLayout)findViewById(R.id.list_typechange_rl);
        list_type_status_img = (ImageView)findViewById(R.id.list_type_status_img);
        xRecyclerView = (XRecyclerView)findViewById(R.id.xRecyclerView);

        back_rl.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        type_tv.setOnClickListener(this);
        translate_by_hot_rl.setOnClickListener(this);
        translate_by_sellnum_rl.setOnClickListener(this);
        translate_by_price_rl.setOnClickListener(this);
        translate_by_hot_rl.setOnClickListener(this);
        list_typechange_rl.setOnClickListener(this);

        // Grid mode shows two items per row; changeLayoutType recreates this same manager when
        // switching back.
        xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext,2));
        // One holder instance serves every row, so changing its type later switches the layout of
        // every row bound afterwards.
        dataHolder = new AllGoodsDataHolder();
        dataHolder.setType(now_layout_type);
        xRecyclerView.getAdapter().setHolder(dataHolder);
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setDefaultHolder(new DefaultNobleHolder(R.mipmap.estoppel_icon_404,"找不到该商品~"));

        list_type_status_img.setImageResource(R.mipmap.pl_btn_blocklist);
        search_tv.setText(searchName);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The click is handled only when OnClickUtils.isFastClick() returns true; otherwise it is
        // dropped after the base class has already seen it.
        if (!OnClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.back_rl:
                finish();
                break;
            case R.id.list_typechange_rl:
                // The toggle is ignored until the adapter's first data list exists and holds at
                // least one item, so an empty result keeps the current layout.
                if(xRecyclerView.getAdapter().getData(0)!=null){
                    if (xRecyclerView.getAdapter().getData(0).size()>0){
                        changeLayoutType();
                    }
                }
                break;
            case R.id.search_tv:
                // The search and category screens both receive only the key extra; the current
                // searchName and sort are not passed on.
                Intent to_search = new Intent(mContext, ShopSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key",key);
                to_search.putExtras(bundle);
                startActivity(to_search);
                break;
            case R.id.translate_by_hot_rl:
                searchBy(ORDER_HOT);
                break;
            case R.id.translate_by_price_rl:
                searchBy(ORDER_PRICE);
                break;
            case R.id.translate_by_sellnum_rl:
                searchBy(ORDER_SALE);
                break;
            case R.id.type_tv:
                Intent to_all_type = new Intent(mContext, OkShopAllTypeActivity.class);
                Bundle bundle_type = new Bundle();
                bundle_type.putString("key",key);
                to_all_type.putExtras(bundle_type);
                startActivity(to_all_type);
                break;
        }
    }

    /**
     * Flips between the two-column grid and the single-column list. The layout manager, the
     * holder's type and the toggle icon change together; if only the manager changed, rows would
     * keep binding with the old layout. Any other value of now_layout_type leaves everything
     * unchanged.
     */
    public void changeLayoutType(){
        if (now_layout_type.equals("grid")){

            xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
            now_layout_type = "list";
            dataHolder.setType(now_layout_type);
            list_type_status_img.setImageResource(R.mipmap.pl_btn_verticallist);

        }else if (now_layout_type.equals("list")){
            xRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext,2));
            now_layout_type = "grid";
            dataHolder.setType(now_layout_type);
            list_type_status_img.setImageResource(R.mipmap.pl_btn_blocklist);

        }
    }

    /**
     * Handles a tap on one sort column. Tapping the active column flips its direction: DESC to ASC
     * shows the max icon, and ASC to DESC shows the min icon. Only the presenter's sort method is
     * updated in that case. Tapping another column makes it active in DESC, resets the other two
     * icons, and sets both the sort name and the method. Example: from hot/DESC, tapping price
     * gives price/DESC, tapping price again gives price/ASC, and tapping hot then gives hot/DESC.
     * Every path ends in refreshData.
     */
    public void searchBy(String order_by){
        // Jumps the list back to the top before the new ordering is requested.
        xRecyclerView.getRecyclerView().scrollToPosition(0);
        switch (order_by){
            case ORDER_HOT:
                // The same column was tapped again, so the sort name the presenter already holds
                // is kept and only the direction is reversed.
                if (now_order_by.equals(ORDER_HOT)){
                    if (now_order_type.equals(ORDER_DESC)){
                        translate_by_hot_status_img.setImageResource(R.mipmap.pl_btn_sort_max);
                        now_order_type = ORDER_ASC;
                        mPresenter.setSortMethod(now_order_type);
                        mPresenter.refreshData();
                    }else {
                        translate_by_hot_status_img.setImageResource(R.mipmap.pl_btn_sort_min);
                        now_order_type = ORDER_DESC;
                        mPresenter.setSortMethod(now_order_type);
                        mPresenter.refreshData();
                    }
                }else {
                    // A new column starts descending. Its name is pushed too, because the
                    // presenter still holds the previous column.
                    now_order_by = ORDER_HOT;
                    now_order_type = ORDER_DESC;
                    translate_by_hot_status_img.setImageResource(R.mipmap.pl_btn_sort_min);
                    translate_by_price_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
                    translate_by_sellnum_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
                    mPresenter.setSortMethod(now_order_type);
                    mPresenter.setSortName(now_order_by);
                    mPresenter.refreshData();
                }

                break;
            case ORDER_SALE:
                // The sales and price columns follow the same two-branch rule as the hot column,
                // differing only in which icon is highlighted.
                if (now_order_by.equals(ORDER_SALE)){
                    if (now_order_type.equals(ORDER_DESC)){
                        translate_by_sellnum_status_img.setImageResource(R.mipmap.pl_btn_sort_max);
                        now_order_type = ORDER_ASC;
                        mPresenter.setSortMethod(now_order_type);
                        mPresenter.refreshData();
                    }else {
                        translate_by_sellnum_status_img.setImageResource(R.mipmap.pl_btn_sort_min);
                        now_order_type = ORDER_DESC;
                        mPresenter.setSortMethod(now_order_type);
                        mPresenter.refreshData();
                    }
                }else {
                    now_order_by = ORDER_SALE;
                    now_order_type = ORDER_DESC;
                    translate_by_hot_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
                    translate_by_price_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
                    translate_by_sellnum_status_img.setImageResource(R.mipmap.pl_btn_sort_min);
                    mPresenter.setSortMethod(now_order_type);
                    mPresenter.setSortName(now_order_by);
                    mPresenter.refreshData();
                }

                break;
            case ORDER_PRICE:
                if (now_order_by.equals(ORDER_PRICE)){
                    if (now_order_type.equals(ORDER_DESC)){
                        translate_by_price_status_img.setImageResource(R.mipmap.pl_btn_sort_max);
                        now_order_type = ORDER_ASC;
                        mPresenter.setSortMethod(now_order_type);
                        mPresenter.refreshData();
                    }else {
                        translate_by_price_status_img.setImageResource(R.mipmap.pl_btn_sort_min);
                        now_order_type = ORDER_DESC;
                        mPresenter.setSortMethod(now_order_type);
                        mPresenter.refreshData();
                    }
                }else {
                    now_order_by = ORDER_PRICE;
                    now_order_type = ORDER_DESC;
                    translate_by_hot_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
                    translate_by_price_status_img.setImageResource(R.mipmap.pl_btn_sort_min);
                    translate_by_sellnum_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
                    mPresenter.setSortMethod(now_order_type);
                    mPresenter.setSortName(now_order_by);
                    mPresenter.refreshData();
                }

                break;
        }
    }

    @Override
    protected void initListener() {
        // This default matches the presenter's initial sortName and sortMethod, so the first load
        // and the icons agree without calling the setters.
        now_order_by = ORDER_HOT;
        now_order_type = ORDER_DESC;
        translate_by_hot_status_img.setImageResource(R.mipmap.pl_btn_sort_min);
        translate_by_price_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
        translate_by_sellnum_status_img.setImageResource(R.mipmap.pl_btn_sort_nor);
        // Creates the presenter's page controller and starts the first request. searchBy calls
        // refreshData on that controller, so this must run before any sort click.
        mPresenter.LoadData(key,searchName);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }
}
