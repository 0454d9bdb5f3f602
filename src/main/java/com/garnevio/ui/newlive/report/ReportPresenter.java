/*
 * Sends a report through ApiChannel.doReport and, on a successful response, shows the server's
 * message and tells ReportView the report was accepted.
 */
package com.garnevio.ui.newlive.report;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ReportPresenter extends BasePresenter<ReportView> {
    /**
     * naming is the category label chosen on the form. doReport takes its arguments in a different
     * order, namely naming, guildId, remark, type, anchorId and pUserId.
     */
    public void reportOther(String guildId,String anchorId,String pUserId,String naming,String remark,String type) {
        // Unlike the notice presenter, no loading dialog is passed here.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                        .doReport(naming, guildId, remark, type,anchorId, pUserId),
                new Observer<CommonEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure, only the error is shown, and the form stays open so the user
                        // can submit again.
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity response) {
                        // The server's message is shown first, and then the view is closed. There
                        // is no null check on the view here.
                        XToastUtil.showSuccess(response.getMessage());
                        getView().reportSuccess();
                    }
                });
    }
}
