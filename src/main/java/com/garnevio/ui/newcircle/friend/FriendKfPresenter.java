/*
 * Links the fragment's recycler to a BPageController, which calls onRequest with a page number and
 * its own observer; each call asks selectFriendDetail for 10 rows of the view's friend type.
 */
package com.garnevio.ui.newcircle.friend;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiCircle;

import io.reactivex.Observer;

public class FriendKfPresenter extends BasePresenter<FriendKfView> implements BPageController.OnRequest {
    private BPageController pageController;

    public void refresh() {
        pageController.refresh() ;
    }

    @Override
    public void onRequest(int i, Observer observer) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(ApiCircle.class).selectFriendDetail( i, 10,getView().getFriendType()), observer);

    }

    @Override
    public void init(Intent intent) {
        // Must run after the view's recycler exists, because the controller is built around it;
        // calling refresh() before init would find pageController null.
        pageController  = new BPageController(getView().getRecycler());
        pageController.setRequest(this);
        refresh();
    }
}
