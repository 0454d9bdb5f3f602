/*
 * Presenter that sends the red-packet payment request and reports the outcome to the screen. pay
 * posts the current user's uid, the count, amount, note and password, with pay type "balance" and
 * a fixed "3", to the userSendRed endpoint through BaseApi.request and shows a wait dialog. While
 * the view is attached, the server message or error text is shown as a toast. Only a successful
 * response passes its data to setPaySuccess.
 */
package com.elvatra.yychat.ui.sendGroupRedPacket;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SendGroupRedPacketPresenter extends BasePresenter<SendGroupRedPacketView> {

    @Override
    public void init(Intent intent) {

    }

    public void pay(String payMoney,String msg,String inputPsd,String num) {
        // Skips the request when no view is attached.
        if (getView() == null) {
            return;
        }
        // mContext is cast to XBaseActivity, so this presenter must be attached to such an
        // activity or the cast throws.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userSendRed(
                YChatApp.getInstance_1().getUser().getUid(),
                num,
                payMoney,
                msg,
                inputPsd,
                "balance",
                "3"),
                new Observer<CommonEntity<HashMap<String, Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<HashMap<String, Object>> entity) {
                        // The view can detach while the request is in flight; the result is then
                        // dropped without a toast.
                        if (getView() == null) {
                            return;
                        }

                        XToastUtil.showToast(entity.getMessage());
                        if (entity.isSuccess()) {
                            getView().setPaySuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, DialogUtils.getWait(mContext));
    }

}
