/*
 * Presenter that sends the accept or refuse decision for a request. On a successful reply it shows
 * a toast and finishes the activity. Failures and unsuccessful replies change nothing on screen.
 */
package com.elvatra.yychat.uiold.newGroup.newGroupDetail;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.uiold.newfriends.NewFriendView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewGroupDetailPresenter extends XBasePresenter<NewFriendView> {

    public void init() {

    }
    //用户确认
    public void refresh(String id,String status)
    {
        // The observer acts only on onNext with isSuccess; the other callbacks are empty.
        Observer<CommonEntity<String>> observer = new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d){

            }
            @Override
            public void onNext(CommonEntity<String> result) {
                if (result.isSuccess()) {
                    XToastUtil.showToast("操作成功");
                    mContext.finish();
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
        // The middle argument is always an empty string; only id and status vary.
        BaseApi.request((XBaseActivity) mContext, api.userConfirmation(id,"",status), observer);
    }
}
