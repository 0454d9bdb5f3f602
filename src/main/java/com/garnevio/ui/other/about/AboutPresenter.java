/*
 * Fetches three texts for AboutActivity from the same getAnnouncement call, each with its own
 * fixed argument pair. Each request hands the data string of the returned envelope to the matching
 * AboutView callback. The error and completion callbacks do nothing, so a failed request opens no
 * page.
 */
package com.garnevio.ui.other.about;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 说明：关于
 */
public class AboutPresenter extends BasePresenter<AboutView> {
    @Override
    public void init(Intent intent) {

    }

    public void getPrivate() {
        // mContext must be an XBaseActivity; otherwise this cast throws ClassCastException before
        // any request starts.
        XBaseActivity activity = (XBaseActivity) mContext;
        // Arguments (5,1) here, (4,1) in getUser and (4,2) in getAbout are the only difference
        // between the three requests.
        BaseApi.request(activity, BaseApi.createApi(Api.class).getAnnouncement(5,1), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> listBeanCommonEntity) {
                // Only the data field of the envelope reaches the view.
                getView().setGetPrivateSuccess(listBeanCommonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Feeds setGetUserSuccess and follows the same flow as getPrivate.
     */
    public void getUser() {
        XBaseActivity activity = (XBaseActivity) mContext;
        BaseApi.request(activity, BaseApi.createApi(Api.class).getAnnouncement(4,1), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> listBeanCommonEntity) {
                getView().setGetUserSuccess(listBeanCommonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Feeds setGetAboutSuccess for the introduce row.
     */
    public void getAbout() {
        XBaseActivity activity = (XBaseActivity) mContext;
        BaseApi.request(activity, BaseApi.createApi(Api.class).getAnnouncement(4,2), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> strContent) {
                getView().setGetAboutSuccess(strContent.getData());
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
