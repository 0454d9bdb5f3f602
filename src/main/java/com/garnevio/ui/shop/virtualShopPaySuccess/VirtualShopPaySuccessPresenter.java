/*
 * Empty presenter for the success screen; adds nothing to BasePresenter.
 */
package com.garnevio.ui.shop.virtualShopPaySuccess;

import com.garnevio.base.BasePresenter;

public class VirtualShopPaySuccessPresenter extends BasePresenter<VirtualShopPaySuccessView> {

}
