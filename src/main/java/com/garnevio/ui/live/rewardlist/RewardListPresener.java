/*
 * Feeds the reward list screen page by page. init wraps the view's recycler in a BPageController,
 * registers this presenter as its request source and triggers a refresh.
 */
package com.garnevio.ui.live.rewardlist;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class RewardListPresener extends BasePresenter<RewardListView> implements BPageController.OnRequest {

    private BPageController pageController;

    public RewardListPresener() {
    }

    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        pageController.refresh();
    }

    @Override
    public void onRequest(int i, Observer observer) {
              // Each page request asks the API for page i with a page size of 10 and hands the
              // result to the controller's observer. mContext must be an XBaseActivity for the
              // cast.
              BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getRewardListData(i,10),observer);
    }
}
