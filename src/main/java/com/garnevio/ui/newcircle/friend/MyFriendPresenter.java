/*
 * Loads data for MyFriendActivity: the total friend k-score for the screen's mode and the rules
 * text shown in a web page. Both calls cast mContext to XBaseActivity, so the presenter must be
 * attached to an activity of that type. Both check that the view is still attached before passing
 * results to it, and both ignore errors.
 */
package com.garnevio.ui.newcircle.friend;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiCircle;
import com.garnevio.ui.newcircle.kf.MyKfTotleBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyFriendPresenter extends XBasePresenter<MyFriendView> {

    public void request(int type) {

        // The type passed in is sent unchanged to getTotalFriendKfraction, and the result goes to
        // initUi.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).getTotalFriendKfraction(type), new Observer<CommonEntity<MyKfTotleBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<MyKfTotleBean> commonEntity) {
                MyKfTotleBean data = commonEntity.getData();
                if (getView() != null)
                    getView().initUi(data);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void getPlayrole(int type) {
        // The first argument is fixed at 7; the caller's type, 3 or 4 from MyFriendActivity, is
        // passed as the second and handed back to the view with the text.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(7, type), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (getView() != null)
                    getView().getPlayRoleSuccess(entity.getData(), type);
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
