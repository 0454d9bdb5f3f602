/*
 * Requests one page of group-buy rules and reports it to the list view. getRuleList asks ShopApi
 * for the given page with a page size of 20. onNext passes the total page count before the rows,
 * because setData compares the current page with that total. Both onError and onErrorCode call
 * loadFail, so the view can end its refresh or load-more and step the page back, and every
 * callback first checks that a view is still attached.
 */
package com.velvotra.groupworksave.groupworksaverulelist;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.velvotra.api.ShopApi;
import com.velvotra.data.GroupWorkSaveRuleBean;

import io.reactivex.disposables.Disposable;

public class GroupWorkSaveRuleListPresenter extends BasePresenter<GroupWorkSaveRuleListView> {
    public void getRuleList(int page){
        // 20 must match the page size that the activity's setData checks against; unlike the rule
        // detail request, no loading dialog is passed here.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGroupWorkSaveRuleList(page, 20, 0), new HttpObserver<CommonEntity<PageEntity<GroupWorkSaveRuleBean>>>() {
            @Override
            public void onNext(CommonEntity<PageEntity<GroupWorkSaveRuleBean>> pageEntityCommonEntity) {
                if (getView() != null){
                    getView().setTotalPage(pageEntityCommonEntity.getData().getTotalPages());
                    getView().setData(pageEntityCommonEntity.getData().getData());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable t) {
                if (getView() != null){
                    getView().loadFail();
                }
            }

            @Override
            public void onErrorCode(Throwable t) {
                if (getView() != null){
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
