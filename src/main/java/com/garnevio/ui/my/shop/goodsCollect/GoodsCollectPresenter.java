/*
 * Loads the user's collected goods page by page. init wraps the view's recycler view in a
 * BPageController, registers itself as the page source and starts a refresh. The controller then
 * calls onRequest with a page number and an observer for each page it needs.
 */
package com.garnevio.ui.my.shop.goodsCollect;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;

public class GoodsCollectPresenter extends BasePresenter<GoodsCollectView> implements BPageController.OnRequest {
    private BPageController pageController;

    @Override
    public void init(Intent intent) {

    }

    /**
     * Needs the view attached and its recycler view already found, because
     * getView().getRecyclerView() is read here.
     */
    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    /**
     * 启动刷新
     */
    public void refresh() {
        // Valid only after init, since pageController is created there.
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        Api api = BaseApi.createApi(Api.class);
        // Sends the current user's uid, the page number as a string and a fixed "10" to
        // getCollect. The controller's observer receives the result.
        BaseApi.request((XBaseActivity) mContext, api.getCollect(UserInfoUtil.getUserInfo().getUid(), page + "", "10"), observer);
    }
}
