/*
 * Pages through the full channel list for the view's XRecyclerView. Each init call creates a new
 * BPageController, sets its type to 0, registers this presenter and refreshes. onRequest then
 * fetches channelList for the given page, 10 items at a time, with an empty third argument.
 */
package com.garnevio.ui.allchannel;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.common.ApiChannel;

import io.reactivex.Observer;

public class AllChannelPresenter extends XBasePresenter<AllChannelView> implements BPageController.OnRequest {
    private BPageController pageController;
    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(0);
        pageController.setRequest(this);
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                .channelList(page, 10, ""), observer);
    }
}
