/*
 * Fetches live history for a date and live ID through the API channel, shows a loading dialog
 * during the request, and passes the list to the view.
 */
package com.garnevio.ui.live.liveRecord;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.entity.LiveHistoryEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LiveRecordPresenter extends BasePresenter<LiveRecordView> {
    public void history(String format, String liveID) {
        // mContext is cast to BaseActivity, so this presenter must be attached to an activity of
        // that type.
        BaseApi.request(((BaseActivity) mContext), BaseApi.createApi(ApiChannel.class)
                  .history(format,liveID), new Observer<CommonEntity<List<LiveHistoryEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<LiveHistoryEntity>> listCommonEntity) {
                // The view can be gone by the time the response arrives; in that case the result
                // is dropped.
                if (getView()!=null){
                    getView().setlist(listCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure only raises an error toast with the exception message, leaving the
                // view's list and total as they were.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));

    }
}
