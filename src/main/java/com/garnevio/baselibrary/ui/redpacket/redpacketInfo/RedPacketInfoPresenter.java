/*
 * Presenter that fetches one page of a red packet's detail and receiver list, always asking for 20
 * rows per page. A successful response is forwarded to the attached view's setRedPacketInfo. The
 * completion, error and subscription callbacks are empty, so nothing reaches the view unless
 * onNext runs.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketInfo;

import com.garnevio.baselibrary.data.RedPacketDetailBean;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;

import io.reactivex.disposables.Disposable;

public class RedPacketInfoPresenter extends BasePresenter<RedPacketInfoView> {
    public void redPacketInfo(String id2,int page){
        // The page size 20 must match the threshold the activity uses to decide whether more pages
        // exist.
        BaseApi.request(BaseApi.createApi(HostApi.class).redPacketDetail(id2,page,20), new HttpObserver<CommonEntity<RedPacketDetailBean>>() {
            @Override
            public void onNext(CommonEntity<RedPacketDetailBean> commonEntity) {
                // The view may be detached by the time the response arrives, so its result is
                // dropped in that case.
                if(getView() != null){
                    getView().setRedPacketInfo(commonEntity.getData());
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onErrorCode(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }
}
