package com.velvotra.main;

import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.main.data.LastEquityBean;
import com.velvotra.main.data.OkShopMainTypeBean;

import java.util.List;

/**
 * Success callbacks from the presenter; each list may be null.
 */
public interface ShopMainView extends BaseView{
    void loadTypeSuccess(List<OkShopMainTypeBean> datas);

    void loadLastEquityListSuccess(List<LastEquityBean> datas);
}
