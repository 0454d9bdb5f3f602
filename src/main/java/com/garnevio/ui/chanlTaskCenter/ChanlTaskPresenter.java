/*
 * Drives a paged task list. init wraps the view's recycler view in a BPageController, registers
 * this presenter as its request source and triggers the first refresh. The controller then calls
 * onRequest with a page number and an observer for each load. init needs the view's recycler view
 * to exist already.
 */
package com.garnevio.ui.chanlTaskCenter;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;

public class ChanlTaskPresenter extends BasePresenter<ChanlTaskView> implements BPageController.OnRequest  {
    private BPageController pageController;
    String channelId;

    public void init(String channelId) {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        this.channelId = channelId;
        refresh();
    }

    public void refresh() {
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // The page size is fixed at "10". Status and channel id are read from the view on every
        // request, and the uid comes from stored user info.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).myTask("" + page,
                "10",getView().status(),getView().id(),UserInfoUtil.getUserInfo().getUid()), observer);
    }
}
