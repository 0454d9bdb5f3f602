/*
 * Fetches tracking entries for one shipment through ShopApi.tracesInfo and passes them to the
 * view, showing a loading dialog during the request.
 */
package com.velvotra.newteam.logitics;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.entity.TracesInfoEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LogisticsPresenter extends BasePresenter<LogisticsView> {
    public void tracesInfo(String number, String typeCom){
        BaseApi.request(BaseApi.createApi(ShopApi.class).tracesInfo(number,typeCom), new HttpObserver<CommonEntity<List<TracesInfoEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<TracesInfoEntity>> data) {
                // Only a response whose isSuccess() is true reaches the view. Otherwise, and on
                // every error callback, setData is never called and the list keeps its empty view.
                if (data.isSuccess()){
                    getView().setData(data.getData());
                }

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
