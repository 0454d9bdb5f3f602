/*
 * Drives the reset-password flow for ForgetPswActivity through three chained requests. getCode
 * asks the server to send a code and stores the returned data in the view. verify checks the
 * entered code and calls register with the new password only when the server answers with the
 * string "true". register then shows a confirmation dialog whose dismissal closes the screen.
 * Errors from any request are shown as a toast with the exception message.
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
import com.garnevio.dialog.PhoneDialog;
import com.garnevio.entity.UserInfoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ForgetPswPresenter extends BasePresenter<ForgetPswView> {
    public void getCode(String phone, String type) {
        // This request runs without a loading dialog, unlike register.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getCode(phone, type), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // The returned data is stored through setCode, and the server's message is shown
                // as a toast whatever it says.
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
        });
    }

    public void verify(String phone, String type, String code, String psw) {
        // The code is checked with type "1", the same type the activity uses when requesting it.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).verify(code, type, phone), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // Any other data, including null, counts as failure, and the server message is
                // shown instead.
                if ("true".equals(stringCommonEntity.getData())) {
                    // The password change is sent with type "2", not the type passed to verify,
                    // which is not forwarded.
                    register(phone, "2", psw);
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

    public void register(String phone, String type, String psw) {
        // Unlike getCode and verify, this call also hands BaseApi.request a loading dialog that is
        // created before the request starts.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).register(psw, phone, type), new Observer<CommonEntity<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> responseResult) {
                XToastUtil.showToast(responseResult.getMsg());
                // Dismissing the dialog by any means finishes mContext, which closes the screen
                // hosting this presenter.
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
     * Does nothing; this presenter reads nothing from the intent.
     */
    @Override
    public void init(Intent intent) {

    }
}
