/*
 * Sends a report for a dynamic item to the server while a loading dialog is shown, then closes the
 * screen once a response arrives.
 */
package com.garnevio.ui.dynamic.dynamicReport;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DynamicReportPresenter extends BasePresenter<DynamicReportView> {

    public void report(String content,int id) {
        // mContext is cast to BaseActivity for the request helper, so this presenter must be
        // attached to one.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).reportDyamic(content,id), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                // Any response, successful or not, shows its message and finishes the activity.
                // Only a thrown error keeps the screen open.
                XToastUtil.showToast(objectCommonEntity.getMessage());
                mContext.finish();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }
}
