/*
 * Fetches the user's channel list by passing 4 and the stored uid to getMyChanleList2, and hands
 * the payload, which may be null, to the view's setChanlList.
 */
package com.garnevio.ui.mychanllist;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.elvatra.yychat.entity.MyChalEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyChanlEstablishPresenter extends BasePresenter<MyChanlTaskView> {
    public void init(){
    }
    /**
     * 获取我的频道列表
     */
    public void getchanlist() {
        // mContext is cast to XBaseActivity for the request, so the presenter must sit on such an
        // activity.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getMyChanleList2(4, UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<List<MyChalEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<MyChalEntity>> entity) {
                getView().setChanlList(entity.getData());
            }

            // Failures are not reported, so the view keeps its current rows and shows no message.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
