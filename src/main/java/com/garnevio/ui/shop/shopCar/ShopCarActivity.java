/*
 * Shows the user's shopping cart, keeps a running total of the checked items, and turns the bottom
 * button into either a checkout launcher or a delete action. The cart is loaded through
 * ShopCarPresenter.getGoodsInfo in both onResume and initData, and the list comes back through
 * setCarData. That list is kept in shopCarEntities and also set as section 0 of the recycler
 * adapter. Selection and quantity changes arrive as EventBus events on the main thread; each one
 * changes the adapter's list and then calls countPrice. The select-all checkbox and the
 * checkout/delete click both read shopCarEntities, and the checkbox ignores changes until the
 * first load has returned.
 */
package com.garnevio.ui.shop.shopCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.ShopCarEntity;
import com.garnevio.holder.ShopCarHolder;
import com.garnevio.ui.shop.sureOrder.SureOrderActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_shopcar)
public class ShopCarActivity extends BaseActivity<ShopCarPresenter> implements ShopCarView {

    protected TextView btnRight;
    protected CheckBox btnDisplayPsw;
    protected TextView tvPrice;
    protected TextView tvGobuy;
    protected XRecyclerView recyclerView;
    /**
     * Records whether btn_right has switched the screen into edit (delete) mode. The tvGobuy click
     * decides by the button's text, not by this flag.
     */
    private boolean isEdit;
    /**
     * Total of getGoodsPrice() × getNum() over the checked items, recomputed from zero on every
     * countPrice call.
     */
    private double price;
    /**
     * Comma-joined cart ids and quantities of the checked items, rebuilt on each tvGobuy click.
     */
    private StringBuilder sb_list;
    private StringBuilder sb_num;
    /**
     * sb_list without its trailing comma, for example "3,7". countId holds the matching
     * quantities, for example "1,2".
     */
    private String id;
    protected LinearLayout llprice;
    private String countId;
    /**
     * The list last passed to setCarData. Select-all and the checkout/delete click read it.
     */
    List<ShopCarEntity> shopCarEntities;

    @Override
    public void onCreate(Bundle view) {
        super.onCreate(view);
        // Paired with unregister in onDestroy, so the subscriber methods stop receiving events
        // once the activity is destroyed.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When entity.isCheck() is true, only the item at entity.getPosition() is checked and every
     * other item is unchecked, so a check event acts as a single selection. For example, position
     * 2 in a list of four leaves only index 2 checked. Otherwise only that item's goods number is
     * set to entity.getNum(). A position outside the list unchecks every item in the first case
     * and changes nothing in the second. The list is then written back and the total recounted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(ShopCartEntity entity) {
        List<ShopCarEntity> goodslist = recyclerView.getAdapter().getData(0);
        for (int i = 0; i < goodslist.size(); i++) {
            if (entity.isCheck()) {
                if (i == entity.getPosition()) {
                    goodslist.get(i).setCheck(true);
                } else {
                    goodslist.get(i).setCheck(false);
                }
            } else {
                if (i == entity.getPosition()) {
                    goodslist.get(i).setGoodsNo(entity.getNum());
                }
            }
        }
        recyclerView.getAdapter().setData(0, goodslist);
        countPrice();
    }

    /**
     * Any posted ShopCarEntity triggers only a recount; the payload itself is never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus2(ShopCarEntity entity) {
        countPrice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the cart each time the activity comes back to the foreground.
        mPresenter.getGoodsInfo();
    }

    /**
     * Reads the adapter's section 0 rather than shopCarEntities, so it reflects whatever list the
     * event handlers or select-all last set.
     */
    private void countPrice() {
        price = 0;
        List<ShopCarEntity> goodslist = recyclerView.getAdapter().getData(0);
        for (int i = 0; i < goodslist.size(); i++) {
            if (goodslist.get(i).isCheck()) {
                price += goodslist.get(i).getGoodsPrice() * goodslist.get(i).getNum();
            }
        }
        // Formats to two decimals with US symbols so the dot parses back into a Double in any
        // locale. The Double then prints without trailing zeros: 12.5 formats as "12.50" and shows
        // "￥12.5", and 0 formats as ".00", which parses to 0.0.
        Double num = Double.valueOf(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(price));
        tvPrice.setText("￥" + num);
    }

    @Override
    protected ShopCarPresenter createPresenter() {
        return new ShopCarPresenter();
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btnDisplayPsw = (CheckBox) findViewById(R.id.btn_displayPsw);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvGobuy = (TextView) findViewById(R.id.tv_gobuy);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        llprice = (LinearLayout) findViewById(R.id.llprice);
        // Starts in checkout mode, with the right toolbar button showing the "编辑" label.
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("编辑");
        btnRight.setTextColor(mContext.getResources().getColor(R.color.colorCommonText888));
        recyclerView.getAdapter().bindHolder(new ShopCarHolder());
    }

    @Override
    protected void initListener() {
        btnRight.setOnClickListener(this);
        tvGobuy.setOnClickListener(this);
        // Select-all sets every item's check flag to isChecked, pushes the list back to the
        // adapter and recounts the total.
        btnDisplayPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (shopCarEntities == null) {
                    return;
                }
                if (isChecked) {
                    for (int i = 0; i < shopCarEntities.size(); i++) {
                        shopCarEntities.get(i).setCheck(true);
                    }
                } else {
                    for (int i = 0; i < shopCarEntities.size(); i++) {
                        shopCarEntities.get(i).setCheck(false);
                    }
                }
                recyclerView.getAdapter().setData(0, shopCarEntities);
                countPrice();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getGoodsInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // btn_right toggles between checkout mode ("去结算", price row visible) and edit mode ("删除",
        // price row hidden).
        if (v.getId() == R.id.btn_right) {
            if (!isEdit) {
                btnRight.setText("完成");
                tvGobuy.setText("删除");
                llprice.setVisibility(View.GONE);
                isEdit = true;
            } else {
                btnRight.setText("编辑");
                tvGobuy.setText("去结算");
                isEdit = false;
                llprice.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.tv_gobuy) {
            // Collects checked items in list order. For example, checked cart ids 3 and 7 with
            // quantities 1 and 2 give "3,7," and "1,2,".
            sb_list = new StringBuilder();
            sb_num = new StringBuilder();
            for (int i = 0; i < shopCarEntities.size(); i++) {
                if (shopCarEntities.get(i).isCheck()) {
                    sb_list.append(shopCarEntities.get(i).getCarId() + ",");
                    sb_num.append(shopCarEntities.get(i).getNum() + ",");
                }
            }
            if (sb_list.length() > 0) {
                // Drops the trailing comma that each append leaves.
                id = sb_list.toString().substring(0, sb_list.toString().length() - 1);
                countId = sb_num.toString().substring(0, sb_num.toString().length() - 1);
                // The label picks the action. "去结算" opens SureOrderActivity with the ids, the
                // quantities and type "1". Any other text deletes the checked ids through the
                // presenter, which reloads the list once the delete responds.
                if (tvGobuy.getText().toString().equals("去结算")) {
                    Intent intent = new Intent(ShopCarActivity.this, SureOrderActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("num", countId);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    mPresenter.deletCar(id)
                    ;
                }
            } else {
                // Reached when no item is checked, in either mode.
                XToastUtil.showToast("请选择商品");
            }
        }
    }

    /**
     * Called by the presenter with the fetched cart; the total is not recomputed here.
     */
    @Override
    public void setCarData(List<ShopCarEntity> entities) {
        shopCarEntities = entities;
        recyclerView.getAdapter().setData(0, entities);
    }
}
