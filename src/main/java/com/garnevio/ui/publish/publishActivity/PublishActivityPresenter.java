/*
 * Issues the publish screen's network calls. Each one is sent through BaseApi.request on the host
 * activity, mostly with a labelled loading dialog, and each hands its result back to the
 * PublishActivityView or closes the screen. Plain posts finish the activity on the first response,
 * and dynamicInsert finishes it only when the server reports success. Video publishing is a chain
 * of two steps. upData uploads the video, then finds or generates a local thumbnail, and
 * upVideoCover uploads that image before calling pulishVideo with both URL lists. mContext is cast
 * to XBaseActivity or BaseActivity, so the presenter must be attached to such an activity.
 */
package com.garnevio.ui.publish.publishActivity;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.view.SelectImageView;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiCircle;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.CheckDyStatus;
import com.garnevio.entity.WhiteStateEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter for PublishActivityView; its methods only start requests, and every result is handled
 * in the anonymous observers.
 */
public class PublishActivityPresenter extends BasePresenter<PublishActivityView> {


    /**
     * 发布动态
     * @param content
     * @param img
     */
    public void publishContent(String content, String img) {

        // The request carries the content, the image URL string (empty when no images were sent)
        // and the uid of the user from UserInfoUtil.
        Observable<CommonEntity<Object>> observable
                = BaseApi.createApi(Api.class).publishActivity(content, img, UserInfoUtil.getUserInfo().getUid());
        // The last argument is a loading dialog labelled "publishing", created and shown at the
        // moment of the call.
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                // Any response counts as success here: the entity is not checked, so a toast is
                // shown and the activity finishes on the first onNext.
                XToastUtil.showToast("发布成功");
                mContext.finish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,"发布中"));
    }


    /**
     * 新增动态
     *
     * @param content
     * @param imgs
     * @param videos
     * @param videoCovers
     * @param videoBackground
     * @param type
     */
    public void dynamicInsert(String content, String imgs, String videos, String videoCovers, int
            videoBackground, int type) {
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).dynamicInsert(content, imgs, videos,
                videoCovers, videoBackground, type), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                // The server's message is always shown, but the screen closes only when
                // isSuccess() is true, so the user can correct the input and resend.
                XToastUtil.showToast(entity.getMessage());
                if (entity.isSuccess()) {
                    mContext.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse failures show the exception message as an error toast.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext,"发布中"));
    }


    /**
     * 上传视频，成功后上传封面
     */

    public void upData(List<MultipartBody.Part> imgpart, String video) {
        // First step of the video chain: the parts hold the video file, and video is its local
        // path, used afterwards to get a cover image.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(imgpart, 0),
                new Observer<CommonEntity<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<List<String>> listCommonEntity) {

                        if (listCommonEntity.isSuccess()) {
                            // Tries a thumbnail path from X.rx() first, and generates one with
                            // SelectImageView when that path is not an existing file.
                            String videoThumbnails = X.rx().getVideoThumbnails(video);
                            File imageFile = new File(videoThumbnails);
                            if (!imageFile.isFile()) {
                                videoThumbnails = SelectImageView.createVideoThumbnail(mContext, video);
                            }
                            // The video URLs returned by this upload are carried into the cover
                            // upload, so pulishVideo later receives the video and cover URLs
                            // together.
                            upVideoCover(videoThumbnails, listCommonEntity.getData());
                            XToastUtil.showToast(listCommonEntity.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }, CustomDialogUtil.showLoadDialog(mContext,"视频上传中"));
    }


    /**
     * 视频封面上传
     *
     * @param videoCoverPath
     */
    private void upVideoCover(String videoCoverPath, List<String> paths) {
        // Wraps the single cover image as one multipart part under the form field "file", which is
        // the same shape upload() receives for images.
        List<MultipartBody.Part> coverList = new ArrayList<>(1);
        File file1 = new File(videoCoverPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file1);
        MultipartBody.Part requestBody1 = MultipartBody.Part.createFormData("file", file1.getName(), requestBody);
        coverList.add(requestBody1);
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(coverList, 0),
                new Observer<CommonEntity<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<String>> listCommonEntity) {
                        if (listCommonEntity.isSuccess()) {
                            // The view may be detached by the time the second upload returns, so
                            // the callback is skipped in that case.
                            if (getView() != null) {
                                // paths are the video URLs from upData and getData() the cover
                                // URLs, in that order.
                                getView().pulishVideo(paths, listCommonEntity.getData());
                            }
                            XToastUtil.showToast(listCommonEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext,"视频封面上传中"));
    }

    public void upload(List<MultipartBody.Part> imgpart) {
        // Uploads the picked image parts and passes the returned URL list to the view's upImage.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(imgpart, 0),
                new Observer<CommonEntity<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity<List<String>> listCommonEntity) {
                        if (listCommonEntity.isSuccess()) {
                            getView().upImage(listCommonEntity.getData());
                            XToastUtil.showToast(listCommonEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }, CustomDialogUtil.showLoadDialog(mContext,"图片上传中"));
    }

    public void getTypeCanSend() {

        // Asks the server whether the user may post, then passes the returned CheckDyStatus to
        // loadSendStatusSuccess when a view is attached.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).getCanSendStatus(),
                new Observer<CommonEntity<CheckDyStatus>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<CheckDyStatus> entity) {
                        if (getView() != null) {
                            getView().loadSendStatusSuccess(entity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, CustomDialogUtil.showLoadDialog(mContext,""));
    }

    /**
     * 检查是否显示kf进度
     */
    public void checkShowKfProgress() {
        Observable<CommonEntity<WhiteStateEntity>> observable
                = BaseApi.createApi(ApiCircle.class).selectFriendDetail();
        // Uses the overload with no dialog argument, so no loading dialog is created while this
        // status loads.
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<WhiteStateEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<WhiteStateEntity> entity) {
                WhiteStateEntity smr = entity.getData();
                // The data is passed on as received; the view decides what to show for it.
                getView().showKfProgress(smr);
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
