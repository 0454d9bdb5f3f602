/*
 * Drives paged loading of hot goods for the home view. init binds a new BPageController to the
 * view's recycler and refreshes it. The controller then calls onRequest for each page, which
 * fetches ten goods sorted by hot_number descending.
 */
package com.garnevio.ui.okshop.home;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class OkShopHomePresenter extends BasePresenter<OkShopHomeView> implements BPageController.OnRequest {
    private BPageController pageController;

    public void init(){

        // The view's recycler must already exist here; the fragment only calls init after its view
        // is built.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(1);
        pageController.setRequest(this);
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // mContext must be an XBaseActivity, or this cast fails at runtime.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopAllGoodsByType("","","hot_number","DESC",page,10), observer);
    }
}
