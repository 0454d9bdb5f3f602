/*
 * Loads the current user's albums page by page into the view's list. init wraps the view's
 * XRecyclerView in a BPageController, registers this presenter as its request source and triggers
 * a first refresh. The controller then calls onRequest with a page number and an observer for each
 * load.
 */
package com.garnevio.ui.album.myPayChanl;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;

public class MyPayChanlPresenter extends BasePresenter<MyPayChanlView> implements BPageController.OnRequest {
    private BPageController pageController;
    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    public void refresh(){
        // pageController is null until init has run, so refresh must not be called before init.
        pageController.refresh();
    }
    @Override
    public void onRequest(int page, Observer observer) {
        // The page number and the fixed page size of 10 are sent as strings, together with the
        // logged-in user's uid.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .myAlbum(page + "","10", UserInfoUtil.getUserInfo().getUid()), observer);
    }

    @Override
    public void init(Intent intent) {

    }
}
