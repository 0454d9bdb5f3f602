/*
 * Fetches data for SelectGoodsListView through ShopApi and BaseApi.request: goodsList loads one
 * page of goods, and getDetailTypeTree loads the category tree. Results reach the view only while
 * one is still attached. The subscribe, error and completion callbacks have empty bodies.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsGroupSaveBean;
import com.velvotra.groupworkmanager.groupworksavemanager.selectgoodslist.data.GoodsTypeListBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SelectGoodsListPresenter extends BasePresenter<SelectGoodsListView> {

    /**
     * Requests one page of goods, filtered by category id and goods name, with a page size of 20.
     * The view's setData relies on that same size to decide when paging ends.
     */
    public void goodsList(String categoryId, String goodsName, int nowPage) {
        ShopApi api = BaseApi.createApi(ShopApi.class);
        Observable<CommonEntity<PageEntity<GoodsGroupSaveBean>>> source = api.goodsGroupSaveList(categoryId, goodsName, nowPage, 20);
        BaseApi.request(source, new HttpObserver<CommonEntity<PageEntity<GoodsGroupSaveBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<GoodsGroupSaveBean>> data) {
                // The total page count is passed before the rows, so setData and the next
                // onLoadMore both see the count from this response.
                if (getView() != null) {
                    getView().setTotalPage(data.getData().getTotalPages());
                    getView().setData(data.getData().getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests the full category tree that fills the three drawer levels.
     */
    public void getDetailTypeTree() {
        ShopApi api = BaseApi.createApi(ShopApi.class);
        Observable<CommonEntity<List<GoodsTypeListBean>>> source = api.getGroupMangerNewShopTypeTree();
        BaseApi.request(source, new HttpObserver<CommonEntity<List<GoodsTypeListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<GoodsTypeListBean>> data) {
                // The returned list goes to the view unchanged, and the view ignores it when it is
                // empty.
                if (getView() != null) {
                    getView().getDetailsTypeTreeSuccess(data.getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {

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
