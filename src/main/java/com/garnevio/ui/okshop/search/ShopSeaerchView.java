/*
 * Callback the search presenter uses to hand the loaded hot search entries to the screen.
 */
package com.garnevio.ui.okshop.search;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.okshop.search.data.HotSearchBean;

import java.util.List;

public interface ShopSeaerchView extends IBaseView {

    void loadHotSearchListSuccess(List<HotSearchBean> data);
}
