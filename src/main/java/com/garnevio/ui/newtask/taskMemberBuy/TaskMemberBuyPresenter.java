/*
 * Asks the backend, through BaseApi, whether the user already has a payment password, and hands
 * the returned data string to the TaskMemberBuyView through checkPwdSuccess. Failures never reach
 * the view. The request needs mContext to be an XBaseActivity.
 */
package com.garnevio.ui.newtask.taskMemberBuy;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TaskMemberBuyPresenter extends BasePresenter<TaskMemberBuyView> {

    public void checkHasPayPwd() {
        // The cast throws ClassCastException if the presenter's context is not an XBaseActivity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .checkHasPayPwd(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // Only success reaches the view; an error shows its message as a toast.
                getView().checkPwdSuccess(entity.getData());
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
