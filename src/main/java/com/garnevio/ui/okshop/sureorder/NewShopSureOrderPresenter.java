/*
 * Each public method starts one request through BaseApi.request with the screen's XBaseActivity
 * and passes the response data to one NewShopSureOrderView callback. The presenter keeps no state
 * of its own, so any order between calls is up to the caller, such as fetching freight for the
 * address the view loaded. Results are dropped when getView() is null. Three methods show a
 * loading dialog, four toast errors, and the address, pay-password and agreement lookups ignore
 * failures.
 */
package com.garnevio.ui.okshop.sureorder;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;
import com.garnevio.ui.okshop.sureorder.data.BuySkecillGoodsToNetWork;
import com.garnevio.ui.okshop.sureorder.data.CreateOrderBean;
import com.garnevio.ui.okshop.sureorder.data.ExpressMoneyBean;
import com.garnevio.ui.okshop.sureorder.data.OrderCreatSuccessBean;
import com.garnevio.ui.okshop.sureorder.data.OrderPayToNetWork;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Order confirmation: default address, freight, order creation (normal or flash sale), payment
 * and the pay-password check.
 */
public class NewShopSureOrderPresenter extends BasePresenter<NewShopSureOrderView> {

    public void getNormalAddress() {
        // mContext is cast to XBaseActivity, so the presenter works only when attached to such an
        // activity; otherwise the cast throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopNormalAddress(), new Observer<CommonEntity<NewShopAddressBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<NewShopAddressBean> entity) {
                // Skips delivery when no view is attached, so a late response does nothing.
                if (getView() != null) {
                    getView().loadNormalAddressSuccess(entity.getData());
                }
            }

            // Failures are ignored, with no toast and no callback, so the view keeps whatever
            // address it already had.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Freight of each goods (ids comma-separated) sent to the address.
     */
    public void getExpressMoney(String address, String goodsIds) {
        // Example: a goodsIds of "12,15" asks for the freight of two goods; each ExpressMoneyBean
        // in the answer pairs a goodsId with its express amount.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopExpressMoneyList(address, goodsIds), new Observer<CommonEntity<List<ExpressMoneyBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<ExpressMoneyBean>> entity) {
                if (getView() != null) {
                    getView().loadExpressMoneySuccess(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike creation and payment there is no loading dialog here; a failure shows
                // only as a toast.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void createOrder(CreateOrderBean createOrderBean) {
        // The answer is a list of created orders, each with its order number, total and
        // cooperateId; a loading dialog from CustomDialogUtil is passed as the last argument of
        // request.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopCreateOrder(createOrderBean), new Observer<CommonEntity<List<OrderCreatSuccessBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<OrderCreatSuccessBean>> entity) {
                if (getView() != null) {
                    getView().createOrderSuccess(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    public void doMsGoods(BuySkecillGoodsToNetWork work) {
        // The response body is ignored: any onNext counts as success and calls DoSkecillSuccess.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopMsGoods(work), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                if (getView() != null) {
                    getView().DoSkecillSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * The request is handed back with the server's answer (pay parameters, or the K-coin result).
     */
    public void payOrder(OrderPayToNetWork orderPayToNetWork) {
        // The observer captures orderPayToNetWork and hands it back with the data string, so the
        // view knows which request the answer belongs to.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopPayOrder(orderPayToNetWork), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // Unlike the other callbacks, this one also skips a null entity.
                if (getView() != null && entity != null) {
                    getView().paySuccess(orderPayToNetWork, entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    public void checkHasPayPwd() {
        // The answer string is passed on raw, and checkPwdSuccess decides what it means.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).checkHasPayPwd(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (getView() != null) {
                    getView().checkPwdSuccess(entity.getData());
                }
            }

            // A failure ends with no checkPwdSuccess call at all.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The payment agreement text.
     */
    public void getagreement() {
        // Both arguments are fixed literals; the content string that comes back goes to
        // setDoc_content.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(5, 7), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (getView() != null) {
                    getView().setDoc_content(entity.getData());
                }
            }

            // Errors are ignored, so the agreement text stays unset on failure.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
