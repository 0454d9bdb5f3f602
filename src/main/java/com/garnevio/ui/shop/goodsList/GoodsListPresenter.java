/*
 * Connects a GoodsListView to a BPageController. init builds the controller on the view's recycler
 * view, registers this presenter as its request source and loads at once. refresh reloads later,
 * so init must come first or pageController is still null.
 */
package com.garnevio.ui.shop.goodsList;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class GoodsListPresenter extends BasePresenter<GoodsListView> implements BPageController.OnRequest {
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
    public void onRequest(int page, Observer net) {
        // Each page asks classifyList for 10 items, reading the id and sort order from the view at
        // request time. The page number is sent as a String, e.g. 3 becomes "3".
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).classifyList(getView().getId(), getView().getOorderBy(), "10", page + ""), net);
    }

    @Override
    public void init(Intent intent) {

    }
}
