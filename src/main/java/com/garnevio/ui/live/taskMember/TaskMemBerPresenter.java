/*
 * Runs the member-screen network requests through BaseApi and pushes each result to the attached
 * TaskMemBerView. getNameList chains into getMemberTaskReceiptList for the first member, so one
 * call fills both lists, while getDomainName feeds the share flow. Every onError is empty, so a
 * failed request changes nothing on screen.
 */
package com.garnevio.ui.live.taskMember;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.PuisneMemberEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class TaskMemBerPresenter extends BasePresenter<TaskMemBerView> {
    /**
     * 获取成员名
     */
    public void getNameList(String userId){
        // The request is tied to mContext cast to XBaseActivity, so the presenter must be attached
        // to such an activity or the cast throws.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getPuisneMember(userId), new Observer<CommonEntity<List<PuisneMemberEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<PuisneMemberEntity>> data) {
                // An empty list skips both the view update and the order request.
                if (data.getData().size() !=0){
                    getView().setMemberList(data.getData());
                    // The first member's id is turned into text and used for the order query. This
                    // matches setMemberList, which marks index 0 as selected.
                    getMemberTaskReceiptList(UserInfoUtil.getUserInfo().getUid(), ""+data.getData().get(0).getUserId() );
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
     * 获取会员成员任务订单收据
     */
    public void getMemberTaskReceiptList(String userId, String puisneMemberId){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMemberTaskReceiptList(userId, puisneMemberId), new Observer<CommonEntity<List<TaskMemberOrderListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<TaskMemberOrderListEntity>> data) {
                // Only a successful response replaces the order list; otherwise the previous
                // orders stay shown.
                if (data.isSuccess()) {
                    getView().setMemberOrdeerList(data.getData());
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
     * 获取域名
     */
    public void getDomainName(){
        // Unlike the other two calls, this request is made without an activity argument.
        BaseApi.request(BaseApi.createApi(Api.class).domainName(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> data) {
                getView().getUrl(data.getData());

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void init(Intent intent) {

    }
}
