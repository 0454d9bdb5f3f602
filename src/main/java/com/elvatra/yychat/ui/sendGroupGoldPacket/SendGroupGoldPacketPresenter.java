/*
 * Charges the user's balance for a gold packet split into the given number of shares, then reports
 * the server's reply to SendGroupGoldPacketView. Nothing is requested while no view is attached.
 * Each callback checks the view again, because it may have detached while the request ran.
 */
package com.elvatra.yychat.ui.sendGroupGoldPacket;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.utils.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SendGroupGoldPacketPresenter extends BasePresenter<SendGroupGoldPacketView> {

    @Override
    public void init(Intent intent) {

    }

    public void pay(String gold, String message, String payPsd, String size) {
        if (getView() != null) {
            Api api = BaseApi.createApi(Api.class);
            // The size text from the screen fills the share-count argument, where the
            // single-packet presenter passes "1". The "balance" type is what setPaySuccess later
            // requires.
            Observable<CommonEntity<HashMap<String, Object>>> observable = api.userSendRed(
                    YChatApp.getInstance_1().getUser().getUid(), size, gold
                    , message, payPsd, "balance", "4");
            // The cast requires mContext to be an XBaseActivity; otherwise a ClassCastException is
            // thrown before any request is made.
            BaseApi.request((XBaseActivity) mContext, observable,
                    new Observer<CommonEntity<HashMap<String, Object>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<HashMap<String, Object>> entity) {
                            if (getView() != null) {
                                // The server's message is toasted whether or not the payment
                                // succeeded. Only a success reaches setPaySuccess.
                                XToastUtil.showToast(entity.getMessage());
                                if (entity.isSuccess()) {
                                    getView().setPaySuccess(entity.getData());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                // A failure only shows the exception text, and no chat message
                                // follows.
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
