/*
 * Loads the current user's follow list page by page. init wraps the view's XRecyclerView in a
 * BPageController and registers this presenter as its request source. After that, each page the
 * controller asks for is fetched through onRequest and its results go to the controller's
 * observer.
 */
package com.garnevio.ui.fragment.follow;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class FollowPresenter extends XBasePresenter<FollowView> implements BPageController.OnRequest{

    private BPageController pageController;

    /**
     * This must be called before refresh, because refresh uses pageController, which is only
     * created here.
     */
    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    public void refresh() {
        pageController.refresh();
    }

    /**
     * Each page is fetched with a page size of 50 for the logged-in user's uid. mContext must be
     * an XBaseActivity, or the cast throws a ClassCastException.
     */
    @Override
    public void onRequest(int page, Observer observer) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getFollowList(page, 50,
                X.user().getUserInfo().getUid()), observer);
    }
}
