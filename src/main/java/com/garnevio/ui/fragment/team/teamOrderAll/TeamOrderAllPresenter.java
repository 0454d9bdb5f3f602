/*
 * Supplies pages to the list. init wraps the view's XRecyclerView in a BPageController, registers
 * this presenter as the source and starts a load. The controller then calls onRequest with a page
 * index and an Observer.
 */
package com.garnevio.ui.fragment.team.teamOrderAll;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;

public class TeamOrderAllPresenter extends BasePresenter<TeamOderAllView> implements BPageController.OnRequest {
    private BPageController pageController;

    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    public void refresh() {
        pageController.refresh();
    }

    @Override
    public void onRequest(int pageIndex, Observer observer) {
        // Requests teamOrder for the current user's uid, with -1 and 10 fixed. mContext must be an
        // XBaseActivity, or the cast throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).teamOrder(UserInfoUtil.getUserInfo().getUid(), -1, 10, pageIndex), observer);
    }
}
