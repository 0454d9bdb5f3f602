/*
 * Empty view contract, implemented by OrderDetailActivity and used to type OrderDetailPresenter.
 */
package com.garnevio.ui.my.team.orderDetail;

import com.elvatra.mvpframework.view.IBaseView;

public interface OrderDetailView extends IBaseView {

}
