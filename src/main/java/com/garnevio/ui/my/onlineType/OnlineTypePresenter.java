/*
 * Sends the chosen online status for a user to the server through updateUserOnLineState while a
 * loading dialog is shown. When a response arrives, it shows the server's message and asks the
 * view to broadcast the status and close. An error does nothing, so the screen stays open.
 */
package com.garnevio.ui.my.onlineType;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OnlineTypePresenter extends BasePresenter<OnlineTypeView> {
    public void setType(String uid, int type) {
        // mContext is cast to XBaseActivity, so the presenter must be attached to an activity of
        // that type.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updateUserOnLineState(uid, type), new Observer<CommonEntity<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                // The message is shown and getData runs for any response; the entity's result is
                // not checked.
                XToastUtil.showToast(entity.getMsg());
                // The view may be detached by the time the response arrives.
                if (getView() != null) {
                    getView().getData();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }
}
