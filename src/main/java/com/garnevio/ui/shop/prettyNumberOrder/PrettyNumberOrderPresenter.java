/*
 * Issues the two requests of the number order screen, each with a loading dialog: fetching the
 * specs for a goods id and placing an order. Server errors are shown as toasts with the exception
 * message.
 */
package com.garnevio.ui.shop.prettyNumberOrder;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.GoodsSpecEntity;
import com.garnevio.entity.OrderNumEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 靓号下单
 */

public class PrettyNumberOrderPresenter extends BasePresenter<PrettyNumberOrderView> {
    public void getGoodsSpec(String id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getSpecListstr(id), new Observer<CommonEntity<GoodsSpecEntity>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure only shows the error text; the view receives nothing.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onNext(CommonEntity<GoodsSpecEntity> data) {
                // Passes the whole wrapped response, so the view unwraps the spec data itself.
                getView().setGoodsApec(data);
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * Besides the caller's arguments, the request carries the logged-in user's noble level as
     * text, the user id and the purchase flag, all read at call time.
     */
    public void addOrderBuy(String goodsId, String qty, String specKey, String coupncode, String isUseNoPwd, String pwd,String guildId,String name) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).addOrderBuy(goodsId, qty, specKey, coupncode, isUseNoPwd, UserInfoUtil.getUserInfo().getNobleLevel()+"", pwd,UserInfoUtil.getUserInfo().getUid(),guildId,name,UserInfoUtil.getUserInfo().getIsBuy()),
                new Observer<CommonEntity<OrderNumEntity>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(CommonEntity<OrderNumEntity> data) {
                        // The server message is toasted for every response, but the view only gets
                        // the order, and so only opens the pay screen, when the response reports
                        // success.
                        XToastUtil.showToast(data.getMessage());
                        if (data.isSuccess())
                            getView().setData(data.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }
}
