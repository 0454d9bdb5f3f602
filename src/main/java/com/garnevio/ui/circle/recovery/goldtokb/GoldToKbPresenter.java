/*
 * Wraps three requests for the exchange screen and passes their results to GoldToKbView: the coin
 * balance info, the exchange itself and the exchange rate. getInfoMsg and excuteGoldToKb use the
 * activity-bound request with a loading dialog and show the error message on failure, while
 * getGoldToKbNum uses the plain request and ignores errors. Each callback checks getView() for
 * null first, so a result arriving after the view has detached is dropped.
 */
package com.garnevio.ui.circle.recovery.goldtokb;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.ui.circle.CircleMainBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GoldToKbPresenter extends BasePresenter<GoldToKbView> {

    //拉取首页信息
    public void getInfoMsg(){
        // The cast needs mContext to be an XBaseActivity, and a loading dialog from
        // CustomDialogUtil goes in as the last argument.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getCircleMainInfo(), new Observer<CommonEntity<CircleMainBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<CircleMainBean> commonEntity) {
                if(getView()!=null){
                    getView().loadInfoSuccess(commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext,""));
    }



    public void excuteGoldToKb(String num){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).goldToKb(num), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Any delivered response counts as success; the entity's contents are not inspected.
            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                if(getView()!=null){
                    getView().exchangeSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext,""));
    }

    public void getGoldToKbNum(){
        // Uses the request form that takes no activity and no loading dialog.
        BaseApi.request(BaseApi.createApi(Api.class).getGoldToKbNum(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                if(getView()!=null){
                    getView().setGoldToKbNum(stringCommonEntity.getData());
                }
            }

            // Errors are dropped silently, leaving proportion in the activity as it was; before
            // any success that means its maximum-amount check is skipped.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
