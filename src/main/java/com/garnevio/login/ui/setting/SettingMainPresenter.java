/*
 * Fetches two server texts with getAnnouncement and passes each one to the view. getUser uses
 * first argument 4 and calls setGetUserSuccess, while getPrivate uses 5 and calls
 * setGetPrivateSuccess, and both use second argument 1. Each request shows a loading dialog built
 * from the presenter's context.
 */
package com.garnevio.login.ui.setting;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;

import io.reactivex.disposables.Disposable;

public class SettingMainPresenter extends BasePresenter<SettingMainView> {
    public void getUser() {
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(4, 1), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // Only the data field of the response is passed on, and the view places it in an
                // intent extra as given.
                getView().setGetUserSuccess(entity.getData());
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void getPrivate() {
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5, 1), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                getView().setGetPrivateSuccess(entity.getData());
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }
}
