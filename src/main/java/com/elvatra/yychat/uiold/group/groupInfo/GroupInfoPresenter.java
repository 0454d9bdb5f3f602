/*
 * Runs the group-information screen's server calls: each public method builds a request from
 * BaseApi's Api, sends it through BaseApi.request bound to the hosting activity, and handles the
 * reply in an anonymous RxJava Observer. Disbanding and leaving a group both toast, post a
 * CloseEntity on the default EventBus and finish the activity. The settings and rename calls only
 * toast on success. getGroupInfo removes null members from the returned user list before passing
 * the data to GroupInfoView.getInfo. Most calls read the current user's YChatImId from YChatApp,
 * so a user must be loaded before they run.
 */
package com.elvatra.yychat.uiold.group.groupInfo;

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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupInfoPresenter extends XBasePresenter<GroupInfoView> {
    public void init() {

    }

    /**
     * 解散群
     */
    public void disbandedGroup(String groupId) {
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).disbandedGroup(groupId);

        // The cast requires mContext to be an XBaseActivity; any other context makes this line
        // throw ClassCastException. The same holds for every request in this class.
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // When isSuccess is false nothing happens at all: no toast, no event, and the
                // screen stays open.
                if (entity.isSuccess()) {
                    XToastUtil.showToast("解散成功");
                    // The event is posted before finish(), so screens subscribed to CloseEntity
                    // are notified while this activity is still alive.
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
     * 退出群
     */
    public void userRetreatGroup(String userId) {
        // The userId argument is sent together with the current user's YChatImId; if getUser()
        // returned null this line would throw before any request is made.
        Observable<CommonEntity> observable = BaseApi.createApi(Api.class).userRetreatGroup(userId, YChatApp.getInstance().getUser().getYChatImId());

        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                if (entity.isSuccess()) {
                    XToastUtil.showToast("退出成功");
                    // This is the same CloseEntity that disbandedGroup posts, so subscribers react
                    // to leaving and to disbanding in the same way.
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
     * 修改群设置
     */
    public void addSetting(String groupid, String set) {
        // Only the group id and setting value are sent, with no user id. The screen stays open,
        // and the view is not told about the change.
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).addSetting(groupid, set);

        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (entity.isSuccess()) {
                    XToastUtil.showToast("修改成功");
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
     * 修改群名称
     */
    public void changeGroup(String content, String name) {
        // The arguments are forwarded in the order content, name, then the user's YChatImId.
        // Success only shows a toast; the view is not refreshed.
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).changeGroup(content, name, YChatApp.getInstance().getUser().getYChatImId());

        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (entity.isSuccess()) {
                    XToastUtil.showToast("修改成功");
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
     * 群聊消息设置
     */
    public void getMsg(String add, String set) {
        // The reply is not shown to the user. Only a failed request produces a toast.
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).getMsg(add, set, YChatApp.getInstance().getUser().getYChatImId());

        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                entity.isSuccess();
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
     * 群信息
     */
    public void getGroupInfo(String groupId) {
        // The user's YChatImId comes first and groupId second, which is the reverse of this
        // method's parameter order.
        Observable<CommonEntity<GroupInfoEntity>> observable = BaseApi.createApi(Api.class).userGroupInfo(YChatApp.getInstance().getUser().getYChatImId(), groupId);

        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<GroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GroupInfoEntity> entity) {
                if (entity.isSuccess()) {
                    // Any exception while cleaning the list, for example from a null getData(), is
                    // printed and swallowed. getInfo below is still called, with the data as
                    // received, which may be null.
                    try {
                        List<GroupInfoEntity.UserListBean> userList = entity.getData().getUserList();
                        // A list that EmptyUtils reports as empty is left as it is.
                        if (!EmptyUtils.isEmpty(userList)) {
                            // drop null members from the list
                            List<GroupInfoEntity.UserListBean> newUserList = new ArrayList<>();
                            // Order is kept and only nulls are dropped. For example, [a, null, b]
                            // becomes [a, b].
                            for (GroupInfoEntity.UserListBean userListBean : userList) {
                                if (null != userListBean) {
                                    newUserList.add(userListBean);
                                }
                            }
                            // Writing the filtered list back onto the entity is what makes getInfo
                            // receive the cleaned copy.
                            entity.getData().setUserList(newUserList);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The view is updated only on success. A failed response changes nothing and
                    // shows no toast.
                    getView().getInfo(entity.getData());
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
}
