/*
 * Owns the list's page controller, built in init from the view's recycler view with itself as the
 * request source. Each page request fetches that page index with a size of 10 and passes the
 * controller's observer straight through.
 */
package com.garnevio.ui.live.kbexchange;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class KbExChangePresener extends BasePresenter<KbExChangeView> implements BPageController.OnRequest{
    private BPageController pageController;
    public void  init(){
        // If getView() returns null here, this line throws a NullPointerException.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        pageController.refresh();
    }
    @Override
    public void onRequest(int page, Observer observer) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getKbExchangeList(page,10),observer);
    }
}
