/*
 * Loads one record by id and delivers it to the attached view; a loading dialog is shown while the
 * request runs, and any failure is reported as an error toast with the exception's message.
 */
package com.garnevio.ui.live.liveRecordInfo;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.LiveDetailsEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LiveRecordInfoPresenter extends BasePresenter<LiveRecordInfoView> {


    public void details(String id) {
        Observer<CommonEntity<LiveDetailsEntity>> observer = new Observer<CommonEntity<LiveDetailsEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<LiveDetailsEntity> value) {
                // The view may have detached by the time the response arrives, so the result is
                // dropped rather than delivered to a null view.
                if (getView() != null) {
                    getView().setData(value.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // mContext is cast to BaseActivity, so this presenter must be attached to a BaseActivity
        // or the call throws ClassCastException.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).details(id), observer, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }
}
