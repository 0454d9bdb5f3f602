/*
 * Callback through which the shop fragment receives the category list that becomes its tabs.
 */
package com.garnevio.ui.okshop;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface OkShopMainView extends IBaseView {
    void loadTypeSuccess(List<OkShopMainTypeBean> data);
}
