/*
 * Supplies pages of the current user's dynamic list, 50 items per page, to the page controller of
 * the short video screen.
 */
package com.garnevio.ui.live.lookvideo;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ShortVideoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LookVideoPresenter extends BasePresenter<LookVideView> implements BPageController.OnRequest {
    private String chnnelId;

    @Override
    public void onRequest(int page, Observer observer) {
        // The controller's observer receives this first request, so the controller fills the list
        // from it.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getUserDynamicList(page, 50, UserInfoUtil.getUserInfo().getUid()), observer);
        // A second request for the same page, whose observer ignores the data and any error and
        // only tells the view the page has loaded, which the screen uses to jump to its start
        // index once.
        Observer<CommonEntity<PageEntity<ShortVideoEntity>>> successObserver = new Observer<CommonEntity<PageEntity<ShortVideoEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<PageEntity<ShortVideoEntity>> value) {
                getView().success();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getUserDynamicList(page, 50, UserInfoUtil.getUserInfo().getUid()), successObserver);
    }

    @Override
    public void init(Intent intent) {
    }
}
