/*
 * Fetches the whole recovery case list in one request and hands it to the view. getRecoveyList
 * sends the call through BaseApi.request with a loading dialog made from the same context. onNext
 * passes the entity's data to loadRecoveryCaseListSuccess, and onError shows the error message as
 * a toast.
 */
package com.garnevio.ui.circle.recovery.list;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class RecoveryListPresenter extends BasePresenter<RecoverListView> {
    public void getRecoveyList() {
        // mContext must be an XBaseActivity for this cast to hold. The request has no paging
        // parameters.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getRecoveyCaseList(), new Observer<CommonEntity<List<RecoveryCaseListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<RecoveryCaseListBean>> entity) {
                // The view can be detached by the time the response arrives; in that case the
                // result is dropped.
                if (getView() != null) {
                    getView().loadRecoveryCaseListSuccess(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a toast is shown; the view is not notified, so the list keeps whatever it
                // showed before.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
