/*
 * Loads search results page by page, with the page controller calling onRequest for each page.
 * init() must run before refresh(), since it creates the controller and registers this presenter
 * as its request source.
 */
package com.garnevio.ui.shop.goodsListSearch;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;

public class GoodsListSearchPresenter extends BasePresenter<GoodsListSearchView>
    implements BPageController.OnRequest {

  private BPageController pageController;

  @Override
  public void init(Intent intent) {

  }

  public void init() {
    pageController = new BPageController(getView().getRecyclerView());
    pageController.setRequest(this);
    refresh();
  }

  public void refresh() {
    pageController.refresh();
  }

  @Override
  public void onRequest(int hasHttpPage, Observer observer) {

    // Requests 10 items per page, passing hasHttpPage as a string together with the view's name,
    // order flag and the current user's uid.
    BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
            .hot(getView().getName(), hasHttpPage + "", "10", getView().getOrderBy(),
                UserInfoUtil.getUserInfo().getUid(),      ""),
        observer);
  }

}
