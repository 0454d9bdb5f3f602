/*
 * Loads the entertainment channel list page by page for ChargeChannelActivity. Init wires a
 * BPageController to the activity's list, sets its type and refreshes it, and the controller calls
 * onRequest for each page with its own observer.
 */
package com.garnevio.ui.channel.chargeChannel;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;

import io.reactivex.Observer;

public class ChargeChannelPresenter extends BasePresenter<ChargeChannelView> implements BPageController.OnRequest {
    /**
     * 页面控制器
     */
    private BPageController pageController;

    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        // The type is set before the request callback and before refresh, so it is already in
        // place when the first page is fetched.
        pageController.setType(0);
        pageController.setRequest(this);
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // Each page asks for 50 items with an empty filter string, so the whole list is paged
        // rather than a filtered subset.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(ApiChannel.class).entertainmentList(page,50,""),
                observer);
    }
}
