/*
 * Turns a contact's IM id into a member id, then loads that member's profile and hands it to the
 * view. The two requests run in sequence: a successful getMemberId response calls getUserInfo with
 * the returned memberId. getView() is checked before each request and again inside the callbacks,
 * so results that arrive after the view is gone are dropped. A failed member-id lookup shows a
 * toast and finishes the activity. A failed profile load only shows a toast and leaves the screen
 * open.
 */
package com.elvatra.yychat.ui.bestieRangeChatFriendSet;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class BestieRangeChatFriendSetPresenter extends BasePresenter<BestieRangeChatFriendSetView> {

    @Override
    public void init(Intent intent) {

    }

    public void getMemberId(String imId) {
        if (getView() != null) {
            // mContext is cast to XBaseActivity for BaseApi.request, so this presenter must be
            // attached to an activity of that type or the cast throws.
            XBaseActivity activity = (XBaseActivity) mContext;
            BaseApi.request(activity, BaseApi.createApi(Api.class).getMemberIdByIMId(imId), new Observer<CommonEntity<HashMap<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<HashMap<String, Object>> entity) {
                    if (getView() != null) {
                        if (entity.isSuccess()) {
                            HashMap<String, Object> value = entity.getData();
                            // Both a null data map and a missing memberId entry lead to the finish
                            // branch, because the screen cannot load a profile without the id.
                            Object obj = value != null ? value.get("memberId") : null;
                            if (obj != null) {
                                // toString lets the id arrive as a number or a string in the
                                // response map.
                                getUserInfo(obj.toString());
                            } else {
                                XToastUtil.showToast("数据异常");
                                mContext.finish();
                            }
                        } else {
                            XToastUtil.showToast(entity.getMessage());
                            mContext.finish();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                        mContext.finish();
                    }
                }

                @Override
                public void onComplete() {
                }
            }, DialogUtils.getLoad(mContext));
        }
    }

    public void getUserInfo(String memberId) {
        if (getView() == null) {
            return;
        }
        XBaseActivity activity = (XBaseActivity) mContext;
        // The profile request pairs the logged-in user's uid with the target memberId.
        BaseApi.request(activity, BaseApi.createApi(Api.class).getPersonalList(YChatApp.getInstance().getUser().getUid(), memberId), new Observer<CommonEntity<HashMap<String, Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<HashMap<String, Object>> entity) {
                if (getView() != null) {
                    if (entity.isSuccess()) {
                        getView().setUserInfo(entity.getData());
                    } else {
                        // Unlike getMemberId, a failure here does not finish the activity, so the
                        // screen stays open with its header unfilled.
                        XToastUtil.showToast(entity.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    XToastUtil.showToast(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        }, DialogUtils.getWait(mContext));
    }
}
