/*
 * Loads the list page by page. init stores the type and condition and gives the view's recycler
 * view a new BPageController, which calls onRequest back with each page number it needs fetched.
 */
package com.garnevio.ui.virtualLover.VirtualLoverList;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class VirtualLoverPresenter extends BasePresenter<VirtualLoverView> implements BPageController.OnRequest {

    private BPageController pageController;

    private  int type;
    private String condition;
    public void init(int type,String condition) {
        this.type = type;
        this.condition = condition;
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {

        // Each request asks for 50 items of the given page, filtered by the type and condition
        // from the last init call; mContext must be an XBaseActivity for the cast.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).virtualloverList(type,condition, page, 50), observer);
    }

    /**
     * Reuses the controller that init created, so init has to run before this.
     */
    public void refresh() {
        pageController.refresh();
    }
}
