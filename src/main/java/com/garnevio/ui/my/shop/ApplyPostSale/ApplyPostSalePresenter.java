/*
 * Sends the after-sale refund request to the server and reacts to the reply. cancelOrder passes
 * its arguments to the Api call in the same order and runs it through BaseApi.request with a
 * loading dialog. A successful reply shows a confirmation and finishes the hosting activity, and a
 * failed one shows the server's message.
 */
package com.garnevio.ui.my.shop.ApplyPostSale;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ApplyPostSalePresenter extends BasePresenter<ApplyPostSaleView> {


    /**
     * remarktype is the screen's request type and isReceivingGoods its goods flag, 0, 1 or 2; img
     * is null when nothing was uploaded.
     */
    public void cancelOrder(int remarktype, String reason, double money, String phone, String remark, String orderNo, String id, String img ,int isReceivingGoods ) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).cancelOrder(remarktype, reason, money, phone, remark,orderNo,id,img, isReceivingGoods),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> entity) {
                        if (entity.isSuccess()) {
                            XToastUtil.showToast("申请已提交，等待商家审核");
                            mContext.finish();
                        } else {
                            XToastUtil.showToast(entity.getMsg());
                        }
                    }

                    // Transport errors are dropped here without a toast, so the screen stays open
                    // and the user can submit again.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    @Override
    public void init(Intent intent) {

    }


}
