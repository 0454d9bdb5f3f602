/*
 * Feeds the cancel-success list with hot goods through a BPageController, which calls back
 * onRequest for each page. LoadData must run after the view is attached, because it reads the
 * view's recycler view.
 */
package com.garnevio.ui.okshop.order.detail.canclesuccess;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class OrderCancleSuccessPresenter extends BasePresenter<OrderCancleSuccessView> implements BPageController.OnRequest {
    private BPageController pageController;

    public void LoadData() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(1);
        pageController.setRequest(this);
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // Each page asks for 10 goods sorted by hot_number descending, with the first two filters
        // left empty.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopAllGoodsByType("", "", "hot_number", "DESC", page, 10), observer);
    }

}
