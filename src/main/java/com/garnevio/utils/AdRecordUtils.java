/*
 * Sends one ad record, built from an ad location and a device code, to the server through BaseApi.
 * Every Observer callback is empty, so the caller gets no result and a failed request ends without
 * any effect.
 */
package com.garnevio.utils;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.common.ApiCircle;
import com.garnevio.entity.SaveAdMsgToNetWork;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AdRecordUtils {


    public static void addAdRecord(String adLocation, String deviceCode){
        SaveAdMsgToNetWork saveAdMsgToNetWork = new SaveAdMsgToNetWork(adLocation,deviceCode);
        BaseApi.request(BaseApi.createApi(ApiCircle.class).saveAdMsg(saveAdMsgToNetWork), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {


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
