/*
 * Loads, saves and uploads channel info for a ChanlInfoView. getchanlInfot and saveMsg need
 * mContext to be an XBaseActivity, and only the load shows a loading dialog. upLoad sends one
 * image file as a multipart form and hands the first address in the reply to the view. The
 * activity later passes that address to saveMsg as the cover.
 */
package com.garnevio.ui.channel.chanlInfo;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.ChanlInfoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChanlInfoPresenter extends BasePresenter<ChanlInfoView> {

    public void getchanlInfot(String id) {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.getGuildInfo(id), new Observer<CommonEntity<ChanlInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ChanlInfoEntity> listCommonEntity) {
                // Passes the entity to setData, and the activity keeps it as the source of the
                // fields saveMsg sends unchanged.
                getView().setData(listCommonEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the error is shown; no entity is stored, so the activity refuses
                // to save.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * Forwards all fifteen values by position to saveGuildInfo, so the argument order must match
     * that call. The activity supplies several of them straight from the loaded entity.
     */
    public void saveMsg(String guldId, String imghead, String img, String name, String type, String maximum, String mx, String content, String reception, String notice, String broadcast,
                        String font, String color, String fontWeight, String hint) {
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request((XBaseActivity) mContext, api.saveGuildInfo(guldId, imghead, img, name, type, maximum, mx, content, reception, notice, broadcast, font, color, fontWeight, hint), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                // Shows the server's own message, then tells the view to post its change event and
                // close.
                XToastUtil.showToast(entity.getMsg());
                getView().saveSuccess();
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void upLoad(String path) {
        // A single-part list sized for the one file.
        List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>(1);
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        // The form field is named "file" and carries the local file name.
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
        Api api = BaseApi.createApi(Api.class);
        BaseApi.request(api.upload(parts, 0), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> listCommonEntity) {
                // A reply marked unsuccessful gets the same failure toast as a network error. On
                // success, the first returned address becomes the new cover.
                if (listCommonEntity.isSuccess()) {
                    getView().setImage(listCommonEntity.getData().get(0));
                } else {
                    XToastUtil.showToast("上传失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast("上传失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
