/*
 * Loads each section of a shop home screen through ShopApi and hands the results to the
 * ShopHomeView returned by getView(). Every public method issues one request via BaseApi.request
 * with an anonymous HttpObserver. Only onNext does work: it forwards the response to a matching
 * view callback after checking that a view is attached. onSubscribe, onError, onComplete and
 * onErrorCode are all empty, so a failed request produces no view call at all. The methods keep no
 * state of their own and need no call order; getSckillList takes a period id, getGoodsList takes a
 * page number, and the rest use fixed arguments.
 */
package com.velvotra.home;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.allextension.data.ShopExtensionListBean;
import com.velvotra.api.ShopApi;
import com.velvotra.data.GroupWorkSaveGoods;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.fragment.shop.data.ShopBannerEntity;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;
import com.velvotra.sckill.data.OkShopSeckillListBean;
import com.garnevio.ui.okshop.home.data.OkShopSeckillTitleBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShopHomePresenter extends BasePresenter<ShopHomeView> {


    /**
     * Asks for banners with the fixed argument "1" and passes only getData(), the bare list, to
     * the view; every other method here passes the whole CommonEntity wrapper.
     */
    public void getTopBanner() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopBanner("1"), new HttpObserver<CommonEntity<List<ShopBannerEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<ShopBannerEntity>> listCommonEntity) {
                // The reply can arrive after the view has gone away, so getView() is checked
                // before use; when it is null the response is dropped.
                if (getView()!=null){
                    getView().loadTopBannaerSuccess(listCommonEntity.getData());
                }
            }

            // Errors end here with nothing shown and nothing retried, and every other observer in
            // this class does the same.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }
    public void getExtensionList() {
        // Uses the fixed arguments 1 and 10, so each call sends the same request rather than
        // moving on to later results.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopExtensionList(1,10), new HttpObserver<CommonEntity<PageEntity<ShopExtensionListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<ShopExtensionListBean>> listCommonEntity) {
                if (getView()!=null){
                    getView().loadExtensionListSuccess(listCommonEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }

    /**
     * 获取拼团列表
     */
    public void getGroupWorkList() {
        // Uses the same fixed 1 and 10 arguments as the extension list; the whole paged response
        // goes to loadGroupWorkListSuccess.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupWorkList(1,10), new HttpObserver<CommonEntity<PageEntity<GroupWorkGoodsListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<GroupWorkGoodsListBean>> goodsCommonEntity) {
                if (getView()!=null){
                    getView().loadGroupWorkListSuccess(goodsCommonEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }

    public void getSckillTitle() {
        // Takes no arguments; the returned list goes to loadSckillTitleListSuccess still wrapped
        // in CommonEntity.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getSeckillTimeList(), new HttpObserver<CommonEntity<List<OkShopSeckillTitleBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<OkShopSeckillTitleBean>> listCommonEntity) {
                if (getView()!=null){
                    getView().loadSckillTitleListSuccess(listCommonEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }

    public void getSckillList(String periodid) {
        // The period id string is passed to getSeckillDataList unchanged, so whatever the caller
        // gives, null or empty included, is what the request carries.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getSeckillDataList(periodid), new HttpObserver<CommonEntity<List<OkShopSeckillListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<OkShopSeckillListBean>> listCommonEntity) {
                if (getView()!=null){
                    getView().loadSckillListSuccess(listCommonEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }

    public void getGoodsList(int page) {
        // Passes two empty strings, "hot_number", "DESC", the caller's page and a fixed 20; for
        // page 3 the call is getNewShopAllGoodsByType("", "", "hot_number", "DESC", 3, 20). Only
        // the page varies between calls.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopAllGoodsByType("", "", "hot_number", "DESC", page, 20),
                new HttpObserver<CommonEntity<PageEntity<NewShopListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<PageEntity<NewShopListBean>> pageEntityCommonEntity) {
                        if (getView() != null) {
                            // The total page count is pushed before the items, so the view already
                            // has it when setData runs; both values come from the same getData()
                            // page object.
                            getView().setTotalPage(pageEntityCommonEntity.getData().getTotalPages());
                            getView().setData(pageEntityCommonEntity.getData().getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }
                });
    }
    public void getGroupWorkSaveList() {
        // The fixed arguments 1, 4, -1 and 1 are sent as they stand, and the whole paged reply
        // goes to loadGroupWorkSaveListSuccess.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupSaveGoodsList(1,4,-1,1), new HttpObserver<CommonEntity<PageEntity<GroupWorkSaveGoods>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<GroupWorkSaveGoods>> listCommonEntity) {
                // Like the other callbacks, this one checks getView() before calling the view.
                if (getView()!=null){
                    getView().loadGroupWorkSaveListSuccess(listCommonEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }

}
