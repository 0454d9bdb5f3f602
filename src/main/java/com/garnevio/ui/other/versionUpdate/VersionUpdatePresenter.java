/*
 * Fetches the newest version from the server and passes the reply to the view's setDate.
 * getNewVersion is the only request here; its observer forwards onNext and ignores errors and
 * completion.
 */
package com.garnevio.ui.other.versionUpdate;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.UpDateEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VersionUpdatePresenter extends BasePresenter<VersionUpdateView> {

        @Override
        public void init(Intent intent) {
        }

    public void getNewVersion(String currentVersionName) {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext,
                api.getNewVersion(1, Double.parseDouble(currentVersionName)), new Observer<CommonEntity<UpDateEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<UpDateEntity> entity) {
                        getView().setDate(entity);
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
