/*
 * Sends the cart's two network requests through BaseApi.request and pushes the results back to
 * ShopCarView. getGoodsInfo loads the current user's cart and passes its data to setCarData.
 * deletCar removes the given ids and then calls getGoodsInfo so the screen shows the reduced cart.
 * onError and onComplete have empty bodies, so a failed request leaves the screen as it was.
 */
package com.garnevio.ui.shop.shopCar;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ShopCarEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShopCarPresenter extends BasePresenter<ShopCarView> {

    /**
     * 删除购物车商品，成功后刷新列表
     */
    public void deletCar(String id) {
        // mContext is cast to XBaseActivity, so this presenter must be attached to an activity of
        // that type. id is the comma-joined cart id list built by ShopCarActivity.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).delct(id),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> response) {
                        // Shows the server's message and reloads the cart without inspecting any
                        // status field in the response.
                        XToastUtil.showToast(response.getMessage());
                        getGoodsInfo();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getGoodsInfo() {
        // The cart is requested for the uid from UserInfoUtil.getUserInfo().
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).shopcarList(UserInfoUtil.getUserInfo().getUid()),
                new Observer<CommonEntity<List<ShopCarEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<ShopCarEntity>> response) {
                        // The response data goes to the view unchanged.
                        getView().setCarData(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void init(Intent intent) {

    }

}
