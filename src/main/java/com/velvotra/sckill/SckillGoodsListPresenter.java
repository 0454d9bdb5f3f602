/*
 * Fetches flash-sale data through ShopApi and hands each successful response to the attached
 * SckillGoodsListView. getSckillTitle loads the rounds and getSckillList loads one round's goods
 * by id; the screen calls them in that order, the second using an id from the first. Only onNext
 * reaches the view; the subscribe, error and complete callbacks do nothing.
 */
package com.velvotra.sckill;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.velvotra.sckill.data.OkShopSeckillListBean;
import com.garnevio.ui.okshop.home.data.OkShopSeckillTitleBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SckillGoodsListPresenter extends BasePresenter<SckillGoodsListView> {

    //获取商城页秒杀开轮时间列表
    public void getSckillTitle() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getSeckillTimeList(), new HttpObserver<CommonEntity<List<OkShopSeckillTitleBean>>>() {
            @Override
            public void onNext(CommonEntity<List<OkShopSeckillTitleBean>> listCommonEntity) {
                // Skips delivery when getView() returns null, so a response arriving without an
                // attached view is dropped.
                if (getView() != null) {
                    getView().loadSckillTitleListSuccess(listCommonEntity);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }



    //获取活动产品列表
    public void getSckillList(String sckillId) {
        // sckillId goes straight to getSeckillDataList, and a successful result is passed to
        // loadSckillListSuccess.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getSeckillDataList(sckillId), new HttpObserver<CommonEntity<List<OkShopSeckillListBean>>>() {
            @Override
            public void onNext(CommonEntity<List<OkShopSeckillListBean>> listCommonEntity) {
                // Same null check as for the rounds, so a late goods response without a view is
                // dropped.
                if (getView() != null) {
                    getView().loadSckillListSuccess(listCommonEntity);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
