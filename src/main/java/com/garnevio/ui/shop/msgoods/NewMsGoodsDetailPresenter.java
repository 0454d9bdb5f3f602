/*
 * Loads one flash-sale goods detail and places an order for it through the shared Api service,
 * then reports the results to a NewMsGoodsDetailView. Both methods hand an Observer to
 * BaseApi.request with mContext cast to XBaseActivity, so the presenter must be attached to such
 * an activity. Only the detail request passes a loading dialog.
 */
package com.garnevio.ui.shop.msgoods;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.shop.msgoods.data.MsGoodsDetailEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewMsGoodsDetailPresenter extends BasePresenter<NewMsGoodsDetailView> {

    /**
     * A successful reply pushes its data to getDetailsSuccess. A reply whose isSuccess is false
     * triggers no view callback, while a transport error calls getByEnd so the view can stop
     * waiting.
     */
    public void getDeail(String spikeGoodsId,String goodsId,String businessUserId,String processingOrderId){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMsGoodsDetail(spikeGoodsId,goodsId,businessUserId,processingOrderId), new Observer<CommonEntity<MsGoodsDetailEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MsGoodsDetailEntity> detailEntity) {
                if (detailEntity.isSuccess()){
                    getView().getDetailsSuccess(detailEntity.getData());
                }

            }

            @Override
            public void onError(Throwable e) {
                getView().getByEnd();
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,"加载中"));
    }

    /**
     * Unlike getDeail, no loading dialog is passed here, and failures are shown as toasts instead
     * of being forwarded to the view.
     */
    public void orderGoods(String spikeGoodsId,String goodsId,String number,String specKey,String address,String mobile){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).orderMsGoods(spikeGoodsId, goodsId, number, specKey, address, mobile), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                if (commonEntity.isSuccess()){
                    getView().orderSuccess();
                }else {
                    // Appending an empty string turns a null message into the text null instead of
                    // throwing.
                    XToastUtil.showToast(commonEntity.getMessage()+"");
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage()+"");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
