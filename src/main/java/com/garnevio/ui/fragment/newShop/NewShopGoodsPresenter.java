/*
 * Pages the goods list through a BPageController. init() wraps the view's recycler in a
 * controller, registers this presenter as its request source and triggers a refresh. The
 * controller then calls onRequest with a page number and its own observer. init() must run after
 * the view's recycler exists.
 */
package com.garnevio.ui.fragment.newShop;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class NewShopGoodsPresenter extends XBasePresenter<NewShopGoodsView> implements BPageController.OnRequest{

    private BPageController pageController;

    /**
     * The Intent overload does nothing; NewShopGoodsFrament calls the no-arg init instead.
     */
    @Override
    public void init(Intent intent) {

    }
    public void init(){
        pageController=new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
       getGoodsList();
    }
    public void getGoodsList(){
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // Sends the category id from the view, null as the second argument, a page size of "10",
        // and the page number as a string. The response goes to the controller's observer.
        BaseApi.request((XBaseActivity)mContext,
                BaseApi.createApi(Api.class).manclassifyList(getView().getClassigifiyId(),null,
                        "10",page+""), observer);
    }
}
