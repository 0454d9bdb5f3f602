/*
 * Callbacks through which the presenter delivers the category list and recent equity list to the
 * screen.
 */
package com.velvotra.main;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.ui.okshop.home.data.LastEquityBean;
import com.garnevio.ui.okshop.OkShopMainTypeBean;

import java.util.List;

public interface ShopMainView extends BaseView{
    void loadTypeSuccess(List<OkShopMainTypeBean> datas);

    void loadLastEquityListSuccess(List<LastEquityBean> datas);
}
