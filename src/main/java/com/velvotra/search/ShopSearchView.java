/*
 * Callback through which ShopSearchPresenter hands the fetched hot-search words to the screen.
 */
package com.velvotra.search;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.ui.okshop.search.data.HotSearchBean;

import java.util.List;

public interface ShopSearchView extends BaseView {
    void loadHotSearchListSuccess(List<HotSearchBean> list);

}
