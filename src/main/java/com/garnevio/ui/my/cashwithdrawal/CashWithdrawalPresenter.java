/*
 * Sends a withdrawal request for the logged-in user and shows the server's reply as a toast. Both
 * the success path and the error path look for the phrase meaning a password has not been set. If
 * it is found, they ask the view to open password setup.
 */
package com.garnevio.ui.my.cashwithdrawal;

import android.content.Context;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.garnevio.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CashWithdrawalPresenter extends BasePresenter<CashWithdrawalView> {
    public void getDat2a(Context context,String account,String price,String psw, String transferType,String payType){
        Api api= BaseApi.createApi(Api.class);
        // The uid comes from YChatApp's current user, and the request is bound to the passed
        // context, cast to XBaseActivity.
        BaseApi.request((XBaseActivity) context, api.kbransfers(account,price,psw, YChatApp.getInstance().getUser().getUid(),transferType,payType), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> payChargeIdEntityCommonEntity) {
                XToastUtil.showToast(payChargeIdEntityCommonEntity.getMsg());
                if(payChargeIdEntityCommonEntity.getMsg().contains("没有设置")){
                    // The null check skips navigation if the screen has been detached before the
                    // reply arrived.
                    if(getView()!=null){
                        getView().setPayPsw();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error path runs the same check against the exception message before showing
                // it.
                if(e.getMessage().contains("没有设置")){
                    if(getView()!=null){
                        getView().setPayPsw();
                    }
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
