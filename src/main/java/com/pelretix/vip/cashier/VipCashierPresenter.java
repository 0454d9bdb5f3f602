/*
 * Issues the cashier's four server requests and passes each result to the attached VipCashierView.
 * Every request goes through BaseApi.request with an HttpObserver and a loading dialog from
 * LoadingUtil for the current context. Every success path checks getView() for null, so a reply
 * that arrives after the view detaches is dropped. Most failure callbacks are empty: getBlance
 * toasts the error message, and openVip sorts coded errors so a low balance is reported
 * separately.
 */
package com.pelretix.vip.cashier;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.ui.redpacket.redpacketcashier.data.AccountBlanceEntity;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.api.SettingApi;
import com.pelretix.vip.cashier.data.OpenVipToNetWorkBean;

import io.reactivex.disposables.Disposable;

public class VipCashierPresenter extends BasePresenter<VipCashierView> {

    public void getBlance(){
        // The balance entity from response.getData() is passed on without a check, and
        // getBlanceSuccess dereferences it.
        BaseApi.<CommonEntity<AccountBlanceEntity>>request(BaseApi.createApi(HostApi.class).getMyAccountBlacn(), new HttpObserver<CommonEntity<AccountBlanceEntity>>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AccountBlanceEntity> response) {
                if (getView()!=null){
                    getView().getBlanceSuccess(response.getData());
                }
            }

            @Override
            public void onComplete() {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    public void getagreement(){
        // Both arguments go to getAnnouncement unchanged, and the returned string becomes the
        // rules page content.
        BaseApi.<CommonEntity<String>>request(BaseApi.createApi(HostApi.class).getAnnouncement(5,7), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> response) {
                if (getView()!=null){
                    getView().setDoc_content(response.getData());
                }
            }

            @Override
            public void onComplete() {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    public void checkHasPayPwd(){
        // The returned string decides the next step in the view's checkPwdSuccess.
        BaseApi.<CommonEntity<String>>request(BaseApi.createApi(HostApi.class).checkHasPayPwd(), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> response) {
                if (getView()!=null){
                    getView().checkPwdSuccess(response.getData());
                }
            }

            @Override
            public void onComplete() {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    public void openVip(OpenVipToNetWorkBean toNetWorkBean){
        // The purchase goes through SettingApi rather than HostApi. The bean already carries the
        // password encrypted by the activity.
        BaseApi.<CommonEntity<Object>>request(BaseApi.createApi(SettingApi.class).openVip(toNetWorkBean), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onErrorCode(Throwable e) {
                // The error is cast to HttpException to read its code. Code 412 raises the
                // recharge prompt, and any other code except 202 has its message toasted here.
                switch (((HttpException) e).getCode()) {
                    case 412://余额不足
                        if (getView()!=null){
                            getView().balanceShortage();
                        }
                        break;
                    default://BaseApi has already toasted a transport error's message and a 202's
                        if (((HttpException) e).getCode() != 202) ToastUtils.show(e.getMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> response) {
                // Any reply reaching onNext counts as success, and the payload is never read.
                if (getView()!=null){
                    getView().openSuccess();
                }
            }

            @Override
            public void onComplete() {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }
}
