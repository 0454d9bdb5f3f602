/*
 * Fetches the details of a single noble type by its id and passes them to the view, which fills in
 * the fee texts and lists.
 */
package com.garnevio.ui.channel.nobleList;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.entity.channel.NobleDetailsEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NobleTagPresenter extends XBasePresenter<NobleTagView> {
    /**
     * Does nothing; all loading happens in getNobleDetails.
     */
    public void init() {

    }

    /*
     * 获取贵族子类详情
     * */
    public void getNobleDetails(String typeId) {
        // Casts mContext to XBaseActivity, so the context given to this presenter must be such an
        // activity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                .getNobleDetails(typeId), new Observer<CommonEntity<NobleDetailsEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NobleDetailsEntity> result) {
                // Drops the response if the view is gone. Errors are ignored, so the fee texts
                // keep their layout defaults.
                if (getView() != null) {
                    getView().setOpeningFeeDescription(result.getData());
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
