/*
 * Drives the goods detail screen: each public method sends one request built from the Api
 * interface through BaseApi.request and passes the result to the attached ShopGoodsDetailInfoView.
 * The requests are independent and share no state beyond mContext and the view, so callers may
 * issue them in any order. Each success callback runs only while getView() is non-null, so a
 * detached screen is never touched. The detail, spec, collect and uncollect requests also pass a
 * load dialog from CustomDialogUtil.showLoadDialog, while the cart count, comment and add-to-cart
 * requests use the form without one. Most failures appear as a toast of the throwable's message.
 */
package com.garnevio.ui.okshop.goodsinfo;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.garnevio.ui.okshop.goodsinfo.data.AddGoodsToCarToNetWork;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsInfoBean;
import com.garnevio.ui.okshop.mycollect.data.CollectUpdateToNetWork;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShopGoodsDetailInfoPresenter extends BasePresenter<ShopGoodsDetailInfoView> {

    /***
     * 获取商品详情
     */
    public void getGoodsInfo(String goods_id){
        // mContext is cast to XBaseActivity, so the presenter must be attached to such an activity
        // or the cast throws ClassCastException; the same holds for every method here.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopGoodsDetailInfo(goods_id) ,new Observer<CommonEntity<NewShopGoodsInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopGoodsInfoBean> newShopGoodsInfoBeanCommonEntity) {
                // Only the envelope is checked; getData() is forwarded as it is, so
                // loadGoodsDetailInfoSuccess must cope with a null bean.
                if(getView() != null && newShopGoodsInfoBeanCommonEntity != null){
                    getView().loadGoodsDetailInfoSuccess(newShopGoodsInfoBeanCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error with no message text is dropped without any feedback. The exact message
                // compared below is routed to shopDownError so the view can show the delisted
                // state, and any other message becomes a toast.
                if(!StringUtils.isEmpty(e.getMessage())){
                    if(e.getMessage().equals("商品已下架")){
                        if(getView() != null){
                            getView().shopDownError();
                        }
                    }else{
                        XToastUtil.showToast(e.getMessage());
                    }
                }

            }

            @Override
            public void onComplete() {

            }
        } , CustomDialogUtil.showLoadDialog(mContext , ""));
    }


    /***
     * 获取商品规格
     */
    public void getGoodsSpecList(String goods_id){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopGoodsSpecList(goods_id) ,new Observer<CommonEntity<NewShopGoodsSpecBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopGoodsSpecBean> newShopGoodsSpecBeanCommonEntity) {
                if(getView() != null && newShopGoodsSpecBeanCommonEntity != null){
                    // As with the detail call, the spec bean is passed on unchecked and may be
                    // null.
                    getView().loadGoodsSpecSuccess(newShopGoodsSpecBeanCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        } , CustomDialogUtil.showLoadDialog(mContext , ""));
    }

    /***
     * 商品收藏
     */
    public void GoodsCollect(String targetId){
        // A new CollectUpdateToNetWork wraps the target id as the request body; cancleGoodsCollect
        // builds the same wrapper for the opposite endpoint.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).doNewShopGoodsCollect( new CollectUpdateToNetWork(targetId)),new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> newShopGoodsSpecBeanCommonEntity) {
                if(getView() != null && newShopGoodsSpecBeanCommonEntity != null){
                    // The response payload is ignored; receiving a non-null envelope is what
                    // counts as success.
                    getView().collectGoodsSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        } , CustomDialogUtil.showLoadDialog(mContext , ""));
    }

    /***
     * 商品取消收藏
     */
    public void cancleGoodsCollect(String targetId){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).doNewShopGoodsCancleCollect( new CollectUpdateToNetWork(targetId)),new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> newShopGoodsSpecBeanCommonEntity) {
                if(getView() != null && newShopGoodsSpecBeanCommonEntity != null){
                    getView().cancleCollectGoodcSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        } , CustomDialogUtil.showLoadDialog(mContext , ""));
    }

    /***
     * 获取购物车商品数量
     */
    public void getBuyCarNumber(){
        // No load dialog is passed, so refreshing the cart count shows no loading dialog.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getBuyCarNumber() ,new Observer<CommonEntity<BuyCarNumberBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<BuyCarNumberBean> buyCarNumberBeanCommonEntity) {
                if(getView() != null && buyCarNumberBeanCommonEntity != null){
                    // The BuyCarNumberBean is forwarded unchecked, as in the detail and spec
                    // calls.
                    getView().loadBuyCarNumberSuccess(buyCarNumberBeanCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /***
     * 获取商品评论数据
     */
    public void getGoodsComment(String goods_id){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getNewShopGoodsCommentList(goods_id,1,3) ,new Observer<CommonEntity<PageEntity<NewShopGoodsCommentBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewShopGoodsCommentBean>> recordBeanCommonEntity) {
                // Both the envelope and its PageEntity are checked, and only the inner list from
                // the page reaches the view.
                if(recordBeanCommonEntity != null && recordBeanCommonEntity.getData() != null){
                    if(getView() != null){
                        getView().loadGoodsCommentSuccess(recordBeanCommonEntity.getData().getData());
                    }
                }
            }

            // Failures produce neither a toast nor a view callback, so the view is left untouched.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /***
     * 添加商品到购物车
     */
    public void addGoodsToCar(AddGoodsToCarToNetWork network){
        // The caller builds the AddGoodsToCarToNetWork body; this method only sends it and reports
        // success to the view.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).NewShopaddShopToCar(network) ,new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> recordBeanCommonEntity) {
                if(getView() != null && recordBeanCommonEntity != null){
                    getView().addGoodsToCarSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error is shown as a toast and addGoodsToCarSuccess is not called.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
