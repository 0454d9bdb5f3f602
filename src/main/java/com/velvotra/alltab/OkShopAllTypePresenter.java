/*
 * Fetches the category tree through ShopApi and forwards its data list to the attached view's
 * getData. A loading dialog built from the presenter's context is shown during the request. Only
 * onNext acts; the subscribe, error, error-code and completion callbacks have empty bodies, so a
 * failed request leaves the screen unchanged.
 */
package com.velvotra.alltab;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.alltab.data.ClassifiyEntity;
import com.velvotra.api.ShopApi;

import io.reactivex.disposables.Disposable;

public class OkShopAllTypePresenter extends BasePresenter<OkShopAllTypeView> {

    public void getDetailTypeTree() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopTypeTree(), new HttpObserver<ClassifiyEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ClassifiyEntity entity) {
                // The null check skips delivery when no view is attached by the time the response
                // arrives.
                if (getView() != null) {
                    getView().getData(entity.getData());
                }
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

        }, LoadingUtil.showLoadDialog(getContext()));
    }

}
