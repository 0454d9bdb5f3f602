/*
 * Loads data for the post detail screen and sends the user's actions to the server, handing
 * results back through DynamicInfoView. The paging controller calls onRequest, and page 1 also
 * reloads the post itself; an empty result for the post closes the screen. Commenting, choosing a
 * rewarded video, raising the limit and reading the whitelist state each make one BaseApi request.
 * The callbacks that use the view first check that it is still attached. Errors are ignored except
 * when posting a comment.
 */
package com.garnevio.ui.dynamic.dynamicInfo;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiCircle;
import com.garnevio.entity.AdTypeNumEntity;
import com.garnevio.entity.DynamicListEntity;
import com.garnevio.entity.WhiteStateEntity;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.ui.newcircle.main.VideoNumBean;
import com.garnevio.utils.CircleTaskManager;
import com.garnevio.utils.cache.RewardedVideoCache;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicInfoPresenter extends BasePresenter<DynamicInfoView> implements BPageController.OnRequest {

    public void getDynamicInfo() {
        // Requests dynamicList for the id the view reads from its intent, with the other filters
        // left null.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).dynamicList(null, null, null, getView().getDynamicId() + "", "1", "1"), new Observer<CommonEntity<PageEntity<DynamicListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<DynamicListEntity>> entity) {
                if (entity.isSuccess()) {
                    if (getView() == null) {
                        return;
                    }
                    List<DynamicListEntity> data = entity.getData().getData();
                    if(data.size() == 0) {
                        //如果数据为空  说明这个动态已经被删除  所以直接退出该页面
                        XToastUtil.showToast("该动态已被删除");
                        mContext.finish();
                    } else {
                        getView().setInfo(entity.getData().getData());
                    }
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

    @Override
    public void onRequest(int page, Observer observer) {
        // Only the first page also refreshes the post, so a refresh updates both the post and its
        // comments. Comments load ten per page, and their result goes to the controller's own
        // observer.
        if (page == 1) {
            getDynamicInfo();
        }
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).oneComment(page + "", 10 + "", getView().getDynamicId()), observer);
    }

    public void setComment(String type, String comment, String dynamicId) {
        // The last argument shows a loading dialog with the text "sending" while the request runs.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).addComments(type, dynamicId, null, null, comment, null), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (entity.isSuccess()) {
                    if (getView() == null) {
                        return;
                    }
                    // The returned data is passed on as the comment id; sendSuccess runs before
                    // refresh, which clears the input box.
                    String data = entity.getData();
                    getView().sendSuccess(data);
                    getView().refresh();
                    // Completes circle task 6 when it is the pending task type.
                    if (!StringUtils.isEmpty(CircleTaskManager.task_type)) {
                        if (CircleTaskManager.task_type.equals("6")) {
                            //任务完成
                            CircleTaskManager.finishTask("6", mContext);
                        }
                    }
                }
                // The server message is toasted whether or not the call succeeded.
                XToastUtil.showToast(entity.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, CustomDialogUtil.showLoadDialog(mContext, "发送中"));
    }

    public void queryVideoNum() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).getGroupBySource(), new Observer<CommonEntity<VideoNumBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<VideoNumBean> entity) {
                if (!entity.isSuccess() || entity.getData() == null) {
                    return;
                }
                VideoNumBean data = entity.getData();
                data.getUnlockVideoNum1();
                data.getUnlockVideoNum2();
                data.getUnlockVideoNum3();
                List<AdTypeNumEntity> list = new ArrayList<>();
                // RewardedVideoCache picks the video type from the returned counts. The list
                // always holds exactly one entry, with 0 as its second value, and doWatchVideo
                // reads it at index 0.
                int currentVideoType = RewardedVideoCache.loadWhichVideo(data, false);
                list.add(new AdTypeNumEntity(currentVideoType, 0));
                if (getView() == null) {
                    return;
                }
                getView().doWatchVideo(list);

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void addUpperLimit(int type) {
        HashMap<String, Object> map = new HashMap<>();
        // The server gets the value under key "source"; DynamicInfoActivity passes 3 minus the ad
        // callback's source.
        map.put("source", type);
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).addUpperLimit(map), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                // Every response, successful or not, triggers a fresh task check through
                // CircleBiz.
                CircleBiz.instance().taskCheckWithRequest();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void checkShowKfProgress() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).selectFriendDetail(), new Observer<CommonEntity<WhiteStateEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<WhiteStateEntity> entity) {
                WhiteStateEntity whiteStateEntity = entity.getData();
                if (getView() == null) {
                    return;
                }
                getView().showKfProgress(whiteStateEntity);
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
