/*
 * Requests a verification code for a phone number, sending the logged-in user's uid along and
 * showing a loading dialog meanwhile. On success it tells the attached view to start its
 * countdown; failures are shown as toasts.
 */
package com.garnevio.ui.channel.sign;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SignPresenter extends BasePresenter<SignView> {
    @Override
    public void init(Intent intent) {

    }

    /**
     * 获取验证码
     */
    public void getCode(String phone){
        // mContext must be an XBaseActivity or the cast throws.
        BaseApi.request(((XBaseActivity)mContext), BaseApi.createApi(Api.class).getAuthCode(phone, UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity data) {
                // The view can be detached before the response arrives; the countdown is then
                // skipped.
                if (getView()!=null){
                    getView().startCountdown();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "获取验证码..."));
    }
}
