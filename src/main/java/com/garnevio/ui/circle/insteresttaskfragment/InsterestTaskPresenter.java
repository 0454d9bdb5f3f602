/*
 * Fetches the sign-in summary for InsterestTaskFragment through BaseApi, shows a loading dialog
 * while the request runs, and forwards the data to the view.
 */
package com.garnevio.ui.circle.insteresttaskfragment;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.circle.CircleMainSignBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class InsterestTaskPresenter extends BasePresenter<InsterestTaskView> {

    public void getSignInfo() {
        // The loading dialog is created here and passed as the last argument to the request.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getCircleSignMainList(), new Observer<CommonEntity<CircleMainSignBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<CircleMainSignBean> circleMainSignBeanCommonEntity) {
                // When getView returns null the response is dropped; otherwise the data, which may
                // itself be null, goes to the view.
                if (getView() != null) {
                    getView().loadSignInfoSuccess(circleMainSignBeanCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors only show a toast with the exception message; the view is not told, so it
                // keeps its previous state.
                XToastUtil.showError(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
