/*
 * Fetches a guild's channel tree for the current user, using the guild id plus the logged-in uid,
 * and pushes it to SubChanlSonView. init reads the guild id from an intent, while getAllData takes
 * it as an argument. Both send the same request with a "加载中" loading dialog and deliver the result
 * the same way. setData runs before setMain, so the list is set before the header's guild name and
 * online count. Request errors are ignored and leave the screen as it was.
 */
package com.garnevio.ui.channel.subChanl;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ChannelSonEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SubChanlSonPresenter extends BasePresenter<SubChanlSonView> {
    /**
     * Written only by init; getAllData uses its own parameter instead.
     */
    private String guildId;

    @Override
    public void init(Intent intent) {
        guildId = intent.getStringExtra("guildId");
        // Each call creates a new loading dialog and hands it to BaseApi.request together with the
        // observer.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getChannelByTable(guildId, UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<ChannelSonEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChannelSonEntity> t) {
                if (getView() != null) {
                    // Expects the response to carry a body: its list goes to setData and the whole
                    // entity to setMain.
                    getView().setData(t.getData().getList());
                    getView().setMain(t.getData());
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * Called after a channel is created; takes the guild id directly instead of from an intent and
     * does not update the stored field.
     */
    public void getAllData(String guildId) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getChannelByTable(guildId, UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<ChannelSonEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChannelSonEntity> t) {
                if (getView() != null) {
                    getView().setData(t.getData().getList());
                    getView().setMain(t.getData());
                }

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
