/*
 * Loads the followed-anchor list in pages. init wraps the view's recycler in a BPageController,
 * registers this presenter as its page source and starts the first load. Each request then fetches
 * 50 items for page index i.
 */
package com.garnevio.ui.subscribe.fragment.anchor;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class SubscribeAnchorPresener extends XBasePresenter<SubscribeAnchorView> implements BPageController.OnRequest {
    private String search;
    private BPageController pageController;

    public void init() {
        pageController = new BPageController(getView().getRecycler());
        pageController.setRequest(this);
        refresh();
    }

    public void setSearchContent(String s) {
        this.search = s;
    }

    /**
     * Only valid after init, because init creates pageController.
     */
    public void refresh() {
        pageController.refresh();
    }

    @Override
    public void onRequest(int i, Observer observer) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMyFollowAnchor(i, 50), observer);
    }
}
