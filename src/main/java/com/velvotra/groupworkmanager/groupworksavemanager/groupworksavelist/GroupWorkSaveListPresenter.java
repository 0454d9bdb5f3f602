/*
 * Loads the activity explanation text from the shop API and hands it to the list screen.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.data.ActivityExplainBean;

import io.reactivex.disposables.Disposable;

public class GroupWorkSaveListPresenter extends BasePresenter<GroupWorkSaveListView> {

    /**
     * 获取活动说明
     */
    public void getActivityExplain() {
        // BaseApi.request runs the call with a loading dialog from LoadingUtil. Only onNext acts;
        // the other callbacks do nothing, so a failed request reaches no view.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getActivityExplain(), new HttpObserver<CommonEntity<ActivityExplainBean>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommonEntity<ActivityExplainBean> entity) {
                // The view can be detached by the time the response comes back, so it is checked
                // before the entity's data is delivered.
                if (getView() != null) {
                    getView().loadActivityExplainSuccess(entity.getData());
                }
            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }
}
