package com.velvotra.allgoods;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.NewShopListBean;

import io.reactivex.disposables.Disposable;

public class ShopAllGoodsPresenter extends BasePresenter<ShopAllGoodsView> {

    /**
     * Requests one page of 20 goods. The view's setData compares the returned size with 20 to
     * detect the last page, so both numbers must change together. A failed request does not reach
     * setData; the view gets loadFail instead.
     */
    public void getGoodsList(String typeId,String name,String order,String sort, int nowPage) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopAllGoodsByType(typeId,name,order,sort, nowPage, 20), new HttpObserver<CommonEntity<PageEntity<NewShopListBean>>>() {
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
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewShopListBean>> pageEntityCommonEntity) {
                // The view may already be detached when the response arrives. The total is set
                // before the data so setData checks against the new allPage.
                if(getView()!=null){
                    getView().setTotalPage(pageEntityCommonEntity.getData().getTotalPages());
                    getView().setData(pageEntityCommonEntity.getData().getData());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
