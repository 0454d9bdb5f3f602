/*
 * Loads the user's visit history into the view's list one page at a time. init wraps the list in a
 * BPageController, registers this presenter as its request source and runs the first refresh, so
 * refresh works only after init.
 */
package com.garnevio.ui.my.recentVisit;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;

public class RecentVisitPresenter extends BasePresenter<RecentVisitView>
        implements BPageController.OnRequest{
    private BPageController pageController;

    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);

        refresh();
    }

    public void refresh(){
        pageController.refresh();
    }

    @Override
    public void onRequest(int p, Observer observer) {
        // Page number p is sent as text, with a fixed page size of 10 and the current user's uid;
        // mContext must be an XBaseActivity for the cast.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).myHistoryList(p+"","10",UserInfoUtil.getUserInfo().getUid()),
                observer);
    }
}
