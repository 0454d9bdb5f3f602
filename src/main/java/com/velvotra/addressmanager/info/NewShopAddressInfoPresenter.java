/*
 * Sends create and update requests for a shop address through BaseApi using ShopApi, and tells the
 * view when a response arrives. Both methods pass a loading dialog from LoadingUtil along with the
 * request. They report back only through onNext; the other observer callbacks are empty.
 */
package com.velvotra.addressmanager.info;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.ui.okshop.addressmanager.addressinfo.data.AddressInfoBean;
import com.velvotra.api.ShopApi;

import io.reactivex.disposables.Disposable;

public class NewShopAddressInfoPresenter extends BasePresenter<NewShopAddressInfoView> {


    /**
     * Any response delivered to onNext counts as success; the body is not inspected before
     * addAddressSuccess is called.
     */
    public void addAddress(AddressInfoBean addressInfoBean) {


        BaseApi.request(BaseApi.createApi(ShopApi.class)
                        .addNewShopAddress(addressInfoBean)
                , new HttpObserver<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> objectCommonEntity) {
                        // The view may already be detached when the response arrives, so it is
                        // checked before the call.
                        if (getView() != null) {
                            getView().addAddressSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Follows the same flow as addAddress, but the bean must already carry the id of the address
     * to change, and success calls updateAddressSuccess.
     */
    public void updateAddress(AddressInfoBean addressInfoBean) {

        BaseApi.request(BaseApi.createApi(ShopApi.class)
                        .updateNewShopAddress(addressInfoBean)
                , new HttpObserver<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> objectCommonEntity) {
                        if (getView() != null) {
                            getView().updateAddressSuccess();
                        }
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
