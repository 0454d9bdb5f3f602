/*
 * Fetches the hot search words, asking the API for 20, and passes the returned data to the
 * attached view. Only onNext does anything. An error or error code produces no call to the view,
 * so the screen then shows neither hot words nor history.
 */
package com.velvotra.search;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.search.data.HotSearchBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShopSearchPresenter extends BasePresenter<ShopSearchView> {

    public void getHotSearchList() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopGoodsHotSearchList(20), new HttpObserver<CommonEntity<List<HotSearchBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<HotSearchBean>> listCommonEntity) {
                // The view may have been detached before the response came back, so the result is
                // dropped then.
                if (getView() != null) {
                    getView().loadHotSearchListSuccess(listCommonEntity.getData());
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
