/*
 * Sends a group's edited guild setting to the server through the Api service and reacts to the
 * reply. upDateUserGroupGuildSetting issues the request through BaseApi, bound to the hosting
 * activity. A successful response finishes that activity, and every response shows the server's
 * message as a toast.
 */
package com.elvatra.yychat.okui.groupLiveSetting;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GroupLiveSettingPresenter extends BasePresenter<GroupLiveSettingView> {
    @Override
    public void init(Intent intent) {

    }


    public void upDateUserGroupGuildSetting(String groupId,String guildSetting,int isguildSetting){
        // mContext is cast to XBaseActivity for BaseApi.request, so this presenter must be
        // attached to an activity of that type.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .updateUserGroupGuildSetting(groupId,guildSetting,isguildSetting ), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                if (entity.isSuccess()){
                    mContext.finish();
                }
                // The message is shown whether or not the update succeeded, after finish has been
                // requested.
                XToastUtil.showToast(entity.getMsg());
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
