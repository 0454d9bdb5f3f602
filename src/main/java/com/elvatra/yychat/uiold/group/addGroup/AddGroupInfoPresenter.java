/*
 * Loads one group's details for the join screen. getGroupInfo sends the current user's IM id and
 * the group id through BaseApi, using the hosting activity as context. A successful reply has null
 * entries removed from its member list and is then passed to GroupInfoView.getInfo.
 */
package com.elvatra.yychat.uiold.group.addGroup;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.renvaren.base.utils.EmptyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AddGroupInfoPresenter extends XBasePresenter<GroupInfoView> {

    public void refresh() {

    }

    public void init() {
        refresh();
    }

    public void getGroupInfo(String groupId) {
        // mContext must be an XBaseActivity here, or the cast throws.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userGroupInfo(YChatApp.getInstance().getUser().getYChatImId(), groupId), new Observer<CommonEntity<GroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GroupInfoEntity> commonEntity) {
                // An unsuccessful reply ends here, with no toast and no view update.
                if (!commonEntity.isSuccess()) {
                    return;
                }

                // Drop null entries from the member list
                try {
                    List<GroupInfoEntity.UserListBean> userList = commonEntity.getData().getUserList();
                    // A list that EmptyUtils reports as empty is left as it is.
                    if (!EmptyUtils.isEmpty(userList)) {
                        List<GroupInfoEntity.UserListBean> userListBeans = new ArrayList<>();
                        // For example, [a, null, b] becomes [a, b], so the screen counts 2
                        // members.
                        for (GroupInfoEntity.UserListBean userListBean : userList) {
                            if (userListBean != null) {
                                userListBeans.add(userListBean);
                            }
                        }
                        commonEntity.getData().setUserList(userListBeans);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                getView().getInfo(commonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse errors only show a failure toast.
                XToastUtil.showToast("获取失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
