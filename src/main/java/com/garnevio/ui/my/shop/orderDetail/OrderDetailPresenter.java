/*
 * Loads one order's detail and its shipment traces for an OrderDetailView, and deletes an order.
 * orderDetail sends the order key to the detail endpoint and hands the returned entity to the
 * view. It then takes that entity's logistics number and carrier abbreviation and calls
 * getLogistics, so traces are requested only after a detail response arrives. Every request goes
 * through BaseApi.request with mContext cast to XBaseActivity, so the presenter must be attached
 * to such an activity.
 */
package com.garnevio.ui.my.shop.orderDetail;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.OrderDetailEntity;
import com.garnevio.entity.TracesInfoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView>{
    /**
     * Nothing is read from the launching intent; callers pass the order key straight to the
     * methods below.
     */
    @Override
    public void init(Intent intent) {

    }

    /**
     * 查看详情
     * @param extendOrder
     */
    public void orderDetail(String extendOrder) {
        // No loading dialog is passed here, unlike delect and getLogistics.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).orderDetail(extendOrder),
                new Observer<CommonEntity<OrderDetailEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<OrderDetailEntity> orderDetailEntityCommonEntity) {
                        // The view receives the detail before the trace request starts, so in this
                        // chain setData always runs ahead of setLogistics.
                        getView().setData(orderDetailEntityCommonEntity.getData());
                        // Both trace arguments come from the same detail payload; the lookup needs
                        // the number and the carrier abbreviation together.
                        getLogistics(orderDetailEntityCommonEntity.getData().getLogisticsNo(), orderDetailEntityCommonEntity.getData().getLogistics_abbreviation());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除订单
     * @param extendOrder
     */
    public void delect(String extendOrder) {
        // The last argument is a loading dialog built from mContext for this request.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).delectOrder(extendOrder),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> objectCommonEntity) {
                        // The server message is shown as given; the success flag is not checked
                        // here, unlike in getLogistics.
                        XToastUtil.showToast(objectCommonEntity.getMsg());
                        // Closes the detail screen after any delete response, returning the user
                        // to the previous screen.
                        mContext.finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }
    /**
     * 获取物流信息
     * @param logisticsNo
     * @param logisticsAbbreviation
     */
    public void getLogistics(String logisticsNo, String logisticsAbbreviation) {
        // Also called from orderDetail's onNext, and each call opens its own loading dialog.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).tracesInfo(logisticsNo, logisticsAbbreviation),
                new Observer<CommonEntity<List<TracesInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<TracesInfoEntity>> commonEntity) {
                        // Traces reach the view only when the response reports success; otherwise
                        // the view keeps what it already showed.
                        if (commonEntity.isSuccess()){
                            getView().setLogistics(commonEntity.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }
}
