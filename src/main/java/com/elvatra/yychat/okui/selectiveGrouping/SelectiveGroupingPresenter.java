/*
 * Network side of the group picker. getList fetches the current user's groups and, on success,
 * hands them to the view if one is attached. selectFriendAndUpdateGroupingId moves a friend into a
 * group and, on success, resyncs contacts and closes the screen.
 */
package com.elvatra.yychat.okui.selectiveGrouping;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.FindGroupingEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SelectiveGroupingPresenter extends BasePresenter<SelectiveGroupingView> {
    /**
     * Runs without a loading dialog or activity context. Errors and unsuccessful responses are
     * ignored, leaving the previous list shown.
     */
    public void getList() {
        Observer<CommonEntity<List<FindGroupingEntity>>> observer = new Observer<CommonEntity<List<FindGroupingEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<FindGroupingEntity>> data) {
                if (data.isSuccess()) {
                    if (getView() != null) {
                        getView().setList(data.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        BaseApi.request(BaseApi.createApi(Api.class).findGroupingListByUserId(), observer);
    }

    public void selectFriendAndUpdateGroupingId(String uid, int id) {
        Observer<CommonEntity<String>> observer = new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> data) {
                // The server's message is shown whether or not the move succeeded.
                XToastUtil.showToast(data.getMessage());
                if (data.isSuccess()) {
                    // Contacts are resynced before finishing, so screens that show friends by
                    // group pick up the new grouping.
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
        };
        // The group id is sent as a decimal string, for example 7 becomes "7".
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).selectFriendAndUpdateGroupingId(uid, id + ""), observer, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }
}
