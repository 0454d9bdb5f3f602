/*
 * Refreshes the shared user record. updateUserInfo calls LoginApi.updateUserInfo and copies eleven
 * fields of the returned UpdateUserInfo onto the object from UserInfoManager.getUserInfo(). Errors
 * are ignored, so the stored values stay as they were, and the view is never called.
 */
package com.garnevio.login.ui.main;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.login.LoginApi;
import com.garnevio.login.ui.main.data.UpdateUserInfo;

import io.reactivex.disposables.Disposable;

public class MainPresenter extends BasePresenter<MainView> {


    public void updateUserInfo(){

        // No loading dialog is passed here, unlike the login requests, so the refresh gives no
        // visible sign on screen.
        BaseApi.request(BaseApi.createApi(LoginApi.class).updateUserInfo(), new HttpObserver<CommonEntity<UpdateUserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UpdateUserInfo> entity) {
                // Fields outside the eleven copied below keep their earlier values on the shared
                // record; each line fetches that record again through
                // UserInfoManager.getUserInfo().
                if (entity!=null){
                    UserInfoManager.getUserInfo().setName(entity.getData().getName());
                    UserInfoManager.getUserInfo().setImgPath(entity.getData().getImgPath());
                    UserInfoManager.getUserInfo().setImNumber(entity.getData().getImNumber());
                    UserInfoManager.getUserInfo().setId(entity.getData().getId());
                    UserInfoManager.getUserInfo().setIsRz(entity.getData().getIsRz());
                    UserInfoManager.getUserInfo().setPhone(entity.getData().getPhone());
                    UserInfoManager.getUserInfo().setOnLineState(entity.getData().getOnLineState());
                    UserInfoManager.getUserInfo().setSex(entity.getData().getSex());
                    UserInfoManager.getUserInfo().setAutograph(entity.getData().getAutograph());
                    UserInfoManager.getUserInfo().setCountry(entity.getData().getCountry());
                    UserInfoManager.getUserInfo().setVipLevel(entity.getData().getVipLevel());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        });
    }

}
