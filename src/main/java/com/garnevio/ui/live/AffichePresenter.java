/*
 * Loads a channel's notice and introduction from the server and passes each one to the attached
 * AfficheView. init reads the guildId and channelId extras and then starts two separate requests,
 * whose replies can arrive in either order.
 */
package com.garnevio.ui.live;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.entity.ChanelEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AffichePresenter extends BasePresenter<AfficheView> {
    /**
     * Both ids come from the launching Intent and stay null if that extra is absent.
     */
    private String guild;
    private String channelId;
    @Override
    public void init(Intent intent) {
        guild = intent.getStringExtra("guildId");
        channelId = intent.getStringExtra("channelId");
        getAffiche();
        getIntroduce();
    }

    private void getIntroduce() {
        // The cast requires mContext to be an XBaseActivity; if this request fails, nothing
        // happens, so setIntroduce is never called.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).selectChannelById(guild), new Observer<CommonEntity<ChanelEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChanelEntity> entity) {
                // The view may have detached before the reply arrives, and in that case the result
                // is dropped.
                if (getView() != null) {
                    getView().setIntroduce(entity.getData().getContent());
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

    private void getAffiche() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getAffiche(guild, channelId), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (getView() != null) {
                    getView().setAffiche(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike getIntroduce, a failed notice request shows its message as an error
                // toast.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
