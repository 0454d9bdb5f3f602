/*
 * Loads a profile in two steps. The homepage call by IM user id passes its userId to alluserinfo,
 * which stores the full profile in allUserEntity and hands it to the view. Changing the avatar
 * also takes two calls: UpLoad sends the file and gives the view the returned URL, then changeinfo
 * saves that URL with the stored profile fields.
 */
package com.garnevio.ui.my.myInfo;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.AllUserEntity;
import com.garnevio.entity.AllUserInfoEntity;
import com.garnevio.entity.UserInfoEntity;
import com.garnevio.ui.my.myInfo.data.HeadImgChangeEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the personal homepage (by IM user id) and then the full profile of that user; uploads a
 * new avatar and saves it with the rest of the profile unchanged.
 */
public class MyInfoPresenter extends BasePresenter<MyInfoView> {
    /**
     * The full profile last loaded; changeinfo sends its fields back with the new avatar.
     */
    private AllUserEntity allUserEntity;

    public void findPersonalHomepage(String imUserId) {
        BaseApi.request(BaseApi.createApi(Api.class).findPersonalHomepage(imUserId), new Observer<CommonEntity<AllUserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AllUserInfoEntity> commonEntity) {
                // The second request starts only after a successful answer with data while a view
                // is attached; otherwise allUserEntity keeps its earlier value.
                if (commonEntity.isSuccess() && commonEntity.getData() != null && getView() != null) {
                    getView().getAllUserInfo(commonEntity.getData());
                    // Concatenating with an empty string turns the user id into the String that
                    // alluserinfo takes.
                    alluserinfo(commonEntity.getData().getUserId() + "");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the error message is shown, and the full-profile step is skipped.
                XToastUtil.showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void alluserinfo(String userId) {
        BaseApi.request(BaseApi.createApi(Api.class).alluserinfo(userId), new Observer<CommonEntity<AllUserEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<AllUserEntity> commonEntity) {
                // The data is stored before the view check, so a later changeinfo still has it
                // even if the view is gone. Null data leaves changeinfo to build a new
                // AllUserEntity.
                allUserEntity = commonEntity.getData();
                if (getView() != null) {
                    getView().setInfo(allUserEntity);
                }
            }

            // Failures are ignored here, so allUserEntity keeps whatever the last answer stored,
            // or null.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the picked file as one multipart part "file"; the first returned URL is the avatar.
     */
    public void UpLoad(String path, int type) {
        File file = new File(path);
        List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>(1);
        RequestBody imgBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        // The form field name "file" and the file's own name go in the part header; the list holds
        // just this one part.
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), imgBody));

        // type is passed to the upload call unchanged; this class gives it no meaning.
        BaseApi.request(BaseApi.createApi(Api.class).upload(parts, type), new Observer<CommonEntity<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<String>> listCommonEntity) {
                if (getView() == null) {
                    return;
                }
                // A failed answer, null data or an empty URL list all end in uploadError. Only the
                // first URL is used when several come back.
                if (listCommonEntity.isSuccess() && listCommonEntity.getData() != null && !listCommonEntity.getData().isEmpty()) {
                    getView().getImgPath(listCommonEntity.getData().get(0));
                } else {
                    getView().uploadError();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().uploadError();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Saves the new avatar. The other profile fields go back as last loaded, so they stay as they
     * are.
     */
    public void changeinfo(String imgPath) {
        // If no profile was loaded, a new AllUserEntity is used, so the other fields go out with
        // whatever that object holds when newly built.
        AllUserEntity info = allUserEntity != null ? allUserEntity : new AllUserEntity();
        // uid and phone come from the saved login info, not from the loaded profile. mContext must
        // be an XBaseActivity or the cast throws; the loading dialog is passed to the request
        // along with the observer.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class).changeinfo(UserInfoUtil.getUserInfo().getUid(),
                info.getAutograph(), info.getBirthday(), info.getConstellation(), info.getCountry(),
                info.getHeight(), imgPath, info.getName(), UserInfoUtil.getUserInfo().getPhone(),
                info.getSex(), info.getWeight(), info.getMarriageStatus(), info.getMakeFriendsIntention(), info.getPosition(),
                info.getPersonalizedLabel(), info.getHobbyLabel()), new Observer<CommonEntity<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<UserInfoEntity> entity) {
                // Updates the cached user's avatar, writes it back through X.user(), then posts
                // HeadImgChangeEvent on the default EventBus.
                UserInfoUtil.getUserInfo().setImgPath(imgPath);
                X.user().setUserInfo(UserInfoUtil.getUserInfo());
                EventBus.getDefault().post(new HeadImgChangeEvent());
            }

            @Override
            public void onError(Throwable e) {
                // On failure the message is shown as a toast, and the cached avatar stays
                // unchanged.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }, CustomDialogUtil.showLoadDialog(mContext, "加载中"));
    }
}
