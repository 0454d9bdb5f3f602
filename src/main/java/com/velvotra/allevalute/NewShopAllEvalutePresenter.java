/*
 * Sends the comment page, like and unlike requests through BaseApi and ShopApi and passes results
 * to the attached NewShopAllEvaluteView. Every callback that reaches the view checks getView() for
 * null first, so a response arriving after the view is detached goes nowhere.
 */
package com.velvotra.allevalute;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;

import io.reactivex.disposables.Disposable;

public class NewShopAllEvalutePresenter extends BasePresenter<NewShopAllEvaluteView> {

    /**
     * Requests one page of 20 comments; the 20 matches the page-size test in the activity's
     * setData.
     */
    public void getGoodsComment(String goodsId, int page) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopGoodsCommentList(goodsId, page, 20), new HttpObserver<CommonEntity<PageEntity<NewShopGoodsCommentBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewShopGoodsCommentBean>> pageEntityCommonEntity) {
                // Only a response with a non-null envelope and non-null data reaches the view.
                // setData runs before setTotalPage, so the total is updated after the page is
                // placed.
                if (pageEntityCommonEntity != null) {
                    if (pageEntityCommonEntity.getData() != null) {
                        if (getView() != null) {
                            getView().setData(pageEntityCommonEntity.getData().getData());
                            getView().setTotalPage(pageEntityCommonEntity.getData().getTotalPages());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed page lets the view end its refresh or load-more and step its page back;
                // onErrorCode takes the same path.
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


    /**
     * Sends a like for the comment id. The server message is toasted whether or not it succeeded,
     * and DzSuccess runs only on success with a view attached. The error callbacks are empty, so a
     * failed request leaves the row unchanged.
     */
    public void fabulousApprove(NewShopGoodsCommentBean data) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopFabulousApprove(data.getId()), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                ToastUtils.show(stringCommonEntity.getMessage());
                if (getView() != null)
                    if (stringCommonEntity.isSuccess()) {
                        getView().DzSuccess(data);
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
     * Same flow as fabulousApprove for removing a like, ending in cancleDzSuccess.
     */
    public void fabulousCancel(NewShopGoodsCommentBean data) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopFabulousCancel(data.getId()), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                ToastUtils.show(stringCommonEntity.getMessage());
                if (getView() != null)
                    if (stringCommonEntity.isSuccess()) {
                        getView().cancleDzSuccess(data);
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
