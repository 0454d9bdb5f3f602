/*
 * Fetches one page of GroupWorkSaveRuleBean rows through ShopApi.getGroupWorkSaveRuleList and
 * passes the result to the attached ActivityModeListView. On success it calls setTotalPage before
 * setData, and both failure callbacks call loadFail. Each callback is skipped when no view is
 * attached.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.activitymodelist;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.velvotra.data.GroupWorkSaveRuleBean;

import io.reactivex.disposables.Disposable;

public class ActivityModeListPresenter extends BasePresenter<ActivityModeListView> {


    public void getRuleList(int nowPage) {
        // This requests page nowPage with a page size of 20, the same size setData uses to spot a
        // short last page. The third argument is always passed as 1.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupWorkSaveRuleList(nowPage, 20,1), new HttpObserver<CommonEntity<PageEntity<GroupWorkSaveRuleBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<GroupWorkSaveRuleBean>> pageEntityCommonEntity) {
                if (getView() != null) {
                    // The total must be set before setData runs, because setData compares nowPage
                    // with it to decide whether more pages remain.
                    getView().setTotalPage(pageEntityCommonEntity.getData().getTotalPages());
                    getView().setData(pageEntityCommonEntity.getData().getData());
                }
            }

            @Override
            public void onErrorCode(Throwable errorEntity) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
