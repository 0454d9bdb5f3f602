/*
 * Requests one page of the user's group-buy records and hands the outcome to the attached view.
 * The request carries the sign, page number, a fixed page size of 20, the date filter and the
 * status filter. On success the view gets the total page count and then that page's items. On
 * either error callback the view gets loadFail. Every callback checks getView() for null first, so
 * a response that arrives after the view has detached is dropped.
 */
package com.velvotra.groupworksave.mygroupworksave.fragment.myjoin;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.velvotra.data.MyGroupWorkSaveBean;

import io.reactivex.disposables.Disposable;

public class MyJoinGroupWorkSaveFragmentPresenter extends BasePresenter<MyJoinGroupWorkSaveFragmentView> {

    public void getMyFoundGroupWorkSaveList(int cooperateSign, int pageNum, String createDate, int cooperateStatus) {
        // The page size of 20 here must match the 20 the fragment's setData compares against when
        // it decides whether more pages remain.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getMyGroupWorkSaveList(cooperateSign, pageNum, 20, createDate, cooperateStatus), new HttpObserver<CommonEntity<PageEntity<MyGroupWorkSaveBean>>>() {

            @Override
            public void onNext(CommonEntity<PageEntity<MyGroupWorkSaveBean>> data) {
                if (getView() != null) {
                    // Total pages are set before the data because the fragment's setData compares
                    // nowPage with allPage to decide whether load-more stays enabled.
                    getView().setTotalPage(data.getData().getTotalPages());
                    getView().setData(data.getData().getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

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
