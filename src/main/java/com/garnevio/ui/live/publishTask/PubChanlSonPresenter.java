/*
 * Loads a channel's sub-channel data for a SubChanlSonView when init is called, showing a loading
 * dialog while the request runs. The request takes its channel id from the view's getId() and the
 * current user's uid. On success it passes the entity's list and then the whole entity back to the
 * view.
 */
package com.garnevio.ui.live.publishTask;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ChannelSonEntity;
import com.garnevio.ui.channel.subChanl.SubChanlSonView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PubChanlSonPresenter extends BasePresenter<SubChanlSonView> {


    private String channelId;

    @Override
    public void init(Intent intent) {
        channelId = intent.getStringExtra("INTENT_KEY_CHANNEL_ID");
        // mContext is cast to XBaseActivity, so this presenter must be attached to such an
        // activity. The id comes from getView().getId(), not from channelId read just above, so
        // the view must already hold its id when init runs.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getChannelByTable(getView().getId(),
                UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<ChannelSonEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChannelSonEntity> commonEntity) {
                // Skips the update when the view has detached before the response arrives.
                if (getView() != null) {
                    ChannelSonEntity channelSonEntity = commonEntity.getData();
                    // The list goes in first and the header data second; onError is empty, so a
                    // failed request leaves the view as it was.
                    getView().setData(channelSonEntity.getList());
                    getView().setMain(channelSonEntity);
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
