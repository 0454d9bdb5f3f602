/*
 * Turns view requests into three HTTP calls through BaseApi and passes each call's string data
 * back to RegisterView. The one-key call sends the token and app key through LoginApi. The two
 * document calls request announcements from HostApi with fixed argument pairs. Results reach the
 * view only if it is still attached. Errors and completion are ignored, so a failed request leaves
 * the view unchanged.
 */
package com.garnevio.login.ui.register;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.login.LoginApi;

import io.reactivex.disposables.Disposable;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * Unlike the document fetches, this request also passes a loading dialog from LoadingUtil as a
     * third argument.
     */
    public void getOneKeyRegister(String token,String appkey){
        BaseApi.request(BaseApi.createApi(LoginApi.class).getOneKeyRegister(token,appkey), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                // getView can return null, and then the reply is dropped without notice.
                if(getView() != null){
                    getView().getOneKeyRegister(commonEntity.getData());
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

    /**
     * Fetches the user agreement with the arguments 5 and 2. Only the response's data field
     * reaches the view.
     */
    public void getagreement() {
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5, 2), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> data) {
                if(getView() != null){
                    getView().getUserAgreementSuccess(data.getData());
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
    public void getPrivate() {
        // Differs from getagreement only in the second argument and in the view callback it calls.
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(5, 1), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> data) {
                if(getView() != null){
                    getView().getPrivatePolicySuccess(data.getData());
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
