/*
 * Fetches money totals for a user id and hands the resulting text to BenefitView. profitCash makes
 * one request and shows its data as is. getAlumGift starts a three-step chain: the album amount
 * goes to getInfoGift, which adds the gift amount and passes the sum to getInfonoble, which adds
 * the noble amount and calls the view. Each step starts only from the previous step's onNext, so
 * an error at any step ends the chain without updating the view.
 */
package com.garnevio.ui.my.live.benefit;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BenefitPresenter extends BasePresenter<BenefitView> {

    /**
     * Set by getAlumGift and reused by the two later steps of the chain, so calling getInfoGift or
     * getInfonoble first sends a null id.
     */
    private String id;
    //相簿
    public void getAlumGift(String id) {
        this.id = id;
        String beginDate = "";
        String endDate = "";
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).albumMoneyGift(id, beginDate, endDate), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                getInfoGift(stringCommonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }
    //礼物
    public void getInfoGift(String gift) {
        String beginDate = "";
        String endDate = "";
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).MoneyGift(id, beginDate, endDate), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // Both strings go through Double.parseDouble, so a null or non-numeric value
                // throws here; for data "12.5" and gift "3" the sum is 15.5 and "" + sum yields
                // "15.5".
                Double sum=Double.parseDouble(stringCommonEntity.getData())+Double.parseDouble(gift);
                getInfonoble(""+sum);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


    //贵族
    public void getInfonoble(String gift) {
        String beginDate = "";
        String endDate = "";
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).MoneyNoble(id, beginDate, endDate), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // Same summing as the gift step; a whole total such as 20 shows as "20.0" because
                // the Double is turned into text with its decimal part.
                Double sum=Double.parseDouble(stringCommonEntity.getData())+Double.parseDouble(gift);
                getView().getString(""+sum);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }
    public void profitCash(String uid){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).profitCash(uid), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                // Passed to the view as sent by the server, with no parsing or formatting.
                String currentAmount=stringCommonEntity.getData();
                getView().getString(""+currentAmount);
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
