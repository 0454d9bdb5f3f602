/*
 * Holds the server calls behind both phone-change screens, each sent through BaseApi.request with
 * the calling activity as mContext. getCode requests an SMS code and hands its data to the view.
 * verify checks a code and, by status, either opens ChangePhoneActivity (status 1, old number) or
 * calls register (status 2, new number). register swaps the stored number and closes the screen
 * once its success dialog is dismissed.
 */
package com.garnevio.ui.other.changePhone;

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

public class ChangePhonePresenter extends BasePresenter<ChangePhoneView> {
    /**
     * 发送验证码
     *
     * @param phone
     */
    public void getCode(String phone, String type) {
        // mContext must be an XBaseActivity for this cast; the load dialog created here is passed
        // to BaseApi.request along with the observer.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getCode(phone, type), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // The response data reaches the view through setCode before the server message is
                // shown as a toast.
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
        }, CustomDialogUtil.showLoadDialog(mContext,"加载中"));
    }
    /**
     * 验证验证码
     */
    public void verify(int status, String phone, String type, String code) {
        // The Api verify call takes code, type and phone in that order, unlike this method's
        // parameters.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).verify(code, type, phone), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // Statuses 1 and 2 succeed only when data is the string "true"; any other data
                // shows the server message, and any other status does nothing.
                if (status == 1) {
                    if ("true".equals(stringCommonEntity.getData())) {
                        Intent intent=new Intent(mContext, ChangePhoneActivity.class);
                        // Started for result with request code 1, which
                        // OldPhoneActivity.onActivityResult uses to finish itself when the
                        // new-number screen closes.
                        mContext.startActivityForResult(intent,1);
                    } else {
                        XToastUtil.showToast(stringCommonEntity.getMsg());
                    }

                }else if (status == 2){
                    if ("true".equals(stringCommonEntity.getData())){
                        register(phone);
                    } else {
                        XToastUtil.showToast(stringCommonEntity.getMsg());
                    }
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
     * 修改绑定手机号
     */
    public void register(String phone ) {
        // Sends the currently stored number, the new one and the user id, each read from
        // UserInfoUtil's cached user.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updatePhone(UserInfoUtil.getUserInfo().getPhone(),phone, UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // The cached user now carries the new number, so later reads of getPhone return
                // it.
                UserInfoUtil.getUserInfo().setPhone(phone);
                XToastUtil.showToast(stringCommonEntity.getMsg());
                PhoneDialog phoneDialog=new PhoneDialog(mContext, R.style.dialogstyle, "手机号修改成功");
                // Dismissing the success dialog finishes the activity that made the request.
                phoneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                       dialog.dismiss();
                        mContext.finish();
                    }
                });
                phoneDialog.show();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,"加载中"));
    }

}
