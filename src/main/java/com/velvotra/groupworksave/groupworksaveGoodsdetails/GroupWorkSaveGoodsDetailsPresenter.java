/*
 * Drives the group-work-save goods details view by issuing ShopApi requests and relaying their
 * results to GroupWorkSaveGoodsDetailsView. Each public method builds the API through
 * BaseApi.createApi, wraps the call in an HttpObserver and passes both to BaseApi.request; most
 * also pass a loading dialog from LoadingUtil, while the details and join-list loads do not.
 * Successful responses go to the attached view after a null check, except in createOrder, which
 * opens GroupWorkSaveFoundSuccessActivity itself. The error callbacks here are empty apart from
 * the 412 case in getGoodsDetails, so a failed request produces no view callback.
 */
package com.velvotra.groupworksave.groupworksaveGoodsdetails;

import android.os.Bundle;

import com.garnevio.baselibrary.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.velvotra.data.GroupWorkSaveGoodsDetailsBean;
import com.velvotra.data.GroupWorkSaveJoinBean;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.velvotra.groupworksave.groupworksavedetails.data.CooperateShareInfoBean;
import com.velvotra.groupworksave.groupworksavefoundsuccess.GroupWorkSaveFoundSuccessActivity;
import com.garnevio.ui.okshop.sureorder.data.CreateOrderBean;
import com.garnevio.ui.okshop.sureorder.data.OrderCreatSuccessBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GroupWorkSaveGoodsDetailsPresenter extends BasePresenter<GroupWorkSaveGoodsDetailsView> {


    /**
     * Loads details for one goods within a cooperate group; the view gets either
     * loadGoodsDetailsSuccess with the response data or, on error code 412, LoadDetailError.
     */
    public void getGoodsDetails(String goodsId, String cooperateId) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupWorkSaveGoodsDetails(goodsId, cooperateId),
                new HttpObserver<CommonEntity<GroupWorkSaveGoodsDetailsBean>>() {
                    @Override
                    public void onErrorCode(Throwable e) {
                        // The cast requires that BaseApi.request only delivers HttpException to
                        // onErrorCode; any other Throwable type would throw ClassCastException
                        // here.
                        HttpException httpException = (HttpException) e;
                        // Only status 412 reaches the view, carrying the exception's message;
                        // other codes are dropped, and the null check skips the callback when no
                        // view is attached.
                        if (httpException.getCode() == 412 && getView() != null) {
                            getView().LoadDetailError(httpException.getMessage());
                        }
                    }

                    @Override
                    public void onNext(CommonEntity<GroupWorkSaveGoodsDetailsBean> entity) {
                        if (getView() != null) {
                            // entity.getData() is passed on unchecked, so a null data field
                            // reaches the view as null.
                            getView().loadGoodsDetailsSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Left empty, so a transport failure on the details request gives the view no
                    // callback at all.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /***
     * 获取商品规格And价格列表
     */
    public void getLodGoodsSpecList(String id) {

        // Fetches spec and price options for a plain goods id behind a loading dialog; compare
        // getGoodsSpecList, which asks for the group-work variant.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopGoodsSpecList(id),
                new HttpObserver<CommonEntity<NewShopGoodsSpecBean>>() {
                    @Override
                    public void onNext(CommonEntity<NewShopGoodsSpecBean> goodsSpecListBeanCommonEntity) {
                        // Both the view and the response wrapper are null-checked, but the
                        // unwrapped data may still be null when it reaches loadGoodsSpecSuccess.
                        if (getView() != null && goodsSpecListBeanCommonEntity != null) {
                            getView().loadGoodsSpecSuccess(goodsSpecListBeanCommonEntity.getData());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }

    /***
     * 获取商品规格And价格列表
     */
    public void getGoodsSpecList(String id, String cooperateId, String specId) {

        // Same flow as getLodGoodsSpecList, but the request also carries cooperateId and specId;
        // the result arrives at the same loadGoodsSpecSuccess, so the view cannot tell which of
        // the two requests answered.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopGroupWorkSaveGoodsSpecList(id, cooperateId, specId),
                new HttpObserver<CommonEntity<NewShopGoodsSpecBean>>() {
                    @Override
                    public void onNext(CommonEntity<NewShopGoodsSpecBean> goodsSpecListBeanCommonEntity) {
                        if (getView() != null && goodsSpecListBeanCommonEntity != null) {
                            getView().loadGoodsSpecSuccess(goodsSpecListBeanCommonEntity.getData());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }

    /***
     * 创建校验
     */
    public void createCheck(String goodsId, String cooperateId) {

        // getGroupWorkSaveCreateCheck takes cooperateId first, so the arguments go in the reverse
        // order of this method's own parameters; keep that order if either signature changes.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupWorkSaveCreateCheck(cooperateId, goodsId),
                new HttpObserver<CommonEntity<Object>>() {
                    @Override
                    public void onNext(CommonEntity<Object> entity) {
                        if (getView() != null) {
                            // The response body is ignored: reaching onNext alone counts as a
                            // passed check, and a failed check gives no callback.
                            getView().loadCreateCheckSuccess();
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }


    /***
     * 提交订单
     */
    public void createOrder(CreateOrderBean createOrderBean) {

        // Submits the order and, on success, navigates straight to
        // GroupWorkSaveFoundSuccessActivity instead of notifying the view.
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopCreateOrder(createOrderBean),
                new HttpObserver<CommonEntity<List<OrderCreatSuccessBean>>>() {
                    @Override
                    public void onNext(CommonEntity<List<OrderCreatSuccessBean>> listCommonEntity) {
                        // Only the first created order is read: its cooperateId is bundled with
                        // cooperateSign set to 1, so the response list must hold at least one
                        // element or get(0) throws.
                        Bundle bundle = new Bundle();
                        bundle.putString("cooperateId",
                                listCommonEntity.getData().get(0).getCooperateId());
                        bundle.putInt("cooperateSign",1);
                        ActivityStartUtils.startActivityWithBundle(getContext(),
                                GroupWorkSaveFoundSuccessActivity.class,bundle);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }

    /***
     * 加入参团校验
     */
    public void joinCheck(String cooperateId) {
        // Checks joining the given cooperateId behind a loading dialog; joinCheckSuccess fires
        // only when onNext runs, and the response body is discarded.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupWorkSaveJoinCheck(cooperateId), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                if (getView() != null) {
                    getView().joinCheckSuccess();
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void goodsShareInfo(String goodsId, String cooperateId) {
        // Loads share info for a goods inside a cooperate group and hands the response data to
        // loadGoodsShareInfo, showing a loading dialog meanwhile.
        BaseApi.request(BaseApi.createApi(ShopApi.class).goodsShareInfo(goodsId, cooperateId),
                new HttpObserver<CommonEntity<CooperateShareInfoBean>>() {
                    @Override
                    public void onNext(CommonEntity<CooperateShareInfoBean> entity) {
                        if (getView() != null) {
                            getView().loadGoodsShareInfo(entity.getData());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }

    //拼团参团列表
    public void getGroupWorkSaveJoinList(int pageNum, String cooperateId) {
        // Requests one page of the join list with a fixed page size of 20 and no loading dialog;
        // the caller tracks pageNum, so if the server counts pages from 1, page 2 asks for entries
        // 21 to 40.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupWorkSaveJoinList(pageNum, 20, cooperateId),
                new HttpObserver<CommonEntity<PageEntity<GroupWorkSaveJoinBean>>>() {
                    @Override
                    public void onNext(CommonEntity<PageEntity<GroupWorkSaveJoinBean>> pageEntityCommonEntity) {
                        if (getView() != null) {
                            // The whole PageEntity, not just its rows, is passed on, leaving
                            // paging decisions to the view.
                            PageEntity<GroupWorkSaveJoinBean> data = pageEntityCommonEntity.getData();
                            getView().getGroupWorkSaveJoinListSuccess(data);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

}
