/*
 * Fetches one order's express detail through ShopApi and passes the response's data object to the
 * attached view.
 */
package com.velvotra.order.tools.express;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.order.tools.express.data.OrderExpressDetailBean;

import io.reactivex.disposables.Disposable;

public class OrderExpressDetailPresenter extends BasePresenter<OrderExpressDetailView> {

    /**
     * A loading dialog is created for the current context and handed to BaseApi.request together
     * with the observer.
     */
    public void getExpressDetail(String orderNo) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopExpressDetailInfo(orderNo), new HttpObserver<CommonEntity<OrderExpressDetailBean>>() {
            @Override
            public void onComplete() {
            }

            // Error callbacks forward nothing, so on failure the view receives no call.
            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<OrderExpressDetailBean> data) {
                // The view may already be detached when the response arrives; the data inside may
                // still be null, which the view handles with a toast.
                if (getView() != null && data != null){
                    getView().loadExpressDetailSuccess(data.getData());
                }
            }
        },LoadingUtil.showLoadDialog(getContext()));
    }
}
