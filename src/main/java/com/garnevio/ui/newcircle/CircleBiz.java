/*
 * Keeps one shared instance that fetches the circle task-check state, caches the last
 * TaskCheckBean and posts it on the default EventBus, so subscribers get the same object whether
 * it comes from the cache or the network. The reward methods send a k-score type to addKfraction,
 * show a toast when the server grants points, and then fetch the task state again. finishTask
 * reports a finished task unless a shared per-day map marks that task type as capped, and it
 * resets that map when the stored day differs from today. Network errors are ignored, except in
 * finishTask, which logs them.
 */
package com.garnevio.ui.newcircle;

import android.util.Log;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.common.ApiCircle;
import com.garnevio.ui.newcircle.main.FinishTaskToNetWorkBean;
import com.garnevio.ui.newcircle.main.KfractionBean;
import com.garnevio.ui.newcircle.main.TaskCheckBean;
import com.garnevio.ui.newcircle.main.TaskFinishBean;
import com.garnevio.utils.CircleCacheStatusUtils;
import com.garnevio.utils.KfToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CircleBiz {
    /**
     * Created on the first instance() call and reused after that; instance() does no locking.
     */
    static CircleBiz circleBiz;
    /**
     * Reset to false after every successful taskCheckWithRequest response; nothing in this class
     * sets it to true, so only callers of setShowed do.
     */
    private boolean showed = false;

    /**
     * Last task-check payload from either request method; it stays null until the first response
     * arrives, and while it is null taskCheckWithOutRequest falls back to a network call.
     */
    private TaskCheckBean data;

    private CircleBiz() {
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public static CircleBiz instance() {
        if (circleBiz == null) {
            circleBiz = new CircleBiz();
        }
        return circleBiz;
    }

    /**
     * Posts the cached payload again without a network call; the same instance is reused, so the
     * request and requestInfo flags set by the last fetch still hold.
     */
    public void taskCheckWithOutRequest() {
        if (data == null) {
            taskCheckWithRequest();
            return;
        }
        EventBus.getDefault().post(data);
    }

    public void taskCheckWithRequest() {
        taskCheckWithRequest(false);
    }
    /**
     * addKfRequest is stamped onto the payload before posting so subscribers can see how the
     * refresh was triggered; the no-argument overload and both reward methods pass false.
     */
    public void taskCheckWithRequest(boolean addKfRequest) {
        BaseApi.request(BaseApi.createApi(ApiCircle.class).taskCheck(), new Observer<CommonEntity<TaskCheckBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<TaskCheckBean> commonEntity) {
                // The cache is replaced before posting, so a later taskCheckWithOutRequest posts
                // this same object again.
                data = commonEntity.getData();
                data.setRequest(addKfRequest);
                EventBus.getDefault().post(data);
                // Only this fetch clears showed; taskCheckWithRequestInfo leaves it unchanged.
                setShowed(false);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Same request as taskCheckWithRequest, but it marks the payload with requestInfo instead of
     * request and does not reset showed.
     */
    public void taskCheckWithRequestInfo(boolean requestInfo) {
        BaseApi.request(BaseApi.createApi(ApiCircle.class).taskCheck(), new Observer<CommonEntity<TaskCheckBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<TaskCheckBean> commonEntity) {
                data = commonEntity.getData();
                data.setRequestInfo(requestInfo);
                EventBus.getDefault().post(data);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Claims the reward for publishing a post, sending type KfType.POST_NEWS.
     */
    public void addKfDynamicPublish() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", KfType.POST_NEWS);
        BaseApi.request(BaseApi.createApi(ApiCircle.class).addKfraction(params), new Observer<CommonEntity<KfractionBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<KfractionBean> commonEntity) {
                int kfraction = commonEntity.getData().getKfraction();
                // A grant of zero or less shows nothing and skips the refresh; a grant of 10, for
                // example, shows a toast with 10 and then fetches the task state again so the
                // cache reflects it.
                if (kfraction > 0) {
                    KfToast.instance().show(kfraction, "动态发布成功，获得" + kfraction + "k分");
                    taskCheckWithRequest();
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
    /**
     * Same flow as addKfDynamicPublish, but with type SCAN_COMMENT and the id of the comment being
     * rewarded.
     */
    public void addKfDynamicComment(String commentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", KfType.SCAN_COMMENT);
        params.put("commentId", commentId);
        BaseApi.request(BaseApi.createApi(ApiCircle.class).addKfraction(params), new Observer<CommonEntity<KfractionBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<KfractionBean> commonEntity) {
                int kfraction = commonEntity.getData().getKfraction();
                if (kfraction > 0) {
                    KfToast.instance().show(kfraction, "评论成功，获得" + kfraction + "k分");
                    taskCheckWithRequest();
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
    public void finishTask(String statusType,String status,String extent){
        // When a day is stored and it differs from getNowMdTime(), task types "1" to "12" are all
        // reopened with "1" and today is stored; an empty stored day skips both the reset and the
        // store.
        if(!StringUtils.isEmpty(CircleCacheStatusUtils.now_day)&&!CircleCacheStatusUtils.now_day.equals(CircleCacheStatusUtils.getNowMdTime())){
            CircleCacheStatusUtils.circle_task_maps.put("1", "1");
            CircleCacheStatusUtils.circle_task_maps.put("2", "1");
            CircleCacheStatusUtils.circle_task_maps.put("3", "1");
            CircleCacheStatusUtils.circle_task_maps.put("4", "1");
            CircleCacheStatusUtils.circle_task_maps.put("5", "1");
            CircleCacheStatusUtils.circle_task_maps.put("6", "1");
            CircleCacheStatusUtils.circle_task_maps.put("7", "1");
            CircleCacheStatusUtils.circle_task_maps.put("8", "1");
            CircleCacheStatusUtils.circle_task_maps.put("9", "1");
            CircleCacheStatusUtils.circle_task_maps.put("10", "1");
            CircleCacheStatusUtils.circle_task_maps.put("11", "1");
            CircleCacheStatusUtils.circle_task_maps.put("12", "1");
           CircleCacheStatusUtils.now_day=CircleCacheStatusUtils.getNowMdTime();
        }
        // A task type marked "0" counts as capped and nothing is sent; a type missing from the
        // map, or marked with any other value, is submitted.
        if(CircleCacheStatusUtils.circle_task_maps.get(statusType)!=null&&CircleCacheStatusUtils.circle_task_maps.get(statusType).equals("0")){
            return;
        }
        Log.i("触发完成任务提交", statusType + status + extent);
        final FinishTaskToNetWorkBean finishTaskToNetWorkBean = new FinishTaskToNetWorkBean(statusType,status, extent);
        BaseApi.request(BaseApi.createApi(ApiCircle.class).finishCircleTask(finishTaskToNetWorkBean), new Observer<CommonEntity<TaskFinishBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<TaskFinishBean> taskFinishBeanCommonEntity) {
                if(taskFinishBeanCommonEntity!=null){
                    // An isTheUpperLimit of "1" caps this statusType until the next day reset, and
                    // any other value keeps it open; each callback captures its own statusType, so
                    // separate calls update separate entries.
                    if(taskFinishBeanCommonEntity.getData().getIsTheUpperLimit().equals("1"))
                        CircleCacheStatusUtils.circle_task_maps.put(statusType,"0");
                    else
                        CircleCacheStatusUtils.circle_task_maps.put(statusType,"1");
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("任务提交", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
