package com.garnevio.ui.okshop.order.detail.backmoneyfail;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads one order's detail and hands it to the view.
 */
public class OrderBackMoneyFailPresenter extends BasePresenter<OrderBackMoneyFailView> {
    public void getOrderDetail(String orderNo) {
        // The loading dialog created here is passed to BaseApi.request together with the call.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getNewShopOrderDetailInfo(orderNo),
                new Observer<CommonEntity<NewShopOrderDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<NewShopOrderDetailBean> entity) {
                        // If the view is already detached, the response is dropped so no UI is
                        // touched after the screen is gone.
                        if (getView() == null) {
                            return;
                        }
                        // getData() may be null. The activity ignores a null detail.
                        getView().loadOrderDetailSuccess(entity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast with the error message is shown. The view is not
                        // called, so now_data stays as it was.
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
