/*
 * Requests the logged-in user's gift orders through ShopApi.equityOrderDetail and passes the
 * returned list to the attached view, showing a loading dialog while the request runs.
 */
package com.velvotra.newteam.gift;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.velvotra.newteam.gift.data.equityOrderDetailEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class NewTeamGiftPresenter extends BasePresenter<NewTeamGiftView> {
    public void loadData(){
        // The user id is read from UserInfoManager each time loadData runs, and the getUserInfo()
        // result is dereferenced directly, so a user must be logged in first.
        BaseApi.request(BaseApi.createApi(ShopApi.class).equityOrderDetail(UserInfoManager.getUserInfo().getId()), new HttpObserver<CommonEntity<List<equityOrderDetailEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<equityOrderDetailEntity>> data) {
                // The view may have detached while the request was in flight; in that case the
                // result is dropped instead of being delivered.
                if (getView()!=null){
                    getView().loadSuccess(data.getData());
                }
            }

            // Both error callbacks are empty, so after a failure loadSuccess is not called and the
            // list keeps whatever it showed before.
            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }
}
