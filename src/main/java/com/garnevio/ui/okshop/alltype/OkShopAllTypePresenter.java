/*
 * Fetches the category tree through Api.getNewShopTypeTree with BaseApi.request and hands its data
 * list to the view's getData.
 */
package com.garnevio.ui.okshop.alltype;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.ClassifiyEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OkShopAllTypePresenter extends BasePresenter<OkShopAllTypeView> {
    public void getClssifiy() {
        // mContext is cast to XBaseActivity, so the presenter must be attached to such an
        // activity. Only onNext reaches the view; on error getData is never called.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopTypeTree(), new Observer<ClassifiyEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ClassifiyEntity entity) {
                getView().getData(entity.getData());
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
