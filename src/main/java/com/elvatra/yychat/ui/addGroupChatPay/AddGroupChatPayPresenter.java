/*
 * Sends the paid join request for the fee screen and reacts to the reply. sendGroup does nothing
 * unless a view is attached. It runs the Api.sendGroup call through BaseApi.request while
 * DialogUtils.getWait shows a progress dialog. A reply shows the server message and finishes the
 * host activity on success, and an error only shows its message.
 */
package com.elvatra.yychat.ui.addGroupChatPay;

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

public class AddGroupChatPayPresenter extends BasePresenter<AddGroupChatPayView> {


    @Override
    public void init(Intent intent) {

    }

    /**
     * 申请入群
     */
    public void sendGroup(String groupId, String chatContent, String payPwd, String transferMoney) {
        if (getView() != null) {
            // mContext is cast to XBaseActivity for BaseApi.request. The applicant is the current
            // user's IM id, chatContent fills two parameters and a fixed "1" ends the list.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                            .sendGroup(YChatApp.getInstance().getUser().getYChatImId(), groupId, chatContent,
                                    chatContent, payPwd, transferMoney, "1"),
                    new Observer<CommonEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity entity) {
                            // The view is checked again because the reply can arrive after the
                            // screen has gone.
                            if (getView() != null) {
                                XToastUtil.showToast(entity.getMessage());
                                if (entity.isSuccess()) {
                                    // Finishing closes the pay screen with no result sent back to
                                    // the screen that opened it.
                                    mContext.finish();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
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
