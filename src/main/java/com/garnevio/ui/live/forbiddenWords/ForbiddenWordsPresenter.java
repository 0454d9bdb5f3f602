/*
 * Answers the page controller's requests by calling getWheatList with the guild and channel ids
 * from LiveManager's holder entity. It passes the controller's observer straight through, so the
 * controller handles the results.
 */
package com.garnevio.ui.live.forbiddenWords;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.ui.newlive.LiveManager;

import io.reactivex.Observer;

public class ForbiddenWordsPresenter extends BasePresenter<ForbiddenWordsView> implements BPageController.OnRequest{

    private String guildId,channelId;


    @Override
    public void onRequest(int page, Observer observer) {
        // The ids are read from the LiveManager singleton at call time, not from the activity's
        // intent, so a holder entity must be set there before a refresh.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getWheatList(
                LiveManager.getInstance().getHolderEntity().getGuildId(),
                2,
                LiveManager.getInstance().getHolderEntity().getChannelId()
        ),observer);
    }

    @Override
    public void init(Intent intent) {

    }
}
