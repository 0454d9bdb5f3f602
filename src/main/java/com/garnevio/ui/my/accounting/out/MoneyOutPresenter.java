/*
 * Runs the withdrawal screen's four network calls through BaseApi.request, each with an anonymous
 * RxJava Observer that passes the result to the attached MoneyOutView or shows a toast. getBlance
 * and apply also pass a loading dialog from CustomDialogUtil to the request, while getagreement
 * and getUserOftenAlipayNumber do not. mContext is cast to BaseActivity or XBaseActivity, so the
 * presenter must be attached to a host of that type. A successful apply closes the host activity.
 */
package com.garnevio.ui.my.accounting.out;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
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

public class MoneyOutPresenter extends BasePresenter<MoneyOutView> {

    /**
     * 账户余额
     */
    public void getBlance() {
        // The loading dialog built in the last argument is handed to BaseApi.request together with
        // the observer.
        BaseApi.request((BaseActivity) mContext,
                BaseApi.createApi(Api.class).getMyAccountBlacn(),
                new Observer<CommonEntity<AccountBlanceEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<AccountBlanceEntity> commonEntity) {
                        // Only a null entity is filtered here; getData() goes to the view
                        // unchecked, so getBlanceSuccess must accept null data.
                        if (commonEntity != null) {
                            getView().getBlanceSuccess(commonEntity.getData());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast is shown only for a non-empty message; a null error or one
                        // without a message fails with nothing shown.
                        if (e != null) {
                            if (!StringUtils.isEmpty(e.getMessage())) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }


    /**
     * Sends the form fields unchanged to Api.withdrawal. Any response that reaches onNext shows
     * the server message and then closes the host activity.
     */
    public void apply(String money, String account, String accountType, String owner, int bankcardId, String pay_pwd) {
        BaseApi.request((BaseActivity) mContext,
                BaseApi.createApi(Api.class).withdrawal(money, account, accountType, owner, bankcardId,pay_pwd),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(CommonEntity<Object> commonEntity) {
                        XToastUtil.showToast(commonEntity.getMessage());
                        mContext.finish();
                    }


                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                        ((HttpException) e).getCode();
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }


    /**
     * Loads a document text with getAnnouncement and hands it to setDoc_content. Errors are
     * dropped without a toast, and no loading dialog is passed.
     */
    public void getagreement() {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getAnnouncement(5, 7),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> commonEntity) {
                        getView().setDoc_content(commonEntity.getData());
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
     * current_aliypay_number is not sent to the server. The callback captures it and returns it to
     * the view together with the fetched list.
     */
    public void getUserOftenAlipayNumber(String current_aliypay_number) {
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).getUserOftenAlipayNumber(), new Observer<CommonEntity<List<UserAlipayBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<UserAlipayBean>> commonEntity) {
                // When no view is attached, the update is skipped.
                if (getView() != null) {
                    getView().getOftenAlipayNumber(commonEntity.getData(),current_aliypay_number);
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }



}
