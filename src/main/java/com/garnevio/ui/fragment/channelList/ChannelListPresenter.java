/*
 * Three independent requests, one each for official channels, hot channels and banners. Each
 * response's getData() goes to the matching view callback. The requests share no state and
 * complete in no fixed order. The error and completion handlers do nothing, so a failed request
 * leaves the section as it was.
 */
package com.garnevio.ui.fragment.channelList;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.entity.HomeBannerEntity;
import com.garnevio.entity.channel.ChannelEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChannelListPresenter extends XBasePresenter<ChannelListView> {

    public void loadOfficial() {
        // mContext is cast to XBaseActivity, so the host of the view must be one; the same holds
        // for the other two requests.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getHomeOfficial(), new Observer<CommonEntity<List<ChannelEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<ChannelEntity>> commonEntity) {
                // getView() is used without a null check, so the view must still be attached when
                // the response arrives. The list may be null and is passed on as is.
                getView().loadOfficalDataSuccess(commonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    public void loadHot() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getHomeHot(), new Observer<CommonEntity<List<ChannelEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<ChannelEntity>> commonEntity) {
                // Hot channels go to their own callback, so this grid updates independently of the
                // official one.
                getView().loadHotDataSuccess(commonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    public void loadBanner() {
        // Banners come from Api rather than ApiChannel and are called with the fixed argument "2".
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getBannerMsg("2"), new Observer<CommonEntity<List<HomeBannerEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<HomeBannerEntity>> commonEntity) {
                // A null or empty banner list is passed through; the fragment decides to hide the
                // banner.
                getView().loadBannerDataSuccess(commonEntity.getData());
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
