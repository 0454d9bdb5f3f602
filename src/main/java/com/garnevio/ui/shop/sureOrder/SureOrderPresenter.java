/*
 * Issues the network calls for the confirm screen through BaseApi.request, each tagged with the
 * current user's uid, and for buy and submit calls also the noble level and isBuy flag. getOrder
 * and buy both load a GetOrderEntity and hand it to the view's setData. addOrder and addOrderBuy
 * create the order and, on success, open PayOrderActivity with the new order's number and price.
 * Errors from every call are shown as a toast with the exception message. mContext is cast to
 * XBaseActivity, so the presenter must be attached to such an activity.
 */
package com.garnevio.ui.shop.sureOrder;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.GetOrderEntity;
import com.garnevio.entity.OrderEntity;
import com.garnevio.entity.OrderNumEntity;
import com.garnevio.ui.shop.payOrder.PayOrderActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SureOrderPresenter extends BasePresenter<SureOrderView> {
    @Override
    public void init(Intent intent) {

    }

    /**
     * 获得订单
     */
    public void getOrder(String id, String num) {
        // uid is read when the call is made, so UserInfoUtil must already hold user info.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getOrder(id, num, UserInfoUtil.getUserInfo().getUid()),
                new Observer<CommonEntity<GetOrderEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<GetOrderEntity> entity) {
                        // setData reads entity.getData() directly, so a response reaching here is
                        // expected to carry order data.
                        getView().setData(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only toast; the view is not told, so its list and address block
                        // stay as they were.
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    /**
     * 添加订单
     */
    public void addOrder(String carIds, String address, String consignee, String phoneNumber,
                         String businessUserid) {
        // Noble level is sent as a string through concatenation, so level 2 becomes "2"; isBuy is
        // passed as returned.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).addOrder(carIds, address, consignee,
                        UserInfoUtil.getUserInfo().getNobleLevel()+"",
                        phoneNumber, UserInfoUtil.getUserInfo().getUid(),
                         businessUserid,UserInfoUtil.getUserInfo().getIsBuy()),
                new Observer<CommonEntity<OrderNumEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<OrderNumEntity> entity) {
                        // Success carries only the order number and price; they are packed into an
                        // OrderEntity and serialized with fastjson as the "orderInfo" extra.
                        Intent intent = new Intent(mContext, PayOrderActivity.class);
                        OrderEntity orderEntity = new OrderEntity();
                        orderEntity.setOrderNo(entity.getData().getOrderNo());
                        // price arrives as a String and is parsed here, so "12.50" becomes 12.5; a
                        // non-numeric price throws NumberFormatException inside onNext.
                        orderEntity.setTotalMoney(Double.parseDouble(entity.getData().getPrice()));
                        intent.putExtra("orderInfo", JSON.toJSONString(orderEntity));
                        // Both submit paths give PayOrderActivity the same "type" value of "3".
                        intent.putExtra("type", "3");
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    /**
     * 立即购买
     */
    public void buy(String goodsId, String num, String type, String spacKey, String specName) {
        // The type parameter is not used in the request; spacKey and specName are forwarded with
        // goodsId and num.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).buy(goodsId, num, UserInfoUtil.getUserInfo().getNobleLevel() + "",
                        spacKey, UserInfoUtil.getUserInfo().getUid(), specName,UserInfoUtil.getUserInfo().getIsBuy()),
                new Observer<CommonEntity<GetOrderEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<GetOrderEntity> entity) {
                        // This uses the same view callback as getOrder, so the activity handles
                        // both flows in one setData.
                        getView().setData(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }
    /**
     * 添加立即购买订单
     */
    public void addOrderBuy(String goodsId, String num, String spacKey, String address,
                            String consignee, String phoneNumber, String businessUserid, String specName) {
        // Same request shape as addOrder, but it identifies the goods by id, count and spec
        // instead of car ids.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).addOrderBuy(goodsId, num, spacKey,
                        address, consignee, UserInfoUtil.getUserInfo().getNobleLevel()+"",
                        phoneNumber, UserInfoUtil.getUserInfo().getUid(), businessUserid,
                        specName,UserInfoUtil.getUserInfo().getIsBuy()),
                new Observer<CommonEntity<OrderNumEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<OrderNumEntity> entity) {
                        // Success handling mirrors addOrder: the same OrderEntity packing, price
                        // parsing and type "3".
                        Intent intent = new Intent(mContext, PayOrderActivity.class);
                        OrderEntity orderEntity = new OrderEntity();
                        orderEntity.setOrderNo(entity.getData().getOrderNo());
                        orderEntity.setTotalMoney(Double.parseDouble(entity.getData().getPrice()));
                        intent.putExtra("orderInfo", JSON.toJSONString(orderEntity));
                        intent.putExtra("type", "3");
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }
}
