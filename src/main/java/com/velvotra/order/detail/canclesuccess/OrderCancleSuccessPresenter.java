/*
 * Fetches one page of twenty goods ordered by "hot_number" descending and reports it to the
 * attached OrderCancleSuccessView. On success it passes the total page count before the items,
 * because setData compares the current page with that total. Both error callbacks report loadFail
 * so the view can end its loading state and take back a page it raised. Each callback skips the
 * view when getView() returns null.
 */
package com.velvotra.order.detail.canclesuccess;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.NewShopListBean;

import io.reactivex.disposables.Disposable;

public class OrderCancleSuccessPresenter  extends BasePresenter<OrderCancleSuccessView> {

    public void getLikeList(int nowPage){
        // The last argument, 20, has to equal the full-page size that setData checks when it
        // decides whether more pages remain.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopAllGoodsByType("","","hot_number","DESC",nowPage,20), new HttpObserver<CommonEntity<PageEntity<NewShopListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewShopListBean>> data) {
                if (null != getView()){
                    getView().setTotalPage(data.getData().getTotalPages());
                    getView().setData(data.getData().getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {
                if(getView()!=null){
                    getView().loadFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView()!=null){
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
