/*
 * Feeds paged goods for one key into the view's recycler view. Each LoadData call stores the key,
 * builds a fresh BPageController and refreshes it. The controller then calls onRequest with a page
 * index, and each request asks for 10 goods sorted by hot_number in descending order.
 */
package com.garnevio.ui.okshop.commodity;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class OkShopCommodityPresenter extends BasePresenter<OkShopCommodityView> implements BPageController.OnRequest {


    private String key;
    private BPageController pageController;

    public void LoadData(String key) {
        this.key = key;

        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(1);
        pageController.setRequest(this);
        pageController.refresh();
    }


    @Override
    public void onRequest(int pageIndex, Observer observer) {
        // mContext is cast to XBaseActivity, so the presenter must be attached to such an
        // activity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopAllGoodsByType
                (key, "", "hot_number", "DESC", pageIndex, 10), observer);
    }
}
