/*
 * Supplies list pages and banners for the live-list fragment. BPageController calls onRequest with
 * a page number and an observer; the live-list call reports straight to that observer, and page 1
 * also triggers a banner request whose data goes to the view through setBanner while a view is
 * attached.
 */
package com.garnevio.ui.fragment.liveList;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.common.ApiChannel;
import com.garnevio.entity.BannerEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LiveListPresenter extends XBasePresenter<LiveListView> implements BPageController.OnRequest {
    @Override
    public void onRequest(int page, Observer observer) {
        // Page size is fixed at 50; results go to the observer passed in, not to this presenter.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getLiveLit(page,50), observer);
        // the banner is only loaded with the first page
        if (page==1)
        load();
    }

    /**
     * Errors are ignored, so a failed banner fetch leaves the banner slot as it was.
     */
    private void load() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getBannerList(), new Observer<CommonEntity<List<BannerEntity.Banner>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<BannerEntity.Banner>> entity) {
                // The view may be gone by the time the response arrives, so delivery is skipped
                // when getView returns null.
                if (getView()!=null){
                    getView().setBanner(entity.getData());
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

    public void init() {

    }

}
