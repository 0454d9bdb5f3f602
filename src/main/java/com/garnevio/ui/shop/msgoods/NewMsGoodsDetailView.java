/*
 * Callbacks the flash-sale detail presenter invokes: detail loaded, detail request errored, and
 * order placed.
 */
package com.garnevio.ui.shop.msgoods;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.shop.msgoods.data.MsGoodsDetailEntity;

public interface NewMsGoodsDetailView extends IBaseView {

    void getDetailsSuccess(MsGoodsDetailEntity entity);

    void getByEnd();

    void orderSuccess();
}
