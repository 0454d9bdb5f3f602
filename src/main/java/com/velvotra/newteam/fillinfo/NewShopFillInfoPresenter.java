/*
 * Runs the network calls for the new-shop form: requesting an SMS code and saving the filled-in
 * form. Each request is given a loading dialog from LoadingUtil. Only onNext reports back to the
 * view. Error callbacks are empty, so a failed request ends without any message from here.
 */
package com.velvotra.newteam.fillinfo;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.fillinfo.SaveOpenShopInfoToNetWork;

import io.reactivex.disposables.Disposable;

public class NewShopFillInfoPresenter extends BasePresenter<NewShopFillInfoView> {
    /**
     * Any response reaching onNext, whatever its success flag, starts the view's countdown and
     * toasts the server's message.
     */
    public void getCode(String phone,String type) {
        BaseApi.request(
                BaseApi.createApi(HostApi.class).getCode(phone, type),
                new HttpObserver<CommonEntity<String>>() {
                    @Override
                    public void onErrorCode(Throwable throwable) {


                    }

                    @Override
                    public void onError(Throwable throwable) {


                    }
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        // Both the countdown and the toast are skipped when the view has already
                        // been detached.
                        if (getView() != null) {
                            getView().loadCodeSuccess(entity.getData());
                            ToastUtils.show(entity.getMsg());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));

    }
    /**
     * Submits the whole form object in one request. Any non-null response is treated as a saved
     * form, and the view then closes.
     */
    public void finishInfo(SaveOpenShopInfoToNetWork saveOpenShopInfoToNetWork){
        BaseApi.request(
                BaseApi.createApi(ShopApi.class).NewShopOpenInfoSave(saveOpenShopInfoToNetWork),
                new HttpObserver<CommonEntity<Object>>() {
                    @Override
                    public void onErrorCode(Throwable throwable) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> objectCommonEntity) {
                        if (objectCommonEntity!=null&&getView() != null) {
                            getView().saveSuccess();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }
}
