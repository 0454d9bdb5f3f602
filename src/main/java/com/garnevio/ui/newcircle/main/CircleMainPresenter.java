/*
 * Drives the circle home screen. Each method sends one ApiCircle or Api request through
 * BaseApi.request and passes the unwrapped CommonEntity data to the CircleMainView from getView().
 * Loading runs as a chain: selectHomePage fetches the page bean, then calls taskCheck and
 * selectInviteFriends, and taskCheck ends with querySignRecord, which emits true on
 * refreshSignRecordSubject. The reward calls taskComplete and fillUp use the returned K-score,
 * together with the type or sign number, to decide which view callbacks and toasts to show, and
 * several of their success paths call refreshData. Every request casts mContext to XBaseActivity,
 * so the presenter must be attached to one.
 */
package com.garnevio.ui.newcircle.main;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiCircle;
import com.garnevio.ui.newcircle.CircleBiz;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleMainPresenter extends BasePresenter<CircleMainView> {

    //刷新签到状态
    BehaviorSubject<Boolean> refreshSignRecordSubject = BehaviorSubject.create();

    /**
     * Because this is a BehaviorSubject, a subscriber that joins after querySignRecord has
     * succeeded still receives the latest true at once.
     */
    public BehaviorSubject<Boolean> getRefreshSignRecordSubject() {
        return refreshSignRecordSubject;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
    }

    /**
     * Only onNext does work. Its bean is handed to taskCheck so the view later gets both results
     * in one call, and then selectInviteFriends runs. If this request fails, onError is empty and
     * neither follow-up request is sent.
     */
    public void selectHomePage() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).selectHomePage(),
                new Observer<CommonEntity<CircleMainBean>>() {
                    @Override
                    public void onNext(CommonEntity<CircleMainBean> data) {
                        CircleMainBean circleMainBean = data.getData();
                        taskCheck(circleMainBean);
                        selectInviteFriends();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                }
        );
    }

    /**
     * 达成任务 数据回显
     *
     * @param circleMainBean
     */
    public void taskCheck(CircleMainBean circleMainBean) {
        // Pairs the task check result with the home page bean captured from selectHomePage before
        // calling loadMainData. It then posts the TaskCheckBean on the default EventBus and loads
        // the sign record. A failure is silent, and querySignRecord is not called.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).taskCheck(),
                new Observer<CommonEntity<TaskCheckBean>>() {
                    @Override
                    public void onNext(CommonEntity<TaskCheckBean> data) {
                        TaskCheckBean taskCheckBean = data.getData();
                        getView().loadMainData(circleMainBean, taskCheckBean);
                        EventBus.getDefault().post(taskCheckBean);
                        //今日K分数据回显
                        querySignRecord();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                }
        );
    }

    /**
     * 今日K分数据回显
     */
    public void querySignRecord() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).findUserRecord(),
                new Observer<CommonEntity<SignBean>>() {
                    @Override
                    public void onNext(CommonEntity<SignBean> data) {
                        // laodSign has already run when subscribers receive true, so anything
                        // reacting to the subject sees the sign record already handed to the view.
                        getView().laodSign(data.getData());
                        //刷新签到状态
                        refreshSignRecordSubject.onNext(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                }
        );
    }

    /**
     * 今日邀请
     */
    public void selectInviteFriends() {
        // Runs after the home page response, apart from taskCheck. Its data goes straight to
        // loadTodayFriend, and a failure is only printed.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).selectInviteFriends(),
                new Observer<CommonEntity<TodayFriendDataBean>>() {
                    @Override
                    public void onNext(CommonEntity<TodayFriendDataBean> data) {
                        TodayFriendDataBean todayFriendDataBean = data.getData();
                        getView().loadTodayFriend(todayFriendDataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                }
        );
    }

    /**
     * Sends all four values to addKfraction under a loading dialog. The boxed parameters may be
     * null, but signNumber is unboxed when type is 1, so it must be non-null in that case.
     */
    public void taskComplete(final int type, Integer source, Integer signNumber, final Integer signSort) {
        HashMap<String, Object> form = new HashMap<>();
        form.put("type", type);
        form.put("source", source);
        form.put("signNumber", signNumber);
        form.put("signSort", signSort);
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).addKfraction(form),
                new Observer<CommonEntity<KfractionBean>>() {
                    @Override
                    public void onNext(CommonEntity<KfractionBean> data) {
                        // For types 1 and 2, CircleBiz.finishTask is called with "8" and two empty
                        // strings before the K-score is examined.
                        if (type == 2 || type == 1) {
                            CircleBiz.instance().finishTask("8", "", "");
                        }
                        int kf = data.getData().getKfraction();
                        // Type 2 shows the new-user dialog, and every other type shows the
                        // completion toast; a zero score shows neither. Example: type 3 with kf 5
                        // shows the toast with 5 and nothing more, because the later branches only
                        // handle types 1, 2, 4 and 7.
                        if (type == 2) {
                            if (kf != 0) {
                                getView().showNewUserSignKfDialog(kf);
                            }
                        } else {
                            if (kf != 0) {
                                XToastUtil.showToastInThread("任务完成,获得 " + kf + " K分");
                            }
                        }

                        // Types 2 and 7 reload whatever kf is, including 0.
                        if (type == 2 || type == 7) {
                            //刷新
                            refreshData();
                        }

                        // For type 4, a zero score skipped the completion toast above and shows
                        // the closed toast here instead; a nonzero score reloads.
                        if (type == 4) {
                            if (kf == 0) {
                                XToastUtil.showToastInThread("签到任务已关闭");
                            } else {
                                refreshData();
                            }
                        }

                        //普通签到
                        if (type == 1) {
                            // Example: type 1, signNumber 6, kf 20 calls finishTask, shows the
                            // toast with 20, then calls day7Success(20), signSuccess and
                            // refreshData. With kf 0, only finishTask and the closed toast happen,
                            // because return leaves onNext.
                            if (kf == 0) {
                                XToastUtil.showToastInThread("此任务已关闭");
                                return;
                            }

                            // Only signNumber 6 adds the day7Success call; any other value goes
                            // straight to signSuccess.
                            if (signNumber == 6) {
                                getView().day7Success(kf);
                            }
                            getView().signSuccess();
                            refreshData();
                        }
                    }

                    // The exception message is shown as a toast; no view callback runs and nothing
                    // is reloaded.
                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                }, CustomDialogUtil.showLoadDialog(mContext, null));
    }

    /**
     * Requests announcement text through Api.getAnnouncement with 7 and the caller's type, and
     * passes that same type back to getPlayRoleSuccess along with the content.
     */
    public void getPlayrole(final int type) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).getAnnouncement(7, type),
                new Observer<CommonEntity<String>>() {
                    @Override
                    public void onNext(CommonEntity<String> data) {
                        // Of the callbacks in this class, only this one checks that a view is
                        // attached; when getView() is null, the content is dropped.
                        if (getView() != null)
                            getView().getPlayRoleSuccess(data.getData(), type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Sends a make-up sign request under a loading dialog. The numbers are primitive ints, so
     * unlike in taskComplete no null can reach the form.
     */
    public void fillUp(String signTime, final int signSort, int signNumber, int source) {
        HashMap<String, Object> form = new HashMap<>();
        form.put("signTime", signTime);
        form.put("signSort", signSort);
        form.put("signNumber", signNumber);
        form.put("source", source);
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).fillUp(form),
                new Observer<CommonEntity<ReissueBean>>() {
                    @Override
                    public void onNext(CommonEntity<ReissueBean> data) {
                        // A zero score counts as failure: the failure toast is shown and onNext
                        // returns before any view callback or reload. Example: signNumber 6 with
                        // kfraction 15 calls day7Success(15), then reissueSuccess and refreshData.
                        int kfraction = data.getData().kfraction;
                        if (kfraction == 0) {
                            XToastUtil.showToastInThread("补签失败");
                            return;
                        }
                        if (signNumber == 6) {
                            getView().day7Success(kfraction);
                        }
                        getView().reissueSuccess();
                        refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                }, CustomDialogUtil.showLoadDialog(mContext, null));
    }

    /**
     * 查询视频次数后跳转视频
     *
     * @param kfType
     */
    public void queryVideoNum(final int kfType) {
        // The getGroupBySource response is not read. On success the view gets a new empty list
        // plus the caller's kfType, so doWatchVideo runs only when this request succeeds; on
        // failure nothing happens.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).getGroupBySource(),
                new Observer<CommonEntity<VideoNumBean>>() {
                    @Override
                    public void onNext(CommonEntity<VideoNumBean> data) {
                        getView().doWatchVideo(new ArrayList<>(), kfType);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * 获取乾坤底部气泡
     */
    public void getBubbleSetting() {
        // The list is passed on exactly as returned, with no null or empty check. Errors are shown
        // through showError with the "气泡配置" prefix.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).getCircleBubbleList(),
                new Observer<CommonEntity<List<CircleTaskBean>>>() {
                    @Override
                    public void onNext(CommonEntity<List<CircleTaskBean>> data) {
                        List<CircleTaskBean> list = data.getData();
                        getView().getBubbleSettingSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError("气泡配置" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * 获取乾坤任务列表
     */
    public void getTaskList() {
        // Uses the same CircleTaskBean type as the bubble list. The list goes to
        // getTaskListSuccess unchanged, and errors carry the "任务列表" prefix.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).getCircleTaskList(),
                new Observer<CommonEntity<List<CircleTaskBean>>>() {
                    @Override
                    public void onNext(CommonEntity<List<CircleTaskBean>> data) {
                        List<CircleTaskBean> list = data.getData();
                        getView().getTaskListSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError("任务列表" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * 领取任务
     *
     * @param taskType
     */
    public void getTask(final CircleTaskBean taskType) {
        // Only the bean's taskType is sent. The response body is ignored, and the same bean object
        // is handed back to getTaskSuccess.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).getTask(taskType.getTaskType()),
                new Observer<CommonEntity<Object>>() {
                    @Override
                    public void onNext(CommonEntity<Object> data) {
                        getView().getTaskSuccess(taskType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError("领取任务" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * 领取任务奖励
     *
     * @param taskId
     */
    public void getTaskReward(String taskId) {
        // Runs under a loading dialog and passes the TaskFinishResultBean to the view unchanged;
        // failures carry the "任务奖励" prefix.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).getTaskReward(taskId),
                new Observer<CommonEntity<TaskFinishResultBean>>() {
                    @Override
                    public void onNext(CommonEntity<TaskFinishResultBean> data) {
                        getView().getTaskRewardSuccess(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showError("任务奖励" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * selectHomePage also triggers taskCheck, selectInviteFriends and querySignRecord from its
     * callbacks, so one refresh can issue six requests. Every reload in taskComplete and fillUp
     * goes through here.
     */
    public void refreshData() {
        selectHomePage();
        getBubbleSetting();
        getTaskList();
    }

}
