/*
 * Drives the channel-publishing screen through four backend requests, each built from the shared
 * Api interface and sent with BaseApi.request, so mContext must be an XBaseActivity before any of
 * them runs. Starting the presenter fires the authorization check, whose outcome reaches the view
 * only when the user is not fully authorized. Loading gifts fills the view through setData.
 * Rewarding and publishing a channel close the hosting activity on success. Failures are shown as
 * a toast of the exception message, except the authorization code handled in checkAuthority.
 */
package com.garnevio.ui.publish.publishChanl;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AuthStateEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.enumerate.AuthStateEnum;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PublishChanlPresenter extends BasePresenter<PublishChanlView> {

    @Override
    public void init(Intent intent) {
        // The base init runs first because checkAuthority reads mContext and the view right after.
        super.init(intent);
        checkAuthority();
    }

    /**
     * Passes all five values to the reward request unchanged; on success it shows the server's own
     * message and finishes the activity, on failure it only toasts, so the screen stays open for
     * another try.
     */
    public void reward(String guildId,String channelId,String giftId,String content,String gtype){
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.reward(guildId,
                channelId,  giftId,content,gtype), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommonEntity<String> response) {
                XToastUtil.showToast(response.getMsg());
                mContext.finish();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Fetches the channel gift list and hands the response data to the view's setData as it
     * arrives, without filtering.
     */
    public void getGift(){
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.chanlGift(), new Observer<CommonEntity<List<GiftEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommonEntity<List<GiftEntity>> response) {
                getView().setData(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        });
    }
    /**
     * Takes the user id from UserInfoUtil rather than a parameter, and sends the fixed value "1"
     * as the last request argument; success shows a fixed success toast and closes the activity.
     */
    public void publishChanl(String channelName,String channelType,String introduce,String imageUrl,String details){
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.publishChanl(channelName,
                channelType,  UserInfoUtil.getUserInfo().getUid(), introduce
                , imageUrl,"1"), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommonEntity<Object> response) {
                XToastUtil.showToast("发布成功");
                mContext.finish();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }
        });
    }
    /**
     * A fully authorized user produces no view callback at all; only the failing cases below reach
     * uncertified.
     */
    public void checkAuthority(){
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.authCheck(UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<AuthStateEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(CommonEntity<AuthStateEntity> response) {
                // No record or no status means the user was never authenticated, so the view
                // receives null instead of an entity.
                if ((response.getData() == null) || (response.getData().getStatus() == null)){
                    //未认证
                    getView().uncertified(null);
                    return;
                }
                // Passing needs both status SUCCEED and anchor status 1; for example SUCCEED with
                // anchor status 0 still reaches uncertified, this time with the entity so the view
                // can tell what is missing.
                if ((response.getData().getStatus() != AuthStateEnum.SUCCEED) || (response.getData().getAnchorStatus() != 1)){
                    if (getView() != null){
                        getView().uncertified(response.getData());
                    }
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Code 202 from the server is treated as not authenticated rather than as an
                // error, so no toast is shown; any other code falls through to the toast.
                if ((((HttpException)e).getCode()) == 202){
                    //未认证
                    if (getView() != null)
                        getView().uncertified(null);
                    return;
                }
                XToastUtil.showToast(e.getMessage());
            }
        });
    }
}
