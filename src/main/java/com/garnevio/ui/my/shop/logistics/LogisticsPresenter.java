/*
 * Fetches shipping data for LogisticsActivity. tracesInfo requests the tracking events for a
 * tracking number and carrier, showing a loading dialog while it runs. getOrderInfo loads an
 * order's detail, fills the view header from it, and then chains into tracesInfo with the detail's
 * own tracking number and carrier. Each callback updates the view only when the response reports
 * success. Failed responses and errors leave the view as it is.
 */
package com.garnevio.ui.my.shop.logistics;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.OrderDetailEntity;
import com.garnevio.entity.TracesInfoEntity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LogisticsPresenter extends BasePresenter<LogisticsView> {

    @Override
    public void init(Intent intent) {

    }

    /**
     * The CustomDialogUtil dialog passed as the last argument is shown while this request is
     * pending. On success, the trace list goes to setData.
     */
    public void tracesInfo(String logisticsNo, String logisticsAbbreviation) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).tracesInfo(logisticsNo, logisticsAbbreviation), new Observer<CommonEntity<List<TracesInfoEntity>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommonEntity<List<TracesInfoEntity>> listCommonEntity) {
                if (listCommonEntity.isSuccess()) {
                    getView().setData(listCommonEntity.getData());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    public void getOrderInfo(String orderNo) {
        // Unlike tracesInfo, this request passes no loading dialog.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).orderDetail(orderNo), new Observer<CommonEntity<OrderDetailEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommonEntity<OrderDetailEntity> listCommonEntity) {
                if (listCommonEntity.isSuccess()) {
                    OrderDetailEntity entity = listCommonEntity.getData();
                    getView().setInfo(entity);
                    // The trace request starts only after the detail arrives, because the tracking
                    // number and carrier come from it.
                    tracesInfo(entity.getLogisticsNo(), entity.getLogistics_abbreviation());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
