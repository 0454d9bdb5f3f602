/*
 * Fetches a string keyed by the current user's IM id through getDisabled and hands the returned
 * data to the view's setTrtcSig. For the call screen, that call starts entering the TRTC room. The
 * subscribe, error and complete callbacks are empty, so a failed request leaves the view
 * unchanged.
 */
package com.elvatra.yychat.okui.VoiceConversation;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 语音通话
 */
public class VoiceConversationPresenter extends BasePresenter<VoiceConversationView> {


    /**
     * 获取签名
     */
    public void getDisabled() {
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).getDisabled(YChatApp.getInstance().getUser().getYChatImId());
        // mContext must be an XBaseActivity, or this cast throws.
        XBaseActivity context = (XBaseActivity) mContext;
        BaseApi.request(context, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                getView().setTrtcSig(entity.getData());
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
