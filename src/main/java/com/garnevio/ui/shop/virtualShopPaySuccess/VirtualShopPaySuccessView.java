/*
 * Empty view contract for the success screen, with no callbacks.
 */
package com.garnevio.ui.shop.virtualShopPaySuccess;

import com.elvatra.mvpframework.view.IBaseView;

public interface VirtualShopPaySuccessView extends IBaseView {

}
