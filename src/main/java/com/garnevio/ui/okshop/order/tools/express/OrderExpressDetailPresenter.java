/*
 * Fetches one order's express details through BaseApi and hands the data to the attached
 * OrderExpressDetailView. A loading dialog is created for the duration of the request.
 */
package com.garnevio.ui.okshop.order.tools.express;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.order.tools.express.data.OrderExpressDetailBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OrderExpressDetailPresenter extends BasePresenter<OrderExpressDetailView> {

    public void getExpressDetail(String orderNo) {
        // mContext is cast to XBaseActivity, so this presenter only works when attached to an
        // activity of that type. The last argument is a loading dialog with an empty message.
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).getNewShopExpressDetailInfo(orderNo),new Observer<CommonEntity<OrderExpressDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<OrderExpressDetailBean> entity) {
                // Delivery is skipped when the view is detached or the entity is null. A null
                // getData() still reaches the view, which treats it as no information.
                if (getView() != null && entity != null){
                    getView().loadExpressDetailSuccess(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors only show the exception message; the view gets no callback.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,""));
    }
}
