/*
 * Callback through which the cart presenter delivers the fetched cart list to the screen.
 */
package com.garnevio.ui.shop.shopCar;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.ShopCarEntity;

import java.util.List;

public interface ShopCarView extends IBaseView {
    void setCarData(List<ShopCarEntity> entities);


}
