/*
 * Uploads picked media files as a multipart request and reports the result to an UpLoadListener.
 * Each method turns every non-null LocalMedia into a part under the form field "file" and sends
 * the list through a HostApi endpoint with BaseApi.request. It passes a loading dialog from
 * LoadingUtil along with the observer. A successful response hands the returned string list to
 * upLoadSuccess, and both error callbacks lead to upLoadError.
 */
package com.garnevio.baselibrary.utils;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.baselibrary.data.UpLoadListener;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpLoadUtils {
    public static void UpLoadImge(Context context,List<LocalMedia> lListm,UpLoadListener listener){
        // Null entries are skipped, so the part list can be shorter than the input. An empty input
        // still sends a request with no parts.
        List<MultipartBody.Part> parts = new ArrayList<>(lListm.size());
        for (LocalMedia localMedia : lListm) {
            if (localMedia != null) {
                File file;
                // Prefers the compressed copy, then the cropped one, then the original path, so an
                // item that is both compressed and cropped uploads its compressed file.
                if (localMedia.isCompressed()) {
                    file = new File(localMedia.getCompressPath());
                } else if (localMedia.isCut()) {
                    file = new File(localMedia.getCutPath());
                } else {
                    file = new File(localMedia.getPath());
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                // Every part uses the same field name "file", with the file's own name as the
                // filename.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                parts.add(part);
            }
        }
        BaseApi.request(
                BaseApi.createApi(HostApi.class).upload(parts,0), new HttpObserver<CommonEntity<List<String>>>() {
                    @Override
                    public void onErrorCode(Throwable throwable) {
                        listener.upLoadError();
                    }

                    @Override
                    public void onNext(CommonEntity<List<String>> baseEntity) {
                        // When isSuccess is false, neither listener method is called from here.
                        if(baseEntity.isSuccess()){
                            listener.upLoadSuccess(baseEntity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.upLoadError();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }, LoadingUtil.showLoadDialog(context));
    }
    /**
     * Same flow as UpLoadImge but against the feedback endpoint. It always sends the original path
     * and ignores compressed or cropped copies.
     */
    public static void UpLoadImgeByFeedBack(Context context,List<LocalMedia> lListm,UpLoadListener listener){
        List<MultipartBody.Part> parts = new ArrayList<>(lListm.size());
        for (LocalMedia localMedia : lListm) {
            if (localMedia != null) {
                File file=new File(localMedia.getPath());
                RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                parts.add(part);
            }
        }
        BaseApi.request(
                BaseApi.createApi(HostApi.class).uploadFeedBack(parts), new HttpObserver<CommonEntity<List<String>>>() {
                    @Override
                    public void onErrorCode(Throwable throwable) {
                        listener.upLoadError();
                    }

                    @Override
                    public void onNext(CommonEntity<List<String>> baseEntity) {
                        if(baseEntity.isSuccess()){
                            listener.upLoadSuccess(baseEntity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.upLoadError();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }, LoadingUtil.showLoadDialog(context));
    }
}
