/*
 * Presenter behind the new friends list. init hands the view's recycler to a BPageController,
 * registers this class as its request source, and loads the first page. It also marks a batch of
 * system messages as read. Each request goes through BaseApi.request with mContext cast to
 * XBaseActivity.
 */
package com.elvatra.yychat.uiold.newfriends;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewFriendPresenter extends XBasePresenter<NewFriendView> implements BPageController.OnRequest {
    private BPageController pageController;

    public void init() {
        // init must run before refresh, which dereferences the controller created here.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }
    public void refresh()
    {
        pageController.refresh();
    }

    public void refresh(String id)
    {
    }
    @Override
    public void onRequest(int page, Observer observer) {
        // Pages hold 10 items. The last argument, 0, selects the friend message type, while the
        // group list passes 1.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getSysMsg1(page + "", "10", YChatApp.getInstance().getUser().getYChatImId(), 0),
                observer);
    }
    //点击变成已读
    public void updateSysMessageIsread(String ids)
    {
        // An empty or null ids string returns early, so the trim below never sees length 0.
        if(TextUtils.isEmpty(ids))return;
        // This strips the trailing separator, so "3,8," becomes "3,8".
        ids = ids.substring(0,ids.length()-1);
        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d){

            }
            @Override
            public void onNext(CommonEntity<Object> result) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.updateSysMessageIsread(ids), observer);

    }
}
