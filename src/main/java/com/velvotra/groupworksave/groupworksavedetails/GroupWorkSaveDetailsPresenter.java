/*
 * Sends the two network requests behind the details screen and hands each parsed payload to the
 * view: getGroupWorkSaveDetails feeds setDetails, and cooperateShareInfo feeds
 * LoadCooperateShareInfo. Both go through BaseApi.request with a loading dialog from LoadingUtil.
 * Both skip the callback if no view is attached when the response arrives.
 */
package com.velvotra.groupworksave.groupworksavedetails;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.velvotra.data.MyGroupWorkSaveDetailsBean;
import com.velvotra.groupworksave.groupworksavedetails.data.CooperateShareInfoBean;

import io.reactivex.disposables.Disposable;

public class GroupWorkSaveDetailsPresenter extends BasePresenter<GroupWorkSaveDetailsView> {

    /**
     * Passes cooperateId and cooperateSign straight to ShopApi; the activity calls this on start
     * and again when the countdown ends.
     */
    public void getGroupWorkSaveDetails(String cooperateId,int cooperateSign){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getMyGroupWorkSaveDetails(cooperateId,cooperateSign),
                new HttpObserver<CommonEntity<MyGroupWorkSaveDetailsBean>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<MyGroupWorkSaveDetailsBean> result) {
                        // The view may have detached while the request was running, so the
                        // callback fires only when getView is not null.
                        if (getView()!=null)
                            getView().setDetails(result.getData());
                    }

                    // The error callbacks do nothing, so a failed request leaves the screen
                    // showing what it had before.
                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                },
                LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Fetches share details for one group; only the data part of the response reaches the view.
     */
    public void cooperateShareInfo(String cooperateId){
        BaseApi.request(BaseApi.createApi(ShopApi.class).cooperateShareInfo(cooperateId),
                new HttpObserver<CommonEntity<CooperateShareInfoBean>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<CooperateShareInfoBean> result) {
                        if (getView()!=null)
                            getView().LoadCooperateShareInfo(result.getData());
                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                },
                LoadingUtil.showLoadDialog(getContext()));
    }
}
