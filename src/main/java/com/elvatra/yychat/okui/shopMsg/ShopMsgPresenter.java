/*
 * Loads shop messages page by page into the view's recycler view and reports message ids as read.
 * init builds a BPageController on that recycler view, registers this presenter as its request
 * source, then delegates refresh to the controller. onRequest supplies the network call for a
 * given page and observer. updateSysMessageIsread is a separate one-off request.
 */
package com.elvatra.yychat.okui.shopMsg;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShopMsgPresenter extends BasePresenter<ShopMsgView> implements BPageController.OnRequest {
    private BPageController pageController;

    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }

    @Override
    public void init(Intent intent) {

    }

    public void refresh() {
        pageController.refresh();
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // The cast requires the presenter's context to be an XBaseActivity.
        XBaseActivity xBaseActivity = (XBaseActivity) mContext;
        // Asks for ten items per page for the current user's IM id, with the page number sent as a
        // string.
        Observable observable = BaseApi.createApi(Api.class).getSysMsg1(page + "", "10",YChatApp.getInstance().getUser().getYChatImId(),3);
        BaseApi.request(xBaseActivity, observable, observer);
    }




    public void updateSysMessageIsread(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        // Drops the last character before sending, so "12,15," goes out as "12,15"; a
        // one-character input becomes empty.
        ids = ids.substring(0, ids.length() - 1);
        XBaseActivity xBaseActivity = (XBaseActivity) mContext;
        Observable observable = BaseApi.createApi(Api.class).updateSysMessageIsread(ids);
        BaseApi.request(xBaseActivity, observable, new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
