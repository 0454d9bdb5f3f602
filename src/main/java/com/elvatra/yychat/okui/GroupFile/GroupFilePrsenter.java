/*
 * Loads a group's file list for a view, after first working out the current user's role in that
 * group. setGroupInfo requests the group info with a loading dialog and sets the view's owner and
 * admin flags from the current user's member entry. It then calls getList, which fetches the files
 * and passes them to setList. The file list is requested only after the group-info request
 * delivers a result, because that request's error handler is empty and so getList is never reached
 * on failure.
 */
package com.elvatra.yychat.okui.GroupFile;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.GroupFileListEntity;
import com.elvatra.yychat.entity.GroupInfoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class GroupFilePrsenter extends BasePresenter<GroupFileView> {

    /**
     * The list reaches the view only when the response reports success and a view is still
     * attached; a failed request shows the error message as a toast instead.
     */
    public void getList(String groupId){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).findGroupFileLis(groupId), new Observer<CommonEntity<List<GroupFileListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<GroupFileListEntity>> entity) {
                if (entity.isSuccess() && getView() != null)
                    getView().setList(entity.getData());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setGroupInfo(String groupId){
        if (getView() != null){
            // Nothing is requested when no view is attached, so neither the role flags nor the
            // file list load.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userGroupInfo(YChatApp.getInstance_1().getUser().getYChatImId(), groupId), new Observer<CommonEntity<GroupInfoEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<GroupInfoEntity> entity) {
                    if (getView() != null){
                        if (entity.getData() != null){
                            // Compares each member id with the current user's IM id; status 1
                            // marks the owner, 2 or 3 an admin, anything else neither, and every
                            // branch sets both flags.
                            for (int i = 0;i < entity.getData().getUserList().size();i ++){
                                if (YChatApp.getInstance_1().getUser().getYChatImId().equals(entity.getData().getUserList().get(i).getId())){
                                    if (entity.getData().getUserList().get(i).getAdministratorsStatus() == 1){
                                        getView().setIsGroupOwner(true);
                                        getView().setIsAdmin(false);
                                    } else if (entity.getData().getUserList().get(i).getAdministratorsStatus() == 2 || entity.getData().getUserList().get(i).getAdministratorsStatus() == 3) {
                                        getView().setIsAdmin(true);
                                        getView().setIsGroupOwner(false);
                                    } else {
                                        getView().setIsAdmin(false);
                                        getView().setIsGroupOwner(false);
                                    }
                                }
                            }
                        }
                    }
                    // Runs even when the data or view is missing, so any delivered response still
                    // triggers the file list request.
                    getList(groupId);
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
}
