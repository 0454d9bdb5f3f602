/*
 * Fetches one activity's rule by id and hands it to the attached view. getRuleInfo sends the
 * request through BaseApi with a loading dialog built from the current context. onNext forwards
 * the response data to setRuleInfo only while a view is attached. Failures, error codes and
 * completion do nothing here, so after a failure the screen keeps its empty fields.
 */
package com.velvotra.groupworksave.groupworksaveruleinfo;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.velvotra.data.GroupWorkSaveRuleBean;

import io.reactivex.disposables.Disposable;

public class GroupWorkSaveRuleInfoPresenter extends BasePresenter<GroupWorkSaveRuleInfoView> {
    public void getRuleInfo(String id){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupWorkSaveRuleInfo(id), new HttpObserver<CommonEntity<GroupWorkSaveRuleBean>>() {
            @Override
            public void onNext(CommonEntity<GroupWorkSaveRuleBean> groupWorkSaveRuleBeanCommonEntity) {
                if (getView() != null){
                    getView().setRuleInfo(groupWorkSaveRuleBeanCommonEntity.getData());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onErrorCode(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }
}
