/*
 * Callbacks through which VipZrKbPresenter delivers rule text, transfer success and balance.
 */
package com.pelretix.vip.zjkb;

import com.garnevio.baselibrary.mvp.BaseView;

public interface VipZrKbView  extends BaseView {
    void getRuleSuccess(String msg);
    void doZrSuccess();
    void loadZrMoneySuccess(String msg);
}
