/*
 * Sends group-related requests through BaseApi for the hosting activity: fetching group info,
 * disbanding or leaving a group, changing settings or group items, and sending a message text.
 * Every request casts mContext to XBaseActivity, so the presenter must be attached to such an
 * activity. Several requests also send the current user's YChatImId from YChatApp. Only
 * getGroupInfo passes data to the view. Disband and leave post a CloseEntity on EventBus and
 * finish the activity on success, while the setting changes only show a toast.
 */
package com.elvatra.yychat.uiold.allGroupPeople;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.CloseEntity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.renvaren.base.utils.EmptyUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllGroupPeoplePresenter extends XBasePresenter<AllGroupPeopleView> {


    public void init() {


    }
    /**
     * Asks the server to disband groupId; no view callback is involved, and errors are silent.
     */
    public  void disbandedGroup(String groupId){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).disbandedGroup(groupId), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                if (commonEntity.isSuccess()){

                    XToastUtil.showToast("解散成功");
                    // The event is posted before finish, so other EventBus subscribers learn of
                    // the change while this activity is still closing.
                    EventBus.getDefault().post(new CloseEntity());
                    mContext.finish();

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Leaving sends the current user's IM id along with the group id, so a logged-in user must be
     * available from YChatApp.
     */
    public  void userRetreatGroup(String groupId){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userRetreatGroup(groupId,YChatApp.getInstance_1().getUser().getYChatImId()), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                if (commonEntity.isSuccess()){
                    XToastUtil.showToast("退出成功");
                    EventBus.getDefault().post(new CloseEntity());
                    mContext.finish();

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Sends a state and project pair; success only shows a toast, and failure shows nothing.
     */
    public  void  addSetting(String state,String project){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).addSetting(state,project), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                if (commonEntity.isSuccess())
                    XToastUtil.showToast("修改成功");

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Changes an item of the group for the current user; failure and success show different
     * toasts.
     */
    public  void changeGroup(String groupId,String itemName){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).changeGroup(groupId,itemName,YChatApp.getInstance_1().getUser().getYChatImId()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {

                if (commonEntity.isSuccess())
                    XToastUtil.showToast("修改成功");

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("获取失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Sends msg for groupId with the user's IM id; a successful reply triggers no further action.
     */
    public  void getMsg(String groupId,String msg){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMsg(groupId,msg,YChatApp.getInstance_1().getUser().getYChatImId()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {

                if (commonEntity.isSuccess())
                {


                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("获取失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Loads one group's info for the current user and, on a successful reply, delivers it to
     * AllGroupPeopleView.getInfo.
     */
    public void getGroupInfo(String groupId) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userGroupInfo(YChatApp.getInstance_1().getUser().getYChatImId(), groupId), new Observer<CommonEntity<GroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("获取失败");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommonEntity<GroupInfoEntity> entity) {
                if (entity.isSuccess()) {
                    //去掉成员列表中的空项
                    try {
                        // Null entries are copied out into a new list, so [a, null, b] becomes [a,
                        // b] and the view can call setGroupid on each member without a null check.
                        List<GroupInfoEntity.UserListBean> userList = entity.getData().getUserList();
                        if (!EmptyUtils.isEmpty(userList)) {
                            List<GroupInfoEntity.UserListBean> userListNew = new ArrayList<>();
                            for (GroupInfoEntity.UserListBean userListBean : userList) {
                                if (userListBean != null) {
                                    userListNew.add(userListBean);
                                }
                            }
                            entity.getData().setUserList(userListNew);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only reached on a successful reply; an unsuccessful one reaches neither the
                    // view nor a toast.
                    getView().getInfo(entity.getData());
                }
            }
        });
    }

}
