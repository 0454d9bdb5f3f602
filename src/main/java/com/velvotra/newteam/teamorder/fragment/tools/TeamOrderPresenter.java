package com.velvotra.newteam.teamorder.fragment.tools;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.garnevio.entity.TeamOrderEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TeamOrderPresenter extends BasePresenter<TeamOrderView> {
    public void loadTeamOrderList(int orderType){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getTeamOrderList(UserInfoManager.getUserInfo().getId(),orderType,1,99999), new HttpObserver<CommonEntity<List<TeamOrderEntity>>>() {
            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<TeamOrderEntity>> commonEntity) {
                if(getView()!=null){
                    getView().loadTeamOrderSuccess(commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
