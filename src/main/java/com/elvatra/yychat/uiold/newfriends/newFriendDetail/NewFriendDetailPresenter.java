/*
 * Sends the decision on a friend request to the server through Api.friendsConfirmation. The call
 * passes the request id, the logged-in user's uid from YChatApp, the state code, the name and an
 * empty string. A successful reply shows "操作成功" and closes the hosting activity. An unsuccessful
 * reply or an error leaves the screen open.
 */
package com.elvatra.yychat.uiold.newfriends.newFriendDetail;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.uiold.newfriends.NewFriendView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewFriendDetailPresenter extends XBasePresenter<NewFriendView> {

    public void init() {

    }

    public void refresh(String id, String state, String name) {
        // mContext is cast to XBaseActivity, so this presenter must be attached to an activity of
        // that type.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).friendsConfirmation(id, YChatApp.getInstance().getUser().getUid(), state, name, ""), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // Only a successful entity finishes the activity, so a refused server reply lets
                // the user tap again.
                if (entity.isSuccess()) {
                    XToastUtil.showToast("操作成功");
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
