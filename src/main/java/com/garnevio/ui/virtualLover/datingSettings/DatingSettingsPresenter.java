/*
 * Loads the current dating settings and their allowed range, and saves a new set of nine settings,
 * pushing each result into DatingSettingsView. Each method pairs an Api call with an RxJava
 * Observer and passes both to BaseApi.request, with mContext cast to XBaseActivity. Only the save
 * also shows a loading dialog. The two loads and the save are independent calls that share nothing
 * but the view.
 */
package com.garnevio.ui.virtualLover.datingSettings;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.DatingSettingRange;
import com.garnevio.entity.DattingSettingEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DatingSettingsPresenter extends BasePresenter <DatingSettingsView> {

    /**
     * Shows the settings only when the response carries data, so an empty response leaves the view
     * unchanged; errors are toasted.
     */
    public void getSettingInfo(){
        Observer<CommonEntity<DattingSettingEntity>> stringBaseObserver = new Observer<CommonEntity<DattingSettingEntity>>() {
            @Override
            public void onNext(CommonEntity<DattingSettingEntity> entity) {
                if(entity.getData() != null){
                    getView().setSettingShow(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        };

        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .getDattingSettingData(), stringBaseObserver);
    }

    /**
     * The nine strings are forwarded by position to executeDattingSetting, so their order here
     * must match that Api method's parameter order.
     */
    public void execute(
            String one,
            String two,
            String three,
            String four,
            String five,
            String six,
            String seven,
            String eight,
            String night
    ){
        Observer<CommonEntity> stringBaseObserver = new Observer<CommonEntity>() {
            @Override
            public void onNext(CommonEntity entity) {
                // The server's own message is toasted before saveSuccess, so the user sees the
                // response text on success as well.
                XToastUtil.showToast(entity.getMessage());
                getView().saveSuccess();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        };

        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).executeDattingSetting(
                one,  two, three,  four,  five,  six,  seven, eight, night
        ), stringBaseObserver, CustomDialogUtil.showLoadDialog(mContext, "设置生效中"));
    }

    /**
     * Fetches the allowed range without a loading dialog.
     */
    public void getDatingRange(){
        Observer<CommonEntity<DatingSettingRange>> stringBaseObserver = new Observer<CommonEntity<DatingSettingRange>>() {
            @Override
            public void onNext(CommonEntity<DatingSettingRange> entity) {
                // Unlike getSettingInfo, the data is passed through without a null check, and
                // errors are ignored silently.
                getView().setRange(entity.getData());
            }
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        };

        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .getDatingSettingRange(), stringBaseObserver);
    }
}
