/*
 * View contract for FefundPresenter, adding nothing beyond IBaseView.
 */
package com.garnevio.ui.my.shop.fefund;

import com.elvatra.mvpframework.view.IBaseView;

public interface FefundView extends IBaseView {

}
