/*
 * Runs the network calls behind an order-confirmation screen and passes each result to
 * SureOrderView. The calls cover the default address, express fees, order creation, an
 * announcement text, payment, a pay-password check, doMsGoods and a group-buy price. Each method
 * builds a ShopApi or HostApi, sends one request through BaseApi.request and, in onNext, forwards
 * the response data only while getView() is non-null. createOrder, payOrder and doMsGoods pass a
 * loading dialog from LoadingUtil, and the others run without one. Only createOrder acts on
 * failure; in every other method a failed request produces no view callback at all.
 */
package com.velvotra.sureorder;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;
import com.velvotra.api.ShopApi;
import com.velvotra.data.GroupWorkSaveGoodsPriceBean;
import com.velvotra.data.NewPayOrderBean;
import com.garnevio.ui.okshop.goodsinfo.data.OrderPaySuccessEvent;
import com.velvotra.sureorder.data.BuySkecillGoodsToNetWork;
import com.garnevio.ui.okshop.sureorder.data.CreateOrderBean;
import com.garnevio.ui.okshop.sureorder.data.ExpressMoneyBean;
import com.garnevio.ui.okshop.sureorder.data.OrderCreatSuccessBean;
import com.velvotra.sureorder.data.OrderPayToNetWork;
import com.garnevio.ui.okshop.sureorder.data.SureOrderPaySuccessEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SureOrderPresenter extends BasePresenter<SureOrderView> {

    /**
     * Takes no arguments and passes the response data straight to loadNormalAddressSuccess without
     * any checks.
     */
    public void getNormalAddress() {
        ShopApi api = BaseApi.createApi(ShopApi.class);
        Observable<CommonEntity<NewShopAddressBean>> observable = api.getNewShopNormalAddress();
        BaseApi.request(observable, new HttpObserver<CommonEntity<NewShopAddressBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopAddressBean> listCommonEntity) {
                if (getView() != null) {
                    getView().loadNormalAddressSuccess(listCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable throwable) {

            }
        });
    }

    /**
     * The address, goods id and quantity all go to the server as strings, and the returned list of
     * fee entries is passed on unchanged.
     */
    public void getExpressMoney(String address, String goodsId, String num) {
        ShopApi api = BaseApi.createApi(ShopApi.class);
        Observable<CommonEntity<List<ExpressMoneyBean>>> observable = api.getNewShopExpressMoneyList(address, goodsId, num);
        BaseApi.request(observable, new HttpObserver<CommonEntity<List<ExpressMoneyBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<ExpressMoneyBean>> listCommonEntity) {
                if (getView() != null) {
                    getView().loadExpressMoneySuccess(listCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable throwable) {

            }
        });
    }

    /**
     * Order creation shows a loading dialog, and its two failure paths below are handled
     * differently.
     */
    public void createOrder(CreateOrderBean createOrderBean) {
        ShopApi api = BaseApi.createApi(ShopApi.class);
        Observable<CommonEntity<List<OrderCreatSuccessBean>>> observable = api.NewShopCreateOrder(createOrderBean);
        BaseApi.request(observable, new HttpObserver<CommonEntity<List<OrderCreatSuccessBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<OrderCreatSuccessBean>> listCommonEntity) {
                // The created orders arrive as a list, which the view receives as is.
                if (getView() != null) {
                    getView().createOrderSuccess(listCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // On a general error, posts a SureOrderPaySuccessEvent and then an
                // OrderPaySuccessEvent, both tagged "sureorder", on the default EventBus. These
                // posts happen whether or not the view is still attached.
                SureOrderPaySuccessEvent paySuccessEvent = new SureOrderPaySuccessEvent("sureorder");
                EventBus.getDefault().post(paySuccessEvent);

                OrderPaySuccessEvent orderPaySuccessEvent = new OrderPaySuccessEvent("sureorder");
                EventBus.getDefault().post(orderPaySuccessEvent);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable throwable) {
                // The error is cast to HttpException, and its message goes to ShowOrderError only
                // when the code is 412; any other code produces no callback.
                HttpException errorInfo = (HttpException) throwable;
                if (errorInfo.getCode() == 412 && getView() != null) {
                    getView().ShowOrderError(errorInfo.getMessage());
                }
            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Requests the announcement selected by the arguments 5 and 7 and hands the returned text to
     * setDoc_content.
     */
    public void getagreement() {
        HostApi api = BaseApi.createApi(HostApi.class);
        Observable<CommonEntity<String>> observable = api.getAnnouncement(5, 7);
        BaseApi.request(observable, new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> listCommonEntity) {
                if (getView() != null) {
                    getView().setDoc_content(listCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable throwable) {

            }
        });
    }

    /**
     * The observer captures the request object and returns it with the response in paySuccess, so
     * the view gets both what it sent and what came back.
     */
    public void payOrder(OrderPayToNetWork orderPayToNetWork) {
        ShopApi api = BaseApi.createApi(ShopApi.class);
        Observable<CommonEntity<NewPayOrderBean>> observable = api.NewShopPayOrder(orderPayToNetWork);
        BaseApi.request(observable, new HttpObserver<CommonEntity<NewPayOrderBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewPayOrderBean> orderPayBeanCommonEntity) {
                if (getView() != null) {
                    getView().paySuccess(orderPayToNetWork, orderPayBeanCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable throwable) {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * The response string is passed unchanged to checkPwdSuccess, and the view decides what it
     * means.
     */
    public void checkHasPayPwd() {
        HostApi api = BaseApi.createApi(HostApi.class);
        Observable<CommonEntity<String>> observable = api.checkHasPayPwd();
        BaseApi.request(observable, new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                if (getView() != null) {
                    getView().checkPwdSuccess(stringCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable throwable) {

            }
        });
    }

    /**
     * The response body is ignored: any onNext counts as success and calls DoSkecillSuccess.
     */
    public void doMsGoods(BuySkecillGoodsToNetWork work) {
        ShopApi api = BaseApi.createApi(ShopApi.class);
        Observable<CommonEntity<Object>> observable = api.NewShopMsGoods(work);
        BaseApi.request(observable, new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {
                if (getView() != null) {
                    getView().DoSkecillSuccess();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable throwable) {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Sends the goods, sku, buyer and group ids together with the quantity, all as strings, and
     * passes the returned price bean to setGroupWorkSavePrice.
     */
    public void groupSaveGoodsPrice(String goodsId, String skuId, String num, String buyerId, String groupId) {
        ShopApi api = BaseApi.createApi(ShopApi.class);
        Observable<CommonEntity<GroupWorkSaveGoodsPriceBean>> observable = api.getGroupWorkSaveGoodsPrice(goodsId, skuId, num, buyerId, groupId);
        BaseApi.request(observable, new HttpObserver<CommonEntity<GroupWorkSaveGoodsPriceBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GroupWorkSaveGoodsPriceBean> groupWorkSaveGoodsPriceBean) {
                if (getView() != null) {
                    getView().setGroupWorkSavePrice(groupWorkSaveGoodsPriceBean.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable throwable) {

            }
        });
    }
}
