/*
 * Sends the goods-detail requests through BaseApi.request, each with an anonymous RxJava Observer
 * that either shows a toast or passes the parsed data to the attached GoodsDetailView. Every call
 * casts mContext to XBaseActivity, so the presenter only works when attached to such an activity.
 * The user's uid, noble level and isBuy flag are read from UserInfoUtil.getUserInfo() each time a
 * request is built, not stored here. Adding or removing a favourite reloads the goods info, and
 * each successful goods-info response then requests the member scale. The view therefore gets
 * setGoodsData before setMeamberScale for the same load.
 */
package com.garnevio.ui.shop.goodsDetail;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.GetOrderEntity;
import com.garnevio.entity.GoodsInfoEntity;
import com.garnevio.entity.GoodsSpecEntity;
import com.garnevio.entity.SpecEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> {

    /**
     * 添加购物车
     */
    public void addCar(String id, String goods_specs_id, String counts, String number, String member_id, String price) {
        // The noble level is turned into a String by concatenating "", and the user's uid and
        // isBuy flag are added to the caller's values. The counts argument is not part of this
        // request.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).addcar(id, goods_specs_id, UserInfoUtil.getUserInfo().getNobleLevel()+"", number, UserInfoUtil.getUserInfo().getUid(), member_id, price, UserInfoUtil.getUserInfo().getIsBuy()), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {

                // A response whose isSuccess() is false shows nothing, so only a successful add
                // gives the user any feedback.
                if (objectCommonEntity.isSuccess()) {
                    XToastUtil.showToast("添加成功");

                }
            }


            @Override
            public void onError(Throwable e) {
                // Network or parse failures surface only as a toast of the exception message; the
                // view is not told.
                XToastUtil.showToast(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 添加收藏
     *
     * @param goodsId
     */
    public void addCollect(String goodsId) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).addCollect(goodsId, UserInfoUtil.getUserInfo().getUid()), new io.reactivex.Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                // The server's message is shown whatever the outcome. The goods are then reloaded
                // so the view's favourite state matches the server.
                XToastUtil.showToast(objectCommonEntity.getMsg());
                getGoodsInfo(goodsId);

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

    /**
     * 取消收藏
     *
     * @param id
     */
    public void delCollect(String id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).delCollect(id, UserInfoUtil.getUserInfo().getUid()), new io.reactivex.Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                // As in addCollect, the server message is toasted regardless of success. The same
                // id is then reused as the goods-info id for the reload.
                XToastUtil.showToast(objectCommonEntity.getMsg());
                getGoodsInfo(id);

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

    /**
     * 获取商品详情
     */
    public void getGoodsInfo(String id) {

        // This is the only request here that passes a loading dialog to BaseApi.request, so the
        // "加载中" dialog appears for every reload, including those triggered by addCollect and
        // delCollect.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getGoodsinfo(id, UserInfoUtil.getUserInfo().getUid()), new io.reactivex.Observer<CommonEntity<GoodsInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GoodsInfoEntity> observer) {
                // The payload is handed over without checking isSuccess(). Because onError is
                // empty, a failed load leaves the view as it was.
                getView().setGoodsData(observer.getData());
                // Chained here so that the member scale is requested only after goods data has
                // arrived.
                getMemberScale();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    public void getSpecLi(String goods_specs_id, String member_id) {
        // Asks for the price of one spec for the given member, sending the user's noble level as a
        // String and the isBuy flag. The Float result goes straight to setPrice.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getSpecPrcie(goods_specs_id, UserInfoUtil.getUserInfo().getNobleLevel() + "", member_id, UserInfoUtil.getUserInfo().getIsBuy()), new Observer<CommonEntity<Float>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Float> objectCommonEntity) {
                getView().setPrice(objectCommonEntity.getData());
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
     * 获取规格参数
     */
    public void getSpec(String goods_id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getSpec(goods_id), new Observer<CommonEntity<List<SpecEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<SpecEntity>> observer) {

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
     * 购买
     *
     * @param id
     * @param goods_specs_id
     * @param number
     * @param member_id
     * @param indate
     */
    public void buy(String id, String goods_specs_id, String number, String member_id, String indate) {
        // On any response the view's success() is called without inspecting the returned
        // GetOrderEntity or isSuccess(). Only onError shows a message.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).buy(id, goods_specs_id, UserInfoUtil.getUserInfo().getNobleLevel()+"", member_id, UserInfoUtil.getUserInfo().getUid(), indate, UserInfoUtil.getUserInfo().getIsBuy()), new Observer<CommonEntity<GetOrderEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GetOrderEntity> objectCommonEntity) {
                getView().success();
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


    public void getGoodsSpec(String goods_id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getSpecListstr(goods_id), new Observer<CommonEntity<GoodsSpecEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GoodsSpecEntity> goodsSpecEntityCommonEntity) {
                // Unlike the other callbacks, this one passes the whole CommonEntity rather than
                // getData(), so the view must unwrap it itself.
                getView().setGoodsApec(goodsSpecEntityCommonEntity);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void getMemberScale() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMemberScale(),new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> goodsSpecEntityCommonEntity) {
                // The scale arrives as a String and is forwarded unchanged. Errors are silently
                // ignored.
                getView().setMeamberScale(goodsSpecEntityCommonEntity.getData());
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
     * Nothing is taken from the intent; work starts only when one of the request methods above is
     * called.
     */
    @Override
    public void init(Intent intent) {

    }
}
