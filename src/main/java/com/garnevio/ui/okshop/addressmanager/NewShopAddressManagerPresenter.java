/*
 * Runs the two address network calls for the manager screen and hands the results back through
 * NewShopAddressManagerView. Each request goes through BaseApi.request on the Api service, with
 * mContext cast to XBaseActivity. A result reaches the view only when the view is still attached
 * and the response entity is non-null. Failures show a toast with the exception message and do not
 * notify the view.
 */
package com.garnevio.ui.okshop.addressmanager;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.addressmanager.data.AddressDeleteToNetWork;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class NewShopAddressManagerPresenter extends BasePresenter<NewShopAddressManagerView> {

    /**
     * Passes the entity's data as it is, which may be null; loadAddressSuccess turns a null list
     * into an empty one.
     */
    public void getAddressList(){
        BaseApi.request(((XBaseActivity) mContext), BaseApi.createApi(Api.class)
                .getNewShopAddressList(), new Observer<CommonEntity<List<NewShopAddressBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<NewShopAddressBean>> commonEntity) {
                // The view can be detached by the time the response arrives; the callback is then
                // dropped.
                if(getView()!=null){
                    if(commonEntity!=null){
                        getView().loadAddressSuccess(commonEntity.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the view is not called, so the list keeps its previous contents.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The id is wrapped in an AddressDeleteToNetWork request body. The response payload is typed
     * Object and not read: any non-null entity counts as success.
     */
    public void deleteAddress(String id){
        BaseApi.request(((XBaseActivity) mContext), BaseApi.createApi(Api.class)
                .deleteNewShopAddress(new AddressDeleteToNetWork(id)), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {
                if(getView()!=null){
                    if(commonEntity!=null){
                        getView().deleteAddressSuccess();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
