/*
 * Fetches one activity mode's details through the ShopApi getShopById call and forwards the
 * response data to ActivityModeDetailsView.getDetailsSuccess. The subscription, error, error-code
 * and completion callbacks are empty, so a failed request reaches no view callback.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.activitymodelist.details;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.velvotra.data.GroupWorkSaveRuleBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ActivityModeDetailsPresenter extends BasePresenter<ActivityModeDetailsView> {
    /**
     * 获取开团活动详情
     */
    public void getShopById(String id) {
        ShopApi request = BaseApi.createApi(ShopApi.class);
        Observable<CommonEntity<GroupWorkSaveRuleBean>> observable = request.getShopById(id);
        // A loading dialog built for the current context is passed to the request along with the
        // observer.
        BaseApi.request(observable, new HttpObserver<CommonEntity<GroupWorkSaveRuleBean>>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity<GroupWorkSaveRuleBean> commonEntity) {
                // Delivery is skipped when getView() returns null, so the labels are left
                // untouched in that case.
                if (getView() != null) {
                    getView().getDetailsSuccess(commonEntity.getData());
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        }, LoadingUtil.showLoadDialog(getContext()));

    }
}
