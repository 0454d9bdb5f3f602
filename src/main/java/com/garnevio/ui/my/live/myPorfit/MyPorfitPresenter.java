/*
 * Feeds a paged list by answering BPageController page requests with one of three Api calls,
 * chosen by type and filtered by the stored year and month.
 */
package com.garnevio.ui.my.live.myPorfit;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class MyPorfitPresenter extends BasePresenter<MyPorfitView> implements BPageController.OnRequest {


    private String id;
    private BPageController pageController;
    /**
     * Defaults to "1"; any value other than "1" or "2" selects myMoneyNoble.
     */
    private String type="1";
    private String month;
    private String year;

    public void setType(String type) {
        this.type = type;
    }

    public void init(String id) {
        this.id = id;
        pageController = new BPageController(getView().getRecyclerview());
        pageController.setType(1);
        pageController.setRequest(this);
        // init must run before refresh, because refresh uses the page controller created here.
        refresh("","");
    }

    public void refresh(String year,String month) {
        this.year=year;
        this.month=month;
        pageController.refresh();
    }

    @Override
    public void onRequest(int pageIndex, Observer observer) {
        if(TextUtils.equals("1",type)){
            // Each call asks for page pageIndex with a page size of 10, sent as strings with month
            // before year; for pageIndex 2 the call gets "2" and "10".
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).myMoneyGift(id,month,year, pageIndex + "", "10"), observer);
        }else if(TextUtils.equals("2",type)){
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).myAlbumGift(id,month,year, pageIndex + "", "10"), observer);
        }else{
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).myMoneyNoble(id,month,year, pageIndex + "", "10"), observer);
        }
    }

    @Override
    public void init(Intent intent) {

    }
}
