/*
 * Runs the network calls for the dynamic-list screen. Each method sends one request through
 * BaseApi and passes the result to the attached DynamicListView. As a BPageController.OnRequest it
 * fetches list pages of ten, filtered by the view's IM user id, while loadMoreData fetches
 * unfiltered pages. upload and upData send multipart files and hand the returned file ids to the
 * view, and dynamicInsert submits a post. Most calls cast the shared mContext to an activity type;
 * getInformation does not pass it at all.
 */
package com.garnevio.ui.fragment.dynamicList;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.FileUploadObserver;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.PageEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.google.gson.Gson;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiCircle;
import com.garnevio.entity.AdTypeNumEntity;
import com.garnevio.entity.DynamicListEntity;
import com.garnevio.entity.WhiteStateEntity;
import com.garnevio.ui.circle.TaskFinishBean;
import com.garnevio.ui.newcircle.CircleBiz;
import com.garnevio.ui.newcircle.main.VideoNumBean;
import com.garnevio.utils.CircleTaskManager;
import com.garnevio.utils.cache.RewardedVideoCache;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class DynamicListPresenter extends BasePresenter<DynamicListView> implements BPageController.OnRequest{


    /**
     * BPageController calls this with a page number and its own observer, so the controller
     * handles the result. Only the user-id filter is set and the other three filters are null. The
     * page is sent as a string with a fixed size of "10", so page 3 becomes "3" and "10".
     */
    public void onRequest(int page, Observer observer) {
        String imUserId = getView().getImUserId();
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).dynamicList(null, null, imUserId,null, page + "", "10"), observer);
    }

    /**
     * Sends the parts with the second argument 0 through request2, which reports back through
     * FileUploadObserver callbacks instead of a plain Observer.
     */
    public void upload(List<MultipartBody.Part> videos) {
        // setView.upImage runs only on code 200. Any other code shows the failure toast and calls
        // uploadFinish.
        BaseApi.request2((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(videos, 0), new FileUploadObserver<CommonEntity<List<String>>>() {
            @Override
            public void onUpLoadSuccess(CommonEntity<List<String>> responseBody) {
                if (responseBody.isSuccess()) {
                    getView().upImage(responseBody.getData());
                } else {
                    XToastUtil.showToastInThread("文件上传失败");
                    getView().uploadFinish();
                }
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                // A transport failure gets the same toast and uploadFinish call as a rejected
                // response, so the view always leaves its uploading state when no ids come back.
                XToastUtil.showToastInThread("文件上传失败");
                getView().uploadFinish();
            }
            // Progress is ignored, so the view gets no percentage updates.
            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * Arguments go to the API in the order given. On a non-success response onNext does nothing,
     * but onComplete still calls uploadFinish. Under the RxJava contract onError and onComplete
     * never both run, so an error reaches sendFail and not uploadFinish.
     */
    public void dynamicInsert(String toString, String s, String url,String url1, int type ,int source) {
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).dynamicInsert(toString, s,url, url1, type,source), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {

                if (objectCommonEntity.isSuccess()) {
                    getView().success();
                    // StringUtils.isEmpty treats null and "" alike. A post with a url reports task
                    // "2", and one with a null or empty url reports "1".
                    if (!StringUtils.isEmpty(url)){
                        getView().checkIsFinishTask("2");
                    }else {
                        getView().checkIsFinishTask("1");
                    }
                    XToastUtil.showToast("发布成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().sendFail(e);

            }

            @Override
            public void onComplete() {
                getView().uploadFinish();
            }
        });
    }

    /**
     * Uses the same endpoint and failure handling as upload. A successful result goes to
     * pulishVideo instead of upImage.
     */
    public void upData(List<MultipartBody.Part> videos) {
        BaseApi.request2((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(videos, 0), new FileUploadObserver<CommonEntity<List<String>>>() {
            @Override
            public void onUpLoadSuccess(CommonEntity<List<String>> responseBody) {
                if (responseBody.isSuccess()) {
                    getView().pulishVideo(responseBody.getData());
                } else {
                    XToastUtil.showToastInThread("文件上传失败");
                    getView().uploadFinish();
                }
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                XToastUtil.showToastInThread("文件上传失败");
                getView().uploadFinish();

            }
            @Override
            public void onProgress(int progress) {

            }
        });
    }

    //上传视频封面
    private void upVideoCover(String path, List<String> data) {
        // Wraps the single file at path in a one-element part list under the form field "file",
        // keeping the file's own name. It uses the same upload endpoint through the plain request
        // overload, which also takes a loading dialog.
        List<MultipartBody.Part> imagesParts = new ArrayList<>(1);
        File file = new File(path);
        RequestBody imageBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        imagesParts.add(MultipartBody.Part.createFormData("file", file.getName(), imageBody));
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(imagesParts, 0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> listCommonEntity) {
                if (listCommonEntity.isSuccess()) {
                    getView();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "视频封面上传中"));
    }

    /**
     * Unlike onRequest, all four filter arguments are null, so pages are not limited to one user.
     * Results replace nothing here; they are handed to setList.
     */
    public void loadMoreData(int page) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).dynamicList(null, null, null,null, page + "", "10"), new Observer<CommonEntity<PageEntity<DynamicListEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<DynamicListEntity>> datas) {
                // The view is checked because the response can arrive after getView() no longer
                // returns a view.
                if (getView() != null) {
                    getView().setList(datas.getData());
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
     * onNext does not check isSuccess, so any delivered response counts. It broadcasts a
     * TaskFinishBean carrying the same s and clears the shared CircleTaskManager.task_type. Errors
     * leave task_type untouched.
     */
    public void finishTask(String s) {
        BaseApi.request((XBaseActivity)mContext, BaseApi.createApi(Api.class).finishTaskMsg(s), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                EventBus.getDefault().post(new TaskFinishBean(s));
                CircleTaskManager.task_type="";
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void queryVideoNum() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).getGroupBySource(), new Observer<CommonEntity<VideoNumBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<VideoNumBean> videoNumBeanCommonEntity) {
                // Stops early on an unsuccessful response or missing data, so doWatchVideo is not
                // called at all in that case.
                if (!videoNumBeanCommonEntity.isSuccess() || videoNumBeanCommonEntity.getData() == null) {
                    return;
                }
                VideoNumBean videoNumBean = videoNumBeanCommonEntity.getData();
                int unlockVideoNum1 = videoNumBean.getUnlockVideoNum1();
                int unlockVideoNum2 = videoNumBean.getUnlockVideoNum2();
                int unlockVideoNum3 = videoNumBean.getUnlockVideoNum3();
                // The list always holds exactly one entry. It pairs the type from loadWhichVideo
                // with that type's unlock count.
                List<AdTypeNumEntity> videoNumBeanList = new ArrayList<>();
                int i = RewardedVideoCache.loadWhichVideo(videoNumBean, false);
                // Chooses the count for the type loadWhichVideo returned. For example, i = 3 picks
                // unlockVideoNum3 and i = 2 picks unlockVideoNum2. Any other value, including 1,
                // falls back to unlockVideoNum1.
                int unlockVideoNum = i == 2 ? unlockVideoNum2 : (i == 3 ? unlockVideoNum3 : unlockVideoNum1);
                AdTypeNumEntity entity = new AdTypeNumEntity(i, unlockVideoNum);
                videoNumBeanList.add(entity);
                // The list is built before this check, so a detached view just discards it.
                if (getView() == null) {
                    return;
                }
                getView().doWatchVideo(videoNumBeanList);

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
     * Sends a raw map of {"source": i}. onNext does not check isSuccess, so any delivered response
     * re-runs CircleBiz's task check and shows the success toast.
     */
    public void addUpperLimit(int i) {
        HashMap map = new HashMap<>();
        map.put("source",i);
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).addUpperLimit(map), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity objectCommonEntity) {
                CircleBiz.instance().taskCheckWithRequest();
                XToastUtil.showToast("解锁社区上限成功");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getInformation() {
        // This overload takes no activity, so no mContext cast is needed. The response arrives as
        // an untyped Object.
        BaseApi.request(BaseApi.createApi(Api.class).getInformation("YOUR_API_KEY"), new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object informationEntity) {
                try {
                    Gson gson = new Gson();
                    // Gson turns the untyped response back into JSON so that the ObjectMapper can
                    // bind it to InformstionData. It is a round trip from generic structure to
                    // typed object.
                    String json = gson.toJson(informationEntity);
                    InformstionData informationEntity1 = XJsonUtils.getObjectMapper().readValue(json , InformstionData.class);
                    if (getView() != null) {
                        InformstionData.Result data = informationEntity1.getResult();
                        // Only a non-null result reaches the view. Its inner data list is passed
                        // on unchecked.
                        if (data!=null) {
                            getView().setInformation(data.getData());
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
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
     * isStart is not sent to the server; it is handed back unchanged with the response. The
     * loading dialog is created with empty text.
     */
    public void checkInCircle(boolean isStart) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiCircle.class).selectFriendDetail(), new Observer<CommonEntity<WhiteStateEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<WhiteStateEntity> objectCommonEntity) {
                // Neither isSuccess nor null data is checked, so inCircle may receive a null
                // WhiteStateEntity, and getView() is used without a null check.
                WhiteStateEntity data = objectCommonEntity.getData();
                getView().inCircle(isStart, data);
            }



            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
