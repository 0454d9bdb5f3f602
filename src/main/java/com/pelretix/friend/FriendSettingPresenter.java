/*
 * Loads and saves the add-friend setting through SettingApi via BaseApi.request and reports to the
 * attached view. Both load error paths close the screen. A successful save shows a toast and
 * closes the screen, while a failed save leaves it open. Only the save passes a loading dialog to
 * the request.
 */
package com.pelretix.friend;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.api.SettingApi;
import com.pelretix.friend.data.FriendSettingShowBean;

import io.reactivex.disposables.Disposable;

public class FriendSettingPresenter extends BasePresenter<FriendSettingView> {
    public void getConfig() {
        BaseApi.request(BaseApi.createApi(SettingApi.class).getAllowAddFriend(), new HttpObserver<CommonEntity<FriendSettingShowBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<FriendSettingShowBean> baseResponse) {
                // A null data body is ignored, so the radio group stays unchecked and allowFriend
                // keeps its default.
                if (getView() != null && baseResponse.getData() != null) {
                    getView().getConfigSuccess(baseResponse.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // BaseApi has already shown the message.
                if (getView() != null) {
                    getView().finish();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {
                // Unlike onError, this path shows its own toast before closing the screen.
                if (getView() != null) {
                    ToastUtils.show("获取设置失败");
                    getView().finish();
                }
            }
        });
    }

    public void setConfig(int allowFriend) {
        // The single flag is wrapped in a FriendSettingShowBean as the request argument.
        BaseApi.request(BaseApi.createApi(SettingApi.class).setAllowAddFriend(new FriendSettingShowBean(allowFriend)), new HttpObserver<CommonEntity<FriendSettingShowBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<FriendSettingShowBean> baseResponse) {
                // Any onNext counts as success; the returned data is not inspected.
                if (getView() != null) {
                    ToastUtils.show("设置成功");
                    getView().finish();
                }
            }

            // Save errors are not handled here, so the screen stays open and the user can commit
            // again.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }
}
