/*
 * Loads two lists for the group screens through the shared Api. getDumpUserList fetches users and
 * feeds the view's setDate, and getDumpUserTaskReceiptList fetches task receipts and feeds
 * setOrderDate. Each passes uid, type and dumpId straight through, and the receipt call adds
 * isFinish. Results reach the view only when the response reports success, while onError and
 * onComplete have empty bodies.
 */
package com.garnevio.ui.fragment.taskTeam;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.DumpUserListEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class TaskTeamPresenter extends BasePresenter<TaskTeamView> {



    @Override
    public void init(Intent intent) {

    }

    public void getDumpUserList(String uid,int type,int dumpId){
        // BaseApi.request takes an XBaseActivity, so mContext must be one; any other context type
        // throws ClassCastException at this cast.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getDumpUserList(uid,type,dumpId), new Observer<CommonEntity<List<DumpUserListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<DumpUserListEntity>> listCommonEntity) {
                // A response with isSuccess false is dropped, so the list keeps whatever it showed
                // before.
                if(listCommonEntity.isSuccess()){
                    getView().setDate(listCommonEntity.getData());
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

    public void getDumpUserTaskReceiptList(String uid,int type,int dumpId,String isFinish){
        // isFinish is forwarded unchanged; TaskTeamOrderFragment passes an empty string.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getDumpUserTaskReceiptList(uid,type,dumpId,isFinish), new Observer<CommonEntity<List<TaskMemberOrderListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<TaskMemberOrderListEntity>> listCommonEntity) {
                if(listCommonEntity.isSuccess()){
                    getView().setOrderDate(listCommonEntity.getData());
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


}
