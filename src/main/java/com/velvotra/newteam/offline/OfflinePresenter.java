/*
 * Fetches one page of the current user's team members, 20 per page, for OfflineActivity. A success
 * passes the total page count and then the page's items to the view, and any failure calls
 * loadFail so the activity can end its refresh or load-more and roll back the page. Every callback
 * that reaches the view first checks that getView is not null.
 */
package com.velvotra.newteam.offline;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.garnevio.entity.TeamUsersEntity;

import io.reactivex.disposables.Disposable;

public class OfflinePresenter extends BasePresenter<OfflineView> {
    public void loadDetailList(int nowPage) {
        // The page size 20 must match the full-page checks in OfflineActivity.setData, and the
        // user id is read from UserInfoManager on every call.
        BaseApi.request(BaseApi.createApi(ShopApi.class).myChildrenByPage(nowPage, 20, UserInfoManager.getUserInfo().getId()), new HttpObserver<CommonEntity<PageEntity<TeamUsersEntity.Users>>>() {
            @Override
            public void onErrorCode(Throwable e) {
                // Error codes and transport errors both end in loadFail, so the activity handles
                // them the same way.
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<TeamUsersEntity.Users>> data) {
                if (getView() != null) {
                    // The total is set before the items so setData can compare nowPage with the
                    // new allPage.
                    getView().setTotalPage(data.getData().getTotalPages());
                    getView().setData(data.getData().getData());
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }
        });
    }
}
