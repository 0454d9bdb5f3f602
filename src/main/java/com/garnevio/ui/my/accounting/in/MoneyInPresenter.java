/*
 * Issues the two network calls for the amount-entry screen and routes their results back to
 * MoneyInView. Each method builds an RxJava Observer and passes it, with an API call and a loading
 * dialog, to BaseApi.request. Only onNext and onError do work: they report success to the view or
 * show a toast on failure. Both methods cast mContext to an activity type, so the presenter must
 * be attached to such an activity.
 */
package com.garnevio.ui.my.accounting.in;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.my.accounting.data.AccountBlanceEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MoneyInPresenter extends BasePresenter<MoneyInView> {
    public void getBlance(){
        Observer<CommonEntity<AccountBlanceEntity>> observer = new Observer<CommonEntity<AccountBlanceEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<AccountBlanceEntity> tCommonEntity) {
                if (tCommonEntity != null) {
                    // Passes the payload on, which may itself be null; the view ignores that case.
                    getView().getBlanceSuccess(tCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors without a message produce no feedback.
                if (e != null && !StringUtils.isEmpty(e.getMessage())) {
                    XToastUtil.showToast(e.getMessage());
                }


            }

            @Override
            public void onComplete() {
            }

        };
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).getMyAccountBlacn(), observer, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    public void KbToMoney(String number) {
        Observer<CommonEntity> observer = new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                // Only a success flag triggers moneyInSuccess; a response without it gets no
                // reaction here.
                if (commonEntity.isSuccess()) {
                   getView().moneyInSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && e.getMessage() != null) {
                    XToastUtil.showError(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }

        };
        // The amount string goes to the server as entered, with a loading dialog shown during the
        // request.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).kbToMoney(number), observer, CustomDialogUtil.showLoadDialog(mContext, "兑换中"));
    }
}
