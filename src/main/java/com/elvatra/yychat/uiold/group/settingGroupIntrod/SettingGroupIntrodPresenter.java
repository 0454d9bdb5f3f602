/*
 * Submits a new group introduction and closes the screen when the server reports success. Unlike
 * the name presenter, it sends only the group id and the text, with no user id. It requires
 * mContext to be an XBaseActivity. init just calls refresh, which is empty.
 */
package com.elvatra.yychat.uiold.group.settingGroupIntrod;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.common.Api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SettingGroupIntrodPresenter extends XBasePresenter<SettingGroupIntrodView> {

    public void init() {
        refresh();
    }

    /**
     * The name parameter carries the introduction text typed on the screen.
     */
    public void updateIntroduce(String id, String name) {
        Observable<CommonEntity> observable = BaseApi.createApi(Api.class).updateIntroduce(id, name);
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                // A non-success reply shows nothing and keeps the screen open, so the user can
                // retry.
                if (commonEntity.isSuccess()) {
                    XToastUtil.showToast("修改成功");
                    mContext.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request or parse failures show a toast and also leave the screen open.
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
