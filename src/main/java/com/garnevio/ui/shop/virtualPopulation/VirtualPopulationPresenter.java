/*
 * Presenter bound to VirtualPopulationView that adds nothing to BasePresenter.
 */
package com.garnevio.ui.shop.virtualPopulation;

import com.garnevio.base.BasePresenter;

public class VirtualPopulationPresenter extends BasePresenter<VirtualPopulationView> {
}
