/*
 * Loads the equity goods list for UpEquityView. It sends the request through BaseApi, bound to the
 * hosting activity, and passes the list to the view only when the response reports success. Errors
 * and unsuccessful responses are ignored, so the view's list keeps its earlier value, which is
 * null if no load has succeeded yet.
 */
package com.garnevio.ui.shop.upEquity;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.EquityIdListEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UpEquityPressenter extends BasePresenter<UpEquityView> {
    @Override
    public void init(Intent intent) {

    }

    public void getEquityGoods() {
        // mContext is cast to XBaseActivity, so this presenter must be attached to an activity of
        // that type or the call throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getEquityGoods()
                , new Observer<CommonEntity<List<EquityIdListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<EquityIdListEntity>> entity) {
                        if (entity.isSuccess()) {
                            List<EquityIdListEntity> data = entity.getData();
                            // getData() is forwarded as is; a successful response with no data
                            // still reaches the view as null.
                            getView().getdata(data);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
