/*
 * Fetches the logged-in user's authentication status from the authCheck endpoint and hands its
 * status and remark to the view. Request errors are shown as a toast with the exception message.
 */
package com.garnevio.ui.channel.audit;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AuthStateEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AuditPresenter extends BasePresenter<AuditView> {
    public void load(){
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).authCheck(UserInfoUtil.getUserInfo().getUid()),
                new Observer<CommonEntity<AuthStateEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AuthStateEntity> authStateEntityCommonEntity) {
                // Drops the result if the view has gone or the response is null, so a reply that
                // arrives after the screen closes does not touch it.
                if (getView() == null || authStateEntityCommonEntity == null) {
                    return;
                }
                // The status selects the layout in setData, and the remark is the text shown on
                // failure.
                getView().setData(authStateEntityCommonEntity.getData().getStatus(), authStateEntityCommonEntity.getData().getRemark());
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
