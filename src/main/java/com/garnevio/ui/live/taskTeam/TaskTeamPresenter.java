/*
 * Loads the team task screen's data and pushes the results to a TaskTeamView. getDumpUserList
 * fetches the member list. When that call succeeds with a non-empty list, it hands the list to the
 * view and at once chains getDumpUserTaskReceiptList for element 0, so the first order list shown
 * belongs to the first member. getDomainName is independent of the other two requests. Every
 * onError is empty, so a failed request leaves the view as it was.
 */
package com.garnevio.ui.live.taskTeam;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.DumpUserListEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class TaskTeamPresenter extends BasePresenter<TaskTeamView> {


    @Override
    public void init(Intent intent) {

    }

    /**
     * The cast requires mContext to be an XBaseActivity. The same type and guildId are reused for
     * the chained order request.
     */
    public void getDumpUserList(String uid, int type, int guildId){
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).getDumpUserList(uid, type, guildId), new Observer<CommonEntity<List<DumpUserListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<DumpUserListEntity>> t) {
                if(t.isSuccess()){
                    // An empty list stops here, because there is no first member to pick. The view
                    // keeps its old members and no order request is sent.
                    if(t.getData().size() != 0){
                        getView().setDate(t.getData());
                        // Orders are requested with the logged-in uid from UserInfoUtil, not with
                        // the uid parameter. The numeric userId becomes a String by concatenation.
                        getDumpUserTaskReceiptList(UserInfoUtil.getUserInfo().getUid(), type, guildId, t.getData().get(0).getUserId() + "");
                    }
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

    public void getDumpUserTaskReceiptList(String uid, int type, int guildId, String userId){
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).getDumpUserTaskReceiptList(uid, type, guildId, userId), new Observer<CommonEntity<List<TaskMemberOrderListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<TaskMemberOrderListEntity>> t) {
                if(t.isSuccess()){
                    getView().setOrderDate(t.getData());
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

    public void getDomainName() {

        // This uses the request overload without an activity. onNext forwards the data without
        // checking isSuccess.
        BaseApi.request(BaseApi.createApi(Api.class).domainName(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> t) {
                getView().getUrl(t.getData());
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
