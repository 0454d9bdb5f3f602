/*
 * Loads anchor-centre data from the API and passes the payload to the attached view's setUser. If
 * the view has detached, getView returns null and the result is dropped. Errors are ignored, so
 * the screen keeps its previous values.
 */
package com.garnevio.ui.live.MyLive;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.AnchorCentreEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyLivePresenter extends BasePresenter<MyLiveView> {

    public void anchorCentre(){
        BaseApi.request(BaseApi.createApi(Api.class).anchorCentre(), new Observer<CommonEntity<AnchorCentreEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AnchorCentreEntity> entity) {
                // The view can detach while the request is in flight, for example when the screen
                // is closed.
                if (getView() != null) {
                    getView().setUser(entity.getData());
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
