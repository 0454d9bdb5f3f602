/*
 * Sends the Kb conversion request and turns its outcome into user feedback. doProfit casts
 * mContext to XBaseActivity for BaseApi.request. A success response toasts the server message and
 * calls profitSuccess on the view. A response without the success flag does nothing here. A
 * transport error shows its message as an error toast.
 */
package com.garnevio.ui.my.team.moneytokb;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TeamProfitToKbProfitPresenter extends BasePresenter<TeamProfitToKbView> {

    public void doProfit(){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).doProfitToKb(), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                // Only the success flag is checked; the payload is ignored.
                if(entity.isSuccess()){
                    XToastUtil.showToast(entity.getMsg());
                    getView().profitSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
