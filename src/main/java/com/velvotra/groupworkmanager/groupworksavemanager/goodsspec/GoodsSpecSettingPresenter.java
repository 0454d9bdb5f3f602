/*
 * Fetches the spec tree for one goods id through ShopApi.goodsSpecTree and passes the payload to
 * GoodsSpecSettingView.loadGoodsSpecSuccess when a view is attached. No loading dialog is passed
 * to BaseApi.request here. The error callbacks are empty, so after a failure the activity's stored
 * tree stays as it was.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.goodsspec;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.velvotra.groupworkmanager.groupworksavemanager.goodsspec.data.GoodsSpecBean;

import io.reactivex.disposables.Disposable;

public class GoodsSpecSettingPresenter extends BasePresenter<GoodsSpecSettingView> {

    /**
     * 获取规格树
     */
    public void goodsSpecTree(String goodsId){
        BaseApi.request(BaseApi.createApi(ShopApi.class).goodsSpecTree(goodsId),
                new HttpObserver<CommonEntity<GoodsSpecBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<GoodsSpecBean> entity) {
                        if(getView()!=null){
                            // entity.getData() is passed through unchecked, and the activity
                            // stores whatever arrives.
                            getView().loadGoodsSpecSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onErrorCode(Throwable throwable) {

                    }
                });
    }
}
