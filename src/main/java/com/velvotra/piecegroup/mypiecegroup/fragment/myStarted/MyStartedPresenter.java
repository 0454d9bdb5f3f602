/*
 * Fetches one page of the user's started group buys and passes the result back to the attached
 * view. Each call builds a ShopApi request through BaseApi and handles it in an HttpObserver. A
 * response goes to setTotalPage then setData, a general error goes to loadFail, and an error code
 * goes to either setPermissionDend or loadFail.
 */
package com.velvotra.piecegroup.mypiecegroup.fragment.myStarted;

import com.garnevio.baselibrary.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.bean.MyGroupBuyingListBean;

import io.reactivex.disposables.Disposable;

/**
 * 我发起的
 */

public class MyStartedPresenter extends BasePresenter<MyStartedView> {


    public void getMyGroupBuying(int page, int status,String launchGroupDate) {
        // The page size is fixed at 20, the same number MyStartedFragment.setData uses to spot a
        // short, final page. The third argument is always 1.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupBuyingList(page, 20, 1, status,launchGroupDate), new HttpObserver<CommonEntity<PageEntity<MyGroupBuyingListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<MyGroupBuyingListBean>> data) {
                // Each callback checks getView() for null before it calls the view.
                if (getView() != null) {
                    // Total pages are set first so that setData's last-page test uses this
                    // response's count.
                    getView().setTotalPage(data.getData().getTotalPages());
                    getView().setData(data.getData().getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (getView()!=null){
                    getView().loadFail();
                }
            }

            @Override
            public void onErrorCode(Throwable e) {
                // Code 501 switches the view to the no-permission state; any other code is a
                // failed page.
                if (((HttpException)e).getCode()==501){
                    if (getView()!=null){
                        getView().setPermissionDend();
                    }
                }else if (getView()!=null){
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
