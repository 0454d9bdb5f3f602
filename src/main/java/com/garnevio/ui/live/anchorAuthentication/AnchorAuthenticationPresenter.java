/*
 * Runs the certification upload chain for AnchorAuthenticationActivity. upDataImg uploads the
 * cover image, then either uploads the video through upDataVideo or goes straight to addAnchor.
 * upDataVideo uploads a video file and then calls addAnchor, which submits both URLs with the
 * description and the cached live ID and closes the screen. Each step shows a loading dialog, and
 * any error toasts its message and ends the chain. anchorAuthentication loads the stored record
 * into the view for edit mode.
 */
package com.garnevio.ui.live.anchorAuthentication;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AnchorAuthenticationEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AnchorAuthenticationPresenter extends BasePresenter<AnchorAuthenticationView> {

    /**
     * With type 1, videoPath is a local file to upload next, for example a new cover and a new
     * video. With any other type it is already a URL and goes straight to addAnchor.
     */
    public void upDataImg(List<MultipartBody.Part> parts, String videoPath, String content, int type){
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(parts,0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> entity) {
                // Only this first step checks that the view is still attached.
                if (getView() != null) {
                   if (type == 1){
                       // The first URL in the upload response is taken as the image URL.
                       upDataVideo(entity.getData().get(0),videoPath,content);
                   }else {
                       addAnchor(entity.getData().get(0),videoPath,content);
                   }
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    public void upDataVideo(String imgPath,String videoPath,String content){
        // videoPath is opened as a local File and wrapped as a single multipart part named file,
        // the same way as the image.
        List<MultipartBody.Part> parts = new ArrayList<>(1);
        File file = new File(videoPath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), fileBody));
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(parts,0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> entity) {
                // Pairs the earlier image URL with the first URL returned for the video.
                addAnchor(imgPath,entity.getData().get(0),content);
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    public void addAnchor(String imgUrl,String videoUrl,String content){
        // The service takes the video URL before the image URL, the reverse of this method's
        // parameters.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(ApiChannel.class).addAnchor(videoUrl,imgUrl,content, UserInfoUtil.getUserInfo().getLiveID()), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                XToastUtil.showToast(entity.getMessage());
                // Success shows the server's message and closes the certification screen.
                mContext.finish();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }

    /**
     * The liveId comes from the caller. Errors are ignored, so edit mode then simply opens with
     * empty fields.
     */
    public void anchorAuthentication(String liveId){
        BaseApi.request(BaseApi.createApi(Api.class).anchorAuthentication(liveId), new Observer<CommonEntity<AnchorAuthenticationEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AnchorAuthenticationEntity> entity) {
                if (getView() != null) {
                    getView().setData(entity.getData());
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
