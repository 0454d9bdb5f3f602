/*
 * Supplies the queue data and channel status behind MaiOrderListFragment. init reads the guild and
 * sub-channel ids from the intent and starts the ban-status and role requests. onRequest serves
 * the page controller, relaying each callback to its observer and then pushing the current user's
 * queue status to the view. Results reach the fragment only through MaiOrderListView, and each
 * push is skipped once getView() returns null. Role results are also written into the shared
 * LiveRoomManage room info, which the fragment reads in setView.
 */
package com.garnevio.ui.fragment.maiOrderList;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.channel.WheatListEntity;
import com.garnevio.live.LiveRoomManage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 麦序列的Presenter
 */

public class MaiOrderListPresenter extends XBasePresenter<MaiOrderListView> implements BPageController.OnRequest {
    private String id;
    private String guildId;
    /**
     * Read from the "isSon" extra. getBanStatus uses it, while onRequest takes the sub-channel
     * from LiveRoomManage instead.
     */
    private String sonChannelId;

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // Both requests fire from init, so these fields must be assigned before them. getBanStatus
        // parses guildId as a long, so it must be numeric.
        id = intent.getStringExtra("INTENT_KEY_ID");
        guildId = intent.getStringExtra("GUILD_ID");
        sonChannelId = intent.getStringExtra("isSon");
        getBanStatus();
        roleValidation(guildId, sonChannelId);
    }

    @Override
    public void onRequest(int page, Observer observer) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                .getWheatList(guildId, 1, LiveRoomManage.getInstance().getLiveInfo().getSonChanlId()), new Observer<CommonEntity<List<WheatListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(CommonEntity<List<WheatListEntity>> listCommonEntity) {
                observer.onNext(listCommonEntity);
                List<WheatListEntity> wheatListEntityList = listCommonEntity.getData();
                if (getView() == null) {
                    return;
                }
                if (wheatListEntityList == null) {
                    return;
                }
                // If the current user appears more than once, the last matching entry's status is
                // the one the view keeps.
                for (int i = 0; i < wheatListEntityList.size(); i++) {
                    if (TextUtils.equals(wheatListEntityList.get(i).getUserId(), UserInfoUtil.getUserInfo().getUid())) {
                        if (getView() != null) {
                            getView().setSpeakStatus(wheatListEntityList.get(i).getStatus());
                        }
                    }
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


    public void getBanStatus() {
        // An empty or null sub-channel id is sent as null, and a non-empty one must parse as a
        // long.
        Long sonChannelIdLong = null;
        if (!TextUtils.isEmpty(sonChannelId)) {
            sonChannelIdLong = Long.parseLong(sonChannelId);
        }
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getBanStatus(Long.parseLong(guildId), sonChannelIdLong), new Observer<CommonEntity<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Boolean> objectCommonEntity) {
                if (getView() != null) {
                    // The boolean payload goes straight to setBanStatus, which also recomputes
                    // isOn. Errors are ignored, so the ban state stays as it was last set.
                    getView().setBanStatus(objectCommonEntity.getData());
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

    /**
     * 获取身份
     *
     * @param guildId
     * @param sonChannelId
     */
    public void roleValidation(String guildId, String sonChannelId) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                .roleValidation(UserInfoUtil.getUserInfo().getUid(), guildId, sonChannelId), new Observer<CommonEntity<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Integer> entity) {
                if (getView() != null) {
                    // The role is stored both as a number and as the string that setView and
                    // toSpeak parse; for example 3 is stored as 3 and "3". notifyBottom then
                    // redraws the bar with it.
                    LiveRoomManage.getInstance().getLiveInfo().setRole(entity.getData());
                    LiveRoomManage.getInstance().getLiveInfo().setRo(entity.getData() + "");
                    getView().notifyBottom();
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
