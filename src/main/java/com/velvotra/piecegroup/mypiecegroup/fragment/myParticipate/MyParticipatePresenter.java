/*
 * Fetches one page of the group-buying list and hands the result to the attached view. A response
 * sets the total page count before passing the rows. A failure from either onError or onErrorCode
 * ends in loadFail. Each callback checks getView first, so nothing reaches a view that has been
 * detached.
 */
package com.velvotra.piecegroup.mypiecegroup.fragment.myParticipate;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean;

import io.reactivex.disposables.Disposable;

public class MyParticipatePresenter extends BasePresenter<MyParticipateView> {
    public void getMyGroupBuying(int nowPage,int orderStatus,String date){
        // The page size is fixed at 20, the size that MyParticipateFragment.setData uses to judge
        // a full page. orderStatus carries the fragment's cooperateStatus, and date carries its
        // yyyy-MM-dd filter.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupBuyingList(nowPage,20,0,orderStatus, date), new HttpObserver<CommonEntity<PageEntity<MyGroupBuyingListBean>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<MyGroupBuyingListBean>> entityCommonEntity) {
                if(getView()!=null){
                    // The total goes in first because setData compares the current page with it to
                    // decide whether load-more ends.
                    getView().setTotalPage(entityCommonEntity.getData().getTotalPages());
                    getView().setData(entityCommonEntity.getData().getData());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                if (getView()!=null){
                    getView().loadFail();
                }
            }

            @Override
            public void onErrorCode(Throwable e) {
                if (getView()!=null){
                    getView().loadFail();
                }
            }
        });
    }
}
