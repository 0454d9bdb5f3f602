/*
 * Fetches the circle home page, the sign-in panel, the task-center data and announcement texts
 * from the server, and hands each result to a CircleMainView. Every method follows one pattern. It
 * builds the Api call through BaseApi.createApi and passes it to BaseApi.request with an Observer
 * and the context cast to XBaseActivity. In onNext it forwards the response's getData() to a view
 * callback, but only while getView() is non-null. The first loads (home info, sign info, sign,
 * task center) also pass a loading dialog from CustomDialogUtil, while the refresh-style and
 * announcement calls pass none. Most errors show a toast, but the three announcement calls ignore
 * errors.
 */
package com.garnevio.ui.circle;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Each request casts mContext to XBaseActivity, so the presenter must be attached to an
 * XBaseActivity. Any other context makes every call here throw ClassCastException.
 */
public class CircleMainPresenter extends BasePresenter<CircleMainView> {
    /**
     * 某个圈子主页信息
     *
     */
    public void getInfoMsg() {
        // This is the full home-page load. It shows a loading dialog and delivers the result to
        // loadInfoSuccess.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getCircleMainInfo(),
                new Observer<CommonEntity<CircleMainBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<CircleMainBean> main) {
                        // The null check skips the callback once the view has gone, so a late
                        // response does not call into a detached view. A null getData() is still
                        // passed through unchanged.
                        if (getView() != null) {
                            getView().loadInfoSuccess(main.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets no callback on failure, so it keeps whatever it showed
                        // before, and only the exception's message text reaches the user.
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * 完成任务后更新圈币
     */
    public void getInfoMsgByTaskFinish() {
        // This calls the same endpoint as getInfoMsg but shows no loading dialog. It routes the
        // result to updateScoreByTaskFinish, so the screen can refresh just the score after a task
        // finishes instead of rebuilding the whole page.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getCircleMainInfo(),
                new Observer<CommonEntity<CircleMainBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<CircleMainBean> main) {
                        if (getView() != null) {
                            getView().updateScoreByTaskFinish(main.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * 签到
     *
     */
    public void getSignInfo() {
        // Loads the sign-in panel behind a loading dialog and passes a CircleMainSignBean to
        // loadSignInfoSuccess.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getCircleSignMainList(),
                new Observer<CommonEntity<CircleMainSignBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<CircleMainSignBean> main) {
                        if (getView() != null) {
                            getView().loadSignInfoSuccess(main.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * 签到
     *
     */
    public void doSign() {
        // Performs the sign-in itself. The SignSuccessBean it returns goes to signSuccess, where
        // the view can read the new currentKfraction.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).doCircleSign(),
                new Observer<CommonEntity<SignSuccessBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<SignSuccessBean> main) {
                        if (getView() != null) {
                            getView().signSuccess(main.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * 完成7天签到领取额外奖励
     */
    public void getSevenSignReward() {
        // Calls doSevenSign with no loading dialog. The response is typed Object, so no reward
        // details are read from it.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).doSevenSign(),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<Object> main) {
                        if (getView() != null) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * 任务中心信息
     */
    public void getTaskMainData() {
        // The first task-center load shows a loading dialog and passes the data to
        // loadTaskMainSuccess.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getTaskMainInfo(),
                new Observer<CommonEntity<CircleTaskMainBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<CircleTaskMainBean> main) {
                        if (getView() != null) {
                            getView().loadTaskMainSuccess(main.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
    /**
     * 任务中心信息，就是做个局部更新
     */
    public void getTaskMainDataByLookAdByUpdate() {
        // This calls the same endpoint as getTaskMainData without a dialog and sends the result to
        // updateTaskMainUiByLookAdUp. That keeps the first render and later partial refreshes on
        // separate view callbacks.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getTaskMainInfo(),
                new Observer<CommonEntity<CircleTaskMainBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<CircleTaskMainBean> main) {
                        if (getView() != null) {
                            getView().updateTaskMainUiByLookAdUp(main.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * 看广告提升圈币
     */
    public void lookAdToUp(){
        // Reports a watched ad with no loading dialog. The response body is typed Object and never
        // read.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).lookAdToUpScoreNum(),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<Object> main) {
                        if (getView() != null) {
                            // The callback takes no argument, so to show new values the view has
                            // to request them again, for example through
                            // getTaskMainDataByLookAdByUpdate or getInfoMsgByTaskFinish.
                            getView().lookAdUpSuccessToUpdateView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * 活动说明
     */
    public void getPlayrole() {
        // getPlayrole, getSportRole and getRoleDescribe all call getAnnouncement with 7 as the
        // first argument. They differ only in the second argument and the callback: 1 goes to
        // getPlayRoleSuccess, 2 to getSportRole and 3 to getRoleDescribe.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(7,1),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CommonEntity<String> roleEntity) {

                        if (getView() != null) {
                            getView().getPlayRoleSuccess(roleEntity.getData());
                        }
                    }

                    // Errors here are swallowed, with no toast and no view callback, so on failure
                    // the view simply never receives the text.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 任务说明
     */
    public void getRoleDescribe() {
        // Same request shape as getPlayrole with second argument 3. The text goes to
        // getRoleDescribe.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(7,3),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CommonEntity<String> roleEntity) {

                        if (getView()!=null) {
                            getView().getRoleDescribe(roleEntity.getData());
                        }
                    }

                    // Like getPlayrole, a failure is silent.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 运动说明
     */
    public void getSportRole() {
        // Same request shape with second argument 2. The text goes to getSportRole, and failures
        // are ignored as well.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(7,2),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull CommonEntity<String> roleEntity) {

                        if (getView()!=null) {
                            getView().getSportRole(roleEntity.getData());
                        }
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
