/*
 * Pages through the user's follow or fan list through BPageController, which calls onRequest for
 * each page. The "type" intent extra and an optional search text go with every page request.
 */
package com.garnevio.ui.my.focusfans;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;

public class FocusFansPresenter extends BasePresenter<FoucusFansView> implements BPageController.OnRequest {
    private BPageController pageController;
    private String type;
    private String search;
    @Override
    public void init(Intent intent) {
        super.init(intent);
         // Needs the view's recycler view to be assigned already, and must run before refresh,
         // which relies on pageController.
         pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        type=intent.getStringExtra("type");
        pageController.refresh();
    }

    public void refresh(){
        pageController.refresh();
    }

    @Override
    public void onRequest(int pager_count, Observer observer) {
        Api api= BaseApi.createApi(Api.class);
        // The page number and a fixed page size of 10 are sent as strings; search stays null until
        // setSearchContent is called.
        BaseApi.request((XBaseActivity) mContext, api.myFollowList(pager_count+"",10+"",type, UserInfoUtil.getUserInfo().getUid(),search),observer);

    }

    public void setSearchContent(String txt) {
        this.search=txt;
    }
}
