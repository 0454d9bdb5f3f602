/*
 * Requests the signed-in user's team bonus list from ShopApi.getABnus and passes it to
 * ABonusView.loadSuccess, showing a loading dialog while the request runs. Errors, subscription
 * and completion are ignored, so a failed request leaves the list as it was.
 */
package com.velvotra.newteam.abount;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.entity.TeamMoneyEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ABonusPresenter extends BasePresenter<ABonusView> {
    public void loadList() {
        // The user id comes from UserInfoManager, so this must run after the user is signed in.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getABnus(UserInfoManager.getUserInfo().getId()),
                new HttpObserver<CommonEntity<List<TeamMoneyEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(CommonEntity<List<TeamMoneyEntity>> baseEntity) {
                        // The data list goes to the view unchanged. The view must be attached to
                        // receive it.
                        if (getView() != null) {
                            getView().loadSuccess(baseEntity.getData());
                        }
                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }
}
