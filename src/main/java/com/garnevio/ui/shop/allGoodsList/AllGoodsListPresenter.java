/*
 * Pages the goods list. init(Intent) wraps the view's recycler view in a BPageController,
 * registers this presenter as its request source, and starts the first load. The controller then
 * calls onRequest with a page number and its own observer, which receives the hot endpoint's
 * response.
 */
package com.garnevio.ui.shop.allGoodsList;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;

public class AllGoodsListPresenter extends BasePresenter<AllGoodsListView> implements BPageController.OnRequest{
    private BPageController pageController;

    public void refresh() {
        // pageController is created only in init(Intent), so calling refresh before that throws
        // NullPointerException.
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // The page number and a fixed page size of 10 are sent as strings, for example page 3
        // gives "3" and "10". UserInfoUtil.getUserInfo() must return a user here.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).hot(null,page + "", "10","1", UserInfoUtil.getUserInfo().getUid(),""), observer);
    }

    @Override
    public void init(Intent intent) {
        // Needs the view's initView to have run already, otherwise getRecyclerView returns null.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    public void init() {
    }
}
