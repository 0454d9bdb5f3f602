/*
 * Runs the network side of the personal post list. onRequest serves pages to the fragment's
 * BPageController. upload and upData send multipart files and hand the returned URL list to
 * upImage or pulishVideo, after which the fragment calls dynamicInsert to publish the post. Each
 * call casts mContext to an activity type, so the host must be one. dynamicInsert notifies the
 * view only on a successful response, and transport errors show a toast with the exception
 * message.
 */
package com.garnevio.ui.fragment.personalDynamicList;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.FileUploadObserver;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalDynamicListPresenter extends BasePresenter<PersonalDynamicListView> implements BPageController.OnRequest {
    @Override
    public void onRequest(int page, Observer listObserver) {
        String imUserId = getView().getImUserId();
        // Only the user id filter and paging are sent; the other three filters are null and the
        // page size is fixed at ten.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).dynamicList(null,null,imUserId,null, page  + "", "10"),listObserver);

    }

    /**
     * 上传图片
     */
    public void upload(List<MultipartBody.Part>parts) {

        // Uses the same upload endpoint and flag 0 as upData; only the view callback differs, so
        // the view knows whether image paths or a video and cover pair came back.
        BaseApi.request2((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(parts,0), new FileUploadObserver<CommonEntity<List<String>>>() {
            @Override
            public void onUpLoadSuccess(CommonEntity<List<String>> tCommonEntity) {
                // Only code 200 reaches the view; other codes produce no callback, and upload
                // failures show the error.
                if(tCommonEntity.isSuccess()) {
                    getView().upImage(tCommonEntity.getData());
                }
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onProgress(int progress) {
            }
        });

    }

    /**
     * 发布动态
     */
    public void dynamicInsert(String text, String imgs,String videoUrl ,String videoCover,int check_live_type,int check_lover_type) {
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).dynamicInsert(text,imgs,videoUrl,videoCover,check_live_type,check_lover_type), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {
                if(commonEntity.isSuccess()) {
                    // The view callback runs before the toast; a response that is not successful
                    // reaches neither.
                    getView().success();
                    XToastUtil.showToastInTop(mContext,"动态发布成功!");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures show the exception message only; the view is not
                // told.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 上传视频
     */
    public void upData(List<MultipartBody.Part>parts) {

        // pulishVideo reads the result as video url at index 0 and cover at index 1, so the parts
        // sent need to produce a result in that order.
        BaseApi.request2((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(parts,0), new FileUploadObserver<CommonEntity<List<String>>>() {
            @Override
            public void onUpLoadSuccess(CommonEntity<List<String>> tCommonEntity) {
                if(tCommonEntity.isSuccess()) {
                    getView().pulishVideo(tCommonEntity.getData());
                }
            }

            @Override
            public void onUpLoadFail(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onProgress(int progress) {
            }
        });

    }


    /**
     * 上传视频的缩略图
     */
    private void upVideoCover(String path, List<String> videoUrl) {

        // Wraps the single file at path in a part named "file" that carries the file's own name.
        List<MultipartBody.Part> parts = new ArrayList<>(1);
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        parts.add(part);
        // Unlike the two upload methods, this uses BaseApi.request and passes a loading dialog as
        // its last argument.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(parts,0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> commonEntity) {
                if(commonEntity.isSuccess()) {
                    getView();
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


}
