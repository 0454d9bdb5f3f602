/*
 * Loads the current user's addresses for AddressAdminActivity. It calls the getAddress endpoint
 * with the uid from UserInfoUtil and hands the response data to the view's setData.
 */
package com.garnevio.ui.my.shop.addressAdmin;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AddressEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AddressAdminPresenter extends BasePresenter<AddressAdminView> {

    @Override
    public void init(Intent intent) {

    }

    public void getOrder(){
        // mContext is cast to XBaseActivity because BaseApi.request takes the activity along with
        // the call.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).
                getAddress(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<List<AddressEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<AddressEntity>> value) {
               getView().setData(value.getData());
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
