/*
 * Pages search results into the view's XRecyclerView through a BPageController. The controller
 * calls onRequest with a page number and an Observer, and onRequest sends the list request with
 * the stored search text. setSearchContent therefore has to run before init for new text to apply.
 */
package com.garnevio.ui.virtualLover.virtualLoverSearch;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class VirtualLoverSearchPresenter extends BasePresenter<VirtualLoverSearchView> implements BPageController.OnRequest {
    private BPageController pageController;
    private String search;

    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        pageController.refresh();
    }

    public void setSearchContent(String content){
        this.search = content;
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // Each page asks for 50 items; search is read when the request is made, so later pages use
        // whatever text was set last.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).virtualloverList(4,search,page, 50), observer);
    }
}
