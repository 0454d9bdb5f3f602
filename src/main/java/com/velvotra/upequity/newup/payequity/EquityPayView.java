/*
 * Callbacks the equity pay presenter drives: payment strings from two channels, the super-user
 * result, and the button it re-enables.
 */
package com.velvotra.upequity.newup.payequity;

import android.view.View;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.ui.shop.EquityPay.data.EquitySuperEntity;

public interface EquityPayView extends BaseView {
    void setPay(String order);
    void kbPaySuccess(String data);
    void getSuperSuccess(EquitySuperEntity equitySuperEntity);
    View getTvSuer();

}
