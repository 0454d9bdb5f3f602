/*
 * Backs the settings screen for a chat with one contact: it calls the server through BaseApi, then
 * shows toasts, updates local contacts, posts events or closes the screen. getMemberId resolves an
 * IM id to a member id and chains into getInfo, which hands the first profile record to the view.
 * isFriend chains into selectBlacklistListByUserId when the two users are not friends, and that
 * method either gives the view the matching blacklist record id or finishes the screen.
 * deletFriend, goblack and cancelBlack each send one request and close the screen only on success.
 * Every request is tied to mContext cast to XBaseActivity, and several read the current user's IM
 * id from YChatApp.
 */
package com.elvatra.yychat.ui.chatWithFriendsSet;

import android.content.Intent;
import android.text.TextUtils;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.db.ContactsSetUpEntity;
import com.elvatra.yychat.event.YChatMyEventType;
import com.elvatra.yychat.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatWithFriendsSetPresenter extends BasePresenter<ChatWithFriendsSetView> {
    @Override
    public void init(Intent intent) {

    }

    /**
     * 删除好友
     *
     * @param pullerUserId
     */
    public void deletFriend(final String pullerUserId) {
        // No request is made once the view has detached, so no toast or finish can reach a screen
        // that is gone.
        if (getView() == null) {
            return;
        }
        // The contact's id goes first and the current user's IM id second; swapping them would
        // target the wrong friendship.
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).deleteUserFriends(pullerUserId, YChatApp.getInstance_1().getUser().getYChatImId());
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> data) {
                // The local contact is removed whenever the server succeeds, even if the view has
                // since detached, so the local list stays in step with the server.
                if (data.isSuccess()) {
                    //删除本地好友
                    YChatApp.getInstance_1().getContacts().deleteFriend(pullerUserId);
                }
                if (getView() != null) {
                    XToastUtil.showToast(data.getMessage());
                    if (data.isSuccess()) {
                        // The settings screen closes only on success; on failure the toast shows
                        // the server message and the user stays on the screen.
                        mContext.finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse error only shows its message and leaves the screen open so
                // the user can retry.
                if (getView() != null) {
                    XToastUtil.showToast(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        }, DialogUtils.getDel(mContext));
    }

    /**
     * 加入黑名单
     *
     * @param pullerUserId
     */
    public void goblack(final String pullerUserId) {
        if (getView() == null) {
            return;
        }
        // The request carries the blacklisted contact's id and the current user's IM id, in that
        // order.
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).goBlack(pullerUserId, YChatApp.getInstance_1().getUser().getYChatImId());
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<String> data) {
                // On success, listeners get a CALL_FINISH_Black_Friends event carrying the
                // contact's id so they can drop that entry.
                if (data.isSuccess()) {
                    //删除条目
                    MyEventEntity eventEntity = new MyEventEntity(YChatMyEventType.CALL_FINISH_Black_Friends);
                    eventEntity.setMsg(pullerUserId);
                    EventBus.getDefault().post(eventEntity);

                    //设置免打扰
                    ContactsSetUpEntity contactsSetUp = YChatApp.getInstance_1().getContacts().getContactsSetUp(pullerUserId);
                    contactsSetUp.setTempShield(true);
                    YChatApp.getInstance_1().getContacts().saveOrUpdateContactsSetUp(contactsSetUp);
                }
                if (getView() != null) {
                    XToastUtil.showToast(data.getMessage());
                    if (data.isSuccess()) {
                        mContext.finish();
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

    /**
     * 获得用户信息
     *
     * @param imId
     */
    public void getMemberId(String imId) {
        if (getView() == null) {
            return;
        }
        // Loading is the first step: the IM id is turned into a member id, and getInfo then
        // fetches the full profile with it.
        Observable<CommonEntity<HashMap<String, Object>>> observable = BaseApi.createApi(Api.class).getMemberIdByIMId(imId);
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<HashMap<String, Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<HashMap<String, Object>> data) {
                if (getView() != null) {
                    if (data.isSuccess()) {
                        // The member id is read from the "memberId" key of the response map; a
                        // missing key counts as bad data.
                        Object memberId = data.getData().get("memberId");
                        if (memberId != null) {
                            //请求完整信息
                            getInfo(memberId.toString());
                        } else {
                            // This fixed message is shown and the screen closes, because it cannot
                            // work without a member id.
                            XToastUtil.showToast("\u6570\u636e\u5f02\u5e38");
                            mContext.finish();
                        }
                    } else {
                        XToastUtil.showToast(data.getMessage());
                        mContext.finish();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    XToastUtil.showToast(e.getMessage());
                    // Unlike the delete and blacklist actions, a failure here closes the screen,
                    // since there is no profile to show.
                    mContext.finish();
                }
            }

            @Override
            public void onComplete() {
            }
        }, DialogUtils.getLoad(mContext));
    }

    /**
     * 获取用户资料
     *
     * @param userId
     */
    public void getInfo(String userId) {
        // This method has no detached-view guard and passes no dialog argument; it is reached
        // through getMemberId, which has already checked the view.
        Observable<CommonEntity<List<HashMap<String, Object>>>> observable = BaseApi.createApi(Api.class).findUserById(userId);
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<List<HashMap<String, Object>>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<HashMap<String, Object>>> data) {
                if (getView() != null) {
                    // Only the first record of a non-empty list is used; an empty list is handled
                    // like a failure and closes the screen.
                    if (data.isSuccess() && !EmptyUtils.isEmpty(data.getData())) {
                        getView().setUserInfo(data.getData().get(0));
                    } else {
                        XToastUtil.showToast(data.getMessage());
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
        });
    }

    /**
     * 验证是否为好友
     *
     * @param imId
     */
    public void isFriend(final String imId) {
        if (getView() == null) {
            return;
        }
        // Empty ids and ids starting with "@" are skipped, and no request is sent for them.
        if (TextUtils.isEmpty(imId) || imId.startsWith("@")) {
            return;
        }
        // Here the current user's IM id comes first and the other user's second, the reverse of
        // the delete and blacklist calls.
        Observable<CommonEntity<String>> observable = BaseApi.createApi(Api.class).verificationUserFriends(YChatApp.getInstance_1().getUser().getYChatImId(), imId);
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> data) {
                if (getView() == null) {
                    return;
                }
                if (data.isSuccess()) {
                    // The data field is compared with the string "true"; any other value,
                    // including null, means the two are not friends.
                    if (!TextUtils.equals("true", data.getData())) {
                        //不是好朋友 先去验证是不是被拉进黑名单
                        selectBlacklistListByUserId(imId);
                    }
                }
            }

            // Errors are ignored, so the screen keeps whatever state it already has.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 看看是不是被拉进黑名单
     *
     * @param imId
     */
    public void selectBlacklistListByUserId(String imId) {
        if (getView() == null) {
            return;
        }
        if (TextUtils.isEmpty(imId) || imId.startsWith("@")) {
            return;
        }
        // The whole blacklist of the current user is fetched, and the match against imId is done
        // on the client below.
        Observable<CommonEntity<List<HashMap<String, Object>>>> observable = BaseApi.createApi(Api.class).selectBlacklistListByUserId(YChatApp.getInstance_1().getUser().getYChatImId());
        BaseApi.request((XBaseActivity) mContext, observable, new Observer<CommonEntity<List<HashMap<String, Object>>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<List<HashMap<String, Object>>> data) {
                if (getView() == null) {
                    return;
                }
                if (data.isSuccess()) {
                    if (!EmptyUtils.isEmpty(data.getData())) {
                        for (HashMap<String, Object> temp : data.getData()) {
                            Object pullerUserId = temp.get("pullerUserId");//被拉黑人 IMID
                            Object userId = temp.get("userId");//拉黑人 IMID
                            // An entry matches if the other user is on either side of it:
                            // blacklisted by the current user, or having blacklisted the current
                            // user.
                            if ((pullerUserId != null && TextUtils.equals(pullerUserId.toString(), imId)) || (userId != null && TextUtils.equals(userId.toString(), imId))) {
                                // The view gets the id of the first matching blacklist record, and
                                // the scan stops there.
                                getView().setBlackState(temp.get("id"));
                                return;
                            }
                        }
                    }
                    // If the response succeeded but no entry matched, the users are neither
                    // friends nor blacklisted, and the screen closes.
                    mContext.finish();
                }
            }

            // Errors are ignored, like in isFriend.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 移除黑名单列表
     *
     * @param userId
     */
    public void cancelBlack(String userId) {
        if (getView() == null) {
            return;
        }
        // The given value is sent as-is to deleteBlacklistUser, and a wait dialog is shown while
        // the request runs.
        BaseApi.request((XBaseActivity) mContext, BaseApi.createApi(Api.class)
                .deleteBlacklistUser(userId), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity value) {
                if (getView() != null) {
                    XToastUtil.showToast(value.getMessage());
                    // The screen closes only when removal succeeds; the message is shown in both
                    // cases.
                    if (value.isSuccess()) {
                        mContext.finish();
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
