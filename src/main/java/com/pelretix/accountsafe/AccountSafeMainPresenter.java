/*
 * Sends the bind-status requests of the account-security screen through BaseApi. When
 * saveBindRecord or unbind gets a successful response, it calls getBindStatus, so every change
 * ends with a fresh status list pushed to the view. Errors from all three requests are ignored.
 * unbind and getBindStatus show a LoadingUtil dialog, while saveBindRecord shows none.
 */
package com.pelretix.accountsafe;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.pelretix.accountsafe.data.data.AllBindStatusBean;
import com.pelretix.accountsafe.data.data.SaveBindRecordNetWorkBean;
import com.pelretix.accountsafe.data.data.UnbindNetWorkBean;
import com.pelretix.api.SettingApi;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AccountSafeMainPresenter extends BasePresenter<AccountSafeMainView> {

    //保存绑定信息
    public void saveBindRecord(SaveBindRecordNetWorkBean saveBindRecordNetWorkBean){
        BaseApi.request(BaseApi.createApi(SettingApi.class).saveBindRecord(saveBindRecordNetWorkBean), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                //查询绑定状态
                getBindStatus();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }

    //解绑
    public void unbind(String id){
        // Wraps the bind record id in the request body.
        UnbindNetWorkBean unbindNetWorkBean =new UnbindNetWorkBean(id);
        BaseApi.request(BaseApi.createApi(SettingApi.class).unbind(unbindNetWorkBean), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                //查询绑定状态
                getBindStatus();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }
    
    //查询绑定状态
    public void getBindStatus(){
        BaseApi.request(BaseApi.createApi(SettingApi.class).getBindStatus(), new HttpObserver<CommonEntity<List<AllBindStatusBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<AllBindStatusBean>> entity) {

                // The view may be detached if the screen closed while the request was pending; the
                // list is then dropped.
                if(getView() != null) {
                    // Passes the server's list as is; the view iterates it and keeps the
                    // reference.
                    getView().getBindStatus(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }
    
}
