/*
 * Asks the server which broadcasts a channel has and closes one by id, and reports both results to
 * a ChanlBroadcastView. Both requests go through BaseApi with the hosting activity and a loading
 * dialog, so mContext must be an XBaseActivity. checkIsHaveBroadCast picks out the logged-in
 * user's broadcast in mode "1" for the given guild and hands its id to the view. closeBroadCast
 * notifies the view whether the close succeeds or fails.
 */
package com.garnevio.ui.channel.chanlBroadcast;

import android.content.Intent;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.LiveBroadCastEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChanlBroadcastPresenter extends BasePresenter<ChanlBroadcastView> {

    public void publish(String guildId, String cover, String startTime, String endTime, String title, String content, String notice, String remark, int isLoop, int loopTime, String photo) {


    }

    @Override
    public void init(Intent intent) {

    }

    /**
     * Reports only a hit. The first entry whose guild id equals id, whose user id equals the
     * logged-in user's uid and whose mode is "1" triggers checkSuccess(true, entryId) and ends the
     * scan. If the list is null or no entry matches, the view is not called at all.
     */
    public void checkIsHaveBroadCast(String id) {
        ApiChannel api = BaseApi.createApi(ApiChannel.class);
        BaseApi.request((XBaseActivity) mContext, api.getLiveAllBroadCast(id), new Observer<CommonEntity<List<LiveBroadCastEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<LiveBroadCastEntity>> listCommonEntity) {
                // A result that arrives after the view has detached is dropped.
                if (listCommonEntity != null && getView() != null) {
                    List<LiveBroadCastEntity> datas = listCommonEntity.getData();
                    if (datas != null) {
                        for (int i = 0; i < datas.size(); i++) {
                            LiveBroadCastEntity entity = datas.get(i);
                            // Each field is checked for emptiness before equals, so entries with a
                            // missing guild, user or mode are skipped. Example: with id A and
                            // entries [(guild A, another user), (guild A, current user, mode
                            // "1")], the second entry's id is reported.
                            if (!StringUtils.isEmpty(entity.getGuildId()) && entity.getGuildId().equals(id)) {
                                if (!StringUtils.isEmpty(entity.getUserId())&& entity.getUserId().equals(UserInfoUtil.getUserInfo().getUid())) {
                                    if (!StringUtils.isEmpty(entity.getMode())&& entity.getMode().equals("1")) {
                                        getView().checkSuccess(true, entity.getId());
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    public void closeBroadCast(String id) {
        ApiChannel api = BaseApi.createApi(ApiChannel.class);
        BaseApi.request((XBaseActivity) mContext, api.closeBroadCast(id), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> listCommonEntity) {
                // Any non-null response counts as success; the body itself is not inspected.
                if (listCommonEntity != null) {
                    XToastUtil.showToast("操作成功");
                    if (getView() != null) {
                        getView().closeSuccess();
                    }
                }
            }

            // A failure shows the error message and still calls closeSuccess, so the view hears
            // back on either outcome.
            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
                if (getView() != null) {
                    getView().closeSuccess();
                }
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
