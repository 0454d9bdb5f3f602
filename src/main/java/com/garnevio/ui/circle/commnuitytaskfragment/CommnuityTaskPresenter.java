/*
 * Fetches the community task list and passes it to the attached CommnuityTaskView.
 */
package com.garnevio.ui.circle.commnuitytaskfragment;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.circle.commnuitytaskfragment.data.CommnuityTaskBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommnuityTaskPresenter extends BasePresenter<CommnuityTaskView> {
    public void getTaskList() {
        // mContext must be an XBaseActivity or the cast throws. Unlike the friend presenter, this
        // request is given no loading dialog.
        BaseApi.request(((XBaseActivity) mContext), BaseApi.createApi(Api.class).getCommnuityList(), new Observer<CommonEntity<List<CommnuityTaskBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<CommnuityTaskBean>> value) {
                // The view may have detached while the request ran, and in that case the result is
                // dropped. Otherwise the list inside the response is passed on as is.
                if(getView() != null){
                    getView().loadTaskListSuccess(value.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure only shows the error message, and the list keeps what it showed
                // before.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
