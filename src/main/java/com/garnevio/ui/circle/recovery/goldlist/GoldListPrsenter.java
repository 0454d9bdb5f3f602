/*
 * Feeds the gold list through a BPageController: init wraps the view's recycler, registers this
 * class as the request source and loads page one, and the controller then calls onRequest with a
 * page number and the observer that takes each result.
 */
package com.garnevio.ui.circle.recovery.goldlist;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class GoldListPrsenter extends BasePresenter<GoldListView> implements BPageController.OnRequest {

    private BPageController pageController;

    public GoldListPrsenter(){

    }

    public void init(){
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    public void refresh(){
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {

        // Requests 10 entries per page; mContext must be an XBaseActivity for this cast.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getGoldListData(page,10),observer);
    }
}
