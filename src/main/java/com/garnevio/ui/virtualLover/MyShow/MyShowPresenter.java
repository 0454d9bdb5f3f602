/*
 * Makes the network calls behind the user's show profile screen: load it, upload one file, save
 * it, and fetch a sensitive-word list. Each response is handed back through a MyShowView callback.
 * The upload echoes the caller's type and local path, so the view can match the returned URL to
 * the field that requested it.
 */
package com.garnevio.ui.virtualLover.MyShow;

import android.util.Log;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BaseActivity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.entity.ShowMessageEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyShowPresenter extends BasePresenter<MyShowView> {
    public void getShowMessage(){
        // A loading dialog is passed as the last argument, so this request runs with it shown.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).getShowMessage(),new Observer<CommonEntity<ShowMessageEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ShowMessageEntity> entity) {
                // Data reaches the view only when both the view and the data are present;
                // otherwise isNull is called if the view is still attached.
                if (getView()!=null&&entity.getData()!=null){
                    getView().setData(entity.getData());
                }else if (getView()!=null){
                    getView().isNull();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },CustomDialogUtil.showLoadDialog(mContext,"加载中"));
    }

    public void upLoad(int type,String file) {
        // Builds a single multipart part named "file", carrying the file under its own name.
        List<MultipartBody.Part> datas = new ArrayList<>(1);
        File file1 = new File(file);
        RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"),file1);
        datas.add(MultipartBody.Part.createFormData("file",file1.getName(),body));
        // The type is not sent to the server; it is only handed back to setImageUrl with the
        // result.
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).upload(datas,0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> entity) {
                // On success, only the first URL in the returned list is used. A non-success
                // response shows a toast but does not call complete().
                if (entity.isSuccess()){
                    getView().setImageUrl(type,entity.getData().get(0),file);
                }else {
                    XToastUtil.showToast("上传失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error both shows a toast and calls complete().
                XToastUtil.showToast("上传失败");
                getView().complete();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void preserve(String name,String description,String welcomes,String voice,String cover,int voiceTime) {
        BaseApi.request((BaseActivity) mContext, BaseApi.createApi(Api.class).preserveMyShow(name, description, welcomes, voice, cover, voiceTime), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // complete() runs whether or not the save succeeded, and the toast then shows the
                // server's message either way.
                if (getView()!=null){
                    getView().complete();
                }
                XToastUtil.showToast(entity.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // This error path calls complete() without checking that the view is still
                // attached.
                getView().complete();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void getSensitive(){
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getSensitive(), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> entity) {
                // Delivers the server's word list to the view's check; on error it is only logged
                // and the check never runs.
                if (getView()!=null){
                    getView().checkIsSensitive(entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("----....>",String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
