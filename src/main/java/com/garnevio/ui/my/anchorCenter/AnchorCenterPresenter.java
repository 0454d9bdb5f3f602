/*
 * Fetches anchor info for the signed-in user and passes it to the AnchorCenterView. The request
 * runs once per getInfo call, and errors are ignored.
 */
package com.garnevio.ui.my.anchorCenter;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AnchorInfoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AnchorCenterPresenter extends BasePresenter<AnchorCenterView> {

    public void getInfo() {
        // The uid comes from the stored user info. No loading dialog is passed to this request.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).anchorInfo(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<AnchorInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AnchorInfoEntity> entity) {
                // The view receives entity.getData() as it is, even if it is null.
                getView().setInfo(entity.getData());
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
