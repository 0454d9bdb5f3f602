/*
 * Callbacks through which ShopSckillMainPresenter delivers the list of flash-sale time slots and
 * the goods list for one slot, each as the data list taken from the server response.
 */
package com.garnevio.ui.okshop.seckill;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.okshop.home.data.OkShopSeckillBean;
import com.garnevio.ui.okshop.home.data.OkShopSeckillTitleBean;

import java.util.List;

public interface ShopSckillMainView extends IBaseView {

    /**
     * 时间轴数据获取成功
     */
    void loadTitleDataSuccess(List<OkShopSeckillTitleBean> beans);

    /**
     * 商品数据获取成功
     */
    void loadListDataSuccess(List<OkShopSeckillBean> beans);

}
