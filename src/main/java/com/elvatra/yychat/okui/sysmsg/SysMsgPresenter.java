/*
 * Loads system messages page by page and marks them read on the server. init wires a
 * BPageController to the view's recycler view and registers this presenter as the controller's
 * request source, so each page the controller needs arrives in onRequest, which fetches it through
 * the Api. init must run before refresh, since refresh uses the controller that init creates.
 */
package com.elvatra.yychat.okui.sysmsg;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SysMsgPresenter extends BasePresenter<SysMsgView> implements BPageController.OnRequest {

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
        Api api = BaseApi.createApi(Api.class);
        // Each page asks for 20 items for the current user's id; the page number and page size are
        // sent as strings.
        BaseApi.request(((XBaseActivity) mContext), api.getSysMsg1(page + "", "20", YChatApp.getInstance_1().getUser().getYChatImId(), 2), observer);
    }


    public void updateSysMessageIsread(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        // Drops the last character, so "3,7," is sent as "3,7"; a one-character value becomes an
        // empty string.
        ids = ids.substring(0, ids.length() - 1);
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request(((XBaseActivity) mContext), api.updateSysMessageIsread(ids), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> data) {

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
