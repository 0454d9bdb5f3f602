/*
 * Loads the followed-host list page by page through a BPageController bound to the view's
 * recycler. The controller calls onRequest with a page number, and the current search text goes
 * into each request. init must run before refresh, because it creates the controller.
 */
package com.garnevio.ui.subscribe.fragment.chathost;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class SubscribeChatHostPresener extends XBasePresenter<SubscribeChatHostView> implements BPageController.OnRequest {

    private BPageController pageController;

    /**
     * Null until the first search action; sent unchanged in every page request.
     */
    private String search;

    public void init() {
        pageController =new BPageController(getView().getRecycler());
        pageController.setRequest(this);
        refresh();
    }

    public void refresh() {
        pageController.refresh();
    }
    @Override
    public void onRequest(int page, Observer observer) {
        // Fixed page size of 50.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi (Api.class).getMyFollowLover(page, 50, search), observer);
    }
    public void setSearchContent(String content){
        search = content;
    }
}
