/*
 * Loads the category tree with getcategory("") through BaseApi.request and passes
 * response.getData() to the view's getData. getTData is not called from this presenter. onError
 * and onComplete have empty bodies, so a failed request leaves the screen as it was.
 */
package com.garnevio.ui.shop.shopClassifiy;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.ClassifiyEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShopClassifiyPresenter extends BasePresenter<ShopClassifiyView> {

    public void getClssifiy() {
        // mContext is cast to XBaseActivity, so the attached view must be an activity of that
        // type.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getcategory(""),
                new Observer<ClassifiyEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ClassifiyEntity response) {
                        // The category list is forwarded unchanged; the view decides which entry
                        // is selected.
                        getView().getData(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void init(Intent intent) {

    }

}
