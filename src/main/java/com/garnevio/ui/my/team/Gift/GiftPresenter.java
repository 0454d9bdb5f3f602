/*
 * Requests the current user's equity order details by uid and, on a successful response, pushes
 * the list to GiftView; failures and non-success responses produce no feedback.
 */
package com.garnevio.ui.my.team.Gift;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.equityOrderDetailEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class GiftPresenter extends BasePresenter<GiftView> {
    @Override
    public void init(Intent intent) {

    }
    /**
     * mContext is cast to XBaseActivity for BaseApi.request, so this presenter has to be attached
     * to such an activity. UserInfoUtil.getUserInfo() is dereferenced for the uid, so a user must
     * be stored.
     */
    public void getGiftList(){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).equityOrderDetail(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<List<equityOrderDetailEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<equityOrderDetailEntity>> entity) {
                // A non-success response leaves the list as it was, with no message shown.
                if(entity.isSuccess()){
                  getView().getRecyclerView(entity.getData());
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
