/*
 * Serves the paged requests of the red packet statistics screen: the view's type picks the sent
 * endpoints (2) or the received endpoints (1), and the view's year plus the page number go into
 * every list call. List pages of 10 are handed to the observer supplied by the page controller.
 * Alongside the list, a separate summary request fills the header through the view's setData. Any
 * other type sends no request, so the observer is never called.
 */
package com.elvatra.yychat.okui.redPacket.mySenRedPacket;

import android.util.Log;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.elvatra.yychat.base.BaseActivity;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.SendDataEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MySenRedPacketPresenter extends BasePresenter<MySenRedPacketView> implements BPageController.OnRequest {

    // type 2: sent red packets, type 1: received red packets
    @Override
    public void onRequest(int page, final Observer observer) {
        // The type and year are read from the view on every call, so a refresh after setType or a
        // year change uses the new values.
        int child = getView().getType();
        Log.e("---->>",child+"");
        if (child == 2) {
            // On the sent side the summary is requested only with the first page; later pages load
            // list items only.
            if (page == 1) {
                if (getView() != null) {
                    sendData(getView().getYear() + "");
                }

            }
            // The page size is fixed at "10"; year and page are sent as strings.
            BaseApi.request(BaseApi.createApi(Api.class).sendList(XUriUtil.getRedPacket_Url()+"app/redPacket/statistics/sends", getView().getYear() + "",  page + "", "10"), observer);
        } else if (child == 1) {

                // Unlike the sent branch, the received summary is requested on every page, not
                // only the first.
                receivedData(getView().getYear() + "");

            BaseApi.request(BaseApi.createApi(Api.class).receivedList(XUriUtil.getRedPacket_Url()+"app/redPacket/statistics/receives", getView().getYear() + "" , page + "", "10"), observer);

        }

    }

    /**
     * Loads the yearly sent summary with a loading dialog shown for the request; mContext is cast
     * to BaseActivity, so it must be one. On success the entity goes to the view's header; a
     * response that is not successful, or an error, leaves the header as it was.
     */
    public void sendData(String year) {
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).sendData(XUriUtil.getRedPacket_Url()+"app/redPacket/statistics/send",year),
                new Observer<CommonEntity<SendDataEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(CommonEntity<SendDataEntity> value) {
                        if (value.isSuccess()) {
                            getView().setData(value.getData());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));

    }

    /**
     * Same flow as sendData, but for the received summary endpoint; the result also fills the
     * header through setData.
     */
    public void receivedData(String year) {

        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).receivedData(XUriUtil.getRedPacket_Url()+"app/redPacket/statistics/received",year),
                new Observer<CommonEntity<SendDataEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<SendDataEntity> value) {
                        if (value.isSuccess()) {
                            getView().setData(value.getData());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));

    }





}
