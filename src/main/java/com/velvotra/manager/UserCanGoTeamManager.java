/*
 * Asks the server, using the current user's id, which screen that user may open next and routes on
 * the returned string.
 */
package com.velvotra.manager;

import android.content.Context;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.utils.ActivityStartUtils;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.newteam.NewTeamActivity;
import com.velvotra.upequity.UpEquityActivity;

import io.reactivex.disposables.Disposable;

public class UserCanGoTeamManager {

    public static void checkCanGoShopManagaer(Context context){
        BaseApi.request(BaseApi.createApi(HostApi.class).isBuy(UserInfoManager.getUserInfo().getId()), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {

                // Unsuccessful responses, errors and any other data value do nothing.
                if(commonEntity.isSuccess()){
                    // "0" opens UpEquityActivity, "1" opens NewTeamActivity, and "2" shows a toast
                    // saying the account is frozen. equals is called on the data, so a successful
                    // response must carry a non-null string.
                    if(commonEntity.getData().equals("0")){
                        ActivityStartUtils.startActivity(context, UpEquityActivity.class);
                    }else if(commonEntity.getData().equals("1")){
                        ActivityStartUtils.startActivity(context, NewTeamActivity.class);
                    }else if(commonEntity.getData().equals("2")){
                        ToastUtils.show("账号被冻结，请联系管理员");
                    }
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
