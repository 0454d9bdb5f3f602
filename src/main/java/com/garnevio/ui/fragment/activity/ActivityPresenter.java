/*
 * Loads the activity list for the signed-in user and a given id in a single request, then passes
 * the inner list to the view.
 */
package com.garnevio.ui.fragment.activity;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ActivityEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ActivityPresenter extends XBasePresenter<ActivityView> {
    public void init(String id){
        // mContext is cast to XBaseActivity, so the host must be one. The first page is asked for
        // with a page size of "1000", so there is no further paging.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getActivity(UserInfoUtil.getUserInfo().getUid(), "1", "1000",id), new Observer<CommonEntity<PageEntity<ActivityEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<ActivityEntity>> commonEntity) {
                // The list is pushed only while a view is attached and the inner list is non-null;
                // the outer getData() result is dereferenced without a check.
                if (getView() != null && commonEntity.getData().getData() != null){
                    getView().setData(commonEntity.getData().getData());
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

    public void refresh() {

    }

}
