/*
 * Sends the address form to the backend. addAddress and updateAddress each build an RxJava
 * Observer, create the Api client, pick the matching endpoint and pass both to BaseApi.request
 * together with a new loading dialog. A response reaches the view only if a view is still attached
 * and the entity is non-null, and then it fires the matching success callback. Errors are shown as
 * a toast with the exception message. mContext must be an XBaseActivity, because both methods cast
 * it for the request.
 */
package com.garnevio.ui.okshop.addressmanager.addressinfo;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.addressmanager.addressinfo.data.AddressInfoBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class NewShopAddressInfoPresenter extends BasePresenter<NewShopAddressInfoView> {
    public void addAddress(AddressInfoBean bean) {
        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommonEntity<Object> entity) {
                // Skips the callback when no view is attached, for example when the screen was
                // closed while the request was in flight.
                if (getView() != null) {
                    if (entity != null) {
                        getView().addAddressSuccess();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The view gets no failure callback, so the form stays open with its input after
                // the toast.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        };
        Api api = BaseApi.createApi(Api.class);
        Observable<CommonEntity<Object>> observable =
                api.addNewShopAddress(bean);
        // The dialog is created before the request starts and is handed to BaseApi.request
        // together with the observer.
        BaseApi.request((XBaseActivity) mContext, observable, observer, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
    /**
     * Same flow as addAddress but calls updateNewShopAddress and reports through
     * updateAddressSuccess. The activity sets the bean's id before calling this method.
     */
    public void updateAddress(AddressInfoBean bean) {
        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommonEntity<Object> entity) {
                if (getView() != null) {
                    if (entity != null) {
                        getView().updateAddressSuccess();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        };
        Api api = BaseApi.createApi(Api.class);
        Observable<CommonEntity<Object>> observable =
                api.updateNewShopAddress(bean);
        BaseApi.request((XBaseActivity) mContext, observable, observer, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

}
