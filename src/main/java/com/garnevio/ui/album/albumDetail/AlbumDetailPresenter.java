/*
 * Loads and acts on the album that the detail screen shows, starting from an AlbumEntity posted to
 * EventBus as a sticky event. init shows that local copy at once, then refresh fetches the server
 * copy, replaces album with it and fetches the owner's profile. The follow and give calls send
 * album ids with the current user's uid and hand the results back to the view. Every album-scoped
 * request reads album.getId, so album must be set first.
 */
package com.garnevio.ui.album.albumDetail;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.entity.MyInfoEntity;
import com.garnevio.entity.album.AlbumEntity;
import com.garnevio.entity.channel.GiftEntity;
import com.garnevio.enumerate.FollowStatusEnum;
import com.garnevio.ui.my.myInfo.MyInfoActivity;
import com.garnevio.utils.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class AlbumDetailPresenter extends BasePresenter<AlbumDetailView> {
    /**
     * Album whose ids every request uses. It starts as the sticky event and is replaced by the
     * server copy in refresh.
     */
    AlbumEntity album;
    @Override
    public void init(Intent intent) {
        this.album = EventBus.getDefault().getStickyEvent(AlbumEntity.class);
        // The view receives the local copy before any network reply, and a null copy is ignored
        // there.
        getView().setData(album);
        refresh();
    }
    public void getInfo(String userId) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).userinfo(userId), new Observer<CommonEntity<MyInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MyInfoEntity> commonEntity) {
                // A response may arrive after the view is gone, so each callback checks getView
                // before using it.
                if(getView()!=null){
                    getView().setUserInfo(commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                XToastUtil.showToast(t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void getalbum(){
        // Re-reads the sticky AlbumEntity instead of relying on init having run. Only its id is
        // sent, together with the current user's uid.
        this.album = EventBus.getDefault().getStickyEvent(AlbumEntity.class);
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).albumGiftDetails(""+album.getId(), UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<GiftEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(CommonEntity<GiftEntity> giftEntitys) {
                if(getView()!=null){
                    getView().setGift(giftEntitys.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                XToastUtil.showToast(t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void refresh(){
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(ApiChannel.class).getAlbumDetails(""+album.getId(),UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<AlbumEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AlbumEntity> albumEntityCommonEntity) {
                if(getView()!=null){
                    // album is replaced before the view update, so later follow and give calls use
                    // the refreshed ids. The owner's profile is then fetched by the returned user
                    // id.
                    album = albumEntityCommonEntity.getData();
                    getView().setData(albumEntityCommonEntity.getData());
                    getInfo(""+albumEntityCommonEntity.getData().getUserId());
                }
            }

            @Override
            public void onError(Throwable t) {
                XToastUtil.showToast(t.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
    public void findPersonalHomepage(String id){
        // Unlike the other requests, this one passes no activity to BaseApi.request. A successful
        // reply opens MyInfoActivity with the profile serialized as JSON.
        BaseApi.request(BaseApi.createApi(Api.class).findPersonalHomepage(id), new Observer<CommonEntity<AllUserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AllUserInfoEntity> allUserInfoEntityCommonEntity) {
                if (allUserInfoEntityCommonEntity.isSuccess()) {
                        if (allUserInfoEntityCommonEntity.isSuccess()) {
                            Intent intent=new Intent(mContext, MyInfoActivity.class);
                            intent.putExtra("data",JSON.toJSONString(allUserInfoEntityCommonEntity.getData()));
                            mContext.startActivity(intent);
                        }
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void follow(final FollowStatusEnum fse) {
        // Sends the album id, owner id, current uid and the wanted status. The listener reports
        // the resulting status, which becomes the view's new follow state.
        CommonUtil.follow(""+album.getId(),""+album.getUserId(), UserInfoUtil.getUserInfo().getUid(), fse, new CommonUtil.FollowListener() {
            @Override
            public void onFollow(FollowStatusEnum status) {
                if (getView() != null) {
                    getView().setFollow(status);
                }
            }
        });
    }
    public void give() {
        // The message of each response is shown as a toast, and the returned text is passed to
        // setGive, which flips the liked state.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).giveAlbum(""+album.getId(), X.user().getUserInfo().getUid()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(CommonEntity<String> stringCommonEntity) {
                XToastUtil.showToast(stringCommonEntity.getMsg());
                if(getView()!=null){
                    getView().setGive(stringCommonEntity.getData());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
