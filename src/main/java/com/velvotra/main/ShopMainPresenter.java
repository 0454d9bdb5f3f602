/*
 * Fetches the category list and the recent equity list through ShopApi and hands each result to
 * the attached ShopMainView. Only onNext does anything, so on a failed request or an error code
 * the view gets no callback at all and simply keeps its current state.
 */
package com.velvotra.main;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.home.data.LastEquityBean;
import com.garnevio.ui.okshop.OkShopMainTypeBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShopMainPresenter extends BasePresenter<ShopMainView> {

    /**
     * Requests categories with the arguments "" and "1" and passes the response data, which may be
     * null, to loadTypeSuccess.
     */
    public void getMainType() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopMainTypeList("","1"), new HttpObserver<CommonEntity<List<OkShopMainTypeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<OkShopMainTypeBean>> commonEntity) {
                // The view may have detached before the response arrives, so it is checked before
                // every use.
                if(getView()!=null){
                    getView().loadTypeSuccess(commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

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
     * Requests the recent equity list, passing 10 as shown, and forwards the data to
     * loadLastEquityListSuccess.
     */
    public void getLastEnquityList() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopLastEquityList(10), new HttpObserver<CommonEntity<List<LastEquityBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<LastEquityBean>> commonEntity) {
                // The view is skipped when it is no longer attached.
                if(getView()!=null){
                    getView().loadLastEquityListSuccess(commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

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
