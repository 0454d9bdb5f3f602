/*
 * Pages exchange records into the activity's recycler view. init wraps the view's XRecyclerView in
 * a BPageController, registers this presenter as its request source, and refreshes. The controller
 * then calls onRequest with a page index and its own observer.
 */
package com.garnevio.ui.circle.kshop.exchangerecord;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class ExchangeRecordPresenter extends BasePresenter<ExchangeRecordView> implements BPageController.OnRequest {
    /**
     * This is assigned only in init, so calling refresh before init throws NullPointerException.
     */
    private BPageController pageController;

    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    public void refresh() {
        pageController.refresh();
    }

    @Override
    public void onRequest(int pageIndex, Observer observer) {
        // Each page requests 10 records, and the controller's observer handles the response.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getExchangeRecordList(pageIndex, 10), observer);
    }
}
