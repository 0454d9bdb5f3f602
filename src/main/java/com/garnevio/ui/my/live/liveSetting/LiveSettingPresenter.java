/*
 * Sends and loads live settings through Api and reports back: livesetting shows the server's
 * message as a toast, while getlivesetting hands the loaded LiveSetEntity to the view. Both show
 * the error message as a toast if the request fails.
 */
package com.garnevio.ui.my.live.liveSetting;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.LiveSetEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LiveSettingPresenter extends BasePresenter<LiveSettingView> {
    public void livesetting(String title, String remark, String id, String isOpen) {
        // Parameters arrive as title, remark, id, isOpen, but liveset takes id first, so the order
        // is rearranged here.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).liveset(id, title, remark, isOpen), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // The toast shows the server message whatever it says; the view is not called
                // after saving.
                XToastUtil.showToast(stringCommonEntity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void getlivesetting(String id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).querliveset(id), new Observer<CommonEntity<LiveSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<LiveSetEntity> liveSetEntityCommonEntity) {
                // getData is passed straight to setData, which reads title, remark and isOpen from
                // it.
                getView().setData(liveSetEntityCommonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
