/*
 * Drives the task message screen. init wraps the view's recycler view in a BPageController,
 * registers itself as the page source and triggers the first load, after which the controller
 * calls onRequest for each page it needs. updateSysMessageIsread is a separate request whose
 * response and errors are both ignored. init must run only after the view's recycler view exists.
 */
package com.garnevio.ui.live.taskMsage;

import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.garnevio.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TaskMessagePresenter extends BasePresenter<TaskMessageView> implements BPageController.OnRequest {

    /**
     * Created in init; null until init has run.
     */
    private BPageController pageController;

    public void init() {
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        pageController.refresh();
    }

    /**
     * 分页请求任务消息，每页10条
     *
     * @param startIndex
     * @param observer
     */
    @Override
    public void onRequest(int startIndex, Observer observer) {
        // Each page asks for 10 items starting at startIndex, sent as strings along with the
        // current user's chat IM id, and the response goes straight to the controller's observer.
        String uid = YChatApp.getInstance_1().getUser().getYChatImId();
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getSysMsg1(startIndex + "", "10", uid, 4), observer);
    }


    /**
     * 将系统消息标记为已读
     *
     * @param exitlogin
     */
    public void updateSysMessageIsread(String exitlogin) {
        if (TextUtils.isEmpty(exitlogin)) {
            return;
        }
        // Drops the last character before sending, so "12,15," is sent as "12,15"; a one-character
        // input is sent as an empty string.
        exitlogin = exitlogin.substring(0, exitlogin.length() - 1);
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).updateSysMessageIsread(exitlogin),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<Object> commonEntity) {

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
