/*
 * Sends a video post to the server through the shared request helper and the Api interface.
 * publishvideo posts the caption, cover address, video address and current user id in one call.
 * upData starts a three-step chain: upload the video, then upload a thumbnail, then call
 * dynamicInsert with both returned addresses. Each step starts only after the previous one reports
 * success and shows its own loading dialog. mContext is cast to an activity type for every
 * request, so the presenter must be attached to one.
 */
package com.garnevio.ui.publish.publishvideoedit;

import android.content.Intent;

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
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.publish.publishVideo.PublishVideoView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishVideoEditPresenter extends BasePresenter<PublishVideoView> {

    public void publishvideo( String title,String videoCover,String videoUrl) {
        // The uid is turned into text by concatenating it onto an empty string.
        String userId="" + UserInfoUtil.getUserInfo().getUid();
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).publishVideo(title,videoCover,userId,videoUrl), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                // Only a success flag shows the toast and closes the screen. A failed response
                // shows nothing and leaves the screen open.
                if (objectCommonEntity.isSuccess()) {
                  XToastUtil.showToast("发布成功");
                  mContext.finish();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Network or parsing errors show the exception message as a toast.
                XToastUtil.showToast(throwable.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Uploads the video file as multipart field "file" and, on success, finds or builds a
     * thumbnail and passes both to upVideoCover. onError is empty, so a failed upload ends the
     * chain with no message from this code.
     */
    public void upData(String content, String videoPath) {
        List<MultipartBody.Part> parts = new ArrayList<>(1);
        File file = new File(videoPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestFile));

        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(parts, 0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(final CommonEntity<List<String>> tCommonEntity) {
                if (tCommonEntity.isSuccess()) {

                    // The framework's thumbnail is preferred. When its path is not an existing
                    // regular file, a thumbnail is generated from the video instead.
                    String mp4path = X.rx().getVideoThumbnails(videoPath);
                    String path;
                    File mp4file = new File(mp4path);
                    if (!mp4file.isFile()) {
                        path = SelectImageView.createVideoThumbnail(mContext, videoPath);
                    } else {
                        path = mp4path;
                    }
                    // getData() carries the server's addresses for the uploaded video; the final
                    // insert uses its first entry.
                    upVideoCover(content,path,tCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {


            }

            @Override
            public void onComplete() {


            }
        }, CustomDialogUtil.showLoadDialog(mContext, "视频上传中"));
    }

    /**
     * Uploads the cover image the same way. On success it calls dynamicInsert with the first entry
     * of path2 as the video address and the first returned address as the cover. Both lists must
     * be non-empty, or get(0) throws.
     */
    private void upVideoCover( String content, String path,List<String> path2) {

        List<MultipartBody.Part> parts = new ArrayList<>(1);
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestFile));

        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(parts, 0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<String>> tCommonEntity) {
                if (tCommonEntity.isSuccess()) {
                    // The address argument is sent as null.
                    dynamicInsert(content,null,path2.get(0),tCommonEntity.getData().get(0));



                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "视频封面上传中"));
    }
    /**
     * Creates the post from the caption, address, video and cover addresses, plus the fixed values
     * 0 and 1. The server's message is shown on every response, and the screen closes only on
     * success.
     */
    public void dynamicInsert(String content, String address, String video_url, String small_video_url) {

        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).dynamicInsert(content,address, video_url, small_video_url, 0, 1), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> tCommonEntity) {
                XToastUtil.showToast(tCommonEntity.getMessage());
                if (tCommonEntity.isSuccess()) {
                    mContext.finish();
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "发布中"));
    }




    @Override
    public void init(Intent intent) {

    }


}
