/*
 * Sends the two network calls for the review screen and passes their results back to the view.
 * Each request gives BaseApi.request the context cast to XBaseActivity and a new loading dialog,
 * so mContext must be an XBaseActivity. Request errors are shown as toasts with the exception
 * message.
 */
package com.garnevio.ui.okshop.order.tools.comment;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.tools.comment.data.NewShopGoodsEvaluteToNetWork;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OrderDoCommentPresener extends BasePresenter<OrderDoCommentView> {
    public OrderDoCommentPresener() {

    }

    /**
     * Fetches the detail for one order number and hands its data, which may be null, to
     * loadOrderDetailSuccess.
     */
    public void getOrderDetail(String orderNo){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopOrderDetailInfo(orderNo), new Observer<CommonEntity<NewShopOrderDetailBean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> entity) {
                if(getView()!=null) {
                    getView().loadOrderDetailSuccess(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        },CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * Posts the review. A reply that reaches onNext counts as success and lets the view finish the
     * screen.
     */
    public void DoOrderEvalute(NewShopGoodsEvaluteToNetWork data) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopOrderEvalute(data), new Observer<CommonEntity<Object>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                if(getView()!=null) {
                    getView().evaluteSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
                // Closes the dialog the activity opened in onSubmit so the user can try again.
                getView().cancleDialog();
            }

            @Override
            public void onComplete() {

            }

        },CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
