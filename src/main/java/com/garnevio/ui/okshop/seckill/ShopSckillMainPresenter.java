/*
 * Fetches the flash-sale time slots, and the goods of one slot, from the server and hands each
 * result list to the attached ShopSckillMainView. periods() sends its request through the host
 * activity and shows a loading dialog. spikeGoods(String) uses the request overload that takes
 * neither an activity nor a dialog. Each callback forwards the response's data only when both the
 * response and the view are non-null.
 */
package com.garnevio.ui.okshop.seckill;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.okshop.home.data.OkShopSeckillBean;
import com.garnevio.ui.okshop.home.data.OkShopSeckillTitleBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShopSckillMainPresenter extends BasePresenter<ShopSckillMainView> {


    public void periods() {
        // mContext is cast to XBaseActivity, so this presenter must be attached to an activity
        // context. The dialog created in the last argument is passed to the request alongside the
        // observer.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getSeckillTimeList(), new Observer<CommonEntity<List<OkShopSeckillTitleBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<OkShopSeckillTitleBean>> listCommonEntity) {
                // The view check keeps a response that arrives after the view has detached from
                // being delivered.
                if (listCommonEntity != null && getView() != null)
                    getView().loadTitleDataSuccess(listCommonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    //按时间段加载秒杀商品
    public void spikeGoods(String periods) {
        // The periods string is passed unchanged to getSeckillDataList, so it must already be in
        // the form the server expects for a slot.
        BaseApi.request(BaseApi.createApi(Api.class).getSeckillDataList(periods), new Observer<CommonEntity<List<OkShopSeckillBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<OkShopSeckillBean>> listCommonEntity) {
                if (listCommonEntity != null && getView() != null)
                    getView().loadListDataSuccess(listCommonEntity.getData());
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
