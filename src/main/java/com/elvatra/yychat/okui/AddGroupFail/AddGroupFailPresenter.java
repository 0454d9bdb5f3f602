/*
 * Fetches group information for the view. It requests userGroupInfo with the current user's IM id
 * and the given group id, showing a loading dialog while the call runs, and hands the data to the
 * view's setData. Failures call nothing on the view.
 */
package com.elvatra.yychat.okui.AddGroupFail;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.GroupInfoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddGroupFailPresenter extends BasePresenter<AddGroupFailView> {
    public void getGroupInfo(String id){
        // mContext is cast to XBaseActivity, so the presenter must be attached to such an
        // activity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).
                        userGroupInfo(YChatApp.getInstance_1().getUser().getYChatImId(), id),
                new Observer<CommonEntity<GroupInfoEntity>>() {

                    @Override public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<GroupInfoEntity> commonEntity) {
                        // The result is delivered only while a view is attached and data is present.
                        if (getView() != null && commonEntity.getData() != null) {
                            getView().setData(commonEntity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }
}
