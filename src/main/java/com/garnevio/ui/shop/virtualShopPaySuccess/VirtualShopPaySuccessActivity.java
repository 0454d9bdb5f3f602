/*
 * Confirmation screen opened after a virtual shop purchase. It reads the price string from the
 * launching intent and shows it with a unit suffix. It closes when the purchase button is tapped
 * or on a first back press.
 */
package com.garnevio.ui.shop.virtualShopPaySuccess;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.utils.NumberUtils;
import com.garnevio.R;
import com.garnevio.base.BaseActivity;

@YContentView(R.layout.activity_virtual_shop_pay_success)
public class VirtualShopPaySuccessActivity extends BaseActivity<VirtualShopPaySuccessPresenter> implements VirtualShopPaySuccessView {

    private TextView tvPurchase;
    private TextView tvPrice;


    @Override
    protected VirtualShopPaySuccessPresenter createPresenter() {
        return new VirtualShopPaySuccessPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvPurchase = (TextView) findViewById(R.id.tv_purchase);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        Intent intent = getIntent();
        // The price comes as a string extra named "price", which the pay presenter sets. If the
        // extra is absent, getStringExtra returns null and that null is passed to NumberUtils.
        String price = intent.getStringExtra("price");
        tvPrice.setText(NumberUtils.getNewDoubleString(price, 2) + "k币");
    }

    @Override
    protected void initListener() {
        tvPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here. For a held key, the repeats have a repeat
        // count above zero and fall through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit1();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Public close hook used by the back-key handler; it only finishes this activity.
     */
    public void exit1() {
        finish();
    }

}
