/*
 * Supplies pages to BPageController: for each page index it asks, the presenter fetches the
 * dynamic list filtered by the view's user id, ten items per page, and passes the response to the
 * controller's observer.
 */
package com.garnevio.ui.dynamic.myDynamic;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;

public class MyDynamicPresenter extends BasePresenter<MyDynamicView> implements BPageController.OnRequest {

    @Override
    public void onRequest(int index, Observer observer) {
        String im_userid = getView().getImUserId();
        // The index and page size go as strings, so page 2 is sent as "2" with size "10"; the
        // other three filters are sent as null.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).dynamicList(null,null,im_userid,null,index + "", "10"), observer);
    }


}
