/*
 * Callbacks EquityPayPresenter drives: the Alipay payment string, the submit view it re-enables,
 * and the super-user data.
 */
package com.garnevio.ui.shop.EquityPay;

import android.view.View;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.shop.EquityPay.data.EquitySuperEntity;

public interface EquityPayView extends IBaseView {

    void setUnionPay(String msg);

    /**
     * 阿里支付宝支付
     */
    void setPay(String data);

    View getTvSuer();

    void getSuperSuccess(EquitySuperEntity entity);
}
