/*
 * Loads gold exchange records page by page for one tab. init stores the type, wraps the view's
 * recycler in a BPageController, registers this presenter as its request source and starts the
 * first load. After that, the controller calls onRequest with a page number and an observer for
 * each page it needs.
 */
package com.garnevio.ui.circle.recovery.goldtokb.goldExchangeRecordsList.fragment;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class ShowGoldExchangePresenter  extends BasePresenter<ShowGoldExchangeView> implements BPageController.OnRequest {
    private BPageController pageController;
    private String type;
    /**
     * Needs an attached view whose recycler is already set up, because getView() is used here
     * right away.
     */
    public void init(String type) {
        this.type = type;
        // The controller works on the recycler that the fragment set up.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    /**
     * Works only after init, because pageController is null until then.
     */
    public void refresh() {
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // Requests 10 records per page, filtered by the stored type. mContext must be an
        // XBaseActivity for this cast to hold.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getGoldExchangeList(page, 10,type), observer);
    }
}
