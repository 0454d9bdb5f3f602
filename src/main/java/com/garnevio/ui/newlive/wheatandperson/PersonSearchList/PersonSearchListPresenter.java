/*
 * Fetches the guild or channel members matching a search string and sends follow and unfollow
 * requests for the activity. setData and setSearchContent store state that each init() call reads,
 * so they must be set first. init() sorts the response in place and passes it to the view's
 * setOnline. The follow and unfollow requests toast the server message on success or the exception
 * message on failure.
 */
package com.garnevio.ui.newlive.wheatandperson.PersonSearchList;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.channel.OnlineEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

public class PersonSearchListPresenter extends BasePresenter<PersonSearchListView>{


    private BPageController pageController;
    private String guildId;
    private String channelId;
    private int type=0;
    /**
     * search stays null until setSearchContent is called, and init sends it as it is.
     */
    private String search;

    public void setData(String guildId, String channelId,int i) {
        this.guildId = guildId;
        this.channelId = channelId;
        this.type=i;
    }

    public void init() {
        String target = "";
        // A non-empty channelId takes precedence: channelId "12" gives the target "c12". Otherwise
        // the raw guildId is used.
        if (!StringUtils.isEmpty(channelId)) {
            target = "c" + channelId;
        } else {
            target = guildId;
        }
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).searchGuildUser(target, 2,1, 9999, UserInfoUtil.getUserInfo().getUid() + "", search), new Observer<CommonEntity<List<OnlineEntity>>>() {
            // Failures are ignored, so the view is not updated after an error.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<OnlineEntity>> t) {
                // Sorts the list in place by OnlineEntity's natural ordering, which requires it to
                // be Comparable, before the view receives it.
                Collections.sort(t.getData());
                getView().setOnline(t.getData());
            }
        });
    }

    public void setSearchContent(String s) {
        search=s;
    }
    public void followUser(String usetId){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).follow(usetId,"",""), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity t) {
                // Shows the server's message whatever its content, and the same applies to
                // canclefollowUser.
                XToastUtil.showToast(t.getMsg());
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

    public void canclefollowUser(String usetId){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).cancelFollow(usetId,"",""), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity t) {
                XToastUtil.showToast(t.getMsg());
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
