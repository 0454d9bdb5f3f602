/*
 * Marker view contract for the order appeal screen; it adds nothing to IBaseView.
 */
package com.garnevio.ui.my.shop.orderAppeal;

import com.elvatra.mvpframework.view.IBaseView;

public interface OrderApplealView extends IBaseView {


}
