/*
 * Fetches the current user's team bonus entries by uid and forwards them to ABonusView; errors and
 * completion are ignored.
 */
package com.garnevio.ui.my.team.aBonus;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.TeamMoneyEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ABonusPresenter extends BasePresenter<ABonusView> {
    @Override
    public void init(Intent intent) {

    }
    /**
     * Requires mContext to be an XBaseActivity and a stored user, since both are dereferenced
     * before the request is sent.
     */
    public void getABonus(){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getABnus(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<List<TeamMoneyEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<TeamMoneyEntity>> entity) {
                  // The data is forwarded without checking isSuccess(), so the payload of a
                  // non-success response also reaches the view.
                  getView().getRecyclerView(entity.getData());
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
