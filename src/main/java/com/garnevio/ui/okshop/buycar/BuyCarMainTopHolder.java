/*
 * Drives the cart screen's header row: the outer holder keeps references to the valid-goods list,
 * the invalid-goods list and the two page containers, and its inner TopHolder fills those
 * references when the adapter inflates the row. The caller fills both nested adapters through the
 * getters, then calls updateShowOrHide, which picks between the empty-cart page and the data page
 * from what those adapters hold. Tapping the clear button does not remove anything here; it posts
 * a ClearInvalidEvent on the default EventBus for some subscriber to handle.
 */
package com.garnevio.ui.okshop.buycar;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.garnevio.R;
import com.garnevio.ui.okshop.buycar.data.BuyCarInvalidGoodBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarShopBean;
import com.garnevio.ui.okshop.buycar.data.ClearInvalidEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuyCarMainTopHolder extends IViewHolder {

    List<BuyCarShopBean> now_data;
    /**
     * These view fields are assigned only in TopHolder.initView, so they and their getters give
     * null until the adapter has created the inner holder.
     */
    LinearLayout buycar_have_data_ll;//有数据页面

    XRecyclerView buycar_canuse_recyclerView;//有数据页面，其中有效商品信息
    RelativeLayout buycar_now_data_ll;//无数据页面
    LinearLayout buycar_invalid_ll;//失效信息页面
    TextView invalid_num_tv;//失效商品数量
    RelativeLayout clear_invalid_rl;//删除按钮
    XRecyclerView invalid_recyclerview;//失效商品列表

    /**
     * 是否会员
     */
    private String isMemebr;

    public String getIsMemebr() {
        return isMemebr;
    }

    /**
     * Only the field changes; the BuyCarListHolder built in initView already received the value in
     * effect then, so a later call does not reach it.
     */
    public void setIsMemebr(String isMemebr) {
        this.isMemebr = isMemebr;
    }

    public BuyCarMainTopHolder(String isMemeb) {
        this.isMemebr = isMemeb;
    }

    public List<BuyCarInvalidGoodBean> getInvalid_list() {
        return invalid_list;
    }

    public TextView getInvalid_num_tv() {
        return invalid_num_tv;
    }

    public LinearLayout getBuycar_invalid_ll() {
        return buycar_invalid_ll;
    }

    public XRecyclerView getBuycar_canuse_recyclerView() {
        return buycar_canuse_recyclerView;
    }

    public RelativeLayout getBuycar_now_data_ll() {
        return buycar_now_data_ll;
    }

    public LinearLayout getBuycar_have_data_ll() {
        return buycar_have_data_ll;
    }

    public void setNow_data(List<BuyCarShopBean> now_data) {
        this.now_data = now_data;
    }

    public XRecyclerView getInvalid_recyclerview() {
        return invalid_recyclerview;
    }

    /**
     * Stored by setInvalid_list and returned by getInvalid_list; the invalid list's adapter is not
     * fed from it anywhere in this class.
     */
    List<BuyCarInvalidGoodBean> invalid_list;

    @Override
    public int getLayout() {
        return R.layout.holder_buycartop_layout;
    }

    public void setInvalid_list(List<BuyCarInvalidGoodBean> invalid_list) {
        this.invalid_list = invalid_list;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new TopHolder(view, adapter);
    }

    class TopHolder extends XViewHolder<Object> {

        public TopHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            // The casts must match the view types in holder_buycartop_layout, or inflation-time
            // binding throws ClassCastException.
            buycar_now_data_ll = (RelativeLayout) findViewById(R.id.buycar_now_data_ll);
            buycar_have_data_ll = (LinearLayout) findViewById(R.id.buycar_have_data_ll);
            buycar_canuse_recyclerView = (XRecyclerView) findViewById(R.id.buycar_canuse_recyclerView);
            buycar_invalid_ll = (LinearLayout) findViewById(R.id.buycar_invalid_ll);
            invalid_num_tv = (TextView) findViewById(R.id.invalid_num_tv);
            clear_invalid_rl = (RelativeLayout) findViewById(R.id.clear_invalid_rl);
            invalid_recyclerview = (XRecyclerView) findViewById(R.id.invalid_recyclerview);

            buycar_canuse_recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
            // The member flag is read once here, so every valid-goods row is bound with the value
            // isMemebr had when this row was created.
            buycar_canuse_recyclerView.getAdapter().bindHolder(new BuyCarListHolder(isMemebr));
            buycar_canuse_recyclerView.getAdapter().onAttachedToRecyclerView(buycar_canuse_recyclerView.getRecyclerView());

            invalid_recyclerview.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
            // The invalid-goods list gets its own row holder and vertical layout, separate from
            // the valid list above.
            invalid_recyclerview.getAdapter().bindHolder(new BuyCarInvalidHolder());
            invalid_recyclerview.getAdapter().onAttachedToRecyclerView(buycar_canuse_recyclerView.getRecyclerView());
        }

        @Override
        protected void onBindData(Object itemData) {
            // itemData is ignored; this row's content comes from the nested adapters, and binding
            // only wires the clear button.
            Log.i("msg", "绑定数据");
            // setOnClickListener replaces any earlier listener, so rebinding leaves a single
            // handler posting one event per tap.
            clear_invalid_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClearInvalidEvent clearInvalidEvent = new ClearInvalidEvent("clear_invalid");
                    EventBus.getDefault().post(clearInvalidEvent);
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Must run after initView, since it dereferences the view fields, and after the nested
     * adapters' data has changed. Example: invalid section empty, valid section with 2 items gives
     * invalid bar GONE, valid list VISIBLE, data page VISIBLE and buycar_now_data_ll GONE.
     */
    public void updateShowOrHide() {
        //如果没有失效的商品,隐藏失效的bar
        boolean noInvalidGoods = false;
        // The two flags record emptiness of each list so the final step can tell whether the whole
        // cart is empty.
        boolean noValidGoods = false;

        // noInvalidGoods is true when there are no invalid goods; the invalid bar is then hidden.
        List<Object> data0 = invalid_recyclerview.getAdapter().getData(0);
        // Only section 0 of the adapter is inspected; null and an empty list count the same.
        if (data0 == null || invalid_recyclerview.getAdapter().getData(0).size() == 0) {
            noInvalidGoods = true;
            // Visibility is set only when it differs, which skips needless layout requests on
            // repeated calls.
            if (buycar_invalid_ll.getVisibility() != View.GONE) {
                buycar_invalid_ll.setVisibility(View.GONE);
            }
        } else {
            noInvalidGoods = false;
            if (buycar_invalid_ll.getVisibility() != View.VISIBLE) {
                buycar_invalid_ll.setVisibility(View.VISIBLE);
            }
        }

        //如果有效的商品为空，隐藏商品列表
        List<Object> data1 = buycar_canuse_recyclerView.getAdapter().getData(0);
        // noValidGoods is true when there are no valid goods; the valid list is then hidden.
        if (data1 == null || buycar_canuse_recyclerView.getAdapter().getData(0).size() == 0) {
            noValidGoods = true;
            if (buycar_canuse_recyclerView.getVisibility() != View.GONE) {
                buycar_canuse_recyclerView.setVisibility(View.GONE);
            }
        } else {
            noValidGoods = false;
            if (buycar_canuse_recyclerView.getVisibility() != View.VISIBLE) {
                buycar_canuse_recyclerView.setVisibility(View.VISIBLE);
            }
        }

        //如果都为空，说明无任何购物车内容
        if (noInvalidGoods && noValidGoods) {
            // Both lists empty means an empty cart: the no-data page is shown in place of the
            // whole data page.
            if (buycar_now_data_ll.getVisibility() != View.VISIBLE) {
                buycar_now_data_ll.setVisibility(View.VISIBLE);
            }
            if (buycar_have_data_ll.getVisibility() != View.GONE) {
                buycar_have_data_ll.setVisibility(View.GONE);
            }
        } else {
            // At least one list has items, so the data page shows and the no-data page hides,
            // whatever the state of each single list.
            if (buycar_now_data_ll.getVisibility() != View.GONE) {
                buycar_now_data_ll.setVisibility(View.GONE);
            }
            if (buycar_have_data_ll.getVisibility() != View.VISIBLE) {
                buycar_have_data_ll.setVisibility(View.VISIBLE);
            }
        }
    }
}
