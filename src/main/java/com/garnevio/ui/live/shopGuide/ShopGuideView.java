/*
 * Marker view contract for the shop guide screen; it declares no methods.
 */
package com.garnevio.ui.live.shopGuide;

import com.elvatra.mvpframework.view.IBaseView;

public interface ShopGuideView extends IBaseView {
}
