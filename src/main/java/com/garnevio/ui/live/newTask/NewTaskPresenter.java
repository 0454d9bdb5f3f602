/*
 * Fetches the task rules text and passes it to the view through setWebString.
 */
package com.garnevio.ui.live.newTask;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewTaskPresenter extends BasePresenter<NewTaskView> {


    public void getWeb(String title) {

        Observer<CommonEntity<String>> observer = new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> value) {
                    // The text is handed over unchanged; the activity decides whether to wrap it
                    // in a page template.
                    getView().setWebString(value.getData());
            }

            // Errors are ignored, so after a failure the view keeps its previous text.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // mContext must be an XBaseActivity, or the cast throws ClassCastException.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(2, 1), observer);
    }
}
