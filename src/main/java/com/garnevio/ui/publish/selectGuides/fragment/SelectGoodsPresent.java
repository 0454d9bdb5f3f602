/*
 * Fetches data for the all-goods list. onRequest asks getGuide for the page the BPageController
 * passes in, 50 items at a time, and hands the response to that controller's observer. getNum
 * requests a count and forwards its data to the view's setNum.
 */
package com.garnevio.ui.publish.selectGuides.fragment;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SelectGoodsPresent extends BasePresenter<SelectGoosView> implements BPageController.OnRequest {
    @Override
    public void onRequest(int page, Observer observer) {
        // mContext is cast to XBaseActivity, so this presenter must be attached inside such an
        // activity or the cast throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getGuide(page,50), observer);
    }
    public void getNum(){
        BaseApi.request(BaseApi.createApi(Api.class).getGuideNum(), new Observer<CommonEntity<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Integer> commonEntity) {
                // The view may have detached before the response arrives. onError is empty, so a
                // failed request simply never calls setNum.
                if(getView()!=null){
                    getView().setNum(commonEntity.getData());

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
