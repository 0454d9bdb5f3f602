/*
 * Loads the wheat list through a BPageController and tells the view the current user's status in
 * it. Also sends single requests: toggle the wheat ban, put a user on, leave, and follow or
 * unfollow a user. init must run before refresh. The list request uses the ids passed to refresh,
 * while the other calls read their ids from the LiveManager holder entity.
 */
package com.garnevio.ui.newlive.wheatandperson.wheat;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.ui.newlive.LiveManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class WheatListPresenter extends XBasePresenter<WheatListView> implements BPageController.OnRequest {

    /**
     * Created in init and null until then, so calling refresh before init throws a
     * NullPointerException.
     */
    private BPageController pageController;
    private String guildId;
    private String channelId;

    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setType(1);
        pageController.setRequest(this);
    }

    public void refresh(String guildId, String channelId) {
        this.guildId = guildId;
        this.channelId = channelId;
        // The ids are stored before the controller refreshes because onRequest reads these fields,
        // not arguments.
        pageController.refresh();
    }

    @Override
    public void onRequest(int i, Observer observer) {
        // The page index i is not passed on; the call always sends 1 as its second argument. Every
        // callback is forwarded to the controller's observer so that it handles the list data and
        // the loading state.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getWheatList(guildId, 1, channelId), new Observer<CommonEntity<List<WheatListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(CommonEntity<List<WheatListEntity>> entity) {
                observer.onNext(entity);
                // After forwarding, the list is scanned for the current user. The first match
                // sends its status as text and returns early. If there is no match or the data is
                // null, "0" is sent instead; for example, a match with status 1 gives "1".
                List<WheatListEntity> list = entity.getData();

                if (getView() != null && list != null) {
                    for (int j = 0; j < list.size(); j++) {
                        if (TextUtils.equals(list.get(j).getUserId(), UserInfoUtil.getUserInfo().getUid())) {
                            if (getView() != null) {
                                getView().setNowUserStatus(list.get(j).getStatus() + "");
                                return;
                            }
                        }
                    }
                }
                if (getView() != null) {
                    getView().setNowUserStatus(0 + "");
                }
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    /**
     * 全员禁麦
     */
    public void changeWheatStatus() {
        // Sends "0" when the holder entity's isWheat_status is true and "1" otherwise. Every
        // callback is empty, so neither the local flag nor the UI changes here.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                .wheatBan(LiveManager.getInstance().getHolderEntity().getGuildId(), LiveManager.getInstance().getHolderEntity().isWheat_status() ? "0" : "1", LiveManager.getInstance().getHolderEntity().getChannelId()), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * 抱人上麦
     */
    public void changeWheat(String uid, String name) {
        // The entrant level is parsed as an int and throws on text that is not numeric. A level
        // above 5 stops the call with a toast; for example, "6" is blocked and "5" goes ahead.
        if (Integer.parseInt(LiveManager.getInstance().getNow_entrants_entity().getEntrants_level()) > 5) {
            XToastUtil.showToast("权限不足无法抢麦");
            return;
        }
        // The operator arguments and the last argument are sent as null. The target uid and name
        // come from the caller, and the holder entity supplies the other user id and the guild and
        // channel ids.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                .changeWheat(LiveManager.getInstance().getHolderEntity().getGuildId(), null, null, uid, LiveManager.getInstance().getHolderEntity().getUserId(), name, LiveManager.getInstance().getHolderEntity().getChannelId(), null), new Observer<CommonEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {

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

    public void LeaveWheat() {
        // The current user is the operator and the holder entity's userId is the target. Only
        // failures are reported, as a toast.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                .outWheat(LiveManager.getInstance().getHolderEntity().getGuildId(), UserInfoUtil.getUserInfo().getUid(), UserInfoUtil.getUserInfo().getName(), LiveManager.getInstance().getHolderEntity().getUserId(), LiveManager.getInstance().getHolderEntity().getChannelId()), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 关注主播
     */
    public void followUser(String toUserId) {
        // The two extra arguments are empty strings. The server's message is shown whether the
        // follow succeeded or not.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .follow(toUserId, "", ""), new Observer<CommonEntity>() {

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
            public void onComplete() {

            }
        });
    }

    /**
     * 取消关注
     */
    public void canclefollowUser(String userId) {
        // Works like followUser but calls cancelFollow, and shows the server's message or the
        // error text.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .cancelFollow(userId, "", ""), new Observer<CommonEntity>() {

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
            public void onComplete() {

            }
        });
    }

}
