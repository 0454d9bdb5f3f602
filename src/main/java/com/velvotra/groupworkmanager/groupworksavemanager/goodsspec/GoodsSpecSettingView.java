/*
 * Callback through which GoodsSpecSettingPresenter hands the fetched spec tree to the activity.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.goodsspec;

import com.garnevio.baselibrary.mvp.BaseView;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.GoodsSpecBean;

public interface GoodsSpecSettingView extends BaseView {

    void loadGoodsSpecSuccess(GoodsSpecBean goodsSpecBean);

}
