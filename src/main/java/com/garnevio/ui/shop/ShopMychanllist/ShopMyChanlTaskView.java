/*
 * Callback through which the presenter hands the fetched channel list to the screen.
 */
package com.garnevio.ui.shop.ShopMychanllist;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.MyChalEntity;

import java.util.List;

public interface ShopMyChanlTaskView extends IBaseView {
    void setChanlList(List<MyChalEntity> result);
}
