/*
 * Fetches the guild's allowed charge range and saves a sub-channel's charge setting. getGuildFee
 * passes its result to the view's setGuildFee. addOrUpdateCharge needs mContext to be a
 * BaseActivity, shows a loading dialog and closes the activity once the server answers.
 */
package com.garnevio.ui.channel.chanlChargeSetting;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.entity.GuildFeeEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChanlChargeSettingPresenter extends BasePresenter<ChanlChargeSettingView> {

    /**
     * Runs without a loading dialog or activity argument, so the activity can call it quietly at
     * start and again from the confirm handler.
     */
    public void getGuildFee(){
        ApiChannel api = BaseApi.createApi(ApiChannel.class);
        BaseApi.request(api.getGuildFee(), new Observer<CommonEntity<GuildFeeEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GuildFeeEntity> guildFeeEntityCommonEntity) {
                // Delivery is skipped if the view has gone.
                if (getView() != null){
                    getView().setGuildFee(guildFeeEntityCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * money is the raw text from the price field; it may be empty when charging is off.
     */
    public void addOrUpdateCharge(String guildId, String sonChannelId, int isChatRoom, String money) {
        ApiChannel api = BaseApi.createApi(ApiChannel.class);
        BaseApi.request((BaseActivity) mContext, api.addOrUpdateCharge(guildId, sonChannelId, isChatRoom, money), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // Any response that reaches onNext is treated as success: a toast is shown and the
                // activity finishes.
                XToastUtil.showToast("设置成功");
                mContext.finish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }
}
