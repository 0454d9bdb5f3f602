/*
 * Requests one page of the user's commission detail, 20 rows at a time, and reports to
 * DetailedView. A response sets the total page count first and then passes the rows. Either
 * failure callback calls loadFail, so the screen can end its spinner and put back the page number.
 */
package com.velvotra.newteam.detail;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.garnevio.entity.SelectCommissionEntity;

import io.reactivex.disposables.Disposable;

public class DetailedPresenter extends BasePresenter<DetailedView> {
    public void loadDetailList(int page) {
        // The page size of 20 must match the row-count checks in DetailedActivity.setData.
        BaseApi.request(BaseApi.createApi(ShopApi.class).selectCommissionDetailByPage(page, 20, UserInfoManager.getUserInfo().getId()),
                new HttpObserver<CommonEntity<PageEntity<SelectCommissionEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {
                        // Both error paths give the same loadFail callback, so the view never has
                        // to tell them apart.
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

                    @Override
                    public void onNext(CommonEntity<PageEntity<SelectCommissionEntity>> baseEntity) {
                        if (getView() != null) {
                            // The total goes in before the rows because setData reads allPage. The
                            // response's data object is expected to be non-null here.
                            getView().setTotalPage(baseEntity.getData().getTotalPages());
                            getView().setData(baseEntity.getData().getData());
                        }
                    }
                });
    }
}
