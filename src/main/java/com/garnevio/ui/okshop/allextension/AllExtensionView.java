/*
 * The view contract that the presenter calls with the fetched goods list after a successful
 * request.
 */
package com.garnevio.ui.okshop.allextension;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.okshop.NewShopListBean;

import java.util.List;

public interface AllExtensionView extends IBaseView {
    void loadDataSuccess(List<NewShopListBean> data);
}
