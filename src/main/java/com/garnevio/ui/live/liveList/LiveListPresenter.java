/*
 * Drives paged loading of the live list: init attaches a page controller to the view's recycler
 * view and refreshes it, and the controller calls onRequest for each page.
 */
package com.garnevio.ui.live.liveList;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;

import io.reactivex.Observer;

public class LiveListPresenter extends BasePresenter<LiveListView> implements BPageController.OnRequest {

    private BPageController pageController;

    public void init(int type) {
        // A new controller replaces the old one on every call, so each tab switch or resume starts
        // from a refresh.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(0);
        pageController.setRequest(this);
        pageController.refresh();
    }


    @Override
    public void onRequest(int page, Observer observer) {
        int type=getView().getType();
        // Ten items are fetched per page, and the tab index is shifted by one, so tab 1 requests
        // type 2.
        BaseApi.request(BaseApi.createApi(ApiChannel.class)
                .lives(page, 10,type+1), observer);
    }
}
