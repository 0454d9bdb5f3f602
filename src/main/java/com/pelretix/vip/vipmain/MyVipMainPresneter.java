/*
 * Issues the three requests behind the member-center screen through BaseApi.request, each with its
 * own HttpObserver and a loading dialog from LoadingUtil. On success, each observer forwards the
 * payload to the matching MyVipMainView callback, but only while a view is attached. Every error
 * and lifecycle callback is empty, so a failed request gives the view no callback and the screen
 * keeps its previous state.
 */
package com.pelretix.vip.vipmain;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.pelretix.api.SettingApi;
import com.pelretix.vip.vipmain.data.MyVipMsgDetailBean;

import io.reactivex.disposables.Disposable;

public class MyVipMainPresneter extends BasePresenter<MyVipMainView> {

    //我的会员详情
    public void loadVipDetail() {
        // The result goes to loadMyVipMsgDetailSuccess, which then calls loadVipDesc, so one
        // detail load starts two requests in sequence.
        BaseApi.request(BaseApi.createApi(SettingApi.class).getMyVipDetailBean()
                , new HttpObserver<CommonEntity<MyVipMsgDetailBean>>() {
                    @Override
                    public void onNext(CommonEntity<MyVipMsgDetailBean> data) {
                        // When no view is attached, the response is dropped.
                        if (getView() != null)
                            getView().loadMyVipMsgDetailSuccess(data.getData());
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onErrorCode(Throwable throwable) {

                    }
                }
                , LoadingUtil.showLoadDialog(getContext()));
    }

    public void loadVipDesc(int vipLevel) {
        // The first argument 11 is passed unchanged and vipLevel selects the level. The returned
        // string is handed to getRuleSuccess as page content.
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(11, vipLevel)
                , new HttpObserver<CommonEntity<String>>() {
                    @Override
                    public void onNext(CommonEntity<String> data) {
                        if (getView() != null)
                            getView().getRuleSuccess(data.getData());
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onErrorCode(Throwable throwable) {

                    }
                }
                , LoadingUtil.showLoadDialog(getContext()));
    }

    //升级为推广达人
    public void upToTgdr() {
        BaseApi.request(BaseApi.createApi(SettingApi.class).upToTGDR()
                , new HttpObserver<CommonEntity<Object>>() {
                    @Override
                    public void onNext(CommonEntity<Object> data) {
                        // Only success is reported; the response body is ignored.
                        if (getView() != null)
                            getView().upToTGDRSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onErrorCode(Throwable throwable) {

                    }
                }
                , LoadingUtil.showLoadDialog(getContext()));
    }
}
