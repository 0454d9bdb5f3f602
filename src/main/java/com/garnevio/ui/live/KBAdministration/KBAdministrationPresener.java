/*
 * Presenter that makes the two exchange API calls for the view. getKbMsg loads the balances and
 * conversion settings and passes them to setKbMsg. doExecute submits an exchange and, on success,
 * calls getKbMsg again so the screen shows the new balances.
 */
package com.garnevio.ui.live.KBAdministration;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.KbAdminEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class KBAdministrationPresener extends BasePresenter<KBAdministrationView> {
    /**
     * 获取K币K豆信息
     */
    public void getKbMsg(){
        // The request runs through BaseApi with a loading dialog shown during it; the error
        // callback is empty, so a failed fetch leaves the screen unchanged.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getUserKbKdChangeData(), new Observer<CommonEntity<KbAdminEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<KbAdminEntity> commonEntity) {
                // Delivers the payload to the activity, which stores it and rebuilds the form.
                getView().setKbMsg(commonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext,"获取中"));
    }

    /**
     * 执行兑换
     */
    public void doExecute(String type,String changeValue,String balanceValue){
        // The three strings go to the exchange endpoint unchanged; the activity passes the same
        // amount for both value arguments.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).executeKbkdChange(type,changeValue,balanceValue), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                XToastUtil.showToast("兑换成功");
                // Refetching refreshes both balances and, through changeCheck, clears the amount
                // field.
                getKbMsg();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext,"兑换中"));
    }
}
