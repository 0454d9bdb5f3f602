/*
 * Fetches the anchor level data for the logged-in user and passes it to the view's setData; a
 * failed request shows its error message as a toast.
 */
package com.garnevio.ui.my.live.anchorLevel;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AnchorEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AnchorLevelPresenter extends BasePresenter<AnchorLevelView> {

    public void getInfo(String id){
        // The request is keyed by the logged-in user's uid from UserInfoUtil. mContext is cast to
        // XBaseActivity, so this presenter must be attached to such an activity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).chaorLvel(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<AnchorEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AnchorEntity> commonEntity) {
                // The payload goes straight to the view, so a response with no data reaches
                // setData as null.
                getView().setData(commonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                // On error only a toast is shown, and the view keeps whatever it showed before.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
