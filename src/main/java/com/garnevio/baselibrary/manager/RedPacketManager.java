/*
 * Sends a grab-red-packet request and forwards the outcome to a listener supplied by the caller.
 * receiveRedPacket wraps the id and password in a GrabRedPacketNetWorkBean, builds the
 * grabRedPacket call on the HostApi service, and hands it to BaseApi.request. It also passes the
 * observer and a loading dialog made by LoadingUtil for this context. The listener's three methods
 * mirror the observer's error, code-error and next callbacks.
 */
package com.garnevio.baselibrary.manager;

import android.content.Context;

import com.garnevio.baselibrary.data.GrabRedPacketNetWorkBean;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.manager.data.ReceiveRedPacketBean;
import com.garnevio.baselibrary.utils.LoadingUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RedPacketManager {

    public static List<String> getRed_list=new ArrayList<>();
    public static void receiveRedPacket(String redId, Context context, String password, receiveRedPacketLister rrpl) {
        String poswodd = password;
        GrabRedPacketNetWorkBean grabRedPacketNetWorkBean = new GrabRedPacketNetWorkBean(redId, poswodd);


        BaseApi.request(BaseApi.createApi(HostApi.class).grabRedPacket(grabRedPacketNetWorkBean), new HttpObserver<CommonEntity<ReceiveRedPacketBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onErrorCode(Throwable t) {
                // onErrorCode goes to errCode and onError goes to err, so the listener receives
                // the two error paths separately.
                rrpl.errCode(t);
            }

            @Override
            public void onNext(CommonEntity<ReceiveRedPacketBean> data) {
                // Only the payload reaches success; the wrapper's code and message are dropped
                // here.
                rrpl.success(data.getData());
            }

            @Override
            public void onError(Throwable t) {
                rrpl.err(t);
            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(context));
    }

    /**
     * rrpl is called from the observer callbacks without a null check, so it must be non-null.
     */
    public interface receiveRedPacketLister {
        void errCode(Throwable t);

        void err(Throwable t);

        void success(ReceiveRedPacketBean data);
    }
}
