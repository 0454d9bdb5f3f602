/*
 * Loads profit records page by page into the view's list through a BPageController. The controller
 * calls onRequest with a page number, and the presenter answers with an API call that feeds the
 * given observer.
 */
package com.garnevio.ui.my.team.profitrecord;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class ProfitRecordPresenter extends BasePresenter<ProfitRecordView> implements BPageController.OnRequest {
    private BPageController pageController;

    public void init() {
        // Needs the view attached and its list ready.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        // refresh and later requests need pageController, so init must run first.
        refresh();
    }

    public void refresh() {
        pageController.refresh();
    }
    @Override
    public void onRequest(int page, Observer observer) {
        Api api = BaseApi.createApi(Api.class);
        // Pages hold 10 records each, and the context is cast to XBaseActivity for the request.
        BaseApi.request((XBaseActivity) mContext, api.getAllProfitRecordList(page,10), observer);
    }
}
