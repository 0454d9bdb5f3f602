/*
 * Sends the grouping screen's three edits to the server: create a group, rename a group and set a
 * friend's remark. Each method builds a call through BaseApi.createApi(Api.class) and runs it with
 * BaseApi.request while a "加载中" (loading) dialog is shown. An anonymous Observer handles the
 * reply. A successful reply finishes the screen, and the server's message is toasted whether or
 * not it succeeded. Errors only toast the exception message, so the screen stays open. mContext is
 * cast to BaseActivity, so the presenter must be attached to one.
 */
package com.elvatra.yychat.okui.newFriendGrouping;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewFriendGroupingPresenter extends BasePresenter<NewFriendGroupingView> {
    //创建好友分组
    public void createGrouping(String name) {
        // The second argument to createGrouping is the fixed value 1, whatever the caller passes.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).createGrouping(name, 1), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {
                // The toast that follows runs in both cases, so a failed reply shows the server's
                // message while the form stays open for another try.
                if (commonEntity.isSuccess()) {
                    mContext.finish();
                }

                XToastUtil.showToast(commonEntity.getMessage());
            }

            @Override
            public void onError(Throwable e) {
               XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    //修改好友分组
    public void updateGroupingName(int groupingId,String name) {
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).updateGroupingName(groupingId, name), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {
                if (commonEntity.isSuccess()) {
                    mContext.finish();
                }

                XToastUtil.showToast(commonEntity.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // Errors here use a plain toast, while createGrouping uses showError.
                XToastUtil.showToast(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    //修改备注
    public void updateFriendsMemoName(String userId,String name) {
        // The Api method takes the remark first and the user id second, the reverse of this
        // method's parameter order.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).updateFriendsMemoName(name,userId), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                // Here the message toast comes before the success check.
                XToastUtil.showToast(commonEntity.getMessage());
                if(commonEntity.isSuccess()){
                    // After a remark changes, the contacts held by YChatApp are resynced before
                    // the screen closes.
                    YChatApp.getInstance_1().getContacts().syncFriends();
                    mContext.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }
}
