/*
 * Sends a group join request through Api.sendGroup with the current user's IM id and shows the
 * server's message as a toast. A wait dialog from DialogUtils.getWait is passed to BaseApi.request
 * for the duration of the call. On success the hosting activity finishes. Unlike the friend
 * request flow, nothing here checks groupId or the text before sending.
 */
package com.elvatra.yychat.ui.addGroupChatInput;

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

public class AddGroupChatInputPresenter extends BasePresenter<AddGroupChatInputView> {

    public AddGroupChatInputPresenter() {

    }

    @Override
    public void init(Intent intent) {

    }


    public void sendGroup(String groupId, String name) {
        if (getView() != null) {
        // The text is passed twice, followed by two empty strings and the fixed value "1"; only
        // groupId and the text vary between calls.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).sendGroup(YChatApp.getInstance_1().getUser().getYChatImId(), groupId, name, name,"","","1"), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity value) {
                if (getView() != null) {
                    XToastUtil.showToast(value.getMessage());
                    // On failure the screen stays open, so the user can edit the text and send
                    // again.
                    if (value.isSuccess())
                        mContext.finish();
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
