/*
 * Loads the data shown on the account screen and hands each result to the attached MyAccountView.
 * Each public method builds a call with BaseApi.createApi(Api.class), passes it to BaseApi.request
 * with an anonymous RxJava Observer, and in onNext forwards the response's getData() payload to
 * one view callback. The methods share no state beyond mContext and the view held by
 * BasePresenter, and they can be called in any order. mContext must be an activity of the type
 * each method casts it to.
 */
package com.garnevio.ui.my.accounting.myaccount;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.my.accounting.addalipaynumber.data.UserAlipayBean;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyAccountPresenter extends BasePresenter<MyAccountView> {

    /**
     * Fetches the account balance. It is the only request here that passes a loading dialog to
     * BaseApi.request, and it casts mContext to BaseActivity rather than XBaseActivity, so a
     * context of another type throws ClassCastException.
     */
    public void getBlance() {
        BaseApi.request(((BaseActivity) mContext),
                BaseApi.createApi(Api.class)
                        .getMyAccountBlacn(),
                new io.reactivex.Observer<CommonEntity<AccountBlanceEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<AccountBlanceEntity> o) {
                        // A null response is dropped, but the view is not null-checked here,
                        // unlike in getUserOftenAlipayNumber.
                        if(o != null){
                            getView().getBlanceSuccess(o.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A toast appears only for a non-empty message, so an exception whose
                        // message is null or empty shows nothing.
                        if(e != null && !StringUtils.isEmpty(e.getMessage())){
                            XToastUtil.showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext,""));
    }

    /**
     * Requests a document string with the fixed arguments 5 and 6 and no loading dialog, then
     * passes it to setDoc_content; the empty onError means a failure gives the user no feedback.
     */
    public void getagreement() {
        BaseApi.request(((XBaseActivity) mContext),
                BaseApi.createApi(Api.class)
                        .getAnnouncement(5,6),
                new io.reactivex.Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> o) {
                        getView().setDoc_content(o.getData());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 验证用户是否设置过支付密码
     */
    public void checkHasPayPwd(){
        BaseApi.request(((XBaseActivity) mContext),
                BaseApi.createApi(Api.class)
                        .checkHasPayPwd(),
                new io.reactivex.Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> data) {
                        // The raw string payload goes to the view unchanged, and checkPwdSuccess
                        // decides what it means.
                        getView().checkPwdSuccess(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取提现常用的账号
     */
    public void getUserOftenAlipayNumber(){
        BaseApi.request(((XBaseActivity) mContext),
                BaseApi.<Api>createApi(Api.class)
                        .getUserOftenAlipayNumber()
                ,new Observer<CommonEntity<List<UserAlipayBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<UserAlipayBean>> response) {
                        // Skips the callback if the view has detached before the response arrives.
                        if(getView() != null){
                            getView().getOftenAlipayNumber(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike getBlance, the error is shown without first checking the
                        // exception message.
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
