/*
 * Requests the logged-in user's balance and hands the string payload to the view's setMoney; a
 * failed request shows the error message as a toast.
 */
package com.garnevio.ui.my.wallet;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class WalletPresenter extends BasePresenter<WalletView> {

    /**
     * 用户余额
     */
    public void myMoney() {
        // The uid comes from the locally stored user info, and mContext is cast to XBaseActivity,
        // so this presenter must be attached to such an activity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).myMoney( UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                getView().setMoney(entity.getData());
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
