/*
 * Sends the start date, end date and live id to the income endpoint and passes the returned list
 * to the view's setList while a view is attached.
 */
package com.garnevio.ui.live.liveIncome;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.entity.LiveIncomeEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LiveIncomePresenter extends BasePresenter<LiveIncomeView> {

    public void income(String startTime, String timeOut, String liveId) {
        ApiChannel api = BaseApi.createApi(ApiChannel.class);
        // Unlike the friends-setting presenter, this request is made without passing an activity
        // to BaseApi.request.
        BaseApi.request(api.income(startTime, timeOut, liveId), new Observer<CommonEntity<List<LiveIncomeEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<LiveIncomeEntity>> value) {
                // The view may have detached before the response arrives, so setList is called
                // only while it is present.
                if (getView() != null) {
                    getView().setList(value.getData());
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
