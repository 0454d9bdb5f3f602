/*
 * Wraps four requests behind the privacy screen: two reads that fill the view and two writes that
 * save it. getfridset and fridset address the recommendation setting by the IM user id, while
 * getSet and set address the private-chat setting by the uid. Each write shows the server's
 * message and finishes the screen on success. No request shows anything on failure.
 */
package com.garnevio.ui.other.privacy;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.elvatra.yychat.entity.AddSetEntity;
import com.garnevio.entity.event.TabletopSetEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PrivacyPresenter extends BasePresenter<PrivacyView> {


    public void getfridset() {
        Api api = BaseApi.createApi(Api.class);
        Observer<CommonEntity<AddSetEntity>> observer = new Observer<CommonEntity<AddSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AddSetEntity> entity) {

                // The data may be null when nothing is saved; setData handles that by falling back
                // to type 1.
                AddSetEntity body = entity.getData();
                getView().setData(body);

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // mContext must be an XBaseActivity, or this cast throws.
        BaseApi.request((XBaseActivity) mContext, api.selectProblemAllocationByUserId(UserInfoUtil.getUserInfo().getImUserId()), observer);
    }

    //likeType: 1：所有人都可推荐我，2：认证用户，3：被填写答案用户可推荐我，4：自己才能推荐自己，5：谁都不能推荐我
    public void fridset(final String likeType, String likeAnswer, String likeProblemName) {
        Api api = BaseApi.createApi(Api.class);
        Observer<CommonEntity<String>> observer = new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // The screen closes on this reply whether or not the set request sent alongside it
                // has answered.
                XToastUtil.showToast(entity.getMsg());
                mContext.finish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        BaseApi.request((XBaseActivity) mContext, api.updatePrivacySettings(UserInfoUtil.getUserInfo().getImUserId(), likeType, likeAnswer, likeProblemName), observer);
    }


    public void getSet() {
        Api api = BaseApi.createApi(Api.class);
        Observer<CommonEntity<TabletopSetEntity>> observer = new Observer<CommonEntity<TabletopSetEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<TabletopSetEntity> entity) {
                // The reply is dropped when no view is attached, and setSet is only called with
                // non-null data.
                if (getView() == null) {
                    return;
                }
                if (entity.getData() != null) {
                    getView().setSet(entity.getData());
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Addressed by uid rather than by the IM user id that the recommendation requests use.
        BaseApi.request((XBaseActivity) mContext, api.getSet(UserInfoUtil.getUserInfo().getUid())
                , observer);
    }

    // sysTemp: 私密聊天  1显示 0隐藏
    public void set(int sysTemp, String problemId) {
        Api api = BaseApi.createApi(Api.class);
        Observer<CommonEntity<Object>> observer = new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                XToastUtil.showToast(entity.getMessage());
                mContext.finish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // problemId may be null when getSet returned no data; sysTemp is the 1 or 0 taken from the
        // activity's chat check.
        BaseApi.request((XBaseActivity) mContext, api.set(UserInfoUtil.getUserInfo().getUid(), sysTemp, problemId)
                , observer);
    }
}
