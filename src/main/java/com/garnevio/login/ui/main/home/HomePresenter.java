/*
 * Sends the home-data request of LoginApi through BaseApi.request, with an HttpObserver for a
 * CommonEntity of MainDataBean. Every callback has an empty body, so no result or error reaches a
 * HomeView. NewHomePresenter.getHomeData makes the same request and forwards its outcome.
 */
package com.garnevio.login.ui.main.home;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.login.LoginApi;
import com.garnevio.login.ui.main.home.data.MainDataBean;

import io.reactivex.disposables.Disposable;

public class HomePresenter extends BasePresenter<HomeView> {

    public void getHomeData() {
        BaseApi.request(BaseApi.createApi(LoginApi.class).getHomeData(), new HttpObserver<CommonEntity<MainDataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MainDataBean> bean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
