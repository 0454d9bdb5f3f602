/*
 * Fetches the equity list for UpEquityView through ShopApi.getEquityGoods while a loading dialog
 * is shown. The list reaches getdata only when the response is successful and a view is still
 * attached. Errors, error codes and unsuccessful responses are dropped silently, which leaves the
 * activity's list null.
 */
package com.velvotra.upequity;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.entity.EquityIdListEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class UpEquityPresenter extends BasePresenter<UpEquityView> {
    public void getEquityGoods() {
        // The loading dialog is created before the request is issued and is handed to
        // BaseApi.request together with the observer.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getEquityGoods(),
                new HttpObserver<CommonEntity<List<EquityIdListEntity>>>() {
                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<EquityIdListEntity>> entity) {
                        if (entity.isSuccess()) {
                            if (getView() != null) {
                                List<EquityIdListEntity> equityIdListEntities = entity.getData();
                                // A null or empty data list is passed on unchanged;
                                // NewEquityUpActivity refuses both cases when it opens.
                                getView().getdata(equityIdListEntities);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }
}
