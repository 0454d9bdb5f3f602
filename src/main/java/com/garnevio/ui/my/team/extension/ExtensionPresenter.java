/*
 * Backs the commission screen with two requests keyed on the logged-in user's uid.
 * extensionCommission fetches the totals and passes them to ExtensionView.getDate on success.
 * withdrawal submits a cash-out with the amount and phone number and reports every outcome through
 * toasts rather than through the view.
 */
package com.garnevio.ui.my.team.extension;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ExtensionCommissionEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ExtensionPresenter extends BasePresenter<ExtensionView> {
    @Override
    public void init(Intent intent) {

    }

    /**
     * Non-success responses and errors are dropped, leaving the activity's labels and cached
     * snapshot unchanged.
     */
    public void extensionCommission() {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).extensionCommission(UserInfoUtil.getUserInfo().getUid())
                , new Observer<CommonEntity<ExtensionCommissionEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<ExtensionCommissionEntity> entity) {
                        if (entity.isSuccess()) {
                            getView().getDate(entity.getData());
                        }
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
     * num is passed through as given; the activity supplies the full withdrawable amount as a
     * string. The uid and phone both come from the stored user info, which must exist.
     */
    public void withdrawal(String num) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).cashout(UserInfoUtil.getUserInfo().getUid(),
                        num,
                        UserInfoUtil.getUserInfo().getPhone())
                , new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        if (entity.isSuccess()) {
                            // On success, a data value of "0" is treated as a pending-review case
                            // and gets a fixed message; any other value shows the entity's
                            // getMessage() text.
                            if (entity!=null&&"0".equals(entity.getData())) {
                                XToastUtil.showToast("您有未审核的账单,等待审核通过即可再次提现");
                            } else {
                                XToastUtil.showToast(entity.getMessage());
                            }
                        } else {
                            // The non-success branch shows getMsg(), while the success branch
                            // shows getMessage(); both are read from the same CommonEntity.
                            XToastUtil.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures show the exception's message directly as a toast.
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
