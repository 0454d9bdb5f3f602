/*
 * Loads pages for the fragment's list. init wraps the view's recycler view in a BPageController,
 * registers this presenter as the controller's request callback and starts the first load.
 */
package com.garnevio.ui.fragment.lastchannel;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;

public class LastChannelFragmentPresener extends BasePresenter<LastChannelFragmentView> implements BPageController.OnRequest {
    private BPageController pageController;

    /**
     * Must run before refresh, because refresh uses the pageController that only this method
     * creates.
     */
    public void init(){
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    public void refresh(){
        pageController.refresh();
    }


    @Override
    public void onRequest(final int page, Observer observer) {
        // Sends the page number and a page size of 10 as strings with the current user's uid, and
        // hands the result to the observer supplied by the page controller.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).myHistoryList(page+"", "10", UserInfoUtil.getUserInfo().getUid()), observer);
    }
}
