/*
 * Fetches pages of circle messages for the paging controller and tells the server the messages
 * have been read. A successful read update is broadcast over EventBus as a DynamicMessage event,
 * so other screens can react. A failed update, or an error, is silently dropped.
 */
package com.garnevio.ui.dynamic.dynamicMessage;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.yychat.event.DynamicMessage;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class DynamicMessagePresenter extends BasePresenter<DynamicMessageView> implements BPageController.OnRequest {


    @Override
    public void onRequest(int page, Observer observer) {
        // The page number is sent as a string with a fixed page size of 10, and the controller's
        // own observer receives the result.
        BaseApi.request(BaseApi.createApi(Api.class).findCircleMessageList(page+"","10"), observer);
    }

    public void updateCircleMessageRead() {
        BaseApi.request(BaseApi.createApi(Api.class).updateCircleMessageRead(), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                if(objectCommonEntity.isSuccess()){
                    EventBus.getDefault().post(new DynamicMessage());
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
