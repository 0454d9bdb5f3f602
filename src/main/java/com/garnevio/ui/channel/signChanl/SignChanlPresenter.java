/*
 * Runs the two requests behind the binding screen, both keyed by the uid from
 * UserInfoUtil.getUserInfo(). getInfo fetches the anchor record and routes it to the view's
 * success, or routes an error to fail plus a toast of the exception message. unbind sends the
 * unbind request, toasts the server's message and then calls getInfo, so the screen redraws from
 * fresh data. Both cast mContext to XBaseActivity for BaseApi.request, so the presenter must be
 * attached to such an activity.
 */
package com.garnevio.ui.channel.signChanl;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AnchorEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SignChanlPresenter extends BasePresenter<SignChanlView> {
    public void getInfo() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).authChannel(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<AnchorEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AnchorEntity> t) {
                // The view may be detached by the time the response arrives, so it is null-checked
                // before use.
                if (getView() != null) {
                    getView().success(t.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().fail();
                }
                // The toast is shown whether or not a view is still attached.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void unbind(){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).unbind(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> t) {
                XToastUtil.showToast(t.getMsg());
                // Reloads after the unbind; the result of this reload, not the unbind response,
                // decides which panel is shown.
                getInfo();
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().fail();
                }
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
