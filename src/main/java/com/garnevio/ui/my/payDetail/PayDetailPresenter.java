/*
 * Drives paging for the pay detail list through BPageController. init builds the controller around
 * the view's recycler view, registers this presenter as its request source, and loads the first
 * page. The controller then calls onRequest with a page number, and the request asks for pages of
 * 10 items for the current user, all sent as strings.
 */
package com.garnevio.ui.my.payDetail;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;

public class PayDetailPresenter extends BasePresenter<PayDetailView> implements BPageController.OnRequest {

        private BPageController pageController;

        public void init(){
            // Needs an attached view whose recycler view already has its holder bound.
            pageController = new BPageController(getView().getRecyclerView());
            pageController.setRequest(this);
            refresh();
        }

        /**
         * Only usable after init; before that the controller is null.
         */
        public void refresh() {
            pageController.refresh();
        }

    @Override
    public void onRequest(int currentPage, Observer observer) {
        // The controller supplies the page number and the observer that fills the list with the
        // result.
        BaseApi.request((XBaseActivity) mContext,BaseApi.createApi(Api.class).getPageList(currentPage + "",10+"", UserInfoUtil.getUserInfo().getUid()),observer);
    }

    @Override
    public void init(Intent intent) {

    }
}
