/*
 * Loads and sorts the online user list for a room and sends follow or unfollow requests, passing
 * results to the attached PersonListView. setData stores the guild, channel and type and
 * immediately calls setList, which sends a request only when the type is 2. setList can be called
 * again later to refresh with the same stored values. Follow results and errors are toasted, while
 * list errors are dropped.
 */
package com.garnevio.ui.newlive.wheatandperson.person;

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

public class PersonListPresenter extends XBasePresenter<PersonListView> {
    /**
     * Only 2 triggers a list request; with the default 0 nothing is loaded.
     */
    private int type = 0;
    private String guildId;
    private String channelId;

    public void setData(String guildId,String channeId,int type){
        this.guildId = guildId;
        this.channelId = channeId;
        this.type = type;
        setList();

    }

    /**
     * The room key is "c" plus the channelId when one is set, so channelId 7 gives c7; otherwise
     * it is the guildId. This is the same rule the dialog uses in promote.
     */
    public void setList(){
        String roomId;
        if (!StringUtils.isEmpty(channelId)) {
            roomId = "c" + channelId;
        } else {
            roomId = guildId ;
        }
        if(type==2){
            // Requests with fixed arguments 2, 1 and 9999 and the current uid as a string. The
            // list is sorted by OnlineEntity's natural order before it reaches the view, and a
            // null list would throw in the sort.
            BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).onlineNumLimit(roomId,2,1,9999,""+ UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<List<OnlineEntity>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<List<OnlineEntity>> entity) {
                    Collections.sort(entity.getData());
                    getView().setOnline(entity.getData());
                }

                // Errors are ignored, so the view keeps whatever list it showed before.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    /**
     * 关注用户
     */
    public void followUser(String toUserid) {
        // Follows the given user with two empty extra arguments and toasts either the server's
        // message or the error.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).follow(toUserid, "", ""), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                XToastUtil.showToast(entity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {}

        });
    }

    /**
     * Works like followUser but calls cancelFollow.
     */
    public void canclefollowUser(String toUserid) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).cancelFollow(toUserid, "", ""), new Observer<CommonEntity>() {


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                XToastUtil.showToast(entity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {}


        });

    }



}
