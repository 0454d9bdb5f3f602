/*
 * Sends an order appeal to the server and closes the calling screen once the server reports
 * success. The activity calls appeal only after its image upload succeeds. BaseApi.request
 * receives the presenter's mContext through a cast, so that context must be an XBaseActivity.
 */
package com.garnevio.ui.my.shop.orderAppeal;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OrderApplealPresenter extends BasePresenter<OrderApplealView> {

    @Override
    public void init(Intent intent) {
        super.init(intent);
    }




    public void appeal(String orderNo, String createUser, String reason,double money,String pic) {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.appeal(orderNo, createUser, reason,money,pic), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                // Only a successful response shows the server's message and finishes the activity.
                // Any other response, and any error, leaves the screen open with its inputs
                // intact.
                if (entity.isSuccess()) {
                    XToastUtil.showToast(entity.getMsg());
                    mContext.finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
