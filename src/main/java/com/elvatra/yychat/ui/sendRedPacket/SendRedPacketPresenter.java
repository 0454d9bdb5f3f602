/*
 * Submits the red-packet payment for SendRedPacketActivity and reports the server's answer back
 * through SendRedPacketView.
 */
package com.elvatra.yychat.ui.sendRedPacket;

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

public class SendRedPacketPresenter extends BasePresenter<SendRedPacketView> {


    @Override
    public void init(Intent intent) {

    }

    /**
     * Does nothing while no view is attached. The request carries the logged-in user's uid, the
     * amount, the note and the password, with "balance" as the pay type, and DialogUtils' wait
     * dialog is passed to BaseApi.request for the duration of the call.
     */
    public void pay(String money, String note, String pwd) {
        if (getView() != null) {
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userSendRed(
                    YChatApp.getInstance_1().getUser().getUid(), "1", money, note, pwd, "balance", "3"),
                    new Observer<CommonEntity<HashMap<String, Object>>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<HashMap<String, Object>> entity) {
                            // Every response shows the server message as a toast, and only a
                            // successful one passes its data map to setPaySuccess. The view is
                            // checked again because it can detach before the response arrives.
                            if (getView() != null) {
                                XToastUtil.showToast(entity.getMessage());
                                if (entity.isSuccess()) {
                                    getView().setPaySuccess(entity.getData());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed call only shows the exception text; the activity stays
                            // open, so pressing confirm again reopens the password dialog.
                            if (getView() != null) {
                                XToastUtil.showToast(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    }, DialogUtils.getWait(mContext));
        }
    }
}
