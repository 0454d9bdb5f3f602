/*
 * Presenter behind the group message list. init wraps the view's recycler in a BPageController and
 * registers itself as its request source. The controller then calls onRequest once per page. The
 * presenter also sends mark-as-read requests and can fetch join applications for the signed-in
 * user. Every request is sent through BaseApi.request against the current activity, so mContext
 * must be an XBaseActivity.
 */
package com.elvatra.yychat.uiold.newGroup;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.NewFriendEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class NewGroupPresenter extends XBasePresenter<NewGroupView> implements BPageController.OnRequest {
    private BPageController pageController;

    public void init() {
        // Must run after the view's recycler exists; refresh uses the controller created here, so
        // it fails if called before init.
        pageController = new BPageController(getView().getRecyclerView());
        pageController.setRequest(this);
        refresh();
    }
    public void refresh()
    {
        pageController.refresh();
    }

    //获取入群申请
    public void getGroupApl()
    {
        // Applications are looked up by the signed-in user's IM id.
        String manyYChatIMId = YChatApp.getInstance().getUser().getYChatImId();
        Observer<CommonEntity<List<NewFriendEntity>>> observer = new Observer<CommonEntity<List<NewFriendEntity>>>() {
            @Override
            public void onSubscribe(Disposable d){

            }
            @Override
            public void onNext(CommonEntity<List<NewFriendEntity>> result) {
                if (result.isSuccess()) {
                    // Results that are not successful are dropped, and so are errors, so the view
                    // is not told about them.
                    getView().getData(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        };

        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.newGroup(manyYChatIMId), observer);

    }
    @Override
    public void onRequest(int page, Observer observer) {
        // For page 2 this sends "2" and a page size of "10" with the user's IM id. The trailing 1
        // selects the group message type, while the friends list passes 0.
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).getSysMsg1(page + "", "10", YChatApp.getInstance().getUser().getYChatImId(), 1),
                observer);

    }
    //点击变成已读
    public void updateSysMessageIsread(String ids)
    {
        // This drops the trailing separator, so "12,15," becomes "12,15". The activity only calls
        // this with a non-empty string.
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
