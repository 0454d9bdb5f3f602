/*
 * Loads the data for the equity upgrade screen: the gift goods of one package by id and two
 * announcement texts, each sent to its own EquityView callback. The two announcement requests call
 * the same endpoint and differ only in the second argument, 6 or 5, and in which callback gets the
 * text. Network errors are ignored in all three requests, so a failed load leaves the screen
 * unchanged.
 */
package com.garnevio.ui.shop.EquityUp;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.GifGoodsEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class EquityUpPresenter extends BasePresenter<EquityView> {

    @Override
    public void init(Intent intent) {

    }

    /**
     * 查询套餐中礼品
     *
     * @param subject_id 科目id
     */
    public void getGiftGoods(int subject_id) {
        // A reply with isSuccess true gives its list to setView; otherwise the server message is
        // shown as a toast and the gift list is not touched.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getGiftGoods(subject_id), new Observer<CommonEntity<List<GifGoodsEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<GifGoodsEntity>> commonEntity) {
                if (commonEntity.isSuccess()) {
                    getView().setView(commonEntity.getData());
                } else {
                    XToastUtil.showToast(commonEntity.getMessage());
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

    public void getPrivate() {
        // getPrivate passes 6 here and getPrivate2 passes 5. Both hand the data on without
        // checking isSuccess.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(3, 6), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                getView().setGetPrivateSuccess(commonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getPrivate2() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(3, 5), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                // Goes to the second callback, which the activity opens under a different title
                // from setGetPrivateSuccess.
                getView().setGetPrivateSuccess2(commonEntity.getData());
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
