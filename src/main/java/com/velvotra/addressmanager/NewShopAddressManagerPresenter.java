/*
 * Runs the two address requests for the manager screen and reports the results to
 * NewShopAddressView. getAddressList loads the list behind a loading dialog, while deleteAddress
 * sends the id and then asks the view to reload on any response. Both check getView() before
 * calling back, so a response that arrives after the view is gone is dropped. The error callbacks
 * do nothing, so on failure the list keeps its previous contents.
 */
package com.velvotra.addressmanager;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.ui.okshop.addressmanager.data.AddressDeleteToNetWork;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;
import com.velvotra.api.ShopApi;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class NewShopAddressManagerPresenter extends BasePresenter<NewShopAddressView> {

    public void getAddressList(){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopAddressList(), new HttpObserver<CommonEntity<List<NewShopAddressBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<NewShopAddressBean>> listCommonEntity) {
                // The list data is passed through even when it is null; the activity turns null
                // into an empty list.
                if(getView()!=null && listCommonEntity!=null){
                    getView().loadAddressSuccess(listCommonEntity.getData());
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

    public void deleteAddress(String id){
        BaseApi.request(BaseApi.createApi(ShopApi.class).deleteNewShopAddress(new AddressDeleteToNetWork(id)), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> socryNewResp) {
                // Any delivered response counts as success here; the entity's contents are not
                // inspected before the reload is triggered.
                if(getView()!=null){
                    getView().deleteAddressSuccess();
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
        });
    }

}
