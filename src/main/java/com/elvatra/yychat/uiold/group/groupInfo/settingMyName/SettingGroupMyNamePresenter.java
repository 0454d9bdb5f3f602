/*
 * Sends an edited group name to the server and closes the screen when the server accepts it.
 * updateName adds the current user's YChatImId from YChatApp and a constant trailing argument of 1
 * to every request, and it requires mContext to be an XBaseActivity. init only calls refresh,
 * which does nothing.
 */
package com.elvatra.yychat.uiold.group.groupInfo.settingMyName;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SettingGroupMyNamePresenter extends XBasePresenter<SettingGroupMyNameView> {

    public void init() {
        refresh();
    }

    public void updateName(String id, String name) {
        Observable<CommonEntity> observable = BaseApi.createApi(Api.class).updateMyGroupName(id, name, YChatApp.getInstance().getUser().getYChatImId(),1);
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                // A non-success reply neither toasts nor finishes, so the user stays on the edit
                // screen with their text intact.
                if (commonEntity.isSuccess()) {
                    XToastUtil.showToast("修改成功");
                    mContext.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse failure shows a toast and also leaves the screen open.
                XToastUtil.showToast("获取失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void refresh() {

    }
}
