/*
 * Runs a shopping-cart screen: the presenter loads the cart, and loadBuyCarListSuccess splits it
 * into shop groups of usable items and a list of items from the "-1" group. The usable list lives
 * in slot 0 of the adapter of mainTopHolder's canuse recycler. Every check, count, total, delete
 * and checkout step reads and mutates that list in place, then calls getTotalMoney to refresh the
 * bottom bar. EventBus events from the list rows drive checking, quantity changes, deletes and
 * spec changes, and presenter callbacks feed results back. A spec change flows through
 * onWantToChangeSpec, loadGoodsSpecSuccess, updateCheck and updateSpecPriceAndDes into the
 * now_check_* fields, which updateBuyCarSpec finally sends.
 */
package com.garnevio.ui.okshop.buycar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.dialog.TipsDialog;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarAllBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarCheckStatusChangeEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarDeleteEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarGoodsBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarInvalidGoodBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarNumChangeEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarShopBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarSpecChangeEvent;
import com.garnevio.ui.okshop.buycar.data.BuyCarSpecCheckEvent;
import com.garnevio.ui.okshop.buycar.data.ClearInvalidEvent;
import com.garnevio.ui.okshop.buycar.data.DeleteBuyCarToNetWork;
import com.garnevio.ui.okshop.buycar.data.UpdateBuyCarNumToNetWork;
import com.garnevio.ui.okshop.buycar.data.UpdateBuyCarSpecToNetWork;
import com.garnevio.ui.okshop.goodsinfo.data.SpecShowBean;
import com.garnevio.ui.okshop.goodsinfo.data.SpecTypeBean;
import com.garnevio.ui.okshop.home.OkShopHomeHotGoodsHolder;
import com.garnevio.ui.okshop.sureorder.NewShopSureOderActivity;
import com.garnevio.ui.okshop.sureorder.data.SureOrderGoodsBean;
import com.garnevio.ui.okshop.sureorder.data.SureOrderPaySuccessEvent;
import com.garnevio.utils.BdUtils;
import com.garnevio.utils.NewShopToCoustomerUtils;
import com.garnevio.utils.OnClickUtils;
import com.garnevio.utils.ScrollSpeedGridLayLayoutManger;
import com.garnevio.widget.MaxHeightLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cart screen acting as the BuyCarMainView for BuyCarMainPresenter. The isUpdate flag switches the
 * bottom button between checkout and delete. A bottom sheet lets the user change the spec of one
 * cart entry.
 */
@YContentView(R.layout.activity_buycarmain_layout)
public class BugCarMainActivity extends BaseActivity<BuyCarMainPresenter> implements BuyCarMainView {
    XRecyclerView xRecyclerView;
    LinearLayout bottom_menu_ll;
    LinearLayout bottom_check_all_ll;
    ImageView bottom_check_all_img;
    TextView bottom_tools_tv;
    TextView all_money_tv;
    /**
     * Owns the nested lists of usable and invalid items; slot 0 of its canuse adapter holds the
     * List<BuyCarShopBean> that is the live source for check state, totals and checkout.
     */
    BuyCarMainTopHolder mainTopHolder;
    /**
     * Holds the keys of every spec combination returned by the spec request; a value or pair
     * counts as available exactly when its key string is in this list.
     */
    private List<String> has_stock_list = new ArrayList<>();
    TextView gray_tv, finish_buycarspec_change_tv, good_spec_price_tv, spec_profit_tv, spec_stock_tv, spec_now_check_tv, leader_discount_all_tv;
    MaxHeightLinearLayout goodsdetail_spec_check_ll;
    ImageView goods_spec_img;
    RelativeLayout spec_close_rl;
    BuyCarSpecCheckTypeHolder buyCarSpecCheckTypeHolder;
    /**
     * Panel rows rebuilt on each spec load, one SpecTypeBean per spec type, each holding its
     * selectable SpecShowBean values and the currently chosen key and name.
     */
    ArrayList<SpecTypeBean> spec_list;
    /**
     * Combinations returned for the goods, each with a key, price, member price, stock and
     * commission, searched by updateSpecPriceAndDes for the selected key.
     */
    List<NewShopGoodsSpecBean.GoodsSpecDTOBean> spec_result_list;
    /**
     * isUpdate is true in edit mode, where the bottom button deletes; is_ALL_Check mirrors the
     * bottom select-all icon. isNeedToShowSpecCheck is set by loadGoodsSpecSuccess and gates
     * showSpecView; isOpen follows the panel's show and hide calls.
     */
    boolean isUpdate, is_ALL_Check, isOpen, isNeedToShowSpecCheck;
    /**
     * State of the spec change in progress: the cart id comes from the event, and the key and name
     * are rebuilt from the panel rows on each selection. The stock and price strings copy the
     * matching combination.
     */
    private String now_check_buycarId, now_check_spec, now_check_spec_name, now_check_spec_stock_num, now_check_spec_memberprice, now_check_spec_oldprice;
    XRecyclerView spec_recyclerview;

    TextView tv_right;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister in onDestroy; every @Subscribe handler below uses
        // ThreadMode.MAIN, so it may touch views and adapters directly.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BuyCarMainPresenter createPresenter() {
        return new BuyCarMainPresenter();
    }

    /**
     * One dialog shared by every delete path; each path first returns if it is still showing, so
     * only one confirmation can be open at a time.
     */
    TipsDialog delete_dialog;

    @Override
    protected void initView() {
        // Both flags arrive as string extras and default to "0" when missing. Later equals("1")
        // checks therefore never run on null: "1" for isMember selects discount pricing, and "0"
        // for isEquity enables the equity link.
        isMember = getIntent().getStringExtra("isMember");
        isEquity = getIntent().getStringExtra("isEquity");
        if (StringUtils.isEmpty(isMember)) {
            isMember = "0";
        }
        if (StringUtils.isEmpty(isEquity)) {
            isEquity = "0";
        }
        // The screen always starts in checkout mode; the btn_right case in onClick toggles this
        // flag together with the button label and bottom bar style.
        isUpdate = false;


        tv_right = findViewById(R.id.btn_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        tv_right.setTextColor(Color.parseColor("#4D4D4D"));
        // The title-bar right button is the edit/done toggle handled in the btn_right case of
        // onClick.
        tv_right.setOnClickListener(this);

        xRecyclerView = findViewById(R.id.xRecyclerView);
        bottom_menu_ll = findViewById(R.id.bottom_menu_ll);
        bottom_check_all_ll = findViewById(R.id.bottom_check_all_ll);
        bottom_check_all_img = findViewById(R.id.bottom_check_all_img);
        bottom_tools_tv = findViewById(R.id.bottom_tools_tv);
        all_money_tv = findViewById(R.id.all_money_tv);
        leader_discount_all_tv = findViewById(R.id.leader_discount_all_tv);

        bottom_check_all_ll.setOnClickListener(this);
        bottom_tools_tv.setOnClickListener(this);

        // The outer list gets a one-element placeholder in slot 0, so the top holder renders once
        // and carries the cart lists inside it. The second holder and the two-column grid manager
        // serve the rest of the outer list.
        List<String> data = new ArrayList<>();
        data.add("1");
        mainTopHolder = new BuyCarMainTopHolder(isMember);
        xRecyclerView.getAdapter().bindHolder(mainTopHolder, 2);
        xRecyclerView.getAdapter().bindHolder(new OkShopHomeHotGoodsHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new ScrollSpeedGridLayLayoutManger(mContext, 2));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setData(0, data);


        //规格
        gray_tv = findViewById(R.id.gray_tv);
        goodsdetail_spec_check_ll = findViewById(R.id.goodsdetail_spec_check_ll);
        goods_spec_img = findViewById(R.id.goods_spec_img);
        spec_close_rl = findViewById(R.id.spec_close_rl);
        good_spec_price_tv = findViewById(R.id.good_spec_price_tv);
        spec_profit_tv = findViewById(R.id.spec_profit_tv);
        spec_stock_tv = findViewById(R.id.spec_stock_tv);
        spec_now_check_tv = findViewById(R.id.spec_now_check_tv);
        spec_recyclerview = findViewById(R.id.spec_recyclerview);
        finish_buycarspec_change_tv = findViewById(R.id.finish_buycarspec_change_tv);
        // The spec panel stacks one row per spec type vertically; BuyCarSpecCheckTypeHolder draws
        // each row and its values.
        spec_recyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        buyCarSpecCheckTypeHolder = new BuyCarSpecCheckTypeHolder();
        spec_recyclerview.getAdapter().bindHolder(buyCarSpecCheckTypeHolder);
        spec_recyclerview.getAdapter().onAttachedToRecyclerView(spec_recyclerview.getRecyclerView());
        spec_close_rl.setOnClickListener(this);
        finish_buycarspec_change_tv.setOnClickListener(this);
        gray_tv.setOnClickListener(this);
        // The profit label is clickable: when isEquity is "0", onClick closes the panel and opens
        // the equity page.
        spec_profit_tv.setOnClickListener(this);

        // The panel's id matches no case in onClick. Being clickable, it takes taps on its own
        // area, so they don't reach gray_tv beneath, which would close the panel.
        goodsdetail_spec_check_ll.setOnClickListener(this);
    }

    /**
     * Applies a checkbox tap to the in-memory cart. Type "0" sets a shop and all its items to the
     * event's state. Type "1" sets one item, then checks the shop only when all its items are
     * checked. It then recomputes select-all: false as soon as any shop or item is unchecked.
     * Example: shop A has item a1 checked and a2 unchecked; checking a2 makes A checked. If shop B
     * is unchecked, select-all stays off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyCarCheckChange(BuyCarCheckStatusChangeEvent event) {
        // The adapter returns an untyped list, so the cast assumes slot 0 was filled by
        // loadBuyCarListSuccess with BuyCarShopBean items.
        List<BuyCarShopBean> list = (List<BuyCarShopBean>) mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().getData(0);
        if (list == null) {
            return;
        }
        if (event == null) {
            return;
        }
        //更新对应的数据
        switch (event.getType()) {
            case "0": //点击店铺选择
                for (int i = 0; i < list.size(); i++) {
                    BuyCarShopBean bean = list.get(i);
                    if (bean.getShopId().equals(event.getShopsId())) {
                        bean.setCheck(event.isIscheck());
                        List<BuyCarGoodsBean> sonlist = bean.getList();
                        if (sonlist == null) {
                            break;
                        }
                        for (int j = 0; j < sonlist.size(); j++) {
                            BuyCarGoodsBean childbean = sonlist.get(j);
                            childbean.setCheck(event.isIscheck());
                        }
                        break;
                    }
                }
                break;
            // After the tapped item is updated, the shop flag is derived from all its items; a
            // shop whose item list is null keeps isAllCheck true and ends up checked.
            case "1": { //点击商品选择
                String shopid = event.getShopsId();
                for (int i = 0; i < list.size(); i++) {
                    BuyCarShopBean bean = list.get(i);
                    if (bean.getShopId().equals(shopid)) {
                        List<BuyCarGoodsBean> sonlsit = bean.getList();
                        boolean isAllCheck = true;
                        if (sonlsit != null) {
                            for (int j = 0; j < sonlsit.size(); j++) {
                                BuyCarGoodsBean childbean = sonlsit.get(j);
                                if (childbean.getBuyCarId().equals(event.getBuycarId())) {
                                    childbean.setCheck(event.isIscheck());
                                    break;
                                }
                            }
                            for (int j = 0; j < sonlsit.size(); j++) {
                                BuyCarGoodsBean childbean = sonlsit.get(j);
                                if (!childbean.isCheck()) {
                                    isAllCheck = false;
                                }
                            }
                        }
                        bean.setCheck(isAllCheck);
                        break;
                    }
                }
                break;
            }
        }


        //检查更新底部全选状态
        is_ALL_Check = true;
        for (int i = 0; i < list.size(); i++) {
            BuyCarShopBean bean = list.get(i);
            if (!bean.isCheck()) {
                is_ALL_Check = false;
                break;
            } else { //继续去判断子条目
                List<BuyCarGoodsBean> sonlsit = bean.getList();
                if (sonlsit == null) {
                    continue;
                }
                for (int a = 0; a < sonlsit.size(); a++) {
                    BuyCarGoodsBean childbean = sonlsit.get(a);
                    if (!childbean.isCheck()) {
                        is_ALL_Check = false;
                        break;
                    }
                }
            }

        }
        if (is_ALL_Check) {
            bottom_check_all_img.setImageResource(R.mipmap.shopcar_btn_choice_sel);
        } else {
            bottom_check_all_img.setImageResource(R.mipmap.shopcar_btn_choice_nor);
        }

        //通知更新并且要重新计算钱
        mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().notifyDataSetChanged();
        // Totals and the checkout count depend on the check flags just changed, so they are
        // recomputed after every check event.
        getTotalMoney();
    }


    /**
     * Turns a +/- tap into a presenter request without touching the local count. The row is found
     * by shop id, then by cart id; if either is missing the event is dropped.
     * changeBuyCarNumSuccess writes the new count only after the request succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyCarNumChange(BuyCarNumChangeEvent event) {
        List<BuyCarShopBean> list = (List<BuyCarShopBean>) mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().getData(0);
        if (list == null) {
            return;
        }
        if (event == null) {
            return;
        }
        BuyCarShopBean shopBean = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getShopId().equals(event.getShopId())) {
                shopBean = list.get(i);
                break;
            }
        }
        if (shopBean == null) {
            return;
        }
        List<BuyCarGoodsBean> goodslist = shopBean.getList();
        if (goodslist == null) {
            return;
        }
        BuyCarGoodsBean goodsBean = null;
        for (int i = 0; i < goodslist.size(); i++) {
            if (goodslist.get(i).getBuyCarId().equals(event.getBuyCarId())) {
                goodsBean = goodslist.get(i);
                break;
            }
        }
        if (goodsBean == null) {
            return;
        }
        switch (event.getType()) {
            case "0": {
                //添加购物车数量
                UpdateBuyCarNumToNetWork updateBuyCarNumToNetWork = new UpdateBuyCarNumToNetWork(goodsBean.getBuyCarId(), goodsBean.getGoods_num() + 1 + "", "1");
                mPresenter.updateBuyCarNum(updateBuyCarNumToNetWork, goodsBean, goodsBean.getGoods_num() + 1 + "");
                break;
            }
            case "1":
                //减少购物车数量
                if (goodsBean.getGoods_num() == 1) {
                    XToastUtil.showToast("最少购买一件哦!");
                    return;
                }
                // Same left-to-right evaluation as the increase: count 3 gives "2".
                UpdateBuyCarNumToNetWork updateBuyCarNumToNetWork = new UpdateBuyCarNumToNetWork(goodsBean.getBuyCarId(), goodsBean.getGoods_num() - 1 + "", "2");
                mPresenter.updateBuyCarNum(updateBuyCarNumToNetWork, goodsBean, goodsBean.getGoods_num() - 1 + "");
                break;
        }

    }


    /**
     * Asks for confirmation, then deletes every entry in the invalid list in one request.
     * deleteBuyCarGoodsSuccess then reloads the whole cart instead of editing the lists locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearInvalid(ClearInvalidEvent event) {
        if (event == null) {
            return;
        }
        if (delete_dialog != null && delete_dialog.isShowing()) {
            return;
        }
        delete_dialog = new TipsDialog(this);
        delete_dialog.showListener("温馨提示", "确认要清除失效商品吗？", "取消", "确定", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                delete_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                delete_dialog.dismiss();
                XRecyclerViewAdapter xRecyclerViewAdapter = mainTopHolder.getInvalid_recyclerview().getAdapter();
                //获取到失效商品的数据集合
                List<BuyCarInvalidGoodBean> orilist = (List<BuyCarInvalidGoodBean>) xRecyclerViewAdapter.getData(0);
                if (orilist != null) {
                    // Ids are joined with commas and no trailing separator: entries with ids a, b
                    // and c give "a,b,c"; a single entry gives just its id.
                    StringBuffer idlist = new StringBuffer();
                    for (int j = 0; j < orilist.size(); j++) {
                        BuyCarInvalidGoodBean bean = orilist.get(j);
                        idlist.append(bean.getBuycarId());
                        if (j != orilist.size() - 1) {
                            idlist.append(",");
                        }
                    }
                    //开启请求删除网络请求
                    DeleteBuyCarToNetWork deleteBuyCarToNetWork = new DeleteBuyCarToNetWork(idlist.toString());
                    mPresenter.deleteBuyCarData(deleteBuyCarToNetWork);
                }
            }
        });
    }

    /**
     * Confirms and deletes one entry by the event's cart id. Type "0" covers a usable item and
     * type "1" an invalid one; they differ only in the dialog text. The event is captured by the
     * listener and read again when the user confirms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyCarDelete(BuyCarDeleteEvent event) {
        if (event == null) {
            return;
        }
        if (delete_dialog != null && delete_dialog.isShowing()) {
            return;
        }
        switch (event.getType()) {
            case "0": //商品删除
                delete_dialog = new TipsDialog(this);
                delete_dialog.showListener("温馨提示", "确认要删除该商品吗？", "取消", "确定", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        delete_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        delete_dialog.dismiss();
                        //开启请求删除网络请求
                        DeleteBuyCarToNetWork deleteBuyCarToNetWork = new DeleteBuyCarToNetWork(event.getBuycarId());
                        mPresenter.deleteBuyCarData(deleteBuyCarToNetWork);
                    }
                });
                break;
            case "1": //失效的数据删除
                delete_dialog = new TipsDialog(this);
                delete_dialog.showListener("温馨提示", "确认要删除该失效商品吗？", "取消", "确定", 2, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void cancelClick() {
                        delete_dialog.dismiss();
                    }

                    @Override
                    public void sureClick() {
                        delete_dialog.dismiss();
                        //开启请求删除网络请求
                        DeleteBuyCarToNetWork deleteBuyCarToNetWork = new DeleteBuyCarToNetWork(event.getBuycarId());
                        mPresenter.deleteBuyCarData(deleteBuyCarToNetWork);
                    }
                });
                break;
        }
    }


    /**
     * Refreshes the bottom bar from the current check flags. An empty or null list resets
     * select-all and lets the top holder switch its empty state; a non-empty list shows the
     * has-data layout. In edit mode it only enables the delete button when at least one item is
     * checked. Otherwise it sums the checked items into the total, the equity discount and the
     * checkout count.
     */
    public void getTotalMoney() {
        //先检查刷新底部联动内容
        List<BuyCarShopBean> list = (List<BuyCarShopBean>) mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().getData(0);
        if (list == null || list.size() == 0) {
            mainTopHolder.updateShowOrHide();
            is_ALL_Check = false;
            bottom_check_all_img.setImageResource(R.mipmap.shopcar_btn_choice_nor);
        } else {
            mainTopHolder.getBuycar_now_data_ll().setVisibility(View.GONE);
            mainTopHolder.getBuycar_have_data_ll().setVisibility(View.VISIBLE);

        }
        if (isUpdate) {
            bottom_tools_tv.setEnabled(true);
            bottom_tools_tv.setAlpha(1f);
            // In edit mode only the count matters: zero checked items disables the button and dims
            // it to half opacity, so the delete confirmation cannot open with nothing selected.
            int selectNum = 0;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    BuyCarShopBean bean = list.get(i);
                    List<BuyCarGoodsBean> sonlist = bean.getList();
                    if (sonlist != null) {
                        for (int j = 0; j < sonlist.size(); j++) {
                            BuyCarGoodsBean shopsbean = sonlist.get(j);
                            if (shopsbean.isCheck()) {
                                selectNum++;
                            }
                        }
                    }
                }
            }
            if (selectNum == 0) {
                bottom_tools_tv.setEnabled(false);
                bottom_tools_tv.setAlpha(0.5f);
            } else {
                bottom_tools_tv.setEnabled(true);
                bottom_tools_tv.setAlpha(1f);
            }
        } else {
            // With a null list nothing in the bar is rewritten, so the previous total and count
            // stay on screen.
            if (list != null) {
                double finalPrice = 0.0;
                double leader_finalPrice = 0.0;
                int selectNum = 0;
                for (int i = 0; i < list.size(); i++) {
                    BuyCarShopBean bean = list.get(i);
                    List<BuyCarGoodsBean> sonlist = bean.getList();
                    if (sonlist != null) {
                        for (int j = 0; j < sonlist.size(); j++) {
                            BuyCarGoodsBean shopsbean = sonlist.get(j);
                            if (shopsbean.isCheck()) {
                                selectNum++;
                                //开始计算金额
                                if (isMember.equals("1")) { //会员
                                    finalPrice += BdUtils.getMultiplyResult(shopsbean.getDiscount_price(), shopsbean.getGoods_num() + "").doubleValue();
                                    leader_finalPrice += BdUtils.getMultiplyResult(BdUtils.getSubtractResult(shopsbean.getGoods_price(), shopsbean.getDiscount_price()).doubleValue() + "", shopsbean.getGoods_num() + "").doubleValue();
                                } else { //非会员
                                    finalPrice += BdUtils.getMultiplyResult(shopsbean.getGoods_price(), shopsbean.getGoods_num() + "").doubleValue();
                                }
                            }
                        }
                    }
                }
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                spanBuilder.append(new SpannableString("合计:"));

                // The sum is a double; it goes through BdUtils.getSubtractResult with "0" and is
                // printed from that result's toString. Only the amount part gets the 0.9 size and
                // the orange color; the label before it stays plain.
                SpannableString spanString = new SpannableString("￥" + BdUtils.getSubtractResult(finalPrice + "", "0").toString());
                RelativeSizeSpan sizeChangeSpan = new RelativeSizeSpan(0.9f);//单位是倍数
                spanString.setSpan(sizeChangeSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan wordSpan = new ForegroundColorSpan(Color.parseColor("#F66348"));
                spanString.setSpan(wordSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.append(spanString);
                all_money_tv.setText(spanBuilder);
                // A disabled bottom button receives no clicks, so checkout cannot start with zero
                // checked items; the label then shows the count, e.g. 3 checked items give the
                // label with "(3)".
                if (selectNum == 0) {
                    bottom_tools_tv.setEnabled(false);
                    bottom_tools_tv.setAlpha(0.5f);
                } else {
                    bottom_tools_tv.setEnabled(true);
                    bottom_tools_tv.setAlpha(1f);
                }
                bottom_tools_tv.setText("结算(" + selectNum + ")");

                leader_discount_all_tv.setText("权益优惠￥" + BdUtils.getSubtractResult(leader_finalPrice + "", "0").toString());


            }
        }

    }


    /**
     * Select-all toggle: every shop and item is set to the opposite of the current flag, then the
     * flag flips. Example: with any item unchecked the flag is false, so everything becomes
     * checked and the flag turns true. With a null list nothing changes, not even the icon.
     */
    public void updateCheckAll() {
        List<BuyCarShopBean> list = (List<BuyCarShopBean>) mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().getData(0);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                BuyCarShopBean bean = list.get(i);
                bean.setCheck(!is_ALL_Check);
                List<BuyCarGoodsBean> sonlist = bean.getList();
                if (sonlist == null) {
                    continue;
                }
                for (int a = 0; a < sonlist.size(); a++) {
                    BuyCarGoodsBean childbean = sonlist.get(a);
                    childbean.setCheck(!is_ALL_Check);
                }

            }
            is_ALL_Check = !is_ALL_Check;
            if (is_ALL_Check) {
                bottom_check_all_img.setImageResource(R.mipmap.shopcar_btn_choice_sel);
            } else {
                bottom_check_all_img.setImageResource(R.mipmap.shopcar_btn_choice_nor);
            }
            mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().notifyDataSetChanged();
            getTotalMoney();
        }
    }


    /**
     * Confirms and deletes every checked usable item in one request. The list is read when the
     * user confirms, not when the dialog opens, so taps made in between are included.
     */
    public void doDelete() {
        if (delete_dialog != null && delete_dialog.isShowing()) {
            return;
        }
        delete_dialog = new TipsDialog(this);
        delete_dialog.showListener("温馨提示", "确认要删除选中商品吗？", "取消", "确定", 2, new TipsDialog.TipsDialogListener() {
            @Override
            public void cancelClick() {
                delete_dialog.dismiss();
            }

            @Override
            public void sureClick() {
                delete_dialog.dismiss();
                List<BuyCarShopBean> list = (List<BuyCarShopBean>) mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().getData(0);
                if (list == null) {
                    return;
                }
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    BuyCarShopBean parent = list.get(i);
                    List<BuyCarGoodsBean> sonlist = parent.getList();
                    for (int j = 0; j < sonlist.size(); j++) {
                        BuyCarGoodsBean shopbean = sonlist.get(j);
                        if (shopbean.isCheck()) {
                            // Each id is followed by a comma, then the last comma is cut: ids a
                            // and b give "a,b," and then "a,b". If nothing is checked the string
                            // is empty and no request is sent.
                            buffer.append(shopbean.getBuyCarId() + ",");
                        }
                    }
                }
                String ids = buffer.toString();
                if (StringUtils.isEmpty(ids)) {
                    return;
                }
                //执行删除网路请求
                DeleteBuyCarToNetWork deleteBuyCarToNetWork = new DeleteBuyCarToNetWork(ids.substring(0, ids.length() - 1));
                mPresenter.deleteBuyCarData(deleteBuyCarToNetWork);
            }
        });
    }


    /**
     * A successful payment reloads the cart from the presenter, so the screen reflects the server
     * state after the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPaySuccess(SureOrderPaySuccessEvent event) {
        if(event!=null){
            mPresenter.loadBuyCarData();
        }
    }


    /**
     * Single click dispatcher for the bottom bar, the edit toggle and the spec panel. Every click
     * is dropped when OnClickUtils.isFastClick() returns false.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!OnClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.spec_close_rl:
                hideSpecView();
                break;
            case R.id.gray_tv:
                hideSpecView();
                break;
            case R.id.finish_buycarspec_change_tv:
                updateBuyCarSpec();
                break;
            case R.id.bottom_check_all_ll:
                updateCheckAll();
                break;
            // With no usable shops the bottom button does nothing. Otherwise edit mode deletes the
            // checked items and checkout mode builds the order.
            case R.id.bottom_tools_tv:
                if (mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().getData(0) == null || mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().getData(0).size() == 0) {
                    return;
                }
                if (isUpdate) {
                    doDelete();
                } else {
                    ToSureOrder();
                }
                break;
            case R.id.spec_profit_tv:
                if (isEquity.equals("0")) {
                    hideSpecView();
                    NewShopToCoustomerUtils.toOpenEquity(BugCarMainActivity.this);
                }
                break;
            // Toggles edit mode. Entering sets the show flag on every shop, restyles the bottom
            // button as delete and hides the total and discount labels; leaving reverses each
            // step. The show flag is copied over on reload, so edit mode survives a refresh.
            case R.id.btn_right:
                if (!isUpdate) {
                    tv_right.setText("完成");
                    isUpdate = !isUpdate;
                    List<BuyCarShopBean> list = (List<BuyCarShopBean>) mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().getData(0);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            BuyCarShopBean shopBean = list.get(i);
                            shopBean.setShow(true);
                        }
                    }
                    mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().notifyDataSetChanged();
                    bottom_tools_tv.setBackgroundResource(R.drawable.bg_f66348_stroke_19);
                    bottom_tools_tv.setTextColor(Color.parseColor("#F66348"));
                    bottom_tools_tv.setText("删除");
                    all_money_tv.setVisibility(View.GONE);
                    leader_discount_all_tv.setVisibility(View.GONE);

                } else {
                    isUpdate = !isUpdate;
                    tv_right.setText("编辑");
                    List<BuyCarShopBean> list = (List<BuyCarShopBean>) mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().getData(0);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            BuyCarShopBean shopBean = list.get(i);
                            shopBean.setShow(false);
                        }
                    }
                    mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().notifyDataSetChanged();
                    bottom_tools_tv.setBackgroundResource(R.drawable.bg_bugcar_paytv_gradit);
                    bottom_tools_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    bottom_tools_tv.setText("结算");
                    all_money_tv.setVisibility(View.VISIBLE);
                    leader_discount_all_tv.setVisibility(View.VISIBLE);


                }
                // Recomputes the bar for the new mode. Leaving edit mode sets the plain checkout
                // label first, and with a non-null list this call then replaces it with the label
                // including the count.
                getTotalMoney();
                break;
        }
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Starts both loads when listeners are set up; the cart result arrives in
        // loadBuyCarListSuccess.
        mPresenter.LoadData();
        mPresenter.loadBuyCarData();
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return xRecyclerView;
    }


    /**
     * String flags read from the intent in initView and forwarded unchanged to the confirm-order
     * screen; pricing and labels compare them to "1" or "0".
     */
    private String isMember;
    private String isEquity;

    /**
     * Rebuilds both lists from the server result. Groups with shop id "-1" become invalid entries;
     * other non-empty ids become shop groups. Groups with an empty shop id are skipped. Check and
     * show flags are carried over from the previous list by matching shop id and cart id, so a
     * reload keeps the user's selection. Example: if cart id c1 was checked and the reload returns
     * c1 and c2, c1 stays checked and c2 starts unchecked.
     */
    @Override
    public void loadBuyCarListSuccess(List<BuyCarAllBean> list) {
        List<BuyCarShopBean> canuse_shops = new ArrayList<>();
        List<BuyCarInvalidGoodBean> invalid_shops = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BuyCarAllBean allBean = list.get(i);
                if (!StringUtils.isEmpty(allBean.getShopId())) {
                    if (allBean.getShopId().equals("-1")) {//失效
                        List<BuyCarAllBean.CarListBean> shopslist = allBean.getCarList();
                        if (shopslist != null) {
                            for (int j = 0; j < shopslist.size(); j++) {
                                BuyCarAllBean.CarListBean childbean = shopslist.get(j);
                                invalid_shops.add(new BuyCarInvalidGoodBean(childbean.getGoodsName(), childbean.getGoodsLogo(), childbean.getBustedReason(), childbean.getGoodsId(), childbean.getCarId()));
                            }
                        }
                    } else { //有效
                        List<BuyCarAllBean.CarListBean> shopslist = allBean.getCarList();
                        List<BuyCarGoodsBean> sonlist = new ArrayList<>();
                        // Read once per group before slot 0 is replaced below, so it still holds
                        // the list from the previous load.
                        List<BuyCarShopBean> before_shoplist = (List<BuyCarShopBean>) mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().getData(0);
                        if (shopslist != null) {
                            for (int j = 0; j < shopslist.size(); j++) {
                                BuyCarAllBean.CarListBean childbean = shopslist.get(j);
                                BuyCarGoodsBean goodsBean = new BuyCarGoodsBean();
                                goodsBean.setGoods_name(childbean.getGoodsName());

                                goodsBean.setGoodsLogo(childbean.getGoodsLogo());
                                // goodsNo must be a decimal integer string; Integer.parseInt
                                // throws NumberFormatException otherwise.
                                goodsBean.setGoods_num(Integer.parseInt(childbean.getGoodsNo()));
                                goodsBean.setGoods_price(childbean.getGoodsPrice());
                                goodsBean.setDiscount_price(childbean.getGoodsDiscountsPrice());
                                goodsBean.setGoodsId(childbean.getGoodsId());
                                goodsBean.setBuyCarId(childbean.getCarId());
                                goodsBean.setParentShopId(allBean.getShopId());
                                goodsBean.setCheck(false);
                                goodsBean.setSpecKey(childbean.getSpecKey());
                                goodsBean.setKeyName(childbean.getKeyName());
                                goodsBean.setCommissionPrice(childbean.getCommissionPrice());
                                //过渡处理一下 之前的选中状态
                                if (before_shoplist != null) {
                                    for (int d = 0; d < before_shoplist.size(); d++) {
                                        BuyCarShopBean temp = before_shoplist.get(d);
                                        if (temp.getShopId().equals(allBean.getShopId())) {
                                            List<BuyCarGoodsBean> beforegoodslist = temp.getList();
                                            if (beforegoodslist != null) {
                                                for (int e = 0; e < beforegoodslist.size(); e++) {
                                                    BuyCarGoodsBean shopbean = beforegoodslist.get(e);
                                                    if (shopbean.getBuyCarId().equals(childbean.getCarId())) {
                                                        goodsBean.setCheck(shopbean.isCheck());
                                                        break;
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                                sonlist.add(goodsBean);
                            }
                        }
                        BuyCarShopBean realShopBean = new BuyCarShopBean();
                        realShopBean.setShopId(allBean.getShopId());
                        realShopBean.setShopName(allBean.getShopName());
                        // Tracks whether this shop existed before; a new shop starts unchecked and
                        // not in show mode even if edit mode is on.
                        boolean has_Check_old = false;
                        //过渡处理一下 之前选中状态
                        if (before_shoplist != null) {
                            for (int e = 0; e < before_shoplist.size(); e++) {
                                BuyCarShopBean shopbean = before_shoplist.get(e);
                                if (shopbean.getShopId().equals(allBean.getShopId())) {
                                    realShopBean.setCheck(shopbean.isCheck());
                                    realShopBean.setShow(shopbean.isShow());
                                    has_Check_old = true;
                                    break;
                                }
                            }
                        }
                        if (!has_Check_old) {
                            realShopBean.setCheck(false);
                            realShopBean.setShow(false);
                        }
                        realShopBean.setList(sonlist);
                        canuse_shops.add(realShopBean);
                    }
                }
            }
        }
        // With no usable shops, the bottom bar and the edit button are hidden, so neither checkout
        // nor edit mode can be reached.
        if (canuse_shops.size() == 0) {
            bottom_menu_ll.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else {
            bottom_menu_ll.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
        }
        // The lists must be stored in the holder and in slot 0 of both adapters before the redraw,
        // updateShowOrHide and getTotalMoney, since all of these read that data.
        mainTopHolder.setNow_data(canuse_shops);
        mainTopHolder.setInvalid_list(invalid_shops);
        // The count label uses the size of the rebuilt invalid list.
        mainTopHolder.getInvalid_num_tv().setText("失效商品" + invalid_shops.size() + "件");
        mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().setData(0, canuse_shops);
        mainTopHolder.getInvalid_recyclerview().getAdapter().setData(0, invalid_shops);
        mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().notifyDataSetChanged();
        mainTopHolder.getInvalid_recyclerview().getAdapter().notifyDataSetChanged();
        mainTopHolder.updateShowOrHide();
        getTotalMoney();
    }

    @Override
    public void deleteBuyCarGoodsSuccess() {
        mPresenter.loadBuyCarData();
    }

    /**
     * Applies the count sent with the successful request, which is the string built in
     * onBuyCarNumChange, to the same bean object. It redraws and recomputes totals without a
     * reload.
     */
    @Override
    public void changeBuyCarNumSuccess(String newnum, BuyCarGoodsBean bean) {
        bean.setGoods_num(Integer.parseInt(newnum));
        mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().notifyDataSetChanged();
        getTotalMoney();

    }

    /**
     * Starts a spec change for one cart entry. It records the entry's id and its current spec key
     * and name, then asks the presenter for the goods' specs. The same event comes back in
     * loadGoodsSpecSuccess to preselect the current spec.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWantToChangeSpec(BuyCarSpecChangeEvent event) {
        if (event != null) {
            now_check_buycarId = event.getBuyCarId();
            now_check_spec = event.getGoods_spec_key();
            now_check_spec_name = event.getGoods_spec_name();
            mPresenter.getGoodsSpecList(event.getGoodsId(), event);
        }
    }

    /**
     * Closes the spec panel and its dim layer; visibility is set to GONE before the slide-out
     * animation starts on the panel.
     */
    public void hideSpecView() {
        isOpen = false;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_bottom_out);
        goodsdetail_spec_check_ll.setVisibility(View.GONE);
        goodsdetail_spec_check_ll.startAnimation(animation);
        gray_tv.setVisibility(View.GONE);
    }

    /**
     * Opens the spec panel only when the last spec load found something to choose; otherwise it
     * returns and leaves the panel hidden.
     */
    public void showSpecView(String url) {
        if (!isNeedToShowSpecCheck) {
            return;
        }
        isOpen = true;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_bottom_in);
        goodsdetail_spec_check_ll.setVisibility(View.VISIBLE);
        goodsdetail_spec_check_ll.startAnimation(animation);
        gray_tv.setVisibility(View.VISIBLE);
        X.image().loadCenterImage(goods_spec_img, url);
    }

    /**
     * Builds the panel rows from SpecDTO, marks stock from GoodsSpecDTO and preselects values. An
     * empty or missing spec list or an empty combination list closes the path without a toast; else
     * a null combination list shows the out-of-stock toast.
     */
    @Override
    public void loadGoodsSpecSuccess(NewShopGoodsSpecBean goodsSpecBean, BuyCarSpecChangeEvent event) {
        if (goodsSpecBean != null) {
            // Both lists are replaced on every load, so keys and rows from the previously opened
            // goods never mix with the new ones.
            has_stock_list = new ArrayList<>();
            spec_list = new ArrayList<>();
            List<NewShopGoodsSpecBean.SpecDTOBean> temp = goodsSpecBean.getSpecDTO();
            spec_result_list = goodsSpecBean.getGoodsSpecDTO();
            if (goodsSpecBean.getGoodsSpecDTO() != null && goodsSpecBean.getGoodsSpecDTO().size() == 0) {
                isNeedToShowSpecCheck = false;
                return;
            }
            if (goodsSpecBean.getSpecDTO() == null || goodsSpecBean.getSpecDTO().size() == 0) {
                isNeedToShowSpecCheck = false;
                return;
            }
            if (spec_result_list != null && spec_result_list.size() > 0) {
                isNeedToShowSpecCheck = true;
                for (int a = 0; a < spec_result_list.size(); a++) {
                    NewShopGoodsSpecBean.GoodsSpecDTOBean bean = spec_result_list.get(a);
                    // Every returned combination key counts as available, whatever its stock
                    // number.
                    has_stock_list.add(bean.getKey());
                }
                for (int m = 0; m < temp.size(); m++) {
                    NewShopGoodsSpecBean.SpecDTOBean dat = temp.get(m);
                    List<SpecShowBean> show_spec_list = new ArrayList<>();
                    List<String> reval_list = dat.getValue();
                    for (int n = 0; n < reval_list.size(); n++) {
                        // Each value is built from its index n within the row and the row index m.
                        // A two-row combination is looked up as the row-0 value key followed by
                        // the row-1 value key, e.g. "1" + "2" gives "12".
                        show_spec_list.add(new SpecShowBean(n + "", m + "", reval_list.get(n), false));
                    }
                    SpecTypeBean bean = new SpecTypeBean(m + "", dat.getName(), "", "");
                    bean.setShow_spec_list(show_spec_list);
                    spec_list.add(bean);
                }
                // spec_list长度做判断
                if (spec_list.size() == 1) { //单独规格
                    SpecTypeBean realOnlyData = spec_list.get(0);
                    List<SpecShowBean> specShowBeans = realOnlyData.getShow_spec_list();
                    if (specShowBeans == null || specShowBeans.size() == 0) {
                        isNeedToShowSpecCheck = false;
                        return;
                    }
                    for (int i = 0; i < specShowBeans.size(); i++) {
                        SpecShowBean specShowBean = specShowBeans.get(i);
                        if (!has_stock_list.contains(specShowBean.getKey())) {
                            specShowBean.setNoAll(true);
                        } else {
                            specShowBean.setNoAll(false);
                        }
                    }
                    if (!StringUtils.isEmpty(event.getGoods_spec_key())) {
                        for (int i = 0; i < specShowBeans.size(); i++) {
                            SpecShowBean specShowBean = specShowBeans.get(i);
                            if (specShowBean.getKey().equals(event.getGoods_spec_key())) {
                                specShowBean.setCheck(true);
                                realOnlyData.setNowcheck_key(specShowBean.getKey());
                                realOnlyData.setNowcheck_name(specShowBean.getSpec_name());
                                break;
                            }
                        }
                    } else {
                        //主动去遍历寻找一个有库存的
                        for (int i = 0; i < specShowBeans.size(); i++) {
                            SpecShowBean specShowBean = specShowBeans.get(i);
                            if (!specShowBean.isNoAll()) {
                                specShowBean.setCheck(true);
                                realOnlyData.setNowcheck_key(specShowBean.getKey());
                                realOnlyData.setNowcheck_name(specShowBean.getSpec_name());
                                break;
                            }
                        }
                    }
                } else if (spec_list.size() > 1) { //双规格
                    SpecTypeBean specTypeBean_one = spec_list.get(0);
                    SpecTypeBean specTypeBean_two = spec_list.get(1);
                    List<SpecShowBean> specShowBeans1 = specTypeBean_one.getShow_spec_list();
                    List<SpecShowBean> specShowBeans2 = specTypeBean_two.getShow_spec_list();
                    if (specShowBeans1 == null || specShowBeans1.size() == 0 || specShowBeans2 == null || specShowBeans2.size() == 0) {
                        isNeedToShowSpecCheck = false;
                        return;
                    }
                    //以默认选中的为主
                    int defaultCheck_key_one = 0;
                    int defaultCheck_key_two = 0;
                    // The current key is split by character, the first for row 0 and the second
                    // for row 1; key "10" selects the row-0 value "1" and the row-1 value "0". A
                    // character that matches no value leaves that row at index 0.
                    if (!StringUtils.isEmpty(event.getGoods_spec_key())) {
                        String selfKey = event.getGoods_spec_key();
                        String key_one = selfKey.substring(0, 1);
                        for (int j = 0; j < specShowBeans1.size(); j++) {
                            SpecShowBean specShowBean = specShowBeans1.get(j);
                            if (specShowBean.getKey().equals(key_one)) {
                                defaultCheck_key_one = j;
                                break;
                            }
                        }
                        String key_two = selfKey.substring(1, 2);
                        for (int n = 0; n < specShowBeans2.size(); n++) {
                            SpecShowBean specShowBean = specShowBeans2.get(n);
                            if (specShowBean.getKey().equals(key_two)) {
                                defaultCheck_key_two = n;
                                break;
                            }
                        }
                    } else {
                        // Without a current key, picks the first row-0 value that has any
                        // available partner, and that partner in row 1. Example: available keys
                        // {"01","10"} select row-0 "0" and row-1 "1".
                        for (int j = 0; j < specShowBeans1.size(); j++) {
                            SpecShowBean specShowBean = specShowBeans1.get(j);
                            boolean is_Valid = false;
                            for (int n = 0; n < specShowBeans2.size(); n++) {
                                SpecShowBean specShowBean2 = specShowBeans2.get(n);
                                if (has_stock_list.contains(specShowBean.getKey() + "" + specShowBean2.getKey())) {
                                    is_Valid = true;
                                    defaultCheck_key_two = n;
                                    break;
                                }
                            }
                            if (is_Valid) {
                                defaultCheck_key_one = j;
                                break;
                            }
                        }
                    }
                    specShowBeans1.get(defaultCheck_key_one).setCheck(true);
                    specShowBeans2.get(defaultCheck_key_two).setCheck(true);
                    specTypeBean_one.setNowcheck_key(specShowBeans1.get(defaultCheck_key_one).getKey());
                    specTypeBean_one.setNowcheck_name(specShowBeans1.get(defaultCheck_key_one).getSpec_name());
                    specTypeBean_two.setNowcheck_key(specShowBeans2.get(defaultCheck_key_two).getKey());
                    specTypeBean_two.setNowcheck_name(specShowBeans2.get(defaultCheck_key_two).getSpec_name());
                    //在特定一个与默认选中的情况下，遍历另外一个的库存
                    for (int f = 0; f < specShowBeans2.size(); f++) {
                        SpecShowBean specShowBean = specShowBeans2.get(f);
                        if (!has_stock_list.contains(specShowBeans1.get(defaultCheck_key_one).getKey() + "" + specShowBean.getKey())) {
                            specShowBean.setNoMore(true);
                        } else {
                            specShowBean.setNoMore(false);
                        }
                    }

                    for (int vv = 0; vv < specShowBeans1.size(); vv++) {
                        SpecShowBean specShowBean = specShowBeans1.get(vv);
                        if (!has_stock_list.contains(specShowBean.getKey() + "" + specShowBeans2.get(defaultCheck_key_two).getKey())) {
                            specShowBean.setNoMore(true);
                        } else {
                            specShowBean.setNoMore(false);
                        }
                    }
                    //在双确定规格良好的遍历下，获取到不能交叉选择的条目。

                    List<SpecShowBean> one_List = specTypeBean_one.getShow_spec_list();
                    List<SpecShowBean> two_List = specTypeBean_two.getShow_spec_list();
                    //第一层遍历第一个
                    for (int zz = 0; zz < one_List.size(); zz++) {
                        SpecShowBean specShowBean = one_List.get(zz);
                        boolean noall = true;
                        for (int ss = 0; ss < two_List.size(); ss++) {
                            SpecShowBean specShowBean2 = two_List.get(ss);
                            if (!has_stock_list.contains(specShowBean.getKey() + "" + specShowBean2.getKey())) {

                            } else {
                                noall = false;
                            }
                        }
                        if (noall) {
                            specShowBean.setNoAll(true);
                        } else {
                            specShowBean.setNoAll(false);
                        }
                    }
                    //遍历第二个
                    for (int zz = 0; zz < two_List.size(); zz++) {
                        SpecShowBean specShowBean = two_List.get(zz);
                        boolean noall = true;
                        for (int ss = 0; ss < one_List.size(); ss++) {
                            SpecShowBean specShowBean2 = one_List.get(ss);
                            if (!has_stock_list.contains(specShowBean2.getKey() + "" + specShowBean.getKey())) {

                            } else {
                                noall = false;
                            }
                        }
                        if (noall) {
                            specShowBean.setNoAll(true);
                        } else {
                            specShowBean.setNoAll(false);
                        }
                    }
                }
                // Rows must be in the adapter before updateSpecPriceAndDes, which reads slot 0 to
                // build the selected key.
                spec_recyclerview.getAdapter().setData(0, spec_list);
                showSpecView(event.getGoods_img());
                updateSpecPriceAndDes();
            } else {
                isNeedToShowSpecCheck = false;
                XToastUtil.showToast("商品库存不足");
            }
        } else {
            isNeedToShowSpecCheck = false;
            XToastUtil.showToast("商品库存不足");
        }
    }

    @Override
    public void updateBuyCarSpecSuccess() {
        hideSpecView();
        mPresenter.loadBuyCarData();
    }


    /**
     * Rebuilds the selected key and label from each row's current choice, then fills price, stock
     * and profit from the matching combination. Example: rows "Color" with key "1" named "Red" and
     * "Size" with key "0" named "M" give key "10" and name "Color:Red Size:M". If no combination
     * matches, the three labels stay empty and the stored stock and prices keep earlier values.
     */
    public void updateSpecPriceAndDes() {
        List<SpecTypeBean> list = spec_recyclerview.getAdapter().getData(0);
        StringBuffer desbuffer = new StringBuffer("已选: ");
        // The key is rebuilt from scratch by concatenating each row's nowcheck_key in row order,
        // the same order used for has_stock_list lookups.
        now_check_spec = "";
        for (int i = 0; i < list.size(); i++) {
            SpecTypeBean bean = list.get(i);
            desbuffer.append("\"" + bean.getNowcheck_name() + "\"").append("  ");
            now_check_spec = now_check_spec + bean.getNowcheck_key();
        }
        // The name sent to the server is only rebuilt for one or two rows; for three or more it
        // keeps its previous value.
        if (list.size() == 1) {
            now_check_spec_name = list.get(0).getTypeName() + ":" + list.get(0).getNowcheck_name();
        } else if (list.size() == 2) {
            now_check_spec_name = list.get(0).getTypeName() + ":" + list.get(0).getNowcheck_name() + " " + list.get(1).getTypeName() + ":" + list.get(1).getNowcheck_name();
        }
        spec_now_check_tv.setText(desbuffer.toString());

        spec_profit_tv.setText("");
        spec_stock_tv.setText("");
        good_spec_price_tv.setText("");
        for (int j = 0; j < spec_result_list.size(); j++) {
            NewShopGoodsSpecBean.GoodsSpecDTOBean afterbean = spec_result_list.get(j);
            if (afterbean.getKey().equals(now_check_spec)) {
                // With isEquity "1" the label states the per-item commission; otherwise it shows
                // an invitation text with the same amount, which links to the equity page on tap.
                if (isEquity.equals("1")) {
                    spec_profit_tv.setText("每件赚￥" + afterbean.getCommissionPrice());
                } else {
                    spec_profit_tv.setText("成为店主每件可赚￥" + afterbean.getCommissionPrice());
                }
                spec_stock_tv.setText("库存" + afterbean.getStock() + "件");
                now_check_spec_stock_num = afterbean.getStock() + "";
                String price = "";
                // The shown price is the member price only when isMember is "1"; both prices are
                // stored regardless.
                if (isMember.equals("1")) { //会员
                    price = afterbean.getMemberGoodsPrice() + "";

                } else {
                    price = afterbean.getPrice() + "";
                }
                now_check_spec_memberprice = afterbean.getMemberGoodsPrice() + "";
                now_check_spec_oldprice = afterbean.getPrice() + "";
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                spanBuilder.append(new SpannableString("￥"));
                SpannableString spanString = new SpannableString(price);
                RelativeSizeSpan sizeChangeSpan = new RelativeSizeSpan(1.5f);//单位是倍数
                spanString.setSpan(sizeChangeSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.append(spanString);
                good_spec_price_tv.setText(spanBuilder);
            }
        }
    }

    /**
     * Forwards a tap on a spec value, carrying its row index and value key, to updateCheck.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpecCheck(BuyCarSpecCheckEvent event) {
        if (event == null) {
            return;
        }
        updateCheck(event.getCheck_parentKey(), event.getCheck_key());
    }


    /**
     * Moves the selection to the tapped value and keeps the other row consistent. For two rows, if
     * the new pair is available only the other row's NoMore marks are refreshed. Otherwise that
     * row is cleared and the first value that pairs with the tap is checked. Example: available
     * {"00","11"}, selection "0"/"0", tap row-0 "1": "10" is missing, so row 1 moves to "1" and
     * the key becomes "11".
     */
    public void updateCheck(String parentKey, String check_key) {
        List<SpecTypeBean> beanList = spec_recyclerview.getAdapter().getData(0);
        // One row: the previous choice is unchecked and the tapped value becomes the choice; stock
        // marks from the load are left as they are.
        if (beanList.size() == 1) { //单独规格
            SpecTypeBean bean = beanList.get(0);
            List<SpecShowBean> showBeans = bean.getShow_spec_list();
            for (int i = 0; i < showBeans.size(); i++) {
                SpecShowBean showBean = showBeans.get(i);
                if (showBean.getKey().equals(bean.getNowcheck_key())) {
                    showBean.setCheck(false);
                }
            }
            for (int n = 0; n < showBeans.size(); n++) {
                SpecShowBean showBean = showBeans.get(n);
                if (showBean.getKey().equals(check_key)) {
                    showBean.setCheck(true);
                    bean.setNowcheck_name(showBean.getSpec_name());
                    bean.setNowcheck_key(showBean.getKey());
                    break;
                }
            }
        } else if (beanList.size() == 2) { //双重规格
            if (parentKey.equals("0")) { //点击的是其中第一个
                SpecTypeBean specTypeBean_one = beanList.get(0);
                SpecTypeBean specTypeBean_two = beanList.get(1);
                List<SpecShowBean> specShowBeans1 = specTypeBean_one.getShow_spec_list();
                List<SpecShowBean> specShowBeans2 = specTypeBean_two.getShow_spec_list();
                for (int i = 0; i < specShowBeans1.size(); i++) {
                    SpecShowBean specShowBean = specShowBeans1.get(i);
                    if (specShowBean.getKey().equals(specTypeBean_one.getNowcheck_key())) {
                        specShowBean.setCheck(false);
                        break;
                    }
                }

                for (int i = 0; i < specShowBeans1.size(); i++) {
                    SpecShowBean specShowBean = specShowBeans1.get(i);
                    if (specShowBean.getKey().equals(check_key)) {
                        specShowBean.setCheck(true);
                        specTypeBean_one.setNowcheck_key(specShowBean.getKey());
                        specTypeBean_one.setNowcheck_name(specShowBean.getSpec_name());
                        break;
                    }
                }
                //更新下面的规格可用属性

                if (has_stock_list.contains(check_key + "" + specTypeBean_two.getNowcheck_key())) { //当前选中的第一个可以与第二个选中的进行搭配，只更新第二个的可用状态
                    for (int f = 0; f < specShowBeans2.size(); f++) {
                        SpecShowBean specShowBean = specShowBeans2.get(f);
                        if (!has_stock_list.contains(check_key + "" + specShowBean.getKey())) {
                            specShowBean.setCheck(false);
                            specShowBean.setNoMore(true);
                        } else {
                            specShowBean.setNoMore(false);
                        }
                    }
                } else { //选中的与第二个不存在库存可用 根据选中的第一个重新选择第二个
                    for (int i = 0; i < specShowBeans2.size(); i++) {
                        SpecShowBean specShowBean = specShowBeans2.get(i);
                        if (specShowBean.getKey().equals(specTypeBean_two.getNowcheck_key())) {
                            specShowBean.setCheck(false);
                            break;
                        }
                    }

                    // Clears every row-1 check and recomputes NoMore against the tapped value
                    // before the next loop picks the replacement.
                    for (int f = 0; f < specShowBeans2.size(); f++) {
                        SpecShowBean specShowBean = specShowBeans2.get(f);
                        if (!has_stock_list.contains(check_key + "" + specShowBean.getKey())) {
                            specShowBean.setCheck(false);
                            specShowBean.setNoMore(true);
                        } else {
                            specShowBean.setCheck(false);
                            specShowBean.setNoMore(false);
                        }
                    }

                    // Picks the first row-1 value available with the tapped value. If there is
                    // none, row 1 keeps its old nowcheck_key with nothing checked, and
                    // updateSpecPriceAndDes then finds no combination.
                    for (int f = 0; f < specShowBeans2.size(); f++) {
                        SpecShowBean specShowBean = specShowBeans2.get(f);
                        if (has_stock_list.contains(check_key + "" + specShowBean.getKey())) {
                            specShowBean.setCheck(true);
                            specShowBean.setNoMore(false);
                            specTypeBean_two.setNowcheck_name(specShowBean.getSpec_name());
                            specTypeBean_two.setNowcheck_key(specShowBean.getKey());
                            break;
                        }
                    }
                }
                Log.i("刷新数据", "触发刷新");
            } else if (parentKey.equals("1")) { //点击的是其中第二个
                SpecTypeBean specTypeBean_one = beanList.get(0);
                SpecTypeBean specTypeBean_two = beanList.get(1);
                List<SpecShowBean> specShowBeans1 = specTypeBean_one.getShow_spec_list();
                List<SpecShowBean> specShowBeans2 = specTypeBean_two.getShow_spec_list();
                for (int i = 0; i < specShowBeans2.size(); i++) {
                    SpecShowBean specShowBean = specShowBeans2.get(i);
                    if (specShowBean.getKey().equals(specTypeBean_two.getNowcheck_key())) {
                        specShowBean.setCheck(false);
                        break;
                    }
                }
                for (int i = 0; i < specShowBeans2.size(); i++) {
                    SpecShowBean specShowBean = specShowBeans2.get(i);
                    if (specShowBean.getKey().equals(check_key)) {
                        specShowBean.setCheck(true);
                        specTypeBean_two.setNowcheck_key(check_key);
                        specTypeBean_two.setNowcheck_name(specShowBean.getSpec_name());
                        break;
                    }
                }

                //进行判断是否能进行搭配，如果不行全更新，如果可以单个更新
                if (has_stock_list.contains(specTypeBean_one.getNowcheck_key() + "" + check_key)) {//当前选中的第二个可以与第一个选中的进行搭配，只更新第一个的可用状态
                    for (int f = 0; f < specShowBeans1.size(); f++) {
                        SpecShowBean specShowBean = specShowBeans1.get(f);
                        if (!has_stock_list.contains(specShowBean.getKey() + "" + check_key)) {
                            specShowBean.setCheck(false);
                            specShowBean.setNoMore(true);
                        } else {
                            specShowBean.setNoMore(false);
                        }
                    }
                } else { //选中的与第一个不存在库存可用 根据选中的第二个重新选择第一个
                    //将第一个的置为不选中
                    for (int i = 0; i < specShowBeans1.size(); i++) {
                        SpecShowBean specShowBean = specShowBeans1.get(i);
                        if (specShowBean.getKey().equals(specTypeBean_one.getNowcheck_key())) {
                            specShowBean.setCheck(false);
                            break;
                        }
                    }

                    for (int f = 0; f < specShowBeans1.size(); f++) {
                        SpecShowBean specShowBean = specShowBeans1.get(f);
                        if (!has_stock_list.contains(specShowBean.getKey() + "" + check_key)) {
                            specShowBean.setCheck(false);
                            specShowBean.setNoMore(true);
                        } else {
                            specShowBean.setCheck(false);
                            specShowBean.setNoMore(false);
                        }
                    }

                    for (int f = 0; f < specShowBeans1.size(); f++) {
                        SpecShowBean specShowBean = specShowBeans1.get(f);
                        if (has_stock_list.contains(specShowBean.getKey() + "" + check_key)) {
                            specShowBean.setCheck(true);
                            specShowBean.setNoMore(false);
                            specTypeBean_one.setNowcheck_name(specShowBean.getSpec_name());
                            specTypeBean_one.setNowcheck_key(specShowBean.getKey());
                            break;
                        }
                    }
                }


            }
        }
        // The redraw comes before the price refresh, and updateSpecPriceAndDes rebuilds
        // now_check_spec from the updated choices.
        spec_recyclerview.getAdapter().notifyDataSetChanged();
        updateSpecPriceAndDes();
    }

    /**
     * Sends the cart id from onWantToChangeSpec with the key and name last rebuilt by
     * updateSpecPriceAndDes. The result comes back in updateBuyCarSpecSuccess.
     */
    public void updateBuyCarSpec() {
        UpdateBuyCarSpecToNetWork updateBuyCarSpecToNetWork = new UpdateBuyCarSpecToNetWork(now_check_buycarId, now_check_spec, now_check_spec_name);
        mPresenter.UpdateBuyCarSpec(updateBuyCarSpecToNetWork);
    }

    /**
     * Builds one order line per checked item, in shop order and then item order, and opens the
     * confirm-order screen with them. Each line takes the discount price as its price and the full
     * price as its old price whatever isMember is. Shipping is set to "0", and the two flags are
     * forwarded with "from" set to "car".
     */
    public void ToSureOrder() {
        List<BuyCarShopBean> shopBeans = (List<BuyCarShopBean>) mainTopHolder.getBuycar_canuse_recyclerView().getAdapter().getData(0);
        if (shopBeans != null) {
            ArrayList<SureOrderGoodsBean> sureOrderGoodsBeanList = new ArrayList<>();
            for (int j = 0; j < shopBeans.size(); j++) {
                BuyCarShopBean bean = shopBeans.get(j);
                List<BuyCarGoodsBean> realgoodslist = bean.getList();
                if (realgoodslist != null) {
                    for (int a = 0; a < realgoodslist.size(); a++) {
                        BuyCarGoodsBean realShopGood = realgoodslist.get(a);
                        if (realShopGood.isCheck()) {
                            SureOrderGoodsBean orderGoodsBean = new SureOrderGoodsBean();
                            orderGoodsBean.setGoodsBuyCarId(realShopGood.getBuyCarId());
                            orderGoodsBean.setGoodsExpressPrice("0");
                            orderGoodsBean.setShopId(bean.getShopId());
                            orderGoodsBean.setShopName(bean.getShopName());
                            orderGoodsBean.setGoodsId(realShopGood.getGoodsId());
                            orderGoodsBean.setGoodsImg(realShopGood.getGoodsLogo());
                            orderGoodsBean.setGoodsName(realShopGood.getGoods_name());
                            orderGoodsBean.setGoodsPrice(realShopGood.getDiscount_price());
                            orderGoodsBean.setGoods_OldPrice(realShopGood.getGoods_price());
                            orderGoodsBean.setGoodsProfitPrice(realShopGood.getCommissionPrice() + "");
                            orderGoodsBean.setGoodsSepcKey(realShopGood.getSpecKey());
                            orderGoodsBean.setGoodsSpecName(realShopGood.getKeyName());
                            orderGoodsBean.setGoodsNum(realShopGood.getGoods_num() + "");
                            sureOrderGoodsBeanList.add(orderGoodsBean);
                        }
                    }
                }
            }
            Intent intent1 = new Intent(this, NewShopSureOderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("isMember", isMember);
            bundle.putString("isEquity", isEquity);
            bundle.putString("from", "car");
            // The list is an ArrayList of SureOrderGoodsBean passed through putSerializable, so
            // the receiving screen reads it back from the "orderData" key.
            bundle.putSerializable("orderData", sureOrderGoodsBeanList);
            intent1.putExtras(bundle);
            startActivity(intent1);
        }
    }
}
