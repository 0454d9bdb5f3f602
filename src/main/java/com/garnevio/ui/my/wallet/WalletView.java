/*
 * View contract that receives the balance string fetched by WalletPresenter.
 */
package com.garnevio.ui.my.wallet;

import com.elvatra.mvpframework.view.IBaseView;

public interface WalletView extends IBaseView {
    void setMoney(String data);

}
