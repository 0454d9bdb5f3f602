/*
 * Fetches a channel's level and contribution data through Api.getGuildLevelAndGxz and hands the
 * payload to the attached view's setData. BaseApi.request receives the presenter's context cast to
 * XBaseActivity, so the presenter must be attached to such an activity.
 */
package com.garnevio.ui.channel.chanlAdmin;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.AnchorEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChanlAdminPresenter extends BasePresenter<ChanlAdminView> {
    public void getchanlist(String id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getGuildLevelAndGxz(id), new Observer<CommonEntity<AnchorEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AnchorEntity> entity) {
                // Each response redraws the whole header, so repeated calls after change events
                // overwrite the earlier values.
                getView().setData(entity.getData());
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
