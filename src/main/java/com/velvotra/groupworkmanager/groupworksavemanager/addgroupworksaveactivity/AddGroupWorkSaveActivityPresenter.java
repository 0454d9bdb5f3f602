/*
 * Sends a filled AddGoodsNetWorkBean through ShopApi.addGroupWorkSaveGoods and reports success to
 * the attached AddGroupWorkSaveActivityView. A loading dialog is created for the current context
 * when the call starts and is passed to BaseApi.request together with the observer. Only onNext
 * reaches the view, and only while a view is attached. The response data is never read, and the
 * error callbacks are empty, so a failed request produces no view callback.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.addgroupworksaveactivity;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.velvotra.groupworkmanager.groupworksavemanager.addgroupworksaveactivity.data.AddGoodsNetWorkBean;

import io.reactivex.disposables.Disposable;

public class AddGroupWorkSaveActivityPresenter extends BasePresenter<AddGroupWorkSaveActivityView> {

    public void addGroupWorkSaveGoods(AddGoodsNetWorkBean addGoodsNetWorkBean){
        BaseApi.request(BaseApi.createApi(ShopApi.class).addGroupWorkSaveGoods(addGoodsNetWorkBean),
                new HttpObserver<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> entity) {
                        // The null check covers a view that was detached before the response
                        // arrived.
                        if(getView()!=null){
                            getView().loadSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onErrorCode(Throwable throwable) {

                    }
                },LoadingUtil.showLoadDialog(getContext()));
    }

}
