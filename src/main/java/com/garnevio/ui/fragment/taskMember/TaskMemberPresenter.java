/*
 * Fetches two lists for the member screens and pushes each result to the attached view.
 * getPuisneMember feeds setMemberList, and getMemberTaskReceiptList feeds setMemberOrdeerList.
 * Both build the call through BaseApi.createApi and run it via BaseApi.request, which takes the
 * presenter's context as an XBaseActivity.
 */
package com.garnevio.ui.fragment.taskMember;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.PuisneMemberEntity;
import com.garnevio.entity.TaskMemberOrderListEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class TaskMemberPresenter extends BasePresenter<TaskMemberView> {



    @Override
    public void init(Intent intent) {

    }

    public void getPuisneMember(String uid) {
        // The cast throws ClassCastException if mContext is not an XBaseActivity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getPuisneMember(uid), new Observer<CommonEntity<List<PuisneMemberEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<PuisneMemberEntity>> listCommonEntity) {
                // Forwards the data whether or not the response reports success, unlike the
                // receipt request below, which filters on isSuccess.
                getView().setMemberList(listCommonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getMemberTaskReceiptList(String uid){
        // The second argument is always sent as an empty string.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMemberTaskReceiptList(uid,""), new Observer<CommonEntity<List<TaskMemberOrderListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<TaskMemberOrderListEntity>> listCommonEntity) {
                // An unsuccessful response, like anything reaching the empty onError, leaves the
                // view's list as it was.
                if(listCommonEntity.isSuccess()){
                    getView().setMemberOrdeerList(listCommonEntity.getData());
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
