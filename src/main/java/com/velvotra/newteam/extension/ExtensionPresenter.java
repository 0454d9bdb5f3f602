/*
 * Issues the two network calls behind the commission screen, both keyed by the logged-in user's id
 * from UserInfoManager. getCommission fetches the totals and hands them to the view. withdrawal
 * posts an amount together with the user's phone and reports the outcome only through toasts.
 * Error callbacks either do nothing or show a fixed message.
 */
package com.velvotra.newteam.extension;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.api.ShopApi;
import com.velvotra.newteam.data.ExtensionCommissionEntity;

import io.reactivex.disposables.Disposable;

public class ExtensionPresenter extends BasePresenter<ExtensionView> {
    public void getCommission() {
        // Only onNext acts: a failed request leaves the screen unchanged and shows the user no
        // message.
        BaseApi.request(
                BaseApi.createApi(ShopApi.class).extensionCommission(UserInfoManager.getUserInfo().getId()),
                new HttpObserver<CommonEntity<ExtensionCommissionEntity>>() {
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
                    public void onNext(CommonEntity<ExtensionCommissionEntity> commonEntity) {
                        // The view may already be detached when the response arrives, so the data
                        // is passed on only while one is attached.
                        if (getView() != null) {
                            getView().getDate(commonEntity.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }
    //提现
    public void withdrawal(String money){
        // Sends the user id, the amount string and the user's phone in a single cashout request;
        // the screen itself is not refreshed afterwards.
        BaseApi.request(
                BaseApi.createApi(ShopApi.class).cashout(UserInfoManager.getUserInfo().getId(), money, UserInfoManager.getUserInfo().getPhone()),
                new HttpObserver<CommonEntity<String>>() {
                    @Override
                    public void onErrorCode(Throwable throwable) {
                        // The message asks the user to check their bill, since the withdrawal may
                        // have gone through even though the request reported an error.
                        ToastUtils.show("提现请求失败,提现结果请以账单为准");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        // On success, data "0" gets a fixed message about a bill still under
                        // review, and any other data shows the server's message. On failure, the
                        // server's msg field is shown instead.
                        if (entity.isSuccess()){
                            if (entity != null && "0".equals(entity.getData())) {
                                ToastUtils.show("您有未审核的账单,等待审核通过即可再次提现");
                            } else {
                                ToastUtils.show(entity.getMessage());
                            }
                        }else {
                            ToastUtils.show(entity.getMsg());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }
}
