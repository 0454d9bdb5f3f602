/*
 * Loads the online-user management list for a guild or channel, sorts it, and passes it to an
 * AdminListView. It also sends follow and unfollow requests for a user id. setData must run first,
 * because it stores the guild id, channel id and type that setList reads, and then starts the
 * load. Results of follow requests appear only as toasts.
 */
package com.garnevio.ui.newlive.wheatandperson.admin;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.channel.OnlineEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

public class AdminListPresenter extends XBasePresenter<AdminListView> {
    private String guildId;
    private String channelId;
    /**
     * Only the value 1 makes setList send a request, so the default 0 loads nothing.
     */
    private int type = 0;

    /**
     * All three keys are replaced before the reload, and later setList calls reuse them.
     */
    public void setData(String guildId, String channelId, int type) {
        this.guildId = guildId;
        this.channelId = channelId;
        this.type = type;
        setList();
    }

    public void setList() {
        // A non-empty channelId takes priority with a "c" prefix: guildId "g1" and channelId "42"
        // give "c42", while an empty channelId leaves "g1".
        String channel = guildId;
        if (!StringUtils.isEmpty(channelId))
            channel = "c" + channelId;

        if (type == 1) {
            // The cast requires the presenter's context to be an XBaseActivity, and the request
            // also carries the current user's uid from UserInfoUtil.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                            .getOnlineManageList(channel, 2, 1, 9999, "" + UserInfoUtil.getUserInfo().getUid()),
                    new Observer<CommonEntity<List<OnlineEntity>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonEntity<List<OnlineEntity>> listCommonEntity) {
                            // The response list is sorted in place by OnlineEntity's natural
                            // ordering, so the view receives it already ordered.
                            Collections.sort(listCommonEntity.getData());
                            getView().setOnline(listCommonEntity.getData());
                        }

                        // Errors are dropped here, and the view keeps whatever list it already
                        // shows.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }


    }

    public void followUser(String uid) {
        // On success the server's message is shown as a toast; on failure the exception message is
        // shown instead.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).follow(uid,"",""), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                XToastUtil.showToast(commonEntity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Works like followUser but calls the cancelFollow endpoint, with the same toast reporting.
     */
    public void canclefollowUser(String uid) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).cancelFollow(uid,"",""), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                XToastUtil.showToast(commonEntity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
