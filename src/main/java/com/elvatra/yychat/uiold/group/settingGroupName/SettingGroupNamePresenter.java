/*
 * Sends the new group name to the server through BaseApi, using the activity held as mContext. On
 * a successful reply it shows a toast and finishes that activity, returning the user to the
 * previous screen.
 */
package com.elvatra.yychat.uiold.group.settingGroupName;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SettingGroupNamePresenter extends XBasePresenter<SettingGroupNameView> {

    public void init() {
        refresh();
    }

    /**
     * A reply with isSuccess false does nothing visible, while a transport error shows the generic
     * failure toast.
     */
    public void  updateName(String groupId,String groupNa){
        Observer<CommonEntity> observer = new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                if (commonEntity.isSuccess()) {
                    XToastUtil.showToast("修改成功");
                    mContext.finish();
                }


            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("获取失败");
            }

            @Override
            public void onComplete() {


            }
        };

        // mContext is cast to XBaseActivity, so this presenter must be attached to an activity of
        // that type.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).updateGroupName(groupId,groupNa), observer);
    }


    public void refresh() {

    }
}
