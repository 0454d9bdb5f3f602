/*
 * View contract that adds nothing to IBaseView; it pairs with VirtualPopulationPresenter.
 */
package com.garnevio.ui.shop.virtualPopulation;

import com.elvatra.mvpframework.view.IBaseView;

public interface VirtualPopulationView extends IBaseView {
}
