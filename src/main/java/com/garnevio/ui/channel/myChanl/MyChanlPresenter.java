/*
 * Loads the current user's channel list and hands it to the attached MyChanlView. mychanl builds
 * an observer that forwards the response data to the view and shows a toast on errors, then starts
 * the request with the logged-in user's uid.
 */
package com.garnevio.ui.channel.myChanl;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.MyChanlEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyChanlPresenter extends BasePresenter<MyChanlView> {
    public void mychanl() {
        Observer<CommonEntity<List<MyChanlEntity>>> mIncomeApi = new Observer<CommonEntity<List<MyChanlEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<MyChanlEntity>> entity) {
                // Forwards the data unchanged, so the view gets whatever list, or null, the
                // response holds.
                getView().setData(entity.getData());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // mContext is cast to XBaseActivity, so this presenter only works when attached to such an
        // activity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .mychanl(1, UserInfoUtil.getUserInfo().getUid()), mIncomeApi);
    }
}
