/*
 * Requests the channel data through the shared BaseApi helper and hands the payload of each
 * response to the attached view. No other callback acts on the request.
 */
package com.garnevio.ui.publish.liveChannel;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.LiveChannelEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LiveChannelPresenter extends BasePresenter<LiveChannelView> {

    public void channels()
    {
        BaseApi.request(BaseApi.createApi(Api.class).channels(), new Observer<CommonEntity<LiveChannelEntity>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity<LiveChannelEntity> liveChannelEntityCommonEntity) {
                // When getView gives null, the response is dropped instead of being pushed to a
                // screen.
                if (getView() != null) {
                    getView().setData(liveChannelEntityCommonEntity.getData());
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }
}
