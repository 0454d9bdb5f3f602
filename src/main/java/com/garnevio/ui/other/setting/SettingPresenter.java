package com.garnevio.ui.other.setting;

import android.app.Activity;
import android.content.Intent;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.linkin.adsdk.AdSdk;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.event.webSocketOutEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class SettingPresenter extends BasePresenter<SettingView> {

        @Override
        public void init(Intent intent) {
        }

    /**
     * Signs the IM user out on the server with the platform tag "android" while a load dialog
     * shows. Local cleanup runs when a response arrives and also when the request fails.
     */
    public void logout() {
        Api api = BaseApi.createApi(Api.class);

        BaseApi.request((XBaseActivity) mContext, api.loginout(UserInfoUtil.getUserInfo().getImUserId(),"android"), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Every open activity is finished first, then the ad user and IM session are cleared,
            // and login starts last, so login ends up as the only screen.
            @Override
            public void onNext(CommonEntity<Object> entity) {
                    //关闭所有Activity
                    for (Activity a : ((XApplication) X.app()).getActivities()) {
                        a.finish();
                    }
                //清除广告用户
                AdSdk.getInstance().setUserId(null);

                //清除IM用户
                EventBus.getDefault().post(new webSocketOutEvent());

                //清除系统用户
                X.user().logOutAndStartLogin();
                // Zero for both animations makes the jump to login show no transition.
                mContext.overridePendingTransition(0, 0);

            }

            // A failed request still ends the local session.
            @Override
            public void onError(Throwable e) {
                onNext(null);
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "退出登录"));

    }
    public void getagreement(){
    }
}
