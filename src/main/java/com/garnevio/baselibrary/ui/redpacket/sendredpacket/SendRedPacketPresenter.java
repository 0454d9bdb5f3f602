/*
 * Fetches the red packet limit map from HostApi while a loading dialog is shown, then hands the
 * map to the attached view through setRedPacketConfig. The error callbacks are empty, so a failed
 * request leaves the view on its default limits.
 */
package com.garnevio.baselibrary.ui.redpacket.sendredpacket;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * description: 发红包
 */
public class SendRedPacketPresenter extends BasePresenter<SendRedPacketView> {
    /**
     * 红包配置
     */
    public void redPacketConfigList() {
        BaseApi.request(BaseApi.createApi(HostApi.class).redPacketConfigList(), new HttpObserver<CommonEntity<Map<Integer, String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Map<Integer, String>> mapCommonEntity) {
                // The screen may already be gone when the response arrives; in that case the data
                // is dropped.
                if (getView() != null) {
                    getView().setRedPacketConfig(mapCommonEntity.getData());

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
