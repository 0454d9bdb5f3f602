/*
 * Fetches a virtual lover's details and sends room, follow and unfollow requests for that profile,
 * reporting each success to AppointmentUserView. Every method has the same shape. It builds an
 * RxJava Observer whose onNext calls one view callback, then passes the Api call, that observer
 * and a newly shown loading dialog to BaseApi.request, with mContext cast to BaseActivity. The
 * methods share no state except the presenter's view and context, so they can be called in any
 * order, and each call creates its own observer.
 */
package com.garnevio.ui.virtualLover.appointmentUser;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.VirtualLoverInfoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AppointmentUserPresenter extends BasePresenter<AppointmentUserView> {

    /**
     * Requests details for virtualLoverId and hands the returned data to setData unchanged, even
     * if it is null; failures are swallowed without any message.
     */
    public void getDetail(int virtualLoverId){
        Observer<CommonEntity<VirtualLoverInfoEntity>> observer = new Observer<CommonEntity<VirtualLoverInfoEntity>>() {
            @Override
            public void onNext(CommonEntity<VirtualLoverInfoEntity> entity) {
                // The view may already be detached when the response arrives, so the callback is
                // skipped in that case.
                if(getView()!=null){
                    getView().setData(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        };
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class)
                .getDetail(virtualLoverId), observer, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * Sends virtualLoverId and type to the room endpoint; success calls setRoom with no payload,
     * and any error's message is shown as a toast.
     */
    public void room(int virtualLoverId, int type, VirtualLoverInfoEntity data){
        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onNext(CommonEntity<Object> entity) {
                if(getView()!=null){
                    getView().setRoom();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        };
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class)
                .room(virtualLoverId, type), observer, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * Follows the given ussrId; unlike getDetail, errors appear as a toast of the exception
     * message, and the loading dialog has its own text.
     */
    public void follow(String ussrId) {
        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onNext(CommonEntity<Object> entity) {
                if(getView()!=null){
                    getView().followSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        };
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class)
                .followLover(ussrId), observer, CustomDialogUtil.showLoadDialog(mContext, "关注中"));
    }

    /**
     * Counterpart of follow that calls cancleFollowLover; success goes to cancleFollowSuccess and
     * errors are toasted the same way.
     */
    public void cancleFollow(String userId) {
        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onNext(CommonEntity<Object> entity) {
                if(getView()!=null){
                    getView().cancleFollowSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        };
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class)
                .cancleFollowLover(userId), observer, CustomDialogUtil.showLoadDialog(mContext, "取消关注中"));
    }
}
