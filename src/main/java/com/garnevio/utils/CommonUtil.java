/*
 * Small shared helpers: following or unfollowing an anchor through the server and reporting the
 * new state, and testing whether an activity is finishing or destroyed. follow picks the request
 * from the status it is given and calls back only after the server replies with success.
 */
package com.garnevio.utils;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.common.Api;
import com.garnevio.enumerate.FollowStatusEnum;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CommonUtil {
    /**
     * Static and mutable, so it is shared by every caller; it starts empty and nothing in this
     * class fills it.
     */
    public static List<String> sensitive_list = new ArrayList<>();
    public interface FollowListener{
        void onFollow(FollowStatusEnum followStatusEnum);
    }

    /**
     * FOCUS_ON sends a follow request, and every other status, including null, sends an unfollow.
     * userId and dynamicId are not used. The listener is told the new state, FOCUS_ON or
     * FOCUS_OFF, and only on success; on an error only the message is toasted.
     */
    public static void follow(String anchorId,String userId,String dynamicId,FollowStatusEnum followStatusEnum,FollowListener followListener) {

        if (followStatusEnum == FollowStatusEnum.FOCUS_ON) {
            BaseApi.request((XBaseActivity)null, BaseApi.createApi(Api.class).doFollowAnchor(anchorId),new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity entity) {
                    Log.i("lpkLive","关注用户");
                    XToastUtil.showToast(entity.getMessage());
                    // followListener must be non-null, since it is called without a check on each
                    // success.
                    followListener.onFollow(FollowStatusEnum.FOCUS_ON);
                }

                @Override
                public void onError(Throwable e) {
                    XToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            BaseApi.request((XBaseActivity)null, BaseApi.createApi(Api.class).doCancleFollowAnchor(anchorId), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity entity) {
                    Log.i("lpkLive","取消关注用户");
                    XToastUtil.showToast(entity.getMessage());
                    followListener.onFollow(FollowStatusEnum.FOCUS_OFF);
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
    }
    /**
     * True for a null activity, one that is finishing, or, from API 17 on, one that is already
     * destroyed; below API 17 isDestroyed is not checked.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity== null || mActivity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
