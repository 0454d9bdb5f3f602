/*
 * Loads the group-buy goods detail from the shop API and passes the result to the attached view.
 * On success a non-null data bean goes to setGoodsInfo; code 412 sends the server message to
 * LoadDetailError, and other failures reach the view by no path.
 */
package com.velvotra.piecegroup.goodsinfodetail;

import com.garnevio.baselibrary.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.velvotra.piecegroup.goodsinfodetail.data.GroupBuyGoodsDetailShowBean;

import io.reactivex.disposables.Disposable;

public class GroupBuyGoodsDetailPresenter extends BasePresenter<GroupBuyGoodsDetailView> {

    /**
     * Either id may be blank; the activity sends only one. Both callbacks check getView() so that
     * nothing is delivered once the view has detached, and a response with null data is dropped
     * without any view call.
     */
    public void getGoodsInfo(String goodsId,String cooperateId){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupGoodsDetailInfo(goodsId,cooperateId)
        , new HttpObserver<CommonEntity<GroupBuyGoodsDetailShowBean>>() {
            @Override
            public void onErrorCode(Throwable throwable) {
                HttpException e = (HttpException) throwable;
                if (e.getCode() == 412 && getView() != null) {
                    getView().LoadDetailError(e.getMessage());
                }
            }

            @Override
            public void onNext(CommonEntity<GroupBuyGoodsDetailShowBean> commonEntity) {
                GroupBuyGoodsDetailShowBean goodsDetailShowBean = commonEntity.getData();
                if(goodsDetailShowBean!=null&&getView()!=null){
                    getView().setGoodsInfo(goodsDetailShowBean);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }
}
