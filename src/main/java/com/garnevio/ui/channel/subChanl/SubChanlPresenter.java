/*
 * Loads a guild's flat channel list and passes it to SubChanlView.setData. init stores the guildId
 * extra from the given intent and then sends the request. Errors are ignored, so the view keeps
 * its current content when the request fails. mContext is cast to XBaseActivity for
 * BaseApi.request.
 */
package com.garnevio.ui.channel.subChanl;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.entity.channel.ChannelEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SubChanlPresenter extends BasePresenter<SubChanlView> {
    /**
     * Overwritten on each init call from the intent's guildId extra.
     */
    private String guildId;

    @Override
    public void init(Intent intent) {
        guildId = intent.getStringExtra("guildId");
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getSubchannel(guildId), new Observer<CommonEntity<List<ChannelEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<ChannelEntity>> t) {
                // Skips delivery if the view has been detached.
                if (getView() != null) {
                    getView().setData(t.getData());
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

}
