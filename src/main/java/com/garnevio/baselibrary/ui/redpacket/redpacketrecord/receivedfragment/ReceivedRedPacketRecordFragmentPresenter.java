/*
 * Fetches one page of received red packet records for a year through HostApi, always asking for 20
 * rows, and passes the result to the fragment. Both onErrorCode and onError call loadFail, so the
 * fragment's refresh or load-more indicator ends whatever the failure.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketrecord.receivedfragment;

import com.garnevio.baselibrary.data.GiveRedPacketRecordBean;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;

import io.reactivex.disposables.Disposable;

public class ReceivedRedPacketRecordFragmentPresenter extends BasePresenter<ReceivedRedPacketRecordFragmentView> {
    public void giveRedPacketRecordList(String year,int page){
        HttpObserver<CommonEntity<GiveRedPacketRecordBean>>  observer = new HttpObserver<CommonEntity<GiveRedPacketRecordBean>>(){
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GiveRedPacketRecordBean> entity) {
                // The view may be gone by the time the response arrives; in that case the result
                // is dropped rather than delivered.
                if (getView() != null){
                    getView().setGiveRedPacketRecord(entity.getData());
                }

            }

            @Override
            public void onErrorCode(Throwable e) {
                if (getView() != null){
                    getView().loadFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null){
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // This 20 must match the page-size check in setGiveRedPacketRecord, which treats a page
        // with fewer rows as the last page.
        BaseApi.request(BaseApi.createApi(HostApi.class).giveRedPacketRecordList(year,page,20),observer);
    }
}
