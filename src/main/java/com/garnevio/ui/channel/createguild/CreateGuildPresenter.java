/*
 * Presenter that makes each guild-creation request and hands the results to the attached
 * CreateGuildView. Each method builds an ApiChannel or Api call and sends it through
 * BaseApi.request with an observer. Every method except UpLoad also passes the context cast to
 * XBaseActivity and a loading dialog from CustomDialogUtil, so mContext must be an XBaseActivity
 * or the cast throws. Results reach the view only while getView() is non-null, and request errors
 * go to XToastUtil.showError.
 */
package com.garnevio.ui.channel.createguild;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.ApiChannel;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.ui.channel.createguild.data.GuildTypeBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateGuildPresenter extends BasePresenter<CreateGuildView> {

    /**
     * Fetches how many more guilds may be created and passes the raw data string to
     * loadSurplusNum, which decides whether the rest of the load chain runs.
     */
    public void getSplushNum() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getCanCreateNumberGuild(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> commonEntity) {
                if (getView() != null) {
                    getView().loadSurplusNum(commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * Fetches the guild type list. loadGuildTypeSuccess stores it and then calls getGuildNumber.
     */
    public void getTypeList() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getGuildTypeList(), new Observer<CommonEntity<List<GuildTypeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<GuildTypeBean>> typeBeans) {
                if (getView() != null) {
                    getView().loadGuildTypeSuccess(typeBeans.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * Fetches a guild ID for the new guild, both for the first ID and for each refresh tap.
     */
    public void getGuildNumber() {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).getGuildNumber(), new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> number) {
                if (getView() != null) {
                    getView().loadGuildIdSuccess(number.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }

    /**
     * Uploads one image file as a single multipart part named "file" and forwards type to the
     * upload call; the activity passes 0. No loading dialog is passed here because the activity
     * shows and closes its own.
     */
    public void UpLoad(String path, int type) {

        File file = new File(path);

        List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>(1);

        RequestBody imgBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);

        parts.add(MultipartBody.Part.createFormData("file", file.getName(), imgBody));

        BaseApi.request(BaseApi.createApi(Api.class).upload(parts, type), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> listCommonEntity) {
                // On success only the first URL in the data list is used. A failed reply closes
                // the view's dialog through uploadError and shows a toast.
                if (listCommonEntity.isSuccess()) {
                    if (getView() != null) {
                        getView().getImgPath(listCommonEntity.getData().get(0));
                    }
                } else {
                    if (getView() != null) {
                        getView().uploadError();
                        XToastUtil.showToast("上传失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    XToastUtil.showError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends name, cover, ID and type together with the current user's nickname and empty strings
     * for the other fields. On reply it toasts the server message and passes data.toString() to
     * createSuccess as the new guild ID.
     */
    public void createGuild(String guild_name,String guild_cover,String guild_id,String guild_type) {
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(ApiChannel.class).createChannel(UserInfoUtil.getUserInfo().getNickName(),"","","",guild_name,guild_cover,guild_id,guild_type,""), new Observer<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                if (getView() != null) {
                    XToastUtil.showToast(objectCommonEntity.getMsg());
                    getView().createSuccess(objectCommonEntity.getData().toString());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, ""));
    }
}
