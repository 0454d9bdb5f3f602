/*
 * Requests the pay-friend info for the stored user's uid and, if a view is still attached, passes
 * the response payload to setUserInfo.
 */
package com.garnevio.ui.live.lieveSetting;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.PayFriendInfoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LiveFriendsSettingPresenter extends BasePresenter<LiveFriendsSettingView> {

    public void getInfo() {
        Api api = BaseApi.createApi(Api.class);
        // mContext is cast to XBaseActivity, so this presenter must be attached to such an
        // activity or the cast throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext, api.getPayFriendInfo(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<PayFriendInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PayFriendInfoEntity> value) {
                // The response can arrive after the view has detached, so the null check stops a
                // callback into a gone screen.
                if (getView() != null) {
                    getView().setUserInfo(value.getData());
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
