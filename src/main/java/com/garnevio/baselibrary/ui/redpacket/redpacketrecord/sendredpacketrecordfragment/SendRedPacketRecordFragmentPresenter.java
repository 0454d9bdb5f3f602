/*
 * Fetches one page of sent red-packet records for a year and hands it to the attached view. Each
 * call requests the given page with a page size of 20. The response's data goes to
 * sendRedPacketRecordReturn. Both onErrorCode and onError report loadFail, so the view can end its
 * refresh or load-more and step back its page number.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketrecord.sendredpacketrecordfragment;

import com.garnevio.baselibrary.data.SendRedPacketRecordBean;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;

import io.reactivex.disposables.Disposable;

public class SendRedPacketRecordFragmentPresenter  extends BasePresenter<SendRedPacketRecordFragmentView>{
    public void SendRedPacketRecord(String year,int page){
        // The 20 here is the page size that the fragment's no-more-data checks also assume.
        BaseApi.request(BaseApi.createApi(HostApi.class).SendRedPacketRecordList(year,page,20),
                new HttpObserver<CommonEntity<SendRedPacketRecordBean>>() {
                    @Override
                    public void onErrorCode(Throwable e) {
                        if (getView() != null){
                            getView().loadFail();
                        }
                    }

                    @Override
                    public void onNext(CommonEntity<SendRedPacketRecordBean> bean) {

                        // The result is dropped if the view has detached.
                        if (getView() != null){
                            getView().sendRedPacketRecordReturn(bean.getData());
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

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
