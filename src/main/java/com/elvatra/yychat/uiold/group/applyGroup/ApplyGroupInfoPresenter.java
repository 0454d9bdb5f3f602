/*
 * Sends a group join request and closes the screen when it succeeds.
 */
package com.elvatra.yychat.uiold.group.applyGroup;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ApplyGroupInfoPresenter extends XBasePresenter<ApplyGroupView> {

    public void refresh() {

    }

    public void init() {
        refresh();
    }

    public void sendGroup(String id, String s) {
        // The arguments are the current user's IM id, the group id, the message twice, two empty
        // strings and the fixed value "2".
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).sendGroup(YChatApp.getInstance().getUser().getYChatImId(), id, s,s,"","","2"), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                // On success a confirmation toast shows and the hosting activity finishes; a
                // failed reply or an error leaves the screen open with no message.
                if(commonEntity.isSuccess()){
                    XToastUtil.showToast("申请已发送");
                    mContext.finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
