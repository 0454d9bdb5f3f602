/*
 * Sends a review and uploads its photos for EvaluateActivity. upLoad posts each picked image as a
 * multipart part and returns the server's URL list through setImg. evl then posts the review
 * fields with the user's uid, shows the server's message and closes the screen.
 */
package com.garnevio.ui.my.shop.evaluate;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.SelectImageEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EvaluatePresenter extends BasePresenter<EvaluateView> {

    @Override
    public void init(Intent intent) {

    }

    /**
     * Every value the server returns leads to a toast of its message and then finish(), so the
     * screen closes as soon as a response arrives.
     */
    public void evl(String anonymity, String comm, String img, String level, String order_id) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).
                addEvaluate(anonymity, comm, img, level, order_id, UserInfoUtil.getUserInfo().getUid()), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> value) {
                XToastUtil.showToast(value.getMessage());
                mContext.finish();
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
     * Entries of type "1" are skipped, so only picked photos are sent. Each file is read from the
     * path in its url and added as a form part named "file" under its own file name.
     */
    public void upLoad(List<SelectImageEntity> data) {
        List<MultipartBody.Part> part = new ArrayList<>(data.size());
        for (SelectImageEntity d : data) {
            // only picked images (type "2") are uploaded
            if (d.getType().equals("2")) {
                File file = new File(d.getUrl());
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                part.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
            }
        }
        // This upload uses another Api interface and is requested without the activity, unlike the
        // review call in evl.
        BaseApi.request(BaseApi.createApi(com.elvatra.yychat.common.Api.class).upload(part, 0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> value) {
                // setImg is only called for a successful response while the view is still
                // attached.
                if (value.isSuccess() && getView() != null) {
                    getView().setImg(value.getData());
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
