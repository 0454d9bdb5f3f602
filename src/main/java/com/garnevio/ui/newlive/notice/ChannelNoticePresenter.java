/*
 * Performs the two network calls behind the notice screen: loading the current notice and intro,
 * and saving edited ones. Each call goes through BaseApi.request with a loading dialog built from
 * mContext, and its result is handed to ChannelNoticeView.
 */
package com.garnevio.ui.newlive.notice;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.ApiChannel;
import com.garnevio.ui.newlive.notice.bean.ChannelNoticeBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChannelNoticePresenter extends BasePresenter<ChannelNoticeView> {
    public void getGuildInfo(String guildId,String channelId) {
        // mContext is cast to XBaseActivity, so this presenter must be attached to such an
        // activity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                        .getChannelNoticeAndContent(guildId,channelId),
                new Observer<CommonEntity<ChannelNoticeBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows the error message. The view is not told, so its
                        // fields keep whatever they held before.
                        XToastUtil.showToast(e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<ChannelNoticeBean> response) {
                        // The data passed on may be null. setLoadData handles that by leaving the
                        // fields untouched.
                        getView().setLoadData(response.getData());
                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
    public void saveNoticeAndContent(String guildId,String channelId,String notice,String jj) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class)
                        .saveChannelNoticeAndContent(guildId,channelId,notice,jj),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<Object> response) {
                        // The view may already be gone when the response arrives. In that case,
                        // neither the toast nor the finish happens.
                        if (getView()!=null){
                            XToastUtil.showToast("修改成功");
                            getView().saveSuccess();
                        }
                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
