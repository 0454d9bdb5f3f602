/*
 * Issues the recovery screen's three requests through BaseApi.request. Each uses an RxJava
 * Observer that forwards onNext data to the attached view and reports errors as toasts. Because
 * mContext is cast to XBaseActivity, the presenter must be attached to such an activity. Results
 * arrive as callbacks, so the activity's view methods drive the chaining of info, list and
 * recovery.
 */
package com.garnevio.ui.circle.recovery;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.circle.CircleMainBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class RecoveryPresenter extends BasePresenter<RecoveryView> {

    public void getInfoMsg() {
        Api service = BaseApi.createApi(Api.class);
        // Passes a loading dialog with empty text, while the list request below passes none.
        BaseApi.request((XBaseActivity) mContext, service.getCircleMainInfo(), new Observer<CommonEntity<CircleMainBean>>() {

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<CircleMainBean> info) {
                // When getView returns null, the result is dropped.
                if (getView() != null) {
                    // The data may be null; loadInfoSuccess answers that with a failure toast.
                    getView().loadInfoSuccess(info.getData());
                }
            }

        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    //获取可回收的宝箱
    public void getCanRecoveyCaseList() {
        Api service = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, service.getCanRecoveryCaseList(), new Observer<CommonEntity<List<RecoveryCaseBean>>>() {

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<RecoveryCaseBean>> info) {
                if (getView() != null) {
                    getView().loadCanRecoveryListSuccess(info.getData());
                }
            }

        });
    }

    //宝箱回收
    public void recoveryCase(String recoveryId) {
        Api service = BaseApi.createApi(Api.class);
        // The activity passes null here for recover-all and a case id for a single case; the value
        // is sent through unchanged.
        BaseApi.request((XBaseActivity) mContext, service.doCaseRecovery(recoveryId), new Observer<CommonEntity<Object>>() {

            @Override
            public void onError(Throwable e) {
                // The daily-limit case is picked out by matching the server's message text. The
                // null check runs first, and any other message, or a change in that wording, falls
                // through to the plain error toast.
                if (e.getMessage() != null && e.getMessage().contains("今日宝箱回收已达上限")){
                    //提示今日已达上限
                    if (getView() != null) {
                        getView().recoveyFinish();
                    }
                }else {
                    XToastUtil.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> info) {
                if (getView() != null) {
                    // The response body is ignored; success only tells the view to reload.
                    getView().RecoverySuccess();
                }
            }

        }, CustomDialogUtil.showLoadDialog(mContext, "回收中"));
    }
}
