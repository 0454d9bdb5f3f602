/*
 * Makes three requests for NewEquityUpView, each through BaseApi.request with a new loading
 * dialog. One gets the gift list for an equity id. The other two get HostApi announcement texts
 * and differ only in the second argument: 6 feeds setGetPrivateSuccess and 5 feeds
 * setGetPrivateSuccess2. Network errors and error codes are ignored in all three.
 */
package com.velvotra.upequity.newup;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.api.ShopApi;
import com.garnevio.entity.GifGoodsEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Loads the gifts for an equity id and fetches the two texts opened in WebActivity.
 */
public class NewEquityUpPresenter extends BasePresenter<NewEquityUpView> {
    /**
     * The id is the first equity entry's id chosen by the activity. On success the gift list is
     * replaced; otherwise the server message is shown as a toast.
     */
    public void getGiftGoods(int id) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getGiftGoods(id),
                new HttpObserver<CommonEntity<List<GifGoodsEntity>>>() {
                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<GifGoodsEntity>> entity) {
                        if (entity.isSuccess()) {
                            // The data goes straight to setView, which also replaces the list the
                            // activity reads when submit is tapped.
                            getView().setView(entity.getData());
                        } else {
                            ToastUtils.show(entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Fetches the text behind the agreement link in the activity's agreement line.
     */
    public void getPrivate() {
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(3,6),
                new HttpObserver<CommonEntity<String>>() {
                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        // The response's success flag is not consulted here, so any data, null
                        // included, is passed on; only a detached view stops it.
                        if (getView() != null) {
                            getView().setGetPrivateSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Same request as getPrivate but with 5 as the second argument, and the result goes to
     * setGetPrivateSuccess2, which opens the rule details.
     */
    public void getPrivate2() {
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(3,5),
                new HttpObserver<CommonEntity<String>>() {
                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> entity) {
                        if (getView() != null) {
                            getView().setGetPrivateSuccess2(entity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }
}
