/*
 * Issues the collect-list and cancel-collect requests for NewShopMyCollectActivity through
 * BaseApi, and reports back to its view when one is attached. Each list page is requested with a
 * fixed size of 20, which the activity's end-of-list checks rely on.
 */
package com.velvotra.mycollect;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.mycollect.data.CollectUpdateToNetWork;
import com.garnevio.ui.okshop.mycollect.data.MyCollectShopBean;

import io.reactivex.disposables.Disposable;

public class NewShopMyCollectPresenter extends BasePresenter<NewShopMyCollectView> {
    public void getCollectList(int nowPage) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopMyCollectList(nowPage, 20), new HttpObserver<CommonEntity<PageEntity<MyCollectShopBean>>>() {

            @Override
            public void onNext(CommonEntity<PageEntity<MyCollectShopBean>> pageEntityCommonEntity) {
                // setTotalPage must come before setData, because setData compares nowPage with the
                // total just stored to decide whether the last page has been reached.
                if (getView() != null) {
                    getView().setTotalPage(pageEntityCommonEntity.getData().getTotalPages());
                    getView().setData(pageEntityCommonEntity.getData().getData());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                // Both failure paths call loadFail, so the activity can end its refresh or
                // load-more and step back a page it had raised.
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }
        });
    }

    public void cancleGoodsCollect(String goodsId, int position) {
        // The goods id is wrapped in CollectUpdateToNetWork as the request argument, and a dialog
        // from LoadingUtil.showLoadDialog is passed along. Failures are ignored, so the row stays
        // in the list.
        BaseApi.request(BaseApi.createApi(ShopApi.class).doNewShopGoodsCancleCollect(new CollectUpdateToNetWork(goodsId)), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                if (getView() != null && objectCommonEntity != null) {
                    // position is passed through unchanged; the presenter does not check it
                    // against the current list.
                    getView().cancleCollectGoodcSuccess(position);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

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
        }, LoadingUtil.showLoadDialog(getContext()));
    }
}
