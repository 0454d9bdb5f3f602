/*
 * Shows an order confirmation screen for one of two flows chosen by the "type" extra: "1" loads an
 * order by id and num, and any other value loads a direct purchase of one goods item with a spec.
 * The presenter's result arrives in setData, which stores the GetOrderEntity and fills the goods
 * list, totals and address block. AddressEntity events arriving on the EventBus update the address
 * block and are copied into that stored entity. Tapping confirm sends the stored entity's fields
 * to the presenter to create the order.
 */
package com.garnevio.ui.shop.sureOrder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.garnevio.R;
import com.garnevio.adapter.SureOrderAdapter;
import com.garnevio.base.BaseActivity;
import com.garnevio.entity.AddressEntity;
import com.garnevio.entity.GetOrderEntity;
import com.garnevio.ui.my.shop.addressAdmin.AddressAdminActivity;
import com.garnevio.widget.ListViewForScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_sure_order)
public class SureOrderActivity extends BaseActivity<SureOrderPresenter> implements SureOrderView, View.OnClickListener {

    protected RelativeLayout rlHaveAddress;
    protected ListViewForScrollView listview;
    protected TextView tvType;
    protected TextView tvPrice;
    protected TextView tvTotlePrice;
    protected TextView tv_count;
    protected TextView tvSure;
    protected TextView tv_yunf;
    /**
     * Flow selector read from the launching Intent; "1" and "2" are the only values the confirm
     * click acts on.
     */
    private String type;
    /**
     * Extras read only in the "1" flow and passed to getOrder.
     */
    private String id, num;
    /**
     * Extras read only when type is not "1"; specKey and specName are reused when submitting an
     * immediate-buy order.
     */
    private String goodsId, businessUserid, goodsNum, specKey, specName;
    private SureOrderAdapter sureOrderAdapter;
    /**
     * Latest order data from setData; it is null until the presenter delivers it, and confirm
     * refuses to submit while it is null.
     */
    GetOrderEntity getOrderEntity;
    /**
     * Set when either the loaded order or a type "1" AddressEntity event supplies a consignee; it
     * gates the confirm click.
     */
    private boolean haveAddress;
    protected TextView tvName;
    protected TextView tvPhone;
    protected TextView tvAddress;
    protected RelativeLayout rlNoAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bound the window in which address events
        // reach this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views. Only type "1" events are applied. They
     * switch to the filled address block and, when order data is already loaded, overwrite its
     * address fields so confirm submits the new address. If setData runs afterwards, its server
     * values replace the whole entity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(AddressEntity addressEntity) {
        if (TextUtils.equals("1", addressEntity.getType())) {
            haveAddress = true;
            rlNoAddress.setVisibility(View.GONE);
            rlHaveAddress.setVisibility(View.VISIBLE);
            tvName.setText("收货人：" + addressEntity.getConsignee());
            tvPhone.setText(addressEntity.getTel());
            tvAddress.setText(addressEntity.getArea() + addressEntity.getAddress());

            if (getOrderEntity != null) {
                getOrderEntity.setAddress(addressEntity.getAddress());
                getOrderEntity.setArea(addressEntity.getArea());
                getOrderEntity.setConsignee(addressEntity.getConsignee());
                getOrderEntity.setPhoneNumber(addressEntity.getTel());
            }
        }

    }

    @Override
    protected SureOrderPresenter createPresenter() {
        return new SureOrderPresenter();
    }

    @Override
    protected void initView() {
        // The Intent must carry a "type" extra, since it is dereferenced here, in initData and in
        // onClick.
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            id = getIntent().getStringExtra("id");
            num = getIntent().getStringExtra("num");
        } else {
            goodsId = getIntent().getStringExtra("goodsId");
            businessUserid = getIntent().getStringExtra("businessUserid");
            goodsNum = getIntent().getStringExtra("goodsNum");
            specKey = getIntent().getStringExtra("specKey");
            specName = getIntent().getStringExtra("specName");
        }
        tv_yunf = findViewById(R.id.tv_yunf);
        toolbar = findViewById(R.id.toolbar);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvAddress = findViewById(R.id.tv_address);
        rlHaveAddress = findViewById(R.id.rl_have_address);
        listview = findViewById(R.id.listview);
        tvType = findViewById(R.id.tv_type);
        tvPrice = findViewById(R.id.tv_price);
        tvTotlePrice = findViewById(R.id.tv_totle_price);
        tvSure = findViewById(R.id.tv_sure);
        tv_count = findViewById(R.id.tv_count);
        tvSure.setOnClickListener(this);
        rlHaveAddress.setOnClickListener(this);
        // rlNoAddress gets the same listener, so both address blocks respond to taps.
        rlNoAddress = findViewById(R.id.rl_no_address);
        rlNoAddress.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both branches answer through SureOrderView.setData; the literal "1" given as buy's type
        // argument is not sent by the presenter.
        if (type.equals("1")) {
            mPresenter.getOrder(id, num);
        } else {
            mPresenter.buy(goodsId, goodsNum, "1", specKey, specName);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        // Confirm needs an address and loaded order data, then picks the submit call by type; a
        // type other than "1" or "2" submits nothing.
        if (v.getId() == R.id.tv_sure) {
            if (haveAddress) {
                if (getOrderEntity != null) {
                    if (type.equals("1")) {
                        // The "1" flow submits the car ids from the loaded order, with area and
                        // street joined into one address string.
                        mPresenter.addOrder(getOrderEntity.getCarIds(), getOrderEntity.getArea() + getOrderEntity.getAddress(), getOrderEntity.getConsignee(), getOrderEntity.getPhoneNumber(), businessUserid);
                    } else if (type.equals("2")) {
                        // The "2" flow submits only the first goods entry's id and count;
                        // appending "" turns each value into a string.
                        mPresenter.addOrderBuy(getOrderEntity.getOrderGoodsDTOS().get(0).getId() + "", getOrderEntity.getOrderGoodsDTOS().get(0).getNum() + "", specKey + "", getOrderEntity.getArea() + getOrderEntity.getAddress(), getOrderEntity.getConsignee(), getOrderEntity.getPhoneNumber(), businessUserid, specName);
                    }
                } else {
                    XToastUtil.showToast("无法生成订单");
                }
            } else {
                XToastUtil.showToast("请选择地址");
            }
        } else if (v.getId() == R.id.rl_have_address) {
            // Both address blocks open the same screen; this activity updates its address only
            // through the EventBus subscriber above.
            startActivity(new Intent(this, AddressAdminActivity.class));
        } else if (v.getId() == R.id.rl_no_address) {
            startActivity(new Intent(this, AddressAdminActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called for both getOrder and buy results; each call replaces getOrderEntity and builds a new
     * adapter.
     */
    @Override
    public void setData(CommonEntity<GetOrderEntity> entity) {      //获得订单
        tv_yunf.setText("(含运费：￥" + entity.getData().getExpress() + ")");
        getOrderEntity = entity.getData();
        sureOrderAdapter = new SureOrderAdapter(this, entity.getData().getOrderGoodsDTOS());
        listview.setAdapter(sureOrderAdapter);
        // Counts goods entries, not their quantities; for example, three entries with two units
        // each still show 3.
        tv_count.setText("共" + entity.getData().getOrderGoodsDTOS().size() + "件商品" + "     小计:");
        // Price and total both show getTotalMoney unchanged; the client computes no sum.
        tvPrice.setText("￥" + entity.getData().getTotalMoney());
        tvTotlePrice.setText("￥" + entity.getData().getTotalMoney());
        // A non-empty consignee from the server counts as having an address; otherwise the empty
        // block is shown and confirm is blocked until an address event arrives.
        if (!TextUtils.isEmpty(entity.getData().getConsignee())) {
            haveAddress = true;
            rlNoAddress.setVisibility(View.GONE);
            rlHaveAddress.setVisibility(View.VISIBLE);
            tvName.setText("收货人：" + entity.getData().getConsignee());
            tvPhone.setText(entity.getData().getPhoneNumber());
            tvAddress.setText("收货地址：" + entity.getData().getArea() + entity.getData().getAddress());
        } else {
            haveAddress = false;
            rlNoAddress.setVisibility(View.VISIBLE);
            rlHaveAddress.setVisibility(View.GONE);
        }
    }
}
