/*
 * Sends the guild-signing requests for the signing and release screens. Each method builds an
 * ApiChannel call and hands it to BaseApi.request with an observer whose onNext passes the
 * unwrapped data to the attached view, checking first that the view is still there. Most calls
 * also pass a loading dialog. Results reach the view through ChannelSigningView: setGuild,
 * setGuildOW, setData or applySuccess, while the release call only shows a toast.
 */
package com.garnevio.ui.live.channelSigning;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.ContractGuildListEntity;
import com.garnevio.entity.GuildOwEntity;
import com.garnevio.entity.SignGuildEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChannelSigningPresenter extends BasePresenter<ChannelSigningView> {
    public void contractGuildList() {
        // Requests page 1 with a page size of 1000000, large enough to return the guild list in
        // one response for local filtering.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(ApiChannel.class).contractGuildList(1, 1000000, null), new Observer<CommonEntity<PageEntity<ContractGuildListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<ContractGuildListEntity>> commonEntity) {
                // The view may already be detached when the response arrives, so every callback
                // checks getView before using it.
                if (getView() != null) {
                    // Two layers are unwrapped: CommonEntity's data is a PageEntity, whose data is
                    // the list itself.
                    getView().setGuild(commonEntity.getData().getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    public void getGuildOW(int guildId) {
        // Fetches a guild's OW details and forwards them to setGuildOW.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getGuildOW(guildId), new Observer<CommonEntity<GuildOwEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<GuildOwEntity> commonEntity) {
                if (getView() != null) {
                    getView().setGuildOW(commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    public void channelSignSucceed(String roomId) {
        // This overload is given no activity and no loading dialog, so the lookup runs without a
        // loading indicator.
        BaseApi.request(BaseApi.createApi(ApiChannel.class).channelSignSucceed(roomId), new Observer<CommonEntity<SignGuildEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<SignGuildEntity> commonEntity) {
                if (getView() != null) {
                    getView().setData(commonEntity.getData());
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
    public void anchorContractGuild(int guildId){
        // On success the view shows its confirmation dialog; on failure the error message is shown
        // as a toast and the view is not called.
        Observer mObserver  = new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                if (getView() != null) {
                    getView().applySuccess();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }
        };

        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(ApiChannel.class).anchorContractGuild(guildId,null), mObserver, CustomDialogUtil.showLoadDialog(mContext, "加载中"));

    }

    public void channelRelieve(){
        // Uses the current user's live ID; the result goes only to a toast saying the request
        // awaits staff review, not to the view.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(ApiChannel.class).channelRelieve(UserInfoUtil.getUserInfo().getLiveID()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                XToastUtil.showToast("操作成功,等待管理人员审核");
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }
}
