/*
 * Loads the data for NewHomeView through four independent requests. Each is sent by
 * BaseApi.request to an API built with BaseApi.createApi and answered through an HttpObserver.
 * Every success handler and every handled failure checks getView() first, so a response that
 * arrives while no view is attached is dropped. Failures of the home payload and the recommend
 * list are reported through loadFail, while the two group-work requests report only success. The
 * methods share no state, so they can be called in any order.
 */
package com.garnevio.login.ui.main.home;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.login.LoginApi;
import com.garnevio.login.ui.main.home.data.HomeRecommendGoodsBean;
import com.garnevio.login.ui.main.home.data.MainDataBean;
import com.velvotra.api.ShopApi;
import com.velvotra.data.GroupWorkSaveGoods;
import com.velvotra.piecegroup.groupworkmain.data.GroupWorkGoodsListBean;

import io.reactivex.disposables.Disposable;

public class NewHomePresenter extends BasePresenter<NewHomeView> {
    /**
     * Passes the unwrapped MainDataBean to setAllData. An error or an error code becomes loadFail
     * instead.
     */
    public void getHomeData() {
        BaseApi.request(BaseApi.createApi(LoginApi.class).getHomeData(), new HttpObserver<CommonEntity<MainDataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MainDataBean> bean) {
                if (getView() != null) {
                    getView().setAllData(bean.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onErrorCode(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Fetches the caller's pageNum of recommended goods, with a fixed second argument of 10.
     */
    public void getRecommendList(int pageNum) {
        BaseApi.request(BaseApi.createApi(LoginApi.class).getRecommendGoodsList(pageNum, 10), new HttpObserver<CommonEntity<PageEntity<HomeRecommendGoodsBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<HomeRecommendGoodsBean>> entity) {
                if (getView() != null) {
                    // Both values come from the same PageEntity. The total page count goes to the
                    // view before the page items.
                    getView().setTotalPage(entity.getData().getTotalPages());
                    getView().setData(entity.getData().getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onErrorCode(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Uses the fixed arguments 1 and 6, so every call sends the same request. The whole
     * CommonEntity is passed to the view without unwrapping.
     */
    public void getGroupWorkEarnList() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupWorkList(1, 6),new HttpObserver<CommonEntity<PageEntity<GroupWorkGoodsListBean>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<GroupWorkGoodsListBean>> data) {
                if (getView() != null){
                    getView().loadGroupWorkEarnListSuccess(data);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses the fixed arguments 1, 4, -1 and 1. As with the earn list, the entity is passed on
     * whole, and errors call no view method.
     */
    public void getGroupWorkSaveList(){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupSaveGoodsList(1,4,-1,1),new HttpObserver<CommonEntity<PageEntity<GroupWorkSaveGoods>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<GroupWorkSaveGoods>> data) {
                if (getView() != null) {
                    getView().loadGroupWorkSaveListSuccess(data);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
