/*
 * Loads order lists page by page for any OrderListView. init builds a BPageController on the
 * view's recycler view and registers this presenter as its request source, so each refresh or page
 * load comes back through onRequest.
 */
package com.garnevio.ui.fragment.order;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;

public class OrderPresenter extends BasePresenter<OrderListView> implements BPageController.OnRequest {
    private BPageController pageController;

    public void init(){
        // getRecyclerView must already return the bound widget, so the view has to be initialised
        // before init.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }


    public void refresh(){
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer listObserver) {
        // Page number, fixed page size "10", the view's type and the user's uid go as strings;
        // mContext must be an XBaseActivity or the cast throws.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getOrderlist(page + "", "10",getView().getType(), UserInfoUtil.getUserInfo().getUid()+""), listObserver);
    }

    @Override
    public void init(Intent data) {

    }

}
