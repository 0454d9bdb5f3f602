/*
 * View contract for the refund-request screen, adding no methods to IBaseView.
 */
package com.garnevio.ui.my.shop.ApplyPostSale;

import com.elvatra.mvpframework.view.IBaseView;

public interface ApplyPostSaleView extends IBaseView{
}
