/*
 * Fetches one page of the user's started group buys from ShopApi, using a fixed page size of 20,
 * and hands the outcome to the attached view.
 */
package com.velvotra.groupworksave.mygroupworksave.fragment.myfound;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.velvotra.data.MyGroupWorkSaveBean;

import io.reactivex.disposables.Disposable;

public class MyFoundGroupWorkSaveFragmentPresenter extends BasePresenter<MyFoundGroupWorkSaveFragmentView> {
    /**
     * 获取我的拼团列表，每页20条
     */
    public void getMyFoundGroupWorkSaveList(int type,int pageNum,String createDate,int cooperateStatus) {
        // type, pageNum, the page size 20, the date and the status go into the request in that
        // order. The fragment's setData relies on the same size of 20.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getMyGroupWorkSaveList(type,pageNum, 20,createDate,cooperateStatus), new HttpObserver<CommonEntity<PageEntity<MyGroupWorkSaveBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<MyGroupWorkSaveBean>> pageEntityCommonEntity) {
                if (getView() != null) {
                    // Total pages are set before the rows so that setData's last-page test uses
                    // this response's total. Each callback checks getView first, so nothing is
                    // called once the view is gone.
                    getView().setTotalPage(pageEntityCommonEntity.getData().getTotalPages());
                    getView().setData(pageEntityCommonEntity.getData().getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
