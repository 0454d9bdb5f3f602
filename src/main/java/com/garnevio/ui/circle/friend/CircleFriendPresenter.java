/*
 * Fetches the friend summary and passes its payload to the attached CircleFriendView.
 */
package com.garnevio.ui.circle.friend;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CircleFriendPresenter extends BasePresenter<CircleFriendView> {
    public void getFriendMsg() {
        // mContext must be an XBaseActivity for the cast to succeed. The loading dialog is created
        // before the request starts and is handed to BaseApi.request as its last argument.
        BaseApi.request(((XBaseActivity) mContext), BaseApi.createApi(Api.class).getCircielFriendInfo(), new Observer<CommonEntity<CircleFriendBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<CircleFriendBean> value) {
                // Skipped once the view has detached. A null payload is still forwarded, and
                // loadInfoSuccess reports it with a toast.
                if(getView() != null){
                    getView().loadInfoSuccess(value.getData());
                }
            }
            @Override
            public void onError(Throwable e) {
                // An error shows only its message, and loadInfoSuccess is not called.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext,""));
    }
}
