package com.velvotra.order.detail.backmoneyfail;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

import io.reactivex.disposables.Disposable;

public class OrderBackMoneyFailPresenter extends BasePresenter<OrderBackMoneyFailView> {
    public void loadOrderDetail(String orderNo) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopOrderDetailInfo(orderNo),
                new HttpObserver<CommonEntity<NewShopOrderDetailBean>>() {
                    @Override
                    public void onErrorCode(Throwable e) {
                        if (getView() != null) {
                            getView().loadOrderDetailSuccess(null);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<NewShopOrderDetailBean> commonEntity) {
                        if (getView() != null) {
                            getView().loadOrderDetailSuccess(commonEntity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().loadOrderDetailSuccess(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }
}
