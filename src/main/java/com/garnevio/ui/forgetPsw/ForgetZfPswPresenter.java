/*
 * Runs the same code-then-verify flow as ForgetPswPresenter but ends by setting the payment
 * password of the logged-in user. verify checks the code and, when the server answers "true",
 * calls payPwd. payPwd sends the code, phone, new password and the current user's uid from
 * UserInfoUtil. On success, a confirmation dialog closes the screen when it is dismissed. getCode
 * stores the returned data in the view, and every failure is reported only as a toast.
 */
package com.garnevio.ui.forgetPsw;

import android.content.DialogInterface;
import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.R;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.dialog.PhoneDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ForgetZfPswPresenter extends BasePresenter<ForgetPswView> {
    public void getCode(String phone, String type) {
        // Unlike ForgetPswPresenter.getCode, this request also passes a loading dialog to
        // BaseApi.request.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getCode(phone, type), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                getView().setCode(stringCommonEntity.getData());
                XToastUtil.showToast(stringCommonEntity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }


    /**
     * The arguments arrive as phone, code, paw, but the API takes code, phone, paw and uid in that
     * order.
     */
    public void payPwd(String phone, String code, String paw) {
        // The uid is read from UserInfoUtil at the moment of this call, not when the presenter is
        // created.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).payPwd(code, phone, paw, UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> responseResult) {
                XToastUtil.showToast(responseResult.getMsg());
                // Dismissing the dialog by any means finishes mContext, closing the screen.
                final PhoneDialog dialog = new PhoneDialog(mContext, R.style.dialogstyle, "密码修改成功");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        mContext.finish();
                    }
                });
                dialog.show();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * The parameter order differs from ForgetPswPresenter.verify: here it is phone, code, paw,
     * type, so a call written for one presenter cannot be reused for the other unchanged.
     */
    public void verify(String phone, String code, String paw, String type) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).verify(code, type, phone), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // Only the exact string "true" proceeds, and payPwd receives the same code that
                // was just verified.
                if ("true".equals(stringCommonEntity.getData())) {
                    payPwd(phone, code, paw);
                } else {
                    XToastUtil.showToast(stringCommonEntity.getMsg());
                }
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

    /**
     * Does nothing with the intent.
     */
    @Override
    public void init(Intent intent) {

    }
}
