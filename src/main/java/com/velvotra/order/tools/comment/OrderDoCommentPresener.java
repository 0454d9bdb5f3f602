/*
 * Sends the evaluation screen's requests through BaseApi and reports them to the attached
 * OrderDoCommentView. loadOrderDetail fetches the order detail and gives the view its data, or
 * null on either failure path; DoOrderEvalute posts the finished evaluation and calls
 * evaluteSuccess once it is accepted. Each request is passed a LoadingUtil loading dialog, and
 * every callback checks getView() first, since the view may be gone when the response arrives.
 */
package com.velvotra.order.tools.comment;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.tools.comment.data.NewShopGoodsEvaluteToNetWork;

import io.reactivex.disposables.Disposable;

public class OrderDoCommentPresener extends BasePresenter<OrderDoCommentView> {
    /**
     * Both failure callbacks report null, which the activity treats as a missing order and answers
     * with a dialog.
     */
    public void loadOrderDetail(String orderNo){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopOrderDetailInfo(orderNo), new HttpObserver<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> value) {
                if(getView()!=null){
                    getView().loadOrderDetailSuccess(value.getData());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {
                if(getView()!=null){
                    getView().loadOrderDetailSuccess(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView()!=null){
                    getView().loadOrderDetailSuccess(null);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * The response body is not read; reaching onNext alone counts as success, after which the
     * activity leaves the screen.
     */
    public void DoOrderEvalute(NewShopGoodsEvaluteToNetWork evaluteToNetWork){
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopOrderEvalute(evaluteToNetWork), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onNext(CommonEntity<Object> value) {
                if(getView()!=null){
                    getView().evaluteSuccess();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {
                // BaseApi shows a lost connection's message and a 202's, but no other code's. The
                // form stays filled in, so it can be sent again.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }
}
