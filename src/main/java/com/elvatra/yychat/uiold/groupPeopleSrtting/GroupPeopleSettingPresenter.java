/*
 * Sends the userRetreatGroup request for a group id and a member id. On a successful response it
 * shows a toast and finishes the host screen. Unlike UpdateGroupPresenter, it passes no loading
 * dialog to BaseApi.request.
 */
package com.elvatra.yychat.uiold.groupPeopleSrtting;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.uiold.groupList.GroupListView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GroupPeopleSettingPresenter extends XBasePresenter<GroupListView> {

    public void init()
    {

    }

    public void userRetreatGroup(String gid,String uid)
    {
        // Uses the raw CommonEntity type because only isSuccess is read from the reply.
        Observer<CommonEntity> observer = new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CommonEntity value) {
                if (value.isSuccess()) {
                    XToastUtil.showToast("操作成功");
                    mContext.finish();
                }
            }
        };
        Api api = BaseApi.createApi(Api.class);
        // mContext is cast to XBaseActivity, so the hosting screen must be one.
        BaseApi.request((XBaseActivity) mContext, api.userRetreatGroup(gid,uid), observer);
    }
}
