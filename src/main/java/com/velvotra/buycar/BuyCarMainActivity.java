/*
 * Runs the shopping cart screen: a header with the cart's active and expired items sits above a
 * two-column, page-by-page list of recommended goods. The presenter fills the screen through view
 * callbacks (setData, loadBuyCarListSuccess, loadGoodsSpecSuccess, the success hooks), and row
 * adapters talk back through EventBus events for check, quantity, delete and spec changes. The
 * cart beans held by buyCarListAdapter are the shared state: handlers change their check flags in
 * place, then call notifyDataSetChanged and getTotalMoney. A bottom spec panel lets one cart line
 * switch its spec: stock keys from the server decide which values are greyed, and the final key
 * and name are sent back. An edit mode swaps the bottom button from checkout to delete.
 */
package com.velvotra.buycar;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevio.baselibrary.GarneVioManager;
import com.garnevio.baselibrary.dialog.TipsDialog;
import com.garnevio.baselibrary.ui.activity.BaseMvpActivity;
import com.garnevio.baselibrary.ui.widget.RefreshLayout;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.BdUtils;
import com.garnevio.baselibrary.utils.ClickFastUtils;
import com.garnevio.baselibrary.utils.StrUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.utils.FlowLayoutManager;
import com.garnevio.baselibrary.widget.ScrollSpeedGridLayLayoutManger;
import com.velvotra.R;
import com.velvotra.adapter.LikeGoodsListAdapter;
import com.velvotra.buycar.adapter.BuyCarInvalidAdapter;
import com.velvotra.buycar.adapter.BuyCarListAdapter;
import com.velvotra.buycar.adapter.BuyCarSpecTypeCheckAdapter;
import com.garnevio.ui.okshop.buycar.data.BuyCarAllBean;
import com.velvotra.buycar.data.BuyCarCheckStatusChangeEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarDeleteEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarGoodsBean;
import com.velvotra.buycar.data.BuyCarInvalidGoodBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarNumChangeEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarShopBean;
import com.velvotra.buycar.data.BuyCarSpecChangeEvent;
import com.velvotra.buycar.data.BuyCarSpecCheckEvent;
import com.garnevio.ui.okshop.buycar.data.ClearInvalidEvent;
import com.velvotra.buycar.data.DeleteBuyCarToNetWork;
import com.garnevio.ui.okshop.buycar.data.UpdateBuyCarNumToNetWork;
import com.velvotra.buycar.data.UpdateBuyCarSpecToNetWork;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.velvotra.goodsinfo.data.SpecShowBean;
import com.velvotra.goodsinfo.data.SpecTypeBean;
import com.velvotra.sureorder.SureOrderActivity;
import com.velvotra.sureorder.data.SureOrderGoodsBean;
import com.garnevio.ui.okshop.sureorder.data.SureOrderPaySuccessEvent;
import com.velvotra.utils.NewShopToCoustomerUtils;
import com.garnevio.widget.MaxHeightLinearLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyCarMainActivity extends BaseMvpActivity<BuyCarMainPresenter> implements View.OnClickListener, BuyCarMainView {
    //购物车，再去逛逛数据
    TextView title_tv;
    RelativeLayout right_rl;
    RelativeLayout base_back_rl;
    TextView tv_right;
    //是否在编辑模式
    boolean isUpdate;
    /**
     * Read from the intent extras in initView and set to "0" when empty, so every later
     * equals("1") or equals("0") call on them has a non-null receiver.
     */
    private String isMember,isEquity;
    /**
     * Stock keys of every spec combination the server returned for the goods now in the spec
     * panel; rebuilt on each loadGoodsSpecSuccess and read by the pickers in updateCheck.
     */
    private List<String> has_stock_list = new ArrayList<>();
    BuyCarListAdapter buyCarListAdapter;
    LikeGoodsListAdapter likeGoodsListAdapter;
    BuyCarInvalidAdapter invalidAdapter;
    //----------------------------为你推荐---------------------------------
    //----------------列表数据-------------------//
    RecyclerView like_recycler;
    RefreshLayout refreshLayout;
    private View header;
    RelativeLayout buycar_now_data_ll;
    LinearLayout buycar_have_data_ll;
    RecyclerView buycar_canuse_recyclerView;
    LinearLayout buycar_invalid_ll;
    TextView invalid_num_tv;
    //失效商品列表
    RecyclerView invalid_recyclerview;
    //清空失效商品
    RelativeLayout clear_invalid_rl;
    //弹窗
    TipsDialog delete_dialog;
    /**
     * Reassigned from buyCarListAdapter.getData() at the start of most handlers, so it names the
     * adapter's list rather than a separate copy; changes made through it show in the adapter.
     */
    List<BuyCarShopBean> now_data;
    List<BuyCarInvalidGoodBean> invalid_list;
    //结算bottom
    LinearLayout bottom_menu_ll;
    LinearLayout bottom_check_all_ll;
    ImageView bottom_check_all_img;
    //是否全选
    boolean is_ALL_Check;
    TextView bottom_tools_tv;
    TextView all_money_tv;
    TextView leader_discount_all_tv;
    TextView gray_tv;
    //---------------------规格切换----------------------
    MaxHeightLinearLayout goodsdetail_spec_check_ll;
    ImageView goods_spec_img;
    RelativeLayout spec_close_rl;
    TextView good_spec_price_tv;
    TextView spec_profit_tv;
    TextView spec_stock_tv;
    TextView spec_now_check_tv;
    RecyclerView spec_recyclerview;
    //完成
    TextView finish_buycarspec_change_tv;
    /**
     * Adapter of spec groups for the panel; its getData() list is the selection state that
     * updateCheck changes and updateSpecPriceAndDes reads.
     */
    BuyCarSpecTypeCheckAdapter buyCarSpecCheckTypeHolder;
    //----------------------------更新购物车规格------------------------------
    private String now_check_buycarId;
    /**
     * Combined key of the picked values, one key per group joined in order; updateSpecPriceAndDes
     * rebuilds it after each pick, so it always matches the panel.
     */
    private String now_check_spec;
    //----------------------------规格弹窗显示处理------------------------------
    ArrayList<SpecTypeBean> spec_list;
    /**
     * False makes showSpecView return early, so the panel opens only after loadGoodsSpecSuccess
     * has accepted the data.
     */
    boolean isNeedToShowSpecCheck;
    boolean isOpen;
    /**
     * Combinations that the server reports, each with key, stock, prices and commission;
     * updateSpecPriceAndDes looks up the picked key here, so it has to be set before that method
     * runs.
     */
    List<NewShopGoodsSpecBean.GoodsSpecDTOBean> spec_result_list;
    /**
     * Stock and prices of the picked combination, refreshed each time updateSpecPriceAndDes finds
     * a match.
     */
    private String now_check_spec_stock_num;
    private String now_check_spec_memberprice;
    private String now_check_spec_oldprice;
    private String now_check_spec_name;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to come before any row can post an event, or this screen's @Subscribe
        // handlers would never run.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops its reference to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void setTotalPage(int totalPage) {
        // allPage and nowPage are not declared in this class, so they are inherited fields;
        // onLoadMore compares them to decide whether to ask for another page.
        this.allPage = totalPage;
    }

    @Override
    public void setData(List<NewShopListBean> data) {
        // Page 1 replaces the recommendation list and ends the pull-to-refresh; any later page is
        // appended and ends the load-more state instead.
        if (nowPage == 1) {
            refreshLayout.finishRefresh();
            likeGoodsListAdapter.setList(data);
        } else {
            refreshLayout.finishLoadMore();
            likeGoodsListAdapter.addData(data);
        }
        if (data != null && data.size() != 0) {
            // Pages hold 20 items: a short page, or a full page that is also the last one, ends
            // paging. For example, 20 items on page 3 of 3 shows no-more-data, 20 items on page 2
            // of 5 keeps load-more on, and 12 items always stops it. A null or empty page stops it
            // too.
            if (data.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else if (data.size() == 20 && nowPage == allPage) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected BuyCarMainPresenter buildPresenter() {
        return new BuyCarMainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_buycar_layout;
    }

    @Override
    protected void initView() {
        title_tv = findViewById(R.id.title_tv);
        right_rl = findViewById(R.id.right_rl);
        base_back_rl = findViewById(R.id.base_back_rl);
        tv_right = findViewById(R.id.right_tv);
        // Membership and equity flags arrive as string extras; an empty or missing value falls
        // back to "0".
        isMember = getIntent().getStringExtra("isMember");
        isEquity = getIntent().getStringExtra("isEquity");
        if (StrUtils.isEmpty(isMember)){
            isMember="0";
        }
        if (StrUtils.isEmpty(isEquity)){
            isEquity="0";
        }
        isUpdate = false;
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        tv_right.setTextColor(Color.parseColor("#4D4D4D"));
        like_recycler = findViewById(R.id.like_recycler);
        refreshLayout = findViewById(R.id.refreshLayout);
        bottom_menu_ll = findViewById(R.id.bottom_menu_ll);
        bottom_check_all_ll = findViewById(R.id.bottom_check_all_ll);
        bottom_check_all_img = findViewById(R.id.bottom_check_all_img);
        bottom_tools_tv = findViewById(R.id.bottom_tools_tv);
        all_money_tv = findViewById(R.id.all_money_tv);
        leader_discount_all_tv = findViewById(R.id.leader_discount_all_tv);
        gray_tv = findViewById(R.id.gray_tv);
        goodsdetail_spec_check_ll = findViewById(R.id.goodsdetail_spec_check_ll);
        //-----------------------规格展示--------------------------
        goods_spec_img = findViewById(R.id.goods_spec_img);
        spec_close_rl = findViewById(R.id.spec_close_rl);
        good_spec_price_tv = findViewById(R.id.good_spec_price_tv);
        spec_profit_tv = findViewById(R.id.spec_profit_tv);
        spec_stock_tv = findViewById(R.id.spec_stock_tv);
        spec_now_check_tv = findViewById(R.id.spec_now_check_tv);
        spec_recyclerview = findViewById(R.id.spec_recyclerview);
        finish_buycarspec_change_tv = findViewById(R.id.finish_buycarspec_change_tv);
        // Spec-group adapter built here; initListener builds another one and attaches that one to
        // spec_recyclerview.
        buyCarSpecCheckTypeHolder = new BuyCarSpecTypeCheckAdapter(R.layout.holder_spec_typecheck_layout, new ArrayList<>());
        bottom_check_all_ll.setOnClickListener(this);
        bottom_tools_tv.setOnClickListener(this);
        //-------------------------头部----------------------------
        header = View.inflate(getContext(), R.layout.holder_buy_car_header_layout, null);
        buycar_now_data_ll = header.findViewById(R.id.buycar_now_data_ll);
        buycar_have_data_ll = header.findViewById(R.id.buycar_have_data_ll);
        buycar_canuse_recyclerView = header.findViewById(R.id.buycar_canuse_recyclerView);
        buycar_invalid_ll = header.findViewById(R.id.buycar_invalid_ll);
        invalid_num_tv = header.findViewById(R.id.invalid_num_tv);
        clear_invalid_rl = header.findViewById(R.id.clear_invalid_rl);
        invalid_recyclerview = header.findViewById(R.id.invalid_recyclerview);
    }

    @Override
    protected void initListener() {
        likeGoodsListAdapter = new LikeGoodsListAdapter(R.layout.holder_like_list_layout, new ArrayList<>());
        // The header has to be added before the adapter is attached, so it shows as the first row
        // of the grid.
        likeGoodsListAdapter.addHeaderView(header);
        buyCarListAdapter = new BuyCarListAdapter(R.layout.holder_buycar_list_layout, new ArrayList<>(),isMember);
        invalidAdapter = new BuyCarInvalidAdapter(R.layout.holder_buycar_invallidlist_layout, new ArrayList<>());
        //--------------------------------为你推荐------------------------------------------
        buycar_canuse_recyclerView.setAdapter(buyCarListAdapter);
        invalid_recyclerview.setAdapter(invalidAdapter);
        like_recycler.setLayoutManager(new ScrollSpeedGridLayLayoutManger(getContext(), 2));
        like_recycler.setAdapter(likeGoodsListAdapter);
        /**
         * 防止RecyclerView卡顿优化
         */
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Lets up to 20 views of view type 0 wait in the pool for reuse in the recommendation
        // grid.
        recycledViewPool.setMaxRecycledViews(0, 20);
        like_recycler.setRecycledViewPool(recycledViewPool);
        //--------------------------------------规格更换-----------------
        buyCarSpecCheckTypeHolder = new BuyCarSpecTypeCheckAdapter(R.layout.holder_spec_typecheck_layout, new ArrayList<>());
        spec_recyclerview.setLayoutManager(new FlowLayoutManager());
        spec_recyclerview.setAdapter(buyCarSpecCheckTypeHolder);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A further page is requested only while nowPage is below allPage; setData later
                // appends the result.
                if (nowPage < allPage) {
                    nowPage += 1;
                    getPresenter().getLikeList(nowPage);
                }
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads both the first recommendation page and the whole cart.
                loadAllData();
            }
        });
        clear_invalid_rl.setOnClickListener(this);
        bottom_check_all_ll.setOnClickListener(this);
        bottom_tools_tv.setOnClickListener(this);
        right_rl.setOnClickListener(this);
        spec_close_rl.setOnClickListener(this);
        finish_buycarspec_change_tv.setOnClickListener(this);
        gray_tv.setOnClickListener(this);
        spec_profit_tv.setOnClickListener(this);
        goodsdetail_spec_check_ll.setOnClickListener(this);
        base_back_rl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title_tv.setText("购物车");
        right_rl.setVisibility(View.VISIBLE);
        // First load of the screen; the same path runs on pull-to-refresh.
        loadAllData();
    }

    /**
     * Switches the header between its empty-cart view and its content view, and shows each list
     * only when it has rows. Views change only when the target visibility differs from the current
     * one.
     */
    public void updateShowOrHide() {
        boolean is_invalid_is_null = true;
        boolean is_buycar_is_null = true;
        List<BuyCarInvalidGoodBean> new_Invalid_list = invalidAdapter.getData();
        if (new_Invalid_list == null || invalidAdapter.getData().size() == 0) {
            if (buycar_invalid_ll.getVisibility() != View.GONE) {
                buycar_invalid_ll.setVisibility(View.GONE);
            }
        } else {
            if (buycar_invalid_ll.getVisibility() != View.VISIBLE) {
                buycar_invalid_ll.setVisibility(View.VISIBLE);
            }
            is_invalid_is_null = false;
        }
        List<BuyCarShopBean> new_can_use_list = buyCarListAdapter.getData();
        if (new_can_use_list == null || new_can_use_list.size() == 0) {
            if (buycar_canuse_recyclerView.getVisibility() != View.GONE) {
                buycar_canuse_recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (buycar_canuse_recyclerView.getVisibility() != View.VISIBLE) {
                buycar_canuse_recyclerView.setVisibility(View.VISIBLE);
            }
            is_buycar_is_null = false;
        }
        // The empty-cart view shows only when both the active and expired lists are empty; either
        // one having rows shows the content view.
        if (is_invalid_is_null && is_buycar_is_null) {
            if (buycar_now_data_ll.getVisibility() != View.VISIBLE) {
                buycar_now_data_ll.setVisibility(View.VISIBLE);
            }
            if (buycar_have_data_ll.getVisibility() != View.GONE) {
                buycar_have_data_ll.setVisibility(View.GONE);
            }
        } else {
            if (buycar_now_data_ll.getVisibility() != View.GONE) {
                buycar_now_data_ll.setVisibility(View.GONE);
            }
            if (buycar_have_data_ll.getVisibility() != View.VISIBLE) {
                buycar_have_data_ll.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 加载第一页的推荐商品和购物车数据
     */
    public void loadAllData() {
        // The two loads are independent requests; their results come back through setData and
        // loadBuyCarListSuccess.
        loadNoraml();
        getPresenter().loadBuyCarData();
    }

    @Override
    public void loadNoraml() {
        // Resets paging to the first page, so setData replaces rather than appends.
        nowPage = 1;
        getPresenter().getLikeList(nowPage);
    }

    /**
     * 展示购物车数据
     */
    @Override
    public void loadBuyCarListSuccess(List<BuyCarAllBean> data) {
        //购物车数据
        List<BuyCarShopBean> list = new ArrayList<>();
        //保存无效数据
        List<BuyCarInvalidGoodBean> invalid_data = new ArrayList<>();
        // Splits the server's shop groups into expired items and per-shop active items. Check and
        // expand state from the adapter's current data is carried over by shop id and cart id, so
        // a reload does not drop the user's selections.
        if (data != null && data.size() > 0) {
            //失效数据是在-1店铺里面的
            for (int i = 0; i < data.size(); i++) {
                BuyCarAllBean bean = data.get(i);
                // Groups without a shop id are skipped entirely.
                if(StrUtils.isEmpty(bean.getShopId())){
                    continue;
                }
                // The group with shop id "-1" holds the expired items; each of its entries becomes
                // a flat BuyCarInvalidGoodBean with name, logo, reason, goods id and cart id.
                if (bean.getShopId().equals("-1")) {
                    List<BuyCarAllBean.CarListBean> car_list = bean.getCarList();
                    if (car_list == null) {
                        continue;
                    } else {
                        for (int j = 0; j < car_list.size(); j++) {
                            BuyCarAllBean.CarListBean invalid_good_bean = car_list.get(j);
                            BuyCarInvalidGoodBean invalid_good = new BuyCarInvalidGoodBean(invalid_good_bean.getGoodsName(), invalid_good_bean.getGoodsLogo(), invalid_good_bean.getBustedReason(), invalid_good_bean.getGoodsId(), invalid_good_bean.getCarId());
                            invalid_data.add(invalid_good);
                        }
                    }
                } else {
                    List<BuyCarAllBean.CarListBean> car_list = bean.getCarList();
                    List<BuyCarGoodsBean> good_list = new ArrayList<>();
                    //获取上次的购物车数据
                    now_data = buyCarListAdapter.getData();

                    if (car_list != null) {
                        for (int j = 0; j < car_list.size(); j++) {
                            BuyCarAllBean.CarListBean carListBean = car_list.get(j);
                            BuyCarGoodsBean good = new BuyCarGoodsBean();
                            good.setGoods_name(carListBean.getGoodsName());
                            good.setGoodsLogo(carListBean.getGoodsLogo());
                            // The quantity comes as a string and is parsed here; a non-numeric
                            // value throws NumberFormatException.
                            good.setGoods_num(Integer.parseInt(carListBean.getGoodsNo()));
                            good.setGoods_price(carListBean.getGoodsPrice());
                            good.setDiscount_price(carListBean.getGoodsDiscountsPrice());
                            good.setGoodsId(carListBean.getGoodsId());
                            good.setBuyCarId(carListBean.getCarId());
                            good.setParentShopId(bean.getShopId());
                            good.setCheck(false);
                            good.setSpecKey(carListBean.getSpecKey());
                            good.setKeyName(carListBean.getKeyName());
                            good.setCommissionPrice(carListBean.getCommissionPrice());
                            //判断购物车商品是否是打钩的
                            if (now_data != null) {
                                for (int k = 0; k < now_data.size(); k++) {
                                    BuyCarShopBean buy_car_shop_bean = now_data.get(k);
                                    if (buy_car_shop_bean.getShopId().equals(bean.getShopId())) {
                                        List<BuyCarGoodsBean> buy_car_good_list = buy_car_shop_bean.getList();
                                        if (buy_car_good_list != null) {
                                            for (int z = 0; z < buy_car_good_list.size(); z++) {
                                                BuyCarGoodsBean buy_car_good = buy_car_good_list.get(z);
                                                if (buy_car_good.getBuyCarId().equals(carListBean.getCarId())) {
                                                    good.setCheck(buy_car_good.isCheck());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            good_list.add(good);
                        }
                    }
                    //把有商品的店铺添加进来
                    BuyCarShopBean buy_car_shop_bean = new BuyCarShopBean();
                    buy_car_shop_bean.setShopId(bean.getShopId());
                    buy_car_shop_bean.setShopName(bean.getShopName());
                    // A shop seen in the previous data keeps its check and show (edit) flags; a
                    // shop new to this load starts unchecked with show false.
                    boolean is_first_come = true;
                    if (now_data != null) {
                        for (int k = 0; k < now_data.size(); k++) {
                            BuyCarShopBean old_buycar_shop_bean = now_data.get(k);
                            if (old_buycar_shop_bean.getShopId().equals(bean.getShopId())) {
                                is_first_come = false;
                                buy_car_shop_bean.setCheck(old_buycar_shop_bean.isCheck());
                                buy_car_shop_bean.setShow(old_buycar_shop_bean.isShow());
                                break;
                            }
                        }
                    }
                    if (is_first_come) {
                        buy_car_shop_bean.setCheck(false);
                        buy_car_shop_bean.setShow(false);
                    }
                    buy_car_shop_bean.setList(good_list);
                    list.add(buy_car_shop_bean);
                }
            }
        }
       // With no active shops, the bottom bar and the edit button are hidden, even if there are
       // expired items.
       if(list.size()==0){
           bottom_menu_ll.setVisibility(View.GONE);
           tv_right.setVisibility(View.GONE);
       }else {
           bottom_menu_ll.setVisibility(View.VISIBLE);
           tv_right.setVisibility(View.VISIBLE);
       }
        invalid_num_tv.setText("失效商品" + invalid_data.size() + "件");
        // Adapters are filled first, because updateShowOrHide and getTotalMoney both read them
        // through getData().
        buyCarListAdapter.setList(list);
        invalidAdapter.setList(invalid_data);
        updateShowOrHide();
        getTotalMoney();
    }

    @Override
    public void deleteBuyCarGoodsSuccess() {
        // After any delete, the whole cart is fetched again instead of removing rows locally.
        getPresenter().loadBuyCarData();
    }

    @Override
    public void changeBuyCarNumSuccess(String num, BuyCarGoodsBean buyCarGoodsBean) {
        // The local bean takes the new count only after the server accepts it, and then the totals
        // are recomputed.
        buyCarGoodsBean.setGoods_num(Integer.parseInt(num));
        buyCarListAdapter.notifyDataSetChanged();
        getTotalMoney();
    }

    //----------------------------切换规格编号------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWantToChangeSpec(BuyCarSpecChangeEvent buyCarSpecChangeEvent) {
        if (buyCarSpecChangeEvent == null) {
            return;
        }
        // Cart id, current key and name are saved for updateBuyCarSpec; the event is passed along
        // so loadGoodsSpecSuccess can pre-select the line's current spec and show its image.
        now_check_buycarId=buyCarSpecChangeEvent.getBuyCarId();
        now_check_spec=buyCarSpecChangeEvent.getGoods_spec_key();
        now_check_spec_name=buyCarSpecChangeEvent.getGoods_spec_name();
        getPresenter().getGoodsSpecList(buyCarSpecChangeEvent.getGoodsId(),buyCarSpecChangeEvent);
    }

    //--------------------------------------------规格弹窗相关----------------------------------------------
    public void hideSpecView() {
        // Visibility is set to GONE before the exit animation starts, and the grey overlay hides
        // with the panel.
        isOpen = false;
        //隐藏规格栏和灰色背景
        Animation bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_bottom_out);
        goodsdetail_spec_check_ll.setVisibility(View.GONE);
        goodsdetail_spec_check_ll.startAnimation(bottomAnimation);
        gray_tv.setVisibility(View.GONE);
    }

    public void showSpecView(String img_url) {
        // Returns while the last spec load was rejected, so a failed or empty load never opens the
        // panel.
        if (!isNeedToShowSpecCheck) {
            return;
        }
        isOpen = true;
        Animation bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_bottom_in);
        goodsdetail_spec_check_ll.setVisibility(View.VISIBLE);
        goodsdetail_spec_check_ll.startAnimation(bottomAnimation);
        gray_tv.setVisibility(View.VISIBLE);
        GarneVioManager.image().loadCenterImage(goods_spec_img, img_url);
    }

    @Override
    public void loadGoodsSpecSuccess(NewShopGoodsSpecBean data, BuyCarSpecChangeEvent buyCarSpecChangeEvent) {
        // No spec data: the panel is blocked and the user gets an out-of-stock toast.
        if (data == null) {
            isNeedToShowSpecCheck = false;
            ToastUtils.show("商品库存不足");
            return;
        }
        // Both lists are made fresh on each load, so flags from an earlier goods item never leak
        // into this one.
        has_stock_list = new ArrayList<>();
        spec_list = new ArrayList<>();
        List<NewShopGoodsSpecBean.SpecDTOBean> spec_call_list = data.getSpecDTO();
        spec_result_list = data.getGoodsSpecDTO();
        // A null goods-spec list skips the first check and is handled by the spec_result_list
        // check below. An empty list, or a null spec group list, hides the picker without a toast.
        if (data.getGoodsSpecDTO() != null && data.getGoodsSpecDTO().size() == 0) {
            isNeedToShowSpecCheck = false;
            return;
        } else {
            if (data.getSpecDTO() == null || data.getSpecDTO().size() == 0) {
                isNeedToShowSpecCheck = false;
                return;
            } else {
                //显示规格
                if (spec_result_list != null && spec_result_list.size() > 0) {
                    isNeedToShowSpecCheck = true;
                } else {
                    isNeedToShowSpecCheck = false;
                    ToastUtils.show("商品库存不足");
                    return;
                }
            }
        }
        //----------------------------------------------数据处理------------------------------------------------
        //第一步：拿到有库存的号
        for (int i = 0; i < spec_result_list.size(); i++) {
            // Collects every key that the server listed; a key's presence here is taken as "this
            // combination can be picked".
            NewShopGoodsSpecBean.GoodsSpecDTOBean goodsSpecDTOBean = spec_result_list.get(i);
            has_stock_list.add(goodsSpecDTOBean.getKey());
        }
        //第二步：拿到可能涉及到的规格
        for (int i = 0; i < spec_call_list.size(); i++) {
            //每一个类型的规格
            NewShopGoodsSpecBean.SpecDTOBean specDTOBean = spec_call_list.get(i);
            List<SpecShowBean> spec_showlist = new ArrayList<>();
            List<String> value = specDTOBean.getValue();
            for (int j = 0; j < value.size(); j++) {
                // Value keys are their index within the group, as strings, and the group key is
                // the group index. With two groups, a combination key is the first index followed
                // by the second, so value 1 of group 0 with value 0 of group 1 is "10".
                SpecShowBean specShowBean = new SpecShowBean("" + j, "" + i, value.get(j), false);
                spec_showlist.add(specShowBean);
            }
            //规格类型
            SpecTypeBean specTypeBean = new SpecTypeBean("" + i, specDTOBean.getName(), "", "");
            specTypeBean.setShow_spec_list(spec_showlist);
            spec_list.add(specTypeBean);
        }
        //选出默认要打钩的规格
        //只有一组规格的时候
        if (spec_list.size() == 1) {
            //取出第一组规格
            SpecTypeBean firstSpec = spec_list.get(0);
            // One group: every value is a full key on its own, so it can be checked straight
            // against has_stock_list.
            List<SpecShowBean> show_spec_list = firstSpec.getShow_spec_list();
            if(show_spec_list==null||show_spec_list.size()==0){
                isNeedToShowSpecCheck=false;
                return;
            }
            //处理每个规格是否有库存
            for (int j = 0; j < show_spec_list.size(); j++) {
                SpecShowBean item = show_spec_list.get(j);
                // A value with no stock key is marked noAll, which the existing comment describes
                // as grey and not selectable.
                if (!has_stock_list.contains(item.getKey())) {
                    //没有库存，置灰不可选
                    item.setNoAll(true);
                } else {
                    item.setNoAll(false);
                }
            }
            // A cart line that already has a spec ticks that value; if no value matches, nothing
            // is ticked and the group's current key stays empty.
            if(!StrUtils.isEmpty(buyCarSpecChangeEvent.getGoods_spec_key())){
                //说明是从购物车点击进来的，要把原来的规格做一下打钩
                for (int j = 0; j < show_spec_list.size(); j++) {
                    SpecShowBean specShowBean = show_spec_list.get(j);
                    if(specShowBean.getKey().equals(buyCarSpecChangeEvent.getGoods_spec_key())){
                        specShowBean.setCheck(true);
                        firstSpec.setNowcheck_key(specShowBean.getKey());
                        firstSpec.setNowcheck_name(specShowBean.getSpec_name());
                        break;
                    }
                }
            }else {
                //默认打钩第一个有库存的规格
                for (int j = 0; j < show_spec_list.size(); j++) {
                    //打钩
                    SpecShowBean item = show_spec_list.get(j);
                    // With no previous spec, the first value with stock is ticked; if every value
                    // is noAll, none is.
                    if (!item.isNoAll()) {
                        item.setCheck(true);
                        firstSpec.setNowcheck_key(item.getKey());
                        firstSpec.setNowcheck_name(item.getSpec_name());
                        break;
                    }
                }
            }

        } else if (spec_list.size() > 1) {//正常类型的
            //先做数据处理
            //第一条规格和第二条规格
            SpecTypeBean firstSpec = spec_list.get(0);
            // Two or more groups: only groups 0 and 1 get defaults and stock flags here, and their
            // keys are joined as first plus second.
            SpecTypeBean secondSpec = spec_list.get(1);
            List<SpecShowBean> show_spec_list1 = firstSpec.getShow_spec_list();
            List<SpecShowBean> show_spec_list2 = secondSpec.getShow_spec_list();
            if(show_spec_list1==null||show_spec_list1.size()==0||show_spec_list2==null||show_spec_list2.size()==0){
                isNeedToShowSpecCheck=false;
                return;
            }
            // Both indexes default to 0, so when nothing matches (no previous spec and no stocked
            // pair), the first value of each group is ticked.
            int first_spec_selected=0;
            int second_spec_selected=0;
            if(!StrUtils.isEmpty(buyCarSpecChangeEvent.getGoods_spec_key())){
                //说明是从购物车点击进来的，要把原来的规格做一下打钩
                String now_check_key=buyCarSpecChangeEvent.getGoods_spec_key();
                // The saved key is split by character: its first character is looked up in group 0
                // and its second in group 1. For example, "12" ticks value "1" of group 0 and
                // value "2" of group 1.
                String first_key=now_check_key.substring(0,1);
                for (int j = 0; j < show_spec_list1.size(); j++) {
                    if(show_spec_list1.get(j).getKey().equals(first_key)){
                        first_spec_selected=j;
                        break;
                    }
                }
                String second_key=now_check_key.substring(1,2);
                for (int j = 0; j < show_spec_list2.size(); j++) {
                    if(show_spec_list2.get(j).getKey().equals(second_key)){
                        second_spec_selected=j;
                        break;
                    }
                }
            }else {
                //使用两层循环，找出两个有库存的组合
                boolean isfounded = false;
                // Nested scan in list order, stopping at the first stocked pair; isfounded breaks
                // the outer loop too. With stock keys ["01","10"], this picks group-0 value 0 and
                // group-1 value 1.
                for (int j = 0; j < show_spec_list1.size(); j++) {
                    SpecShowBean item1 = show_spec_list1.get(j);
                    for (int z = 0; z < show_spec_list2.size(); z++) {
                        SpecShowBean item2 = show_spec_list2.get(z);
                        if (has_stock_list.contains(item1.getKey() + item2.getKey())) {
                            isfounded = true;
                            //记录第一条规格的位置
                            first_spec_selected=j;
                            //记录第二条规格的位置
                            second_spec_selected=z;
                            break;
                        }
                    }
                    if (isfounded) {
                        break;
                    }
                }
            }

            //默认把有库存的组合打勾
            show_spec_list1.get(first_spec_selected).setCheck(true);
            show_spec_list2.get(second_spec_selected).setCheck(true);
            // The group beans record the current key and name, which updateCheck and
            // updateSpecPriceAndDes use as the selection.
            firstSpec.setNowcheck_key(show_spec_list1.get(first_spec_selected).getKey());
            firstSpec.setNowcheck_name(show_spec_list1.get(first_spec_selected).getSpec_name());
            secondSpec.setNowcheck_key(show_spec_list2.get(second_spec_selected).getKey());
            secondSpec.setNowcheck_name(show_spec_list2.get(second_spec_selected).getSpec_name());
            //第二条规格中找出所有和当前打钩数据的可以搭配的数据
            for (int j = 0; j < show_spec_list2.size(); j++) {
                SpecShowBean item2 = show_spec_list2.get(j);
                // noMore marks the group-1 values that have no stock paired with the ticked
                // group-0 value. For example, with "0" ticked and stock ["01"], value "0" of group
                // 1 gets noMore and "1" does not.
                if (!has_stock_list.contains(show_spec_list1.get(first_spec_selected).getKey() + item2.getKey())) {
                    //没有的话，字体变灰
                    item2.setNoMore(true);
                } else {
                    item2.setNoMore(false);
                }
            }
            //第一条规格中找出所有和当前打钩数据的可以搭配的数据
            for (int j = 0; j < show_spec_list1.size(); j++) {
                SpecShowBean item1 = show_spec_list1.get(j);
                // Same marking in the other direction: group-0 values with no stock next to the
                // ticked group-1 value.
                if (!has_stock_list.contains(item1.getKey() + show_spec_list2.get(second_spec_selected).getKey())) {
                    //没有的话，字体变灰
                    item1.setNoMore(true);
                } else {
                    item1.setNoMore(false);
                }
            }
            //处理可不可以点击
            List<SpecShowBean> show_spec_list1_new = firstSpec.getShow_spec_list();
            List<SpecShowBean> show_spec_list2_new = secondSpec.getShow_spec_list();
            for (int i = 0; i < show_spec_list1_new.size(); i++) {
                SpecShowBean item1 = show_spec_list1_new.get(i);
                // is_can_use stays true only when no value of the other group forms a stocked pair
                // with this one; in that case the value is marked noAll. For example, with stock
                // ["01","11"], group-1 value "0" pairs with nothing and gets noAll.
                boolean is_can_use = true;
                for (int j = 0; j < show_spec_list2_new.size(); j++) {
                    SpecShowBean item2 = show_spec_list2_new.get(j);
                    if (has_stock_list.contains(item1.getKey() + item2.getKey())) {
                        is_can_use = false;
                    }
                }
                if (is_can_use) {
                    item1.setNoAll(true);
                } else {
                    item1.setNoAll(false);
                }
            }
            for (int i = 0; i < show_spec_list2_new.size(); i++) {
                SpecShowBean item2 = show_spec_list2_new.get(i);
                boolean is_can_use = true;
                for (int j = 0; j < show_spec_list1_new.size(); j++) {
                    SpecShowBean item1 = show_spec_list1_new.get(j);
                    if (has_stock_list.contains(item1.getKey() + item2.getKey())) {
                        is_can_use = false;
                    }
                }
                if (is_can_use) {
                    item2.setNoAll(true);
                } else {
                    item2.setNoAll(false);
                }
            }
        }
        // The adapter is filled before updateSpecPriceAndDes runs, because that method reads the
        // selection back through getData().
        buyCarSpecCheckTypeHolder.setList(spec_list);
        showSpecView(buyCarSpecChangeEvent.getGoods_img());
        //处理价格
        updateSpecPriceAndDes();
    }

    @Override
    public void updateBuyCarSpecSuccess() {
        // After a spec change the panel closes and the cart reloads, so the line shows its new
        // spec and price.
        hideSpecView();
        getPresenter().loadBuyCarData();
    }

    public void updateSpecPriceAndDes() {
        // Joins each group's current key into now_check_spec and builds the "已选" (selected) label
        // from their names, then looks the key up in spec_result_list to show commission, stock
        // and price. If no combination matches, the three fields stay blank.
        List<SpecTypeBean> lsit = buyCarSpecCheckTypeHolder.getData();
        StringBuffer sb = new StringBuffer();
        sb.append("已选: ");
        //选出之前打钩的
        now_check_spec="";
        // Keys are joined in group order with no separator, which gives the same form as
        // has_stock_list entries, e.g. "1" and "0" give "10".
        for (int i = 0; i < lsit.size(); i++) {
            SpecTypeBean specTypeBean = lsit.get(i);
            sb.append("\""+specTypeBean.getNowcheck_name()+"\"  ");
            now_check_spec=now_check_spec+specTypeBean.getNowcheck_key();
        }
        // The name sent to the server is "Type:Value", or "Type:Value Type:Value" for two groups;
        // for three or more groups it keeps its previous value.
        if(lsit.size()==1){
            now_check_spec_name=lsit.get(0).getTypeName()+":"+lsit.get(0).getNowcheck_name();
        }else if(lsit.size()==2){
            now_check_spec_name=lsit.get(0).getTypeName()+":"+lsit.get(0).getNowcheck_name()+ " "+lsit.get(1).getTypeName()+":"+lsit.get(1).getNowcheck_name();
        }
        spec_now_check_tv.setText(sb.toString());
        // Cleared first so a key with no match never leaves the previous combination's figures on
        // screen.
        spec_profit_tv.setText("");
        spec_stock_tv.setText("");
        good_spec_price_tv.setText("");
        //用选中的规格key去做对比
        for (int i = 0; i < spec_result_list.size(); i++) {
            NewShopGoodsSpecBean.GoodsSpecDTOBean bean = spec_result_list.get(i);
            if (bean.getKey().equals(now_check_spec)) {
                // With equity the text gives the per-item commission; without it, the text offers
                // that commission as a reason to become a shop owner, and clicking it (see
                // onClick) leads to the equity flow.
                if(isEquity.equals("1")){
                    spec_profit_tv.setText("每件赚¥" +bean.getCommissionPrice());
                }else {
                    spec_profit_tv.setText("成为店主每件可赚¥" +bean.getCommissionPrice());
                }

                spec_stock_tv.setText("库存" + bean.getStock() + "件");
                now_check_spec_stock_num = bean.getStock() + "";
                String price_num;
                // Members see the member price, others the normal price; both are saved to fields
                // either way.
                if (isMember.equals("1")) {
                    price_num = "" + bean.getMemberGoodsPrice();
                } else {
                    price_num = "" + bean.getPrice();
                }
                now_check_spec_memberprice = "" + bean.getMemberGoodsPrice();
                now_check_spec_oldprice = "" + bean.getPrice();
                SpannableStringBuilder spannbleStrBuilder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString("¥");
                spannbleStrBuilder.append(spannableString);
                SpannableString ss_buy = new SpannableString(price_num);
                // Only the number is enlarged to 1.5 times; the "¥" before it keeps the normal
                // size.
                ss_buy.setSpan(new RelativeSizeSpan(1.5f), 0, ss_buy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannbleStrBuilder.append(ss_buy);
                good_spec_price_tv.setText(spannbleStrBuilder);
            }
        }
    }


    //--------------------------接受选中事件----------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpecCheck(BuyCarSpecCheckEvent event) {
        if (event == null) {
            return;
        }
        // Selection taps in the spec list arrive as events and are passed on as group key plus
        // value key.
        updateCheck(event.getCheck_parentKey(), event.getCheck_key());
    }
    //处理规格选中，支持一组或两组规格
    public void updateCheck(String parentKey, String checkKey) {
        // Moves the tick in the tapped group and keeps the pair stocked. parentKey "0" is the
        // first group and "1" the second; any other key, or a group count other than 1 or 2,
        // changes no flags, though the list still refreshes and the price is recomputed.
        List<SpecTypeBean> spec_type_list = buyCarSpecCheckTypeHolder.getData();
        // One group: the old value is unticked and the tapped one ticked; no stock check is made
        // here.
        if (spec_type_list.size() == 1) {
            SpecTypeBean firstSpec = spec_type_list.get(0);
            List<SpecShowBean> show_spec_list1 = firstSpec.getShow_spec_list();
            //已经被打钩了的处理一下
            for (int j = 0; j < show_spec_list1.size(); j++) {
                SpecShowBean bean = show_spec_list1.get(j);
                if (bean.getKey().equals(firstSpec.getNowcheck_key())) {
                    bean.setCheck(false);
                }
            }
            //处理打钩的
            for (int j = 0; j < show_spec_list1.size(); j++) {
                SpecShowBean bean = show_spec_list1.get(j);
                if (bean.getKey().equals(checkKey)) {
                    bean.setCheck(true);
                    firstSpec.setNowcheck_name(bean.getSpec_name());
                    firstSpec.setNowcheck_key(bean.getKey());
                    break;
                }
            }
        } else if (spec_type_list.size() == 2) {
            // Tapping a group-0 value: if it has no stock next to the current group-1 value, group
            // 1 moves its tick to the first value that does. For example, with stock ["00","11"]
            // and "00" picked, tapping group-0 "1" finds "10" missing and re-ticks group-1 "1",
            // giving "11".
            if (parentKey.equals("0")) {
                //点击的是第一个规格，第一个现在打钩的需要改为没打钩，同时判断第二个是否和第一个配得上，
                //如果配不上，则第二个的勾叉掉，重新打勾第二个有库存的地方
                SpecTypeBean firstSpec = spec_type_list.get(0);
                SpecTypeBean secondSpec = spec_type_list.get(1);
                List<SpecShowBean> show_spec_list1 = firstSpec.getShow_spec_list();
                List<SpecShowBean> show_spec_list2 = secondSpec.getShow_spec_list();
                //处理第一个
                //第一个打钩的去掉对号
                for (int j = 0; j < show_spec_list1.size(); j++) {
                    SpecShowBean bean = show_spec_list1.get(j);
                    if (bean.getKey().equals(firstSpec.getNowcheck_key())) {
                        bean.setCheck(false);
                        break;
                    }
                }
                //第一个点击的添加对号
                for (int j = 0; j < show_spec_list1.size(); j++) {
                    SpecShowBean bean = show_spec_list1.get(j);
                    if (bean.getKey().equals(checkKey)) {
                        bean.setCheck(true);
                        firstSpec.setNowcheck_key(bean.getKey());
                        firstSpec.setNowcheck_name(bean.getSpec_name());
                        break;
                    }
                }
                //判断当前组合有没有库存
                if (!has_stock_list.contains(checkKey + secondSpec.getNowcheck_key())) {
                    //没有库存，取消第二条的打钩，重新打钩第二条中第一个有库存的
                    for (int i = 0; i < show_spec_list2.size(); i++) {
                        SpecShowBean bean = show_spec_list2.get(i);
                        if (bean.getKey().equals(secondSpec.getNowcheck_key())) {
                            bean.setCheck(false);
                            break;
                        }
                    }
                    // Every group-1 value is unticked and its noMore flag recomputed against the
                    // new group-0 value before one is re-ticked.
                    for (int i = 0; i < show_spec_list2.size(); i++) {
                        SpecShowBean bean = show_spec_list2.get(i);
                        if (!has_stock_list.contains(checkKey + bean.getKey())) {
                            bean.setCheck(false);
                            bean.setNoMore(true);
                        } else {
                            bean.setCheck(false);
                            bean.setNoMore(false);
                        }
                    }
                    for (int i = 0; i < show_spec_list2.size(); i++) {
                        SpecShowBean bean = show_spec_list2.get(i);
                        if (has_stock_list.contains(checkKey + bean.getKey())) {
                            bean.setCheck(true);
                            bean.setNoMore(false);
                            secondSpec.setNowcheck_name(bean.getSpec_name());
                            secondSpec.setNowcheck_key(bean.getKey());
                            break;
                        }
                    }
                } else {
                    //处理一下第二个可不可以点击
                    for (int i = 0; i < show_spec_list2.size(); i++) {
                        // The pair has stock, so the group-1 tick stays; values that do not pair
                        // with the new group-0 value are unticked and marked noMore.
                        SpecShowBean bean = show_spec_list2.get(i);
                        if (!has_stock_list.contains(checkKey + bean.getKey())) {
                            bean.setCheck(false);
                            bean.setNoMore(true);
                        } else {
                            bean.setNoMore(false);
                        }
                    }
                }
                Log.i("刷新数据","触发刷新");
            } else if (parentKey.equals("1")) {
                //点击的是第2个组合
                //点击第二个时候，需要重新去改变第一个
                SpecTypeBean firstSpec = spec_type_list.get(0);
                SpecTypeBean secondSpec = spec_type_list.get(1);
                List<SpecShowBean> show_spec_list1 = firstSpec.getShow_spec_list();
                List<SpecShowBean> show_spec_list2 = secondSpec.getShow_spec_list();
                //第二个打钩的去掉对号
                for (int j = 0; j < show_spec_list2.size(); j++) {
                    SpecShowBean bean = show_spec_list2.get(j);
                    if (bean.getKey().equals(secondSpec.getNowcheck_key())) {
                        bean.setCheck(false);
                        break;
                    }
                }
                //第二个点击的添加对号
                for (int j = 0; j < show_spec_list2.size(); j++) {
                    SpecShowBean bean = show_spec_list2.get(j);
                    if (bean.getKey().equals(checkKey)) {
                        bean.setCheck(true);
                        secondSpec.setNowcheck_key(checkKey);
                        secondSpec.setNowcheck_name(bean.getSpec_name());
                        break;
                    }
                }
                //现在的需要判断第一个，当前组合中的第一条是否有库存
                if (has_stock_list.contains(firstSpec.getNowcheck_key() + checkKey)) {
                    //有的话，就不用管了，有库存就行，只处理第一条里面哪个不能用
                    for (int i = 0; i < show_spec_list1.size(); i++) {
                        // Group-1 tap where the pair has stock: group-0 values that do not pair
                        // with the tapped value are marked noMore and unticked.
                        SpecShowBean bean = show_spec_list1.get(i);
                        if (!has_stock_list.contains(bean.getKey() + checkKey)) {
                            bean.setCheck(false);
                            bean.setNoMore(true);
                        } else {
                            bean.setNoMore(false);
                        }
                    }
                } else {
                    //没有库存，取消第一条的打钩，重新打钩第一条中第一个有库存的
                    for (int i = 0; i < show_spec_list1.size(); i++) {
                        // No stock for the pair: group 0 drops its tick and moves it to its first
                        // value that pairs with the tapped group-1 value; if none does, group 0 is
                        // left with no ticked value but keeps its old current key.
                        SpecShowBean bean = show_spec_list1.get(i);
                        if (bean.getKey().equals(firstSpec.getNowcheck_key())) {
                            bean.setCheck(false);
                            break;
                        }
                    }
                    for (int i = 0; i < show_spec_list1.size(); i++) {
                        SpecShowBean bean = show_spec_list1.get(i);
                        if (!has_stock_list.contains(bean.getKey() + checkKey)) {
                            bean.setCheck(false);
                            bean.setNoMore(true);
                        } else {
                            bean.setNoMore(false);
                        }
                    }
                    for (int i = 0; i < show_spec_list1.size(); i++) {
                        SpecShowBean bean = show_spec_list1.get(i);
                        if (has_stock_list.contains(bean.getKey() + checkKey)) {
                            bean.setCheck(true);
                            bean.setNoMore(false);
                            firstSpec.setNowcheck_name(bean.getSpec_name());
                            firstSpec.setNowcheck_key(bean.getKey());
                            break;
                        }
                    }
                }

            }
        }
        // One full refresh after the flag changes, then the price and label follow the new key.
        spec_recyclerview.getAdapter().notifyDataSetChanged();
        updateSpecPriceAndDes();
    }
    public void updateBuyCarSpec() {
        // Sends the cart id saved by onWantToChangeSpec with the key and name that
        // updateSpecPriceAndDes last rebuilt.
        UpdateBuyCarSpecToNetWork buyCarSpecToNetWork = new UpdateBuyCarSpecToNetWork(now_check_buycarId, now_check_spec, now_check_spec_name);
        getPresenter().UpdateBuyCarSpec(buyCarSpecToNetWork);
    }
    //跳转到确认订单
    public void ToSureOrder() {
        // Collects every ticked item, shop by shop, into order beans and opens the order
        // confirmation screen. An empty selection still opens it with an empty list; the bottom
        // button is disabled by getTotalMoney when nothing is ticked.
        now_data = buyCarListAdapter.getData();
        if (now_data == null) {
            return;
        }
        //保存选中的规格商品
        List<SureOrderGoodsBean> order_data = new ArrayList<>();
        for (int i = 0; i < now_data.size(); i++) {
            BuyCarShopBean buyCarShopBean = now_data.get(i);
            List<BuyCarGoodsBean>goods_list=buyCarShopBean.getList();
            if(goods_list==null){
                continue;
            }else {
                for (int j = 0; j < goods_list.size(); j++) {
                    BuyCarGoodsBean good_buy_bean = goods_list.get(j);
                    if(good_buy_bean.isCheck()) {
                        SureOrderGoodsBean bean = new SureOrderGoodsBean();
                        bean.setGoodsBuyCarId(good_buy_bean.getBuyCarId());
                        // Shipping is set to "0" for each item here.
                        bean.setGoodsExpressPrice("0");
                        bean.setShopId(buyCarShopBean.getShopId());
                        bean.setShopName(buyCarShopBean.getShopName());
                        bean.setGoodsId(good_buy_bean.getGoodsId());
                        bean.setGoodsImg(good_buy_bean.getGoodsLogo());
                        bean.setGoodsName(good_buy_bean.getGoods_name());
                        // The order price is the discount price and the old price is the normal
                        // price, whatever isMember says; the flags are passed in the bundle for
                        // the next screen.
                        bean.setGoodsPrice(good_buy_bean.getDiscount_price());
                        bean.setGoods_OldPrice(good_buy_bean.getGoods_price());
                        bean.setGoodsProfitPrice(""+good_buy_bean.getCommissionPrice());
                        bean.setGoodsSepcKey(good_buy_bean.getSpecKey());
                        bean.setGoodsSpecName(good_buy_bean.getKeyName());
                        bean.setGoodsNum(""+good_buy_bean.getGoods_num());
                        order_data.add(bean);
                    }
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("isMember", isMember);
        bundle.putString("isEquity",isEquity);
        bundle.putString("from", "car");
        // The list is an ArrayList, which is Serializable, so the cast holds.
        bundle.putSerializable("orderData", (Serializable) order_data);
        ActivityStartUtils.startActivityWithBundle(this,SureOrderActivity.class,bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyCarCheckChange(BuyCarCheckStatusChangeEvent checkStatusChangeEvent) {
        // Type "0" sets a whole shop and all its items to the event's flag; type "1" sets one item
        // by cart id and then ticks the shop only if every item in it is ticked. After either, the
        // select-all icon is recomputed over all shops.
        now_data = buyCarListAdapter.getData();
        if (now_data == null) {
            return;
        }
        if (checkStatusChangeEvent == null) {
            return;
        }
        switch (checkStatusChangeEvent.getType()) {
            case "0"://点击的店铺，全选
                for (int i = 0; i < now_data.size(); i++) {
                    BuyCarShopBean buyCarShopBean = now_data.get(i);
                    // Only the first shop with a matching id is changed.
                    if (buyCarShopBean.getShopId().equals(checkStatusChangeEvent.getShopsId())) {
                        buyCarShopBean.setCheck(checkStatusChangeEvent.isIscheck());
                        List<BuyCarGoodsBean> good_list = buyCarShopBean.getList();
                        if (good_list != null) {
                            for (int j = 0; j < good_list.size(); j++) {
                                BuyCarGoodsBean goodsBean = good_list.get(j);
                                goodsBean.setCheck(checkStatusChangeEvent.isIscheck());
                            }
                        }
                        break;
                    }
                }
                break;
            case "1"://点击的是每一项，需要判断店铺是否也要全选
                //1.拿到店铺
                String shopId = checkStatusChangeEvent.getShopsId();
                for (int i = 0; i < now_data.size(); i++) {
                    BuyCarShopBean buyCarShopBean = now_data.get(i);
                    if (buyCarShopBean.getShopId().equals(shopId)) {
                        // An item-level change re-derives the shop flag from its items: e.g.
                        // ticking the last unticked one of three items ticks the shop. A shop
                        // whose item list is null is ticked.
                        boolean is_whole = true;
                        List<BuyCarGoodsBean> good_list = buyCarShopBean.getList();
                        if (good_list != null) {
                            for (int j = 0; j < good_list.size(); j++) {
                                BuyCarGoodsBean goodsBean = good_list.get(j);
                                if (goodsBean.getBuyCarId().equals(checkStatusChangeEvent.getBuycarId())) {
                                    goodsBean.setCheck(checkStatusChangeEvent.isIscheck());
                                    break;
                                }
                            }
                            //判断一下是否要打钩
                            for (int j = 0; j < good_list.size(); j++) {
                                BuyCarGoodsBean goodsBean = good_list.get(j);
                                if (!goodsBean.isCheck()) {
                                    is_whole = false;
                                }
                            }
                        }
                        buyCarShopBean.setCheck(is_whole);
                        break;
                    }
                }
                break;
        }
        //判断是否要全选
        is_ALL_Check = true;
        // Select-all holds only if every shop and every item is ticked; with no shops the loop
        // does not run and it stays true.
        for (int i = 0; i < now_data.size(); i++) {
            BuyCarShopBean buyCarShopBean = now_data.get(i);
            if (!buyCarShopBean.isCheck()) {
                is_ALL_Check = false;
                break;
            } else {
                List<BuyCarGoodsBean> good_list = buyCarShopBean.getList();
                if (good_list != null) {
                    for (int j = 0; j < good_list.size(); j++) {
                        BuyCarGoodsBean goodsBean = good_list.get(j);
                        if (!goodsBean.isCheck()) {
                            is_ALL_Check = false;
                            break;
                        }
                    }
                }
            }
        }
        if (is_ALL_Check) {
            bottom_check_all_img.setImageResource(R.mipmap.shopcar_btn_choice_sel);
        } else {
            bottom_check_all_img.setImageResource(R.mipmap.shopcar_btn_choice_nor);
        }
        // Check state lives in the beans, so a full refresh redraws the rows, and getTotalMoney
        // recomputes the sum and button.
        buyCarListAdapter.notifyDataSetChanged();
        getTotalMoney();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyCarNumChange(BuyCarNumChangeEvent event) {
        // Finds the shop, then the item by cart id; a missing shop or item ends here without a
        // request.
        now_data = buyCarListAdapter.getData();
        if (now_data == null) {
            return;
        }
        if (event == null) {
            return;
        }
        BuyCarShopBean buyCarShopBean=null;
        for (int i = 0; i < now_data.size(); i++) {
            if(now_data.get(i).getShopId().equals(event.getShopId())){
                buyCarShopBean=now_data.get(i);
                break;
            }
        }
        if(buyCarShopBean==null){
            return;
        }
        List<BuyCarGoodsBean> buyCarGoodsBeans=buyCarShopBean.getList();
        if(buyCarGoodsBeans==null){
            return;
        }
        BuyCarGoodsBean buyCarGoodsBean=null;
        for (int i = 0; i < buyCarGoodsBeans.size(); i++) {
            if(buyCarGoodsBeans.get(i).getBuyCarId().equals(event.getBuyCarId())){
                buyCarGoodsBean=buyCarGoodsBeans.get(i);
                break;
            }
        }
        if(buyCarGoodsBean==null){
            return;
        }
        switch (event.getType()) {
            // Type "0" asks for count plus one with op "1", and type "1" asks for count minus one
            // with op "2"; e.g. count 3 asks for "4" or "2". The bean keeps its old count until
            // changeBuyCarNumSuccess applies the new one.
            case "0":
                //加
                UpdateBuyCarNumToNetWork addBuyCarNumToNetWork=new UpdateBuyCarNumToNetWork(buyCarGoodsBean.getBuyCarId(), "" + (buyCarGoodsBean.getGoods_num() + 1),"1");
                getPresenter().updateBuyCarNum(addBuyCarNumToNetWork,buyCarGoodsBean,(buyCarGoodsBean.getGoods_num() + 1)+"");
                break;
            case "1":
                // Decreasing stops at 1 with a toast instead of a request.
                if(buyCarGoodsBean.getGoods_num()==1){
                    ToastUtils.show("最少购买一件哦!");
                    return;
                }
                UpdateBuyCarNumToNetWork cutBuyCarNumToNetWork=new UpdateBuyCarNumToNetWork(buyCarGoodsBean.getBuyCarId(), "" + (buyCarGoodsBean.getGoods_num() - 1),"2");
                getPresenter().updateBuyCarNum(cutBuyCarNumToNetWork,buyCarGoodsBean,(buyCarGoodsBean.getGoods_num() - 1)+"");
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearInvalid(ClearInvalidEvent event) {
        if (event == null) {
            return;
        }
        // A dialog already on screen blocks a second one.
        if (delete_dialog != null && delete_dialog.isShowing()) {
            return;
        }
        delete_dialog = new TipsDialog(this);
        delete_dialog.showListener("温馨提示", "确认要清除失效商品吗？", "取消", "确定", 2, "", "", new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                delete_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                delete_dialog.dismiss();
                // Cart ids of every expired item, joined by commas with no trailing comma, e.g.
                // three ids give "a,b,c".
                List<BuyCarInvalidGoodBean> list = invalidAdapter.getData();
                if (list != null) {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < list.size(); i++) {
                        buffer.append(list.get(i).getBuycarId());
                        if (i != list.size() - 1) {
                            buffer.append(",");
                        }
                    }
                    DeleteBuyCarToNetWork invalid = new DeleteBuyCarToNetWork(buffer.toString());
                    getPresenter().deleteBuyCarData(invalid);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyCarDelete(BuyCarDeleteEvent event) {
        if (event == null) {
            return;
        }
        // The shared delete_dialog is reused, so one showing dialog blocks any other delete
        // prompt.
        if (delete_dialog != null && delete_dialog.isShowing()) {
            return;
        }

        // Type "0" is an active item and "1" an expired item; both delete by the event's cart id
        // and differ only in the prompt text.
        switch (event.getType()) {
            case "0":
                delete_dialog = new TipsDialog(this);
                delete_dialog.showListener("温馨提示", "确认要删除该商品吗？", "取消", "确定", 2, "", "", new TipsDialog.TipsDialogListener() {

                    @Override
                    public void cancelClick() {
                        delete_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        delete_dialog.dismiss();
                        DeleteBuyCarToNetWork buyCarToNetWork = new DeleteBuyCarToNetWork(event.getBuycarId());
                        getPresenter().deleteBuyCarData(buyCarToNetWork);
                    }
                });
                break;
            case "1":
                delete_dialog = new TipsDialog(this);
                delete_dialog.showListener("温馨提示", "确认要删除该失效商品吗？", "取消", "确定", 2, "", "", new TipsDialog.TipsDialogListener() {

                    @Override
                    public void cancelClick() {
                        delete_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        delete_dialog.dismiss();
                        DeleteBuyCarToNetWork buyCarToNetWork = new DeleteBuyCarToNetWork(event.getBuycarId());
                        getPresenter().deleteBuyCarData(buyCarToNetWork);
                    }
                });
                break;
        }
    }

    /**
     * 获取合计价格
     * 如果是编辑模式，则获取所有选中的商品数量，用于控制删除按钮是否可用
     */
    public void getTotalMoney() {
        // An empty cart resets select-all and the empty-state views; a non-empty cart forces the
        // content view. In edit mode only the number of ticked items is counted, to enable the
        // delete button; otherwise the total and the equity saving are also summed.
        List<BuyCarShopBean> data = buyCarListAdapter.getData();
        if (data == null || data.size() == 0) {
            updateShowOrHide();
            is_ALL_Check = false;
            bottom_check_all_img.setImageResource(R.mipmap.shopcar_btn_choice_nor);
        } else {
            // Set directly here rather than through updateShowOrHide, so a non-empty cart always
            // shows the content view.
            buycar_now_data_ll.setVisibility(View.GONE);
            buycar_have_data_ll.setVisibility(View.VISIBLE);
        }
        // In edit mode the money text is hidden (see onClick), so only the button's enabled state
        // and alpha are updated.
        if (isUpdate) {
            int check_num = 0;
            bottom_tools_tv.setEnabled(true);
            bottom_tools_tv.setAlpha(1f);
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    BuyCarShopBean buyCarShopBean = data.get(i);
                    List<BuyCarGoodsBean> good_list = buyCarShopBean.getList();
                    if (good_list != null) {
                        for (int j = 0; j < good_list.size(); j++) {
                            BuyCarGoodsBean goodsBean = good_list.get(j);
                            if (goodsBean.isCheck()) {
                                check_num += 1;
                            }
                        }
                    }
                }
            }
            if (check_num == 0) {
                bottom_tools_tv.setEnabled(false);
                bottom_tools_tv.setAlpha(0.5f);
            } else {
                bottom_tools_tv.setEnabled(true);
                bottom_tools_tv.setAlpha(1f);
            }
        } else if (data != null) {
            // Money is built from the BdUtils results converted back to double and summed per
            // ticked item; quantity is passed as a string, e.g. 2 as "2".
            int check_num = 0;
            double all_money = 0;
            double sub_all_money = 0;
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    BuyCarShopBean buyCarShopBean = data.get(i);
                    List<BuyCarGoodsBean> good_list = buyCarShopBean.getList();
                    if (good_list != null) {
                        for (int j = 0; j < good_list.size(); j++) {
                            BuyCarGoodsBean goodsBean = good_list.get(j);
                            if (goodsBean.isCheck()) {
                                check_num += 1;
                                // Members are charged the discount price, and the saving is the
                                // normal minus the discount price, both with the item's quantity.
                                // Non-members use the normal price, so their saving stays 0.
                                if (isMember.equals("1")) {//是会员的话，按照会员的算钱
                                    all_money +=
                                            Double.parseDouble(BdUtils.getMultiplyResult(goodsBean.getDiscount_price(), goodsBean.getGoods_num() + "").toString());
                                    sub_all_money += Double.parseDouble(
                                            BdUtils.getMultiplyResult(BdUtils.getSubtractResult(goodsBean.getGoods_price(), goodsBean.getDiscount_price()).toString(), goodsBean.getGoods_num() + "").toString());
                                } else {//不是会员，按照正常价格算
                                    all_money +=
                                            Double.parseDouble(BdUtils.getMultiplyResult(goodsBean.getGoods_price(), goodsBean.getGoods_num() + "").toString());
                                }
                            }
                        }
                    }
                }
            }
            SpannableStringBuilder spannbleStrBuilder = new SpannableStringBuilder();
            spannbleStrBuilder.append(new SpannableString("合计:"));
            // The total passes through getSubtractResult with "0" before display, and is shown at
            // 0.9 size in its own color after "合计:" (total).
            SpannableString ss_buy = new SpannableString("¥" + BdUtils.getSubtractResult(all_money + "", "0").toString());
            ss_buy.setSpan(new RelativeSizeSpan(0.9f), 0, ss_buy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss_buy.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, ss_buy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannbleStrBuilder.append(ss_buy);
            all_money_tv.setText(spannbleStrBuilder);
            if (check_num == 0) {
                bottom_tools_tv.setEnabled(false);
                bottom_tools_tv.setAlpha(0.5f);
            } else {
                bottom_tools_tv.setEnabled(true);
                bottom_tools_tv.setAlpha(1f);
            }
            bottom_tools_tv.setText("结算(" + check_num + ")");
            // The equity saving line uses the same pass as the total and shows ¥0 for non-members.
            leader_discount_all_tv.setText("权益优惠¥" + BdUtils.getSubtractResult(sub_all_money + "", "0").toString());
        }
    }

    /**
     * 全选
     */
    public void updateCheckAll() {
        // Flips every shop and item to the opposite of the current select-all flag, then flips the
        // flag; with null data nothing happens, with an empty list only the flag and icon change.
        List<BuyCarShopBean> data = buyCarListAdapter.getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                BuyCarShopBean buyCarShopBean = data.get(i);
                buyCarShopBean.setCheck(!is_ALL_Check);
                List<BuyCarGoodsBean> good_list = buyCarShopBean.getList();
                if (good_list != null) {
                    for (int j = 0; j < good_list.size(); j++) {
                        BuyCarGoodsBean goodsBean = good_list.get(j);
                        goodsBean.setCheck(!is_ALL_Check);
                    }
                }
            }
            // The flag is flipped after the loop, because the loop uses its old value as the
            // target.
            is_ALL_Check = !is_ALL_Check;
            if (is_ALL_Check) {
                bottom_check_all_img.setImageResource(R.mipmap.shopcar_btn_choice_sel);
            } else {
                bottom_check_all_img.setImageResource(R.mipmap.shopcar_btn_choice_nor);
            }
            buyCarListAdapter.notifyDataSetChanged();
            getTotalMoney();
        }
    }

    /**
     * 删除选中的商品
     */
    public void doDelete() {
        // Deletes every ticked item in one request after confirmation; with nothing ticked no
        // request is sent.
        if (delete_dialog != null && delete_dialog.isShowing()) {
            return;
        }
        delete_dialog = new TipsDialog(this);
        delete_dialog.showListener("温馨提示", "确认要删除选中商品吗？", "取消", "确定", 2, "", "", new TipsDialog.TipsDialogListener() {

            @Override
            public void cancelClick() {
                delete_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                delete_dialog.dismiss();
                List<BuyCarShopBean> data = buyCarListAdapter.getData();
                if (data == null) {
                    return;
                }
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < data.size(); i++) {
                    BuyCarShopBean buyCarShopBean = data.get(i);
                    List<BuyCarGoodsBean> good_list = buyCarShopBean.getList();
                    for (int j = 0; j < good_list.size(); j++) {
                        BuyCarGoodsBean goodsBean = good_list.get(j);
                        if (goodsBean.isCheck()) {
                            // Each id is followed by a comma, and the last one is removed below,
                            // e.g. "5,8," becomes "5,8".
                            buffer.append(goodsBean.getBuyCarId() + ",");
                        }
                    }
                }
                String last_id = buffer.toString();
                if (StrUtils.isEmpty(last_id)) {
                    return;
                }
                DeleteBuyCarToNetWork invalid = new DeleteBuyCarToNetWork(last_id.substring(0, last_id.length() - 1));
                getPresenter().deleteBuyCarData(invalid);
            }
        });
    }

    /**
     * 支付成功后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPaySuccess(SureOrderPaySuccessEvent event) {
        // A paid order removes items from the cart on the server, so the list is fetched again.
        if (event != null) {
            getPresenter().loadBuyCarData();
        }
    }


    @Override
    public void onClick(View v) {
        // The click is handled only when isFastClick returns true.
        if (!ClickFastUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.clear_invalid_rl) {
            //提示后删除
            ClearInvalidEvent clearInvalidEvent = new ClearInvalidEvent("clear_invalid");
            EventBus.getDefault().post(clearInvalidEvent);
        } else if (v.getId() == R.id.bottom_tools_tv) {
            // With no active items, the bottom button does nothing in either mode.
            if (buyCarListAdapter.getData() == null || buyCarListAdapter.getData().size() == 0) {
                return;
            }
            if (isUpdate) {
                //删除操作
                doDelete();
            } else {
                //结算
                ToSureOrder();
            }
        } else if (v.getId() == R.id.bottom_check_all_ll) {
            //全选
            updateCheckAll();
        } else if (v.getId() == R.id.right_rl) {
            // Entering edit mode sets show on every shop and turns the button into an outlined
            // delete button with the money hidden; leaving it does the reverse. The adapter is
            // refreshed so rows follow the show flag.
            if (!isUpdate) {
                tv_right.setText("完成");
                isUpdate = true;
                List<BuyCarShopBean> data = buyCarListAdapter.getData();
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        BuyCarShopBean buyCarShopBean = data.get(i);
                        buyCarShopBean.setShow(true);
                    }
                }
                buyCarListAdapter.notifyDataSetChanged();
                //改变底部的显示样色
                bottom_tools_tv.setBackgroundResource(R.drawable.bg_f66348_stroke_19);
                bottom_tools_tv.setTextColor(Color.parseColor("#F66348"));
                bottom_tools_tv.setText("删除");
                all_money_tv.setVisibility(View.GONE);
                leader_discount_all_tv.setVisibility(View.GONE);
            } else {
                isUpdate = false;
                tv_right.setText("编辑");
                List<BuyCarShopBean> data = buyCarListAdapter.getData();
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        BuyCarShopBean buyCarShopBean = data.get(i);
                        buyCarShopBean.setShow(false);
                    }
                }
                buyCarListAdapter.notifyDataSetChanged();
                //改变底部的显示样色
                bottom_tools_tv.setBackgroundResource(R.drawable.bg_bugcar_paytv_gradit);
                bottom_tools_tv.setTextColor(Color.parseColor("#FFFFFF"));
                bottom_tools_tv.setText("结算");
                all_money_tv.setVisibility(View.VISIBLE);
                leader_discount_all_tv.setVisibility(View.VISIBLE);
            }
            // Called in both directions because edit mode counts only ticks while normal mode also
            // rebuilds the checkout text.
            getTotalMoney();
        } else if (v.getId() == R.id.spec_close_rl) {
            //隐藏流程
            hideSpecView();

        } else if (v.getId() == R.id.finish_buycarspec_change_tv) {
            updateBuyCarSpec();
        } else if (v.getId() == R.id.gray_tv) {
            hideSpecView();
        } else if (v.getId() == R.id.spec_profit_tv) {
            // Only users without equity get the commission text as a link: the panel closes and
            // the equity flow opens.
            if (isEquity.equals("0")) {
                //开权益
                //隐藏流程
                hideSpecView();
                NewShopToCoustomerUtils.toOpenEquity(this);
            }

        } else if (v.getId() == R.id.goodsdetail_spec_check_ll) {
            //点击规格栏本身不做处理
        }else if(v.getId()==R.id.base_back_rl){
            finish();
        }
    }

    public void init(int i) {}

}
