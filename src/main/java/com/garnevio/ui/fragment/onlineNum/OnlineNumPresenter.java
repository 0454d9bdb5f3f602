/*
 * Serves the fragment's BPageController with member requests for one guild or sub-channel id. init
 * reads GUILD_ID from the intent into id. In onRequest, a non-empty sub-channel id from
 * LiveRoomManage replaces id. It then sends two requests with the same id, type 2, the page
 * number, a page size of 99999 and the current user's uid. The manager list goes to the
 * controller's observer; the online list goes to the view's setOnline, and its errors are ignored.
 */
package com.garnevio.ui.fragment.onlineNum;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.channel.OnlineEntity;
import com.garnevio.live.LiveRoomManage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class OnlineNumPresenter extends XBasePresenter<OnlineNumView>  implements BPageController.OnRequest {
    /**
     * Set to 2 here and sent unchanged as the type argument of both list requests.
     */
    private int type = 2;
    private String guildId;
    private String id;

    @Override
    public void init(Intent intent) {
        super.init(intent);
        LiveTypeEnum type = (LiveTypeEnum) intent.getSerializableExtra("INTENT_KEY_LIVE_TYPE");
        id = intent.getStringExtra("GUILD_ID");
    }

    @Override
    public void onRequest(int page, Observer observer) {
        // Example: a sub-channel id "17" makes id "c17". The new value stays in id for later
        // requests, even if the sub-channel id becomes empty.
        if (!TextUtils.isEmpty(LiveRoomManage.getInstance().getLiveInfo().getSonChanlId())){
            id="c"+LiveRoomManage.getInstance().getLiveInfo().getSonChanlId();
        }
        // The result goes to the observer supplied by BPageController, so the controller handles
        // this list itself.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).
                getOnlineManageList(id, type, page, 99999, UserInfoUtil.getUserInfo().getUid() + ""), observer);
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).
                getOnlineList(id, type, page, 99999, UserInfoUtil.getUserInfo().getUid() + ""), new Observer<CommonEntity<List<OnlineEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<OnlineEntity>> mLsit) {
                // The view can be gone by the time the response arrives, so the list is delivered
                // only while a view is attached.
                if (getView() != null) {
                    getView().setOnline(mLsit.getData());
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

    public void refresh() {
    }
}
